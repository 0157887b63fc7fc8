/*
 * Keeps a list of access records and two SWT drop-downs (use and name) in step, all as static
 * state shared by every caller. Each record is a String array: index 0 is the use, index 1 the
 * name, entries from index 2 fill the item text fields in order, and the last entry holds a note
 * followed by registration and update date labels. setComboAndText and setDataList must run before
 * the combo methods, which read these fields directly. Selecting a use or name loads a record into
 * the text fields and remembers its dates and password text. register, update and delete then edit
 * dataList (delete also trims the parallel lists) and rebuild the combos through updateCombo.
 */
package manager;

import constant.ConstantHolder;

import controller.ButtonController;
import controller.TextController;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Combo;

import utility.DateOperator;
import utility.Utility;

/**
 * Only static members, so every screen that calls it works on one shared set of records and
 * widgets.
 */
public final class AccessDataManager {
	/** ログイン画面のバイトデータリスト */
    private static List<List<byte[]>> loginItemByteList;
    /** 更新時のもとになるデータリスト */
    private static List<String[]> fixedDataList;
    /** データリスト */
    private static List<String[]> dataList;
    /** 設定リスト */
    private static List<String[]> dataSetList;
    /** 利用ドロップダウンリスト */
    private static Combo usecmb;
    /** 名称ドロップダウンリスト */
    private static Combo namecmb;
    /** 新名称テキスト */
    private static StyledText nntext;
    /** アクセス情報更新フラグ */
    private static boolean accessinfoUpdateFlag = false;
    /** 登録日 */
    private static String regdate;
    /** 更新日 */
    private static String upddate;
    /** 元のパスワード */
    private static String originalPassword;
    /** パスワード設定順序番号 */
    private static int pwseqno;
    /** パスワード変更間隔 */
    private static int pwperiod;
    /** ドロップダウンリスト コンボ初期メッセージ */
    private static final String comboinitmsg = "ドロップダウンリストから選択して下さい。";

    /**
     * コンボとテキストをセットする
     */
    public static void setComboAndText() {
        // Caches the widgets that every later combo method dereferences; calling those methods
        // first fails on null fields.
        usecmb = TextController.getUseCombo();
        namecmb = TextController.getNameCombo();
        nntext = TextController.getNewNameText();
    }

    /**
     * 利用コンボの初期化
     */
    public static void initializeCombo() {
        // The combos are cleared and refilled from dataList, with the all-select entry always
        // first in the use combo.
        usecmb.removeAll();
        namecmb.removeAll();
        usecmb.add(ConstantHolder.getAllselect());

        List<String> useList = new ArrayList<String>();
        // Each distinct use is added once, in first-seen order, while every non-empty name is
        // added with no duplicate check; e.g. records (mail,a), (mail,b), (bank,"") give uses
        // [all, mail, bank] and names [a, b].
        for (int i=0; i<dataList.size(); i++) {
            if(!useList.contains(dataList.get(i)[0])) {
                usecmb.add(dataList.get(i)[0]);
                useList.add(dataList.get(i)[0]);
            }
            if(!"".equals(dataList.get(i)[1])) {
                namecmb.add(dataList.get(i)[1]);
            }
        }
        // Puts the prompt text in the combo field without selecting any item.
        usecmb.setText(comboinitmsg);
    }

    /**
     * コンボの更新
     */
    public static void updateCombo() {
        // The current texts are read before removeAll, which would otherwise clear them.
        String prevUseCombo = usecmb.getText();
        String prevNameCombo = namecmb.getText();
        usecmb.removeAll();
        namecmb.removeAll();
        usecmb.add(ConstantHolder.getAllselect());

        List<String> useList = new ArrayList<String>();
        for (int i=0; i<dataList.size(); i++) {
            if(!useList.contains(dataList.get(i)[0])) {
                usecmb.add(dataList.get(i)[0]);
                useList.add(dataList.get(i)[0]);
            }
            // Unlike initializeCombo, names are limited to the previously chosen use unless
            // all-select was chosen.
            if(!"".equals(dataList.get(i)[1])
                    && (ConstantHolder.getAllselect().equals(prevUseCombo)
                            || prevUseCombo.equals(dataList.get(i)[0]))) {
                namecmb.add(dataList.get(i)[1]);
            }
        }
        usecmb.setText(prevUseCombo);

        // A non-empty new-name field, as after register or a rename, becomes the shown name; the
        // field is then emptied so the next rebuild falls back to the previous name.
        String newName = nntext.getText();
        if("".equals(newName)) {
            namecmb.setText(prevNameCombo);
        } else {
            namecmb.setText(newName);
        }
        nntext.setText("");
    }

