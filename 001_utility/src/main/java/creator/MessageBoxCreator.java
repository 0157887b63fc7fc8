/*
 * Opens a modal SWT message box whose buttons and icon follow a type code (q, q2, q3, w or i), and
 * reduces the pressed button to 0 for Yes or OK, 1 for No and -1 for anything else, such as
 * Cancel.
 */
package creator;

import holder.PrimaryDataHolder;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

//========================================================================================
/**
 * メッセージボックスクリエータ<br>Message box creator
 */
public final class MessageBoxCreator {

	//---------------------------------------------------------------------
	/**
	 * メッセージボックスの生成、表示をします。
	 *
	 * @param type タイプ<br>Type
	 * @param message メッセージ<br>Message
	 * @return 押下した選択肢<br>Pressed options
	 */
	public static int createAndOpen(String type, String message) {

		// Uses the main shell held in PrimaryDataHolder as the parent.
		return createAndOpen(type, message, PrimaryDataHolder.getShell());
	}

	//---------------------------------------------------------------------
	/**
	 * メッセージボックスの生成、表示をします。
	 *
	 * @param type タイプ<br>Type
	 * @param message メッセージ<br>Message
	 * @param shell シェル<br>Shell
	 * @return 押下した選択肢<br>Pressed options
	 */
	public static int createAndOpen(String type, String message, Shell shell) {

		int result = -1;
		int mboxReply = -1;

		MessageBox mbox = null;

		//Question
		if ("q".equals(type)) {
			mbox = new MessageBox(shell, SWT.OK | SWT.CANCEL | SWT.ICON_QUESTION);
		} else if ("q2".equals(type)) {
			mbox = new MessageBox(shell, SWT.YES | SWT.NO | SWT.ICON_QUESTION);
		} else if ("q3".equals(type)) {
			mbox = new MessageBox(shell, SWT.YES | SWT.NO | SWT.CANCEL | SWT.ICON_QUESTION);
		}

		//OK
		if ("w".equals(type)) {
			mbox = new MessageBox(shell, SWT.OK | SWT.ICON_WARNING);
		}

		if ("i".equals(type)) {
			mbox = new MessageBox(shell, SWT.OK | SWT.ICON_INFORMATION);
		}

		mbox.setMessage(message);
		// Blocks until the user closes the box and returns the SWT constant of the pressed button.
		mboxReply = mbox.open();

		// Yes and OK both map to 0, so callers read q and q2 replies the same way.
		if ((SWT.YES == mboxReply || SWT.OK == mboxReply)) {
			result = 0;
		} else if (SWT.NO == mboxReply) {
			result = 1;
		}

		return result;
	}
}
