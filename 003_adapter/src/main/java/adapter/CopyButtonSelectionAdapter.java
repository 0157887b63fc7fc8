/*
 * Copies the whole text of a styled text control to the clipboard when the copy button is
 * selected, using the same start, execute and finish sequence as the other adapters.
 * TextController.getTextForCopy chooses the control and writes a label into a two-element array,
 * and the final message uses that label. A null control means nothing can be copied, and a warning
 * box explains why, with the wording chosen by the operation lock condition.
 */
package adapter;

import constant.MessageConstantHolder;

import controller.TextController;

import creator.MessageBoxCreator;

import lock.OperationLocker;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

import utility.Outputter;

/**
 * コピーボタンのアダプタークラスです。
 *
 */
public class CopyButtonSelectionAdapter extends BaseSelectionAdapter implements IAdapter
{
    /** Shellオブジェクト。 */
    private Shell shell;

    /** コピーボタンのアダプタークラス名。 */
    private static final String adapterName = "コピー";

    /** ★コピーボタンのアダプタークラス名。 */
    private static final String adapterBStarName = "★" + adapterName;

    /** メッセージ。 */
    private static final String stmes = "コピー対象テキストが選択されていません。\nコンボボックスの値はコピー対象外です。\nキャレットは1文字目以降に設定して下さい。";

    /** メッセージ。 */
    private static final String repmes = "テキスト値を再現したため再度コピー操作を行って下さい。";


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
            Outputter.writeMessage("★" + "コピー" + MessageConstantHolder.getAllException());
            ex.printStackTrace();
            finish();
        }
    }


    /** {@inheritDoc} */
    @Override
    public int start()
    {
        return startAdapter(this.shell, CopyButtonSelectionAdapter.adapterName);
    }


    /** {@inheritDoc} */
    @Override
    public void execute() throws Exception
    {
        // Output buffer filled by getTextForCopy; only element 0, the label of the source text, is
        // read below.
        String[] selectedText = new String[2];

        // テキストコントローラーから情報を取得して、操作対象オブジェクト・メッセージを選択
        StyledText stext = TextController.getTextForCopy(selectedText);

        if (null == stext)
        {
            // Lock condition 1 shows repmes, which tells the user the text values were restored
            // and asks them to copy again; any other value shows stmes about the selection and
            // caret.
            if (1 == OperationLocker.getLockCondition())
            {
                MessageBoxCreator.createAndOpen("w", repmes, this.shell);
            }
            else
            {
                MessageBoxCreator.createAndOpen("w", stmes, this.shell);
            }
            return;
        }

        // Selecting from 0 to the text length makes copy take the entire content regardless of
        // what the user had selected, and the next call puts the caret back at the start.
        stext.setSelection(0, stext.getText().length());
        // クリップボードにコピーする
        stext.copy();
        // コピー終了後に 先頭文字アクティブに変更
        stext.setSelection(0, 0);
        Outputter.writeMessageToText("☆" + selectedText[0] + "テキスト" +
                "の文字列をコピー(クリップボード)しました。");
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
}