    /**
     * 利用コンボの選択処理
     */
    public static void selectUseCombo() {
        String usestr = usecmb.getText();
        namecmb.removeAll();
        // count is the number of records matching the use, and index holds the last one found.
        int count = 0;
        int index = 0;
        for (int i=0; i<dataList.size(); i++) {
            if (!"".equals(dataList.get(i)[1])
                    && (ConstantHolder.getAllselect().equals(usestr)
                            || usestr.equals(dataList.get(i)[0]))) {
                namecmb.add(dataList.get(i)[1]);
                index = i;
                count++;
            }
        }

        StyledText[] stitems = TextController.getItemsText();
        regdate = null;
        upddate = null;
        // A record is loaded only when exactly one named record matches; e.g. a use with two named
        // records shows the prompt and clears every text field instead.
        if (1 == count) {
            namecmb.setText(dataList.get(index)[1]);
            for (int i = 0; i < stitems.length; i++) {
                // Records with fewer entries than there are text fields leave the remaining fields
                // unchanged.
                if ((i + 2) < dataList.get(index).length) {
                    stitems[i].setText(dataList.get(index)[i + 2]);
                }
            }
            TextController.setTextAfterUseSelection();
            ButtonController.setButtonAfterNameSelection();
            namecmb.setEnabled(false);
            getRegistrationUpdateDate(dataList.get(index));
        } else {
            namecmb.setText(comboinitmsg);
            for (int i = 0; i < stitems.length; i++) {
                stitems[i].setText("");
            }
        }
        // The second text field is remembered for update's password check; when no single record
        // was loaded it becomes empty, which makes addUpdateDate skip stamping.
        originalPassword = stitems[1].getText();
    }

    /**
     * 名称コンボの選択処理
     */
    public static void selectNameCombo() {
        String namestr = namecmb.getText();
        StyledText[] stitems = TextController.getItemsText();
        regdate = null;
        upddate = null;
        // The first record whose name equals the combo text wins; the break stops later duplicates
        // from overwriting the fields.
        for (int i=0; i<dataList.size(); i++) {
            String[] items = dataList.get(i);
            if (namestr.equals(items[1])) {
                usecmb.setText(items[0]);
                for (int j=0; j<stitems.length; j++) {
                    if (j+2 < items.length) {
                        stitems[j].setText(items[j+2]);
                    }
                }
                getRegistrationUpdateDate(items);
                originalPassword = stitems[1].getText();
                break;
            }
        }
        // Runs even when no record matched, so the text fields keep their previous contents.
        TextController.setTextAfterNameSelection();
    }

    /**
     * 登録、更新日を取得する
     * @param items アクセスデータ
     */
    private static void getRegistrationUpdateDate(String[] items) {
        // The date labels are looked for only in the last entry of the record.
        String lastItem = items[items.length - 1];
        int rindex = lastItem.indexOf(ConstantHolder.getDateitemname()[0]);
        regdate = null;
        if(-1 < rindex) {
            int regtitlelen = ConstantHolder.getDateitemname()[0].length();
            int reglen = regtitlelen + "：yyyy.MM.dd".length();
            // The date starts one character past the label, skipping the separator, and ends 11
            // characters after the label's end; e.g. a label of length L at position r gives
            // positions r+L+1 to r+L+11, the ten characters of yyyy.MM.dd.
            regdate = Utility.getStandardSubstring(lastItem, rindex + regtitlelen + 1, rindex + reglen);
        }
        int uindex = lastItem.indexOf(ConstantHolder.getDateitemname()[1]);
        upddate = null;
        if(-1 < uindex) {
            int updtitlelen = ConstantHolder.getDateitemname()[1].length();
            int updlen = updtitlelen + "：yyyy.MM.dd".length();
            upddate = Utility.getStandardSubstring(lastItem, uindex + updtitlelen + 1, uindex + updlen);
        }
    }

    /**
     * 登録ボタン選択後の処理
     * @throws Exception
     */
    public static void register() throws Exception {
        // The name comes from the new-name field, not from the text fields, and is set before
        // updateCombo, which needs that field to show the new name and then empties it.
        String[] textValues = TextController.getTextValues();
        textValues[1] = nntext.getText();
        addRegistrationDate(textValues);
        dataList.add(textValues);
        updateCombo();
        // A matching entry keeps dataSetList aligned index by index with dataList.
        String[] setstr = new String[2];
        setstr[0] = "y";
        setstr[1] = "y";
        dataSetList.add(setstr);
        setDateToLastText(textValues);
    }

