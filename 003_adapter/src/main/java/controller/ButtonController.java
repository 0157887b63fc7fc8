/*
 * Holds the application's SWT buttons in static fields and switches their enabled state as a group
 * for each screen phase. Screen code must register the buttons through the setters before any
 * state method runs, since those methods call setEnabled on each field with no null check.
 * setInitial and setAllDisable reset the whole set, setButtonAfterLogin opens the post-login
 * actions, and the two selection methods open editing and CSV actions. Each method touches only
 * the buttons it lists, so the resulting state depends on which methods ran before. buttonName
 * keeps the display labels separately from the fields.
 */
package controller;

import org.eclipse.swt.widgets.Button;

public final class ButtonController {

    // スタート：ログイン画面の開始ボタン
    private static Button startButton;
    // PHRコピー：暗号化実行前にコンボボックスのPHRをコピーする。
    private static Button phrasecpButton;
    // PHRクリア ：暗号化実行前にコンボボックスのPHRをクリアする。
    private static Button phraseclrButton;
    // ユーザPHR ：ユーザ専用PHR画面を開く：ログイン画面のみで実行可能
    private static Button userPhraseButton;
    // 新規登録：新規名称をコンボに登録する。
    private static Button newregButton;
    // コピー：コンボボックスの暗号化用名称をコピーする。
    private static Button namecpButton;
    // 暗号化用名称変更：コンボボックスの暗号化用名称を変更する。
    private static Button usechgButton;
    // 暗号化用名称コンボクリア：コンボボックスの暗号化用名称をクリアする。
    private static Button comboclearButton;
    // テキスト内容コンボクリア：テキスト用コンボボックスをクリアする。
    private static Button textclearButton;
    // PHR変更：暗号化実行前にコンボボックスのPHRを変更する。
    private static Button changeButton;
    // PHRコピー：暗号化実行後にPHRをコピーする。
    private static Button copyButton;
    // CSV登録：暗号化実行後にテキストコンボでコンボボックスの値をCSV一覧に登録する。
    private static Button regButton;
    // CSV更新：暗号化実行後にCSV一覧を更新する。
    private static Button updButton;
    // CSV削除：暗号化実行後にCSV一覧の一行を削除する。
    private static Button dltButton;
    // CSV一覧印刷：暗号化実行後にCSV一覧を印刷する。
    private static Button listButton;
    // 暗号化実行：暗号化を実行しテキストコンボでコンボボックスの値暗号文とする。
    private static Button encriptionButton;
    // 閉じる：暗号化実行後に閉じる。
    private static Button closeButton;

  /**
   * Enabled only by setInitial; setButtonAfterLogin and setAllDisable turn it off.
   */
  private static Button userDecCheckButton;

    /**
     * Enabled after login; disabled in the initial and all-disable states.
     */
    private static Button findNameButton;

    /**
     * Enabled after login; disabled in the initial and all-disable states.
     */
    private static Button csvRegButton;

  // 選択：名称一覧でキーダブルクリックせずに暗号化実行前、選択ボタンを押して擬似的にダブルクリック動作を行う。
  private static Button useButton;

  // 履歴画面移動前進後退
  private static Button fixedHistoryForwardButton;
  /**
   * No state method changes this button, so its enabled state stays as it was when registered.
   */
  private static Button fixedHistoryBackwardButton;

  /**
   * Enabled after login; disabled in the initial and all-disable states.
   */
  private static Button brbButton;

  /**
   * Follows the same pattern as brbButton.
   */
  private static Button ahButton;

    /**
     * Labels in a fixed order, 28 entries, read by index; inserting or reordering entries shifts
     * every later label. "完了" appears twice, at index 8 and at index 23.
     */
    private static final String[] buttonName = {
            "開始", // スタートボタン
      "PHR変更", // 変更ボタン
      "コピー", // PHRコピーボタン
      "登録", // 登録ボタン
      "更新", // 更新ボタン
      "削除", // 削除ボタン
      "暗号化", // 暗号化ボタン
      "一覧表示", // 一覧表示ボタン
      "完了", // 閉じるボタン
      "一覧印刷", // 印刷ボタン
      "名称コピー", // 用途名称コピーボタン
      "PHRコピー", // ユーザー専用PHR画面コピーボタン
      "TXTクリア", // テキストコンボボックスクリアボタン
      "CMBクリア", // 用途名称コンボボックスクリアボタン
      "CSV削除", // CSV削除ボタン
            "新規登録", // 新規登録ボタン
            "ユーザPHR", // ユーザ専用PHRボタン
            "USER指定復号", // ユーザ指定復号ボタン
      "PHRクリア", // ユーザーPHRクリアボタン
      "用途名変更", // 用途名称変更
            "名称検索", // 名称検索
            "CSV登録", // CSV登録
            "選択", // 選択
            "完了", // 完了
            "用途再選択", // 再選択
      "履歴", // 履歴画面移動ボタン
      "BRB",
      "AH"
    };

