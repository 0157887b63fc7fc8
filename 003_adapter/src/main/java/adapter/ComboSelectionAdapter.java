/*
 * Handles a selection in either the use combo box or the name combo box; which one depends on the
 * cmpName passed to the two-argument constructor. widgetSelected calls start, then execute and
 * finish, and calls finish again from the catch block if execute throws. A "use" selection clears
 * the name combo and the text, decrypts the names for the chosen use, and stores the latest
 * selection. A "name" selection reads the use string from a separate use-combo adapter given
 * through setUsecomboadp, then decrypts the access data for that name. Both paths then run the
 * shared combo processing and may copy the password to the clipboard.
 */
package adapter;

import constant.MessageConstantHolder;

import controller.TextController;

import executer.DecryptionExecuter;

import manager.FixedLatestDataManager;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Shell;

import utility.Outputter;

/**
 * 用途、名称コンボボックスのアダプタークラスです。
 *
 */
public class ComboSelectionAdapter extends BaseSelectionAdapter implements IAdapter
{
    /** Shellオブジェクト。 */
    private Shell shell;

    /** コンボオブジェクト。 */
    private Combo combo;

    /** コンボ名。 */
    private String cmpName;

    /** イベント発生コンポーネント名。ログに出力する。 */
    private String cName;

    /** 用途文字列。 */
    private String use;

    /** 名称文字列。 */
    private String name;

    /** 用途文字列取得のための用途コンボボックスのアダプター。 */
    private ComboSelectionAdapter usecomboadp;

    /** 用途、名称コンボボックスのアダプタークラス名。 */
    private static final String adapterName = "コンボ選択";

    /** ★用途、名称コンボボックスのアダプタークラス名。 */
    private static final String adapterBStarName = "★" + adapterName;


    /** {@inheritDoc} */
    public ComboSelectionAdapter()
    {
        super();
    }


    /**
     * コンストラクタです。
     *
     * @param combo オブエジェクト名称コンボオブジェクト
     * @param cmpName コンボ名称
     */
    public ComboSelectionAdapter(Combo combo, String cmpName)
    {
        super();
        this.combo = combo;
        this.cmpName = cmpName;
    }


    /**
     * {@inheritDoc}
     * 
     * コンボボックスが選択され、イベントが発生すると呼び出されます。
     *
     * @param e SelectionEvent
     */
    @Override
    public void widgetSelected(SelectionEvent e)
    {
        // When start returns -1, the handler ends before execute, and finish is not called for
        // this event.
        if (-1 == start())
        {
            return;
        }

        try
        {
            execute();
            finish();
        }
        catch(Exception ex)
        {
            // cName is the empty string set at the top of execute unless doCommonComboProcessing
            // had already returned, so the log shows a component name only for failures after that
            // point.
            Outputter.writeMessage("★" + "コンボ選択" + "(" + this.cName + ")" +
                    MessageConstantHolder.getAllException());
            ex.printStackTrace();
            finish();
        }
    }


    /** {@inheritDoc} */
    @Override
    public int start()
    {
        return startAdapter(this.shell, ComboSelectionAdapter.adapterName);
    }


    /**
     * 用途・名称コンボボックス選択時の処理です。
     * 
     * @throws Exception 処理例外
     */
    @Override
    public void execute() throws Exception
    {
        // An event-driven selection always passes 1, so the latest-data update is allowed; callers
        // using the overload directly can pass 0 or less to repeat a selection without storing it.
        execute(1);
    }


    /**
     * 用途・名称コンボボックス選択時の処理です。 lastOptionが0以下の場合、最後に選択したデータを更新しません。
     * 
     * @param lastOption コンボ選択時オプション
     * @throws Exception 処理例外
     */
    public void execute(final int lastOption) throws Exception
    {
        String oneItemName = null;

        // アダプタークラス短縮識別名称（イベント発生コンポーネント名）を設定
        this.cName = "";

        // 用途コンボボックスの場合の処理
        if ("use".equals(this.cmpName))
        {
            TextController.clearNameCombo();
            TextController.clearText();
            Outputter.writeMessageToText("☆名称を生成中です。しばらくお待ちください。");

            this.use = TextController.getUseCombo().getText();
            
            // 用途からアクセス情報を取得して、復号化＆出力に設定
            oneItemName = DecryptionExecuter.setDecryptedNameUsingUse(this.use);

            // 最後に選択したデータを更新
            if (0 < lastOption && null != oneItemName)
            {
                FixedLatestDataManager.updateLatestData(this.use, oneItemName);
            }
            
            // 表示項目設定
            TextController.setTextAfterUseSelection();

            // 用途コンボボックス選択状態設定
            TextController.setComboSelection("use", this.use);
        }
        // 名前コンボボックスの場合の処理
        else if ("name".equals(this.cmpName))
        {
            TextController.getUseCombo().setText("");
            TextController.clearText();
            Outputter.writeMessageToText("☆アクセス情報を生成中です。しばらくお待ちください。");

            // 用途文字列取得
            this.use = this.usecomboadp.getUse();
            // 名前文字列取得
            this.name = TextController.getNameCombo().getText();
            
            // 名称からアクセス情報を取得して、復号化＆出力に設定
            DecryptionExecuter.setDecryptedDataUsingName(this.name);

            // 表示項目設定
            TextController.setTextAfterNameSelection();

            // 最後に選択したデータを更新
            if (0 < lastOption)
            {
                FixedLatestDataManager.updateLatestData(this.use, this.name);
            }
        }

        // コンボ選択時の共通処理
        this.cName = doCommonComboProcessing(this.cmpName, this.combo);
        
        // クリップボードへパスワードコピー処理
        if (("use".equals(this.cmpName) && null != oneItemName) || 
                "name".equals(this.cmpName))
        {
            TextController.copyPasswordToClipBoard();
        }
    }


    /** {@inheritDoc} */
    @Override
    public void finish()
    {
        finishAdapter();
    }


    /**
     * shellを取得します。
     *
     * @return the shell
     */
    public Shell getShell()
    {
        return this.shell;
    }


    /**
     * shellを設定します。
     *
     * @param shell
     *            shell to set
     */
    public void setShell(Shell shell)
    {
        this.shell = shell;
    }


    /**
     * 用途文字列取得のための用途コンボボックスのアダプターを取得します。
     *
     * @return the usecomboadp
     */
    public ComboSelectionAdapter getUsecomboadp()
    {
        return this.usecomboadp;
    }


    /**
     * 用途文字列取得のための用途コンボボックスのアダプターを設定します。
     *
     * @param usecomboadp
     *            用途コンボボックスのアダプター
     */
    public void setUsecomboadp(ComboSelectionAdapter usecomboadp)
    {
        this.usecomboadp = usecomboadp;
    }


    /**
     * 用途文字列を取得します。
     *
     * @return the use 用途文字列
     */
    public String getUse()
    {
        // A name-combo adapter calls this on its usecomboadp, so the value is whatever the last
        // use selection stored, or what setUse set.
        return this.use;
    }


    /**
     * 用途文字列を設定します。
     *
     * @param use
     *            用途文字列
     */
    public void setUse(String use)
    {
        this.use = use;
    }

}