    /**
     * 更新ボタン選択後の処理
     * @return 0 - 処理成功、-1 - 名称未選択、-2 - 重複の可能性あり、-3 - 登録日不整合
     * @throws Exception
     */
    public static int update() throws Exception {
        // Returns 0 on success, -1 with no name, -2 when the name matches zero or several records,
        // and -3 on a registration date mismatch.
        String[] textValues = TextController.getTextValues();
        String nameCombo = namecmb.getText();
        if("".equals(nameCombo)) {
            return -1;
        }
        int index = -1;
        int count = 0;
        // Every exact name match is counted so that an ambiguous name is refused rather than
        // updating the wrong record.
        for (int i=0; i<dataList.size(); i++) {
            String name = dataList.get(i)[1];
            if (name.equals(nameCombo)) {
                index = i;
                count++;
            }
        }
        if (1 != count) {
            return -2;
        }
        String newName = nntext.getText();
        // An empty new-name field keeps the name taken from the text fields.
        if (!"".equals(newName)) {
            textValues[1] = newName;
        }
        // The date check runs before dataList is touched, so a -3 result leaves the list
        // unchanged.
        int addresult = addUpdateDate(textValues);
        if(addresult < 0) {
            return -3;
        }
        // set replaces the list slot, so a list filled earlier by copyToFixedDataList still holds
        // the previous array.
        dataList.set(index, textValues);
        updateCombo();
        setDateToLastText(textValues);
        return 0; //正常
    }

    /**
     * 削除ボタン選択後の処理
     * @return 0 - 処理成功、-1 - 名称未選択、-2 - 重複の可能性あり
     */
    public static int delete() {
        String nameCombo = namecmb.getText();
        if ("".equals(nameCombo)) {
            return -1;
        }
        int index = -1;
        int count = 0;
        for (int i = 0; i < dataList.size(); i++) {
            String name = dataList.get(i)[1];
            if (name.equals(nameCombo)) {
                index = i;
                count++;
            }
        }
        if (1 != count) {
            return -2;
        }
        // The parallel lists lose the same index only when they are long enough to have one.
        dataList.remove(index);
        if(index < loginItemByteList.size()) {
            loginItemByteList.remove(index);
        }
        if(index < dataSetList.size()) {
            dataSetList.remove(index);
        }
        updateCombo();
        return 0; //正常
    }

    /**
     * 最後のテキストに登録、更新日をセットする
     * @param textValues テキストごとの値
     */
    private static void setDateToLastText(String[] textValues) {
        // Shows the rewritten date entry in the last text field so the screen matches the stored
        // record.
        StyledText[] itemsText = TextController.getItemsText();
        StyledText lastText = itemsText[itemsText.length - 1];
        lastText.setText(textValues[textValues.length - 1]);
    }