  /**
   * Leaves only userDecCheck, start and close enabled; fixedHistoryBackwardButton is not touched.
   */
  public static void setInitial() {
    userDecCheckButton.setEnabled(true);
    startButton.setEnabled(true);
    phrasecpButton.setEnabled(false);
    phraseclrButton.setEnabled(false);
        userPhraseButton.setEnabled(false);
        newregButton.setEnabled(false);
        namecpButton.setEnabled(false);
        usechgButton.setEnabled(false);
    comboclearButton.setEnabled(false);
    textclearButton.setEnabled(false);
    changeButton.setEnabled(false);
    copyButton.setEnabled(false);
    regButton.setEnabled(false);
    updButton.setEnabled(false);
    dltButton.setEnabled(false);
    listButton.setEnabled(false);
    // No state method in this class enables encriptionButton.
    encriptionButton.setEnabled(false);
    findNameButton.setEnabled(false);
    csvRegButton.setEnabled(false);
    useButton.setEnabled(false);
        fixedHistoryForwardButton.setEnabled(false);
        ahButton.setEnabled(false);
        brbButton.setEnabled(false);
    closeButton.setEnabled(true);
  }

  /**
   * Changes only the listed buttons; start and close keep their earlier state, and the name-level
   * actions such as copy, update and delete stay as set before.
   */
  public static void setButtonAfterLogin() {
    userDecCheckButton.setEnabled(false);
    phrasecpButton.setEnabled(true);
    phraseclrButton.setEnabled(true);
    userPhraseButton.setEnabled(true);
    newregButton.setEnabled(true);
    changeButton.setEnabled(true);
    listButton.setEnabled(true);
    findNameButton.setEnabled(true);
    csvRegButton.setEnabled(true);
        fixedHistoryForwardButton.setEnabled(true);
        ahButton.setEnabled(true);
        brbButton.setEnabled(true);
  }

  /**
   * Same as setInitial, except that start and userDecCheck are disabled too; close remains
   * enabled.
   */
  public static void setAllDisable() {
    userDecCheckButton.setEnabled(false);
    startButton.setEnabled(false);
    phrasecpButton.setEnabled(false);
    phraseclrButton.setEnabled(false);
    userPhraseButton.setEnabled(false);
    newregButton.setEnabled(false);
    namecpButton.setEnabled(false);
    usechgButton.setEnabled(false);
    comboclearButton.setEnabled(false);
    textclearButton.setEnabled(false);
    changeButton.setEnabled(false);
    copyButton.setEnabled(false);
    regButton.setEnabled(false);
    updButton.setEnabled(false);
    dltButton.setEnabled(false);
    listButton.setEnabled(false);
    encriptionButton.setEnabled(false);
    findNameButton.setEnabled(false);
    csvRegButton.setEnabled(false);
    useButton.setEnabled(false);
    fixedHistoryForwardButton.setEnabled(false);
        ahButton.setEnabled(false);
        brbButton.setEnabled(false);
    closeButton.setEnabled(true);
  }

    /**
     * Opens editing actions but forces copy, update and delete off; setButtonAfterNameSelection
     * turns those three on.
     */
    public static void setButtonAfterUseSelection() {
        newregButton.setEnabled(true);
        namecpButton.setEnabled(true);
        usechgButton.setEnabled(true);
        comboclearButton.setEnabled(true);
        textclearButton.setEnabled(true);
        copyButton.setEnabled(false);
        regButton.setEnabled(true);
        updButton.setEnabled(false);
        dltButton.setEnabled(false);
        useButton.setEnabled(true); // 用途一覧を選択した場合に有効
    fixedHistoryForwardButton.setEnabled(true);
    }

    /**
     * The same group as after use selection, plus copy, update and delete; useButton and
     * fixedHistoryForwardButton keep whatever state they had.
     */
    public static void setButtonAfterNameSelection() {
        newregButton.setEnabled(true);
        namecpButton.setEnabled(true);
        usechgButton.setEnabled(true);
        comboclearButton.setEnabled(true);
        textclearButton.setEnabled(true);
        copyButton.setEnabled(true);
        regButton.setEnabled(true);
        updButton.setEnabled(true);
        dltButton.setEnabled(true);
    }


    public static Button getStartButton() {
        return startButton;
    }

    /**
     * Setters only store the reference and don't change the enabled state; a state method must run
     * to apply a phase.
     */
    public static void setStartButton(Button startButton) {
        ButtonController.startButton = startButton;
    }

