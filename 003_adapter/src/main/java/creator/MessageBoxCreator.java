package creator;

import controller.WindowDialogController;

import holder.PrimaryDataHolder;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * メッセージボックスの生成、表示、メソッド結果出力のためのユーティリティクラスです。<br>
 * このクラスは親コンポーネントとしてメインウィンドウを取得します。
 */
public final class MessageBoxCreator {
	
	/**
	 * メッセージボックスの生成と表示及びボタン押下結果を出力します(親コンポーネント:メインウィンドウ)。
	 * @param type メッセージタイプ<br>
	 * "q" :"OK"と"Cancel"のボタンを持つ質問ダイアログ<br>
	 * "q2":"Yes"と"No"のボタンを持つ質問ダイアログ<br>
	 * "q3":"Yes", "No", "Cancel"の3つのボタンを持つ質問ダイアログ<br>
	 * "w" :"OK"ボタンを持つ警告ダイアログ<br>
	 * "i" :"OK"ボタンを持つ情報ダイアログ
	 * @param message メッセージ
	 * @return int ボタン押下結果(OK/Yes : 0, No : 1, それ以外 : -1)
	 */
	public static int createAndOpen(String type, String message) {
		
		// The parent is the main window shell held by PrimaryDataHolder.
		return createAndOpen(type, message, PrimaryDataHolder.getShell());
		
	}
	
	/**
	 * メッセージボックスの生成と表示及びボタン押下結果を出力します。
	 * @param type メッセージタイプ<br>
	 * "q" :"OK"と"Cancel"のボタンを持つ質問ダイアログ<br>
	 * "q2":"Yes"と"No"のボタンを持つ質問ダイアログ<br>
	 * "q3":"Yes", "No", "Cancel"の3つのボタンを持つ質問ダイアログ<br>
	 * "w" :"OK"ボタンを持つ警告ダイアログ<br>
	 * "i" :"OK"ボタンを持つ情報ダイアログ
	 * @param message メッセージ
	 * @param shell 親となるコンポーネント
	 * @return int ボタン押下結果(OK/Yes : 0, No : 1, それ以外 : -1)
	 */
	public static int createAndOpen(String type, String message, Shell shell) {
		
		int result = -1;
		int mboxReply = -1;
		MessageBox mbox = null;
		
		// type must be one of the five listed values for a box to exist.
		if( "q".equals(type) ) mbox = new MessageBox(shell, SWT.OK | SWT.CANCEL | SWT.ICON_QUESTION);
		if( "q2".equals(type) ) mbox = new MessageBox(shell, SWT.YES | SWT.NO | SWT.ICON_QUESTION);
		if( "q3".equals(type) ) mbox = new MessageBox(shell, SWT.YES | SWT.NO | SWT.CANCEL | SWT.ICON_QUESTION);
		if( "w".equals(type) ) mbox = new MessageBox(shell, SWT.OK | SWT.ICON_WARNING);
		if( "i".equals(type) ) mbox = new MessageBox(shell, SWT.OK | SWT.ICON_INFORMATION);
		
		mbox.setMessage(message);
		
		// open() blocks until the box closes. The controller's dialog state brackets only that
		// wait.
		WindowDialogController.setOpenStateOfDialog();
		mboxReply = mbox.open();
		WindowDialogController.setCloseStateOfDialog();
		
		// Cancel and any other reply both stay -1, so "q" reports only 0 or -1.
		if( (SWT.OK == mboxReply) || (SWT.YES == mboxReply) ) {
			result = 0;
		} else if( SWT.NO == mboxReply ) {
			result = 1;
		}
		
		return result;
		
	}

}