    /**
     * 登録日追加処理
     * @param textValues テキストごとの値
     * @throws Exception
     */
    private static void addRegistrationDate(String[] textValues) throws Exception {
        // Any existing date labels and everything after the earliest of them are dropped; e.g.
        // "memo" with no labels becomes "memo", a space, the registration label, "：" and today's
        // date joined with dots.
        String lastItem = textValues[textValues.length - 1];
        int rindex = lastItem.indexOf(ConstantHolder.getDateitemname()[0]);
        int uindex = lastItem.indexOf(ConstantHolder.getDateitemname()[1]);
        if(rindex < 0) {
            rindex = lastItem.length();
        }
        if(uindex < 0) {
            uindex = lastItem.length();
        }
        int index = Math.min(rindex, uindex);
        String frontpart = lastItem;
        if(lastItem.length() != index ) {
            frontpart = Utility.getStandardSubstring(lastItem, 0, index);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(frontpart);
        if(!"".equals(frontpart)) {
            sb.append(" ");
        }
        sb.append(ConstantHolder.getDateitemname()[0]).
        append("：").append(DateOperator.getNowDateByString("."));
        textValues[textValues.length - 1] = sb.toString();
    }

    /**
     * 更新日追加処理
     * @param textValues テキストごとの値
     * @return 0 - 正常、-3 - 登録日不整合
     * @throws Exception
     */
    private static int addUpdateDate(String[] textValues) throws Exception {
        // No remembered password, an empty one, or a pwseqno below 1 returns 0 without adding any
        // stamp.
        if(originalPassword == null || "".equals(originalPassword)   || 1 > pwseqno) {
            return 0; //正常
        }
        // The password entry is found at index 1 + pwseqno; an unchanged password leaves the date
        // entry as it is.
        String passwordItem = textValues[1 + pwseqno];
        if(originalPassword.equals(passwordItem)) {
            return 0; //正常
        }

        String lastItem = textValues[textValues.length - 1];
        int rindex = lastItem.indexOf(ConstantHolder.getDateitemname()[0]);
        int uindex = lastItem.indexOf(ConstantHolder.getDateitemname()[1]);
        if(rindex < 0) {
            rindex = lastItem.length();
        }
        if(uindex < 0) {
            uindex = lastItem.length();
        }
        int index = Math.min(rindex, uindex);
        String frontpart = lastItem;
        String datepart = null;
        if(lastItem.length() != index) {
            // When a registration label exists, the text through the end of its date is kept and
            // that date is extracted; otherwise, with only an update label present, the old update
            // stamp is dropped.
            if(lastItem.length() != rindex) {
                int rlen = index + ConstantHolder.getDateitemname()[0].length() +
                        "：yyyy.MM.dd".length();
                frontpart = Utility.getStandardSubstring(lastItem, 0, rlen);
                int srlen = rindex + ConstantHolder.getDateitemname()[0].length() + "：".length();
                int erlen = rindex + ConstantHolder.getDateitemname()[0].length() +
                        "：yyyy.MM.dd".length();
                datepart = Utility.getStandardSubstring(lastItem, srlen, erlen);
            } else {
                frontpart = Utility.getStandardSubstring(lastItem, 0, index);
            }
        }
        // The date found must equal the regdate remembered at selection; a record with no
        // registration date while one was remembered also fails. A null regdate lets any date
        // pass.
        if(datepart == null) {
            if(regdate != null) {
                return -3;
            }
        } else {
            if(regdate != null && datepart.equals(regdate) == false) {
                return -3;
            }
        }
        // e.g. "memo" + reg label + "：d1" + update label + "：d0" becomes "memo" + reg label +
        // "：d1", a space, the update label, "：" and today's date.
        StringBuilder sb = new StringBuilder();
        sb.append(frontpart.trim());
        if(!"".equals(frontpart)) {
            sb.append(" ");
        }
        sb.append(ConstantHolder.getDateitemname()[1]).
        append("：").append(DateOperator.getNowDateByString("."));
        textValues[textValues.length - 1] = sb.toString();
        return 0; //正常
    }

    /**
     * データリストをフィックスデータリストにコピーする
     */
    public static void copyToFixedDataList() {
    	// The new list holds the same array objects as dataList, so in-place edits to an array
    	// show in both, but replaced slots do not.
    	fixedDataList = new ArrayList<String[]>();
    	for(int i=0;i<dataList.size();i++) {
    		fixedDataList.add(dataList.get(i));
    	}
    }

    /**
     * Returns the live list; changes made through it affect every method here.
     */
    public static List<String[]> getDataList() {
        return dataList;
    }

    public static void setDataList(List<String[]> dataList) {
        AccessDataManager.dataList = dataList;
    }

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    public static boolean getAccessinfoUpdateFlag() {
        return accessinfoUpdateFlag;
    }

    public static void setAccessinfoUpdateFlag(boolean accessinfoUpdateFlag) {
        AccessDataManager.accessinfoUpdateFlag = accessinfoUpdateFlag;
    }

    public static List<List<byte[]>> getLoginItemByteList() {
        return loginItemByteList;
    }

    public static void setLoginItemByteList(List<List<byte[]>> loginItemByteList) {
        AccessDataManager.loginItemByteList = loginItemByteList;
    }

    public static List<String[]> getDataSetList() {
        return dataSetList;
    }

    public static void setDataSetList(List<String[]> dataSetList) {
        AccessDataManager.dataSetList = dataSetList;
    }

    /**
     * Set during use or name selection and compared against the record's date in addUpdateDate.
     */
    public static String getRegdate() {
        return regdate;
    }

    public static void setRegdate(String regdate) {
        AccessDataManager.regdate = regdate;
    }

    public static String getUpddate() {
        return upddate;
    }

    public static void setUpddate(String upddate) {
        AccessDataManager.upddate = upddate;
    }

    /**
     * Set from the second text field at selection; update stamps a date only when the password
     * entry differs from it.
     */
    public static String getOriginalPassword() {
        return originalPassword;
    }

    public static void setOriginalPassword(String originalPassword) {
        AccessDataManager.originalPassword = originalPassword;
    }

    /**
     * Offset into a record: the password is at 1 + pwseqno, and values below 1 turn off update
     * stamping.
     */
    public static int getPwseqno() {
        return pwseqno;
    }

    public static void setPwseqno(int pwseqno) {
        AccessDataManager.pwseqno = pwseqno;
    }

    /**
     * Stored and returned only; no method here uses it.
     */
    public static int getPwperiod() {
        return pwperiod;
    }

    public static void setPwperiod(int pwperiod) {
        AccessDataManager.pwperiod = pwperiod;
    }

    /**
     * Prompt text placed in both combos when nothing is selected.
     */
    public static String getComboinitmsg() {
        return comboinitmsg;
    }

	/**
	 * Holds the snapshot taken by copyToFixedDataList, or null before the first copy.
	 */
	public static List<String[]> getFixedDataList() {
		return fixedDataList;
	}

	public static void setFixedDataList(List<String[]> fixedDataList) {
		AccessDataManager.fixedDataList = fixedDataList;
	}

}