    public static Button getChangeButton() {
        return changeButton;
    }

    public static void setChangeButton(Button changeButton) {
        ButtonController.changeButton = changeButton;
    }


    public static Button getCopyButton() {
        return copyButton;
    }

    public static void setCopyButton(Button copyButton) {
        ButtonController.copyButton = copyButton;
    }


    public static Button getRegButton() {
        return regButton;
    }

    public static void setRegButton(Button regButton) {
        ButtonController.regButton = regButton;
    }


    public static Button getUpdButton() {
        return updButton;
    }

    public static void setUpdButton(Button updButton) {
        ButtonController.updButton = updButton;
    }


    public static Button getDltButton() {
        return dltButton;
    }

    public static void setDltButton(Button dltButton) {
        ButtonController.dltButton = dltButton;
    }


    public static Button getListButton() {
        return listButton;
    }

    public static void setListButton(Button listButton) {
        ButtonController.listButton = listButton;
    }


    public static Button getEncriptionButton() {
        return encriptionButton;
    }

    public static void setEncriptionButton(Button encriptionButton) {
        ButtonController.encriptionButton = encriptionButton;
    }


    public static Button getCloseButton() {
        return closeButton;
    }

    public static void setCloseButton(Button closeButton) {
        ButtonController.closeButton = closeButton;
    }


    /**
     * Returns the array itself, not a copy, so a caller that writes into it changes the labels for
     * all readers.
     */
    public static String[] getButtonName() {
        return buttonName;
    }


    public static Button getNamecpButton() {
        return namecpButton;
    }

    public static void setNamecpButton(Button namecpButton) {
        ButtonController.namecpButton = namecpButton;
    }


    public static Button getPhrasecpButton() {
        return phrasecpButton;
    }

    public static void setPhrasecpButton(Button phrasecpButton) {
        ButtonController.phrasecpButton = phrasecpButton;
    }


    public static Button getTextclearButton() {
        return textclearButton;
    }

    public static void setTextclearButton(Button textclearButton) {
        ButtonController.textclearButton = textclearButton;
    }


    public static Button getComboclearButton() {
        return comboclearButton;
    }

    public static void setComboclearButton(Button comboclearButton) {
        ButtonController.comboclearButton = comboclearButton;
    }


    public static Button getNewregButton() {
        return newregButton;
    }

    public static void setNewregButton(Button newregButton) {
        ButtonController.newregButton = newregButton;
    }


    public static Button getUserPhraseButton() {
        return userPhraseButton;
    }

    public static void setUserPhraseButton(Button userPhraseButton) {
        ButtonController.userPhraseButton = userPhraseButton;
    }


    public static Button getUserDecCheckButton() {
        return userDecCheckButton;
    }

    public static void setUserDecCheckButton(Button userDecCheckButton) {
        ButtonController.userDecCheckButton = userDecCheckButton;
    }

    public static Button getPhraseclrButton() {
    return phraseclrButton;
  }

    public static void setPhraseclrButton(Button phraseclrButton) {
        ButtonController.phraseclrButton = phraseclrButton;
    }

  public static Button getUsechgButton() {
    return usechgButton;
  }

    public static void setUsechgButton(Button usechgButton) {
        ButtonController.usechgButton = usechgButton;
    }


  public static Button getCsvRegButton() {
    return csvRegButton;
  }

    public static void setCsvRegButton(Button csvRegButton) {
        ButtonController.csvRegButton = csvRegButton;
    }


  public static Button getFindNameButton() {
    return findNameButton;
  }

    public static void setFindNameButton(Button findNameButton) {
        ButtonController.findNameButton = findNameButton;
    }


  public static Button getUseButton() {
    return useButton;
  }

    public static void setUseButton(Button useButton) {
        ButtonController.useButton = useButton;
    }

  public static Button getFixedHistoryForwardButton() {
    return fixedHistoryForwardButton;
  }

    public static void setFixedHistoryForwardButton(Button fixedHistoryForwardButton) {
        ButtonController.fixedHistoryForwardButton = fixedHistoryForwardButton;
    }


  public static Button getFixedHistoryBackwardButton() {
    return fixedHistoryBackwardButton;
  }

    /**
     * Registered like the others, but no state method here reads it.
     */
    public static void setFixedHistoryBackwardButton(Button fixedHistoryBackwardButton) {
        ButtonController.fixedHistoryBackwardButton = fixedHistoryBackwardButton;
    }

  public static Button getBrbButton() {
    return brbButton;
  }

    public static void setBrbButton(Button brbButton) {
        ButtonController.brbButton = brbButton;
    }

  public static Button getAhButton() {
    return ahButton;
  }

    public static void setAhButton(Button ahButton) {
        ButtonController.ahButton = ahButton;
    }


}
