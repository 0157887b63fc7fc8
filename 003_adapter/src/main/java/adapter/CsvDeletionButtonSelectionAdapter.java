/*
 * Deletes the print-list file at the path from DirectoryHolder.getAccessinfoOutFilePath, but only
 * after the user confirms in a question box. Every message, including the exception log in
 * widgetSelected, goes to listMessageText, which must be given through setListMessageText. Like
 * the other adapters, it runs start first and calls finish after execute whether or not execute
 * throws.
 */
package adapter;

import constant.MessageConstantHolder;

import creator.MessageBoxCreator;

import holder.DirectoryHolder;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

import utility.FileOperator;
import utility.Outputter;

/**
 * 印刷一覧ファイル削除ボタンのアダプタークラスです。
 *
 */
public class CsvDeletionButtonSelectionAdapter extends BaseSelectionAdapter implements IAdapter
{
    /** Shellオブジェクト。 */
    private Shell shell;

    /** メッセージ表示テキスト。 */
    private StyledText listMessageText;

    /** 印刷一覧ファイル削除ボタンのアダプタークラス名。 */
    private static final String adapterName = "印刷一覧ファイル削除";

    /** ★印刷一覧ファイル削除ボタンのアダプタークラス名。 */
    private static final String adapterBStarName = "★" + adapterName;


    /** {@inheritDoc} */
    @Override
    public void widgetSelected(SelectionEvent e)
    {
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
            // Unlike the other adapters, the failure is written to listMessageText, so it appears
            // next to the list messages rather than in the default output.
            Outputter.writeMessage("★" + "印刷一覧ファイル削除" + MessageConstantHolder.getAllException(),
                    this.listMessageText);
            ex.printStackTrace();
            finish();
        }
    }


    /** {@inheritDoc} */
    @Override
    public int start()
    {
        return startAdapter(this.shell, CsvDeletionButtonSelectionAdapter.adapterName);
    }


    /** {@inheritDoc} */
    @Override
    public void execute() throws Exception
    {
        // 処理継続確認
        int mgrlt = MessageBoxCreator.createAndOpen("q",
                             "印刷用一覧ファイルを削除します。\nよろしいですか？", this.shell);
        // Any answer other than 0 counts as a cancel: a message is written and the file is left
        // untouched, and widgetSelected still calls finish.
        if (0 != mgrlt)
        {
            Outputter.writeMessage("★印刷用一覧ファイル削除を中止しました。", this.listMessageText);
            return;
        }

        // 印刷用一覧ファイル存在確認
        String filePath = DirectoryHolder.getAccessinfoOutFilePath();
        // A missing file is reported as a plain notice, not as an error, so the deletion behaves
        // the same way when it is repeated.
        if (FileOperator.isFileExist(filePath))
        {
            FileOperator.deleteFile(filePath);
            Outputter.writeMessage("☆印刷用一覧ファイルが残っていたので削除しました。",
                    this.listMessageText);
        }
        else
        {
            Outputter.writeMessage("☆印刷用一覧ファイルはありませんでした。",
                    this.listMessageText);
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
     * メッセージ表示テキストを取得します。
     *
     * @return the listMessageText
     */
    public StyledText getListMessageText()
    {
        return this.listMessageText;
    }


    /**
     * メッセージ表示テキストを設定します。
     *
     * @param listMessageText
     *            メッセージ表示テキスト
     */
    public void setListMessageText(StyledText listMessageText)
    {
        this.listMessageText = listMessageText;
    }
}
