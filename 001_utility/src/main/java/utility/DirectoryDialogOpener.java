/*
 * Wraps an SWT directory dialog on the shell given at construction; getPath opens it with a fixed
 * title and returns the chosen folder, or null on cancel.
 */
package utility;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * DirectoryDialogを扱うクラスです。
 *
 */
public final class DirectoryDialogOpener {

	private Shell shell;

	// コンストラクタ
	public DirectoryDialogOpener(final Shell shell) {

		this.shell = shell;
	}


	/**
	 * フォルダを選択し、そのパス情報を取得します。
	 * @return パス情報（キャンセル時はnull）
	 */
	public String getPath() {

		// フォルダ選択のダイアログの作成
		DirectoryDialog dirDlg = new DirectoryDialog(shell, SWT.OPEN);
		dirDlg.setText("フォルダを開く");

		return dirDlg.open();
	}

}
