/*
 * Opens SWT open-file dialogs on a given shell and returns the chosen path. FileDialog.open
 * returns null when the user cancels. The four methods differ only in their extension filters,
 * filter labels and title.
 */
package utility;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * FileDialogを扱うクラスです。
 *
 */
public final class FileDialogOpener {

	/**
	 * Parent shell for every dialog this instance creates.
	 */
	private Shell shell;

	// コンストラクタ
	public FileDialogOpener(final Shell shell) {

		this.shell = shell;
	}


	/**
	 * PDFファイルを選択し、そのパス情報を取得します。
	 * @return パス情報
	 */
	public String getPdfFilePath() {

		// 開くファイルのダイアログの作成
		FileDialog fileDlg = new FileDialog(shell, SWT.OPEN);
		// Patterns and labels are matched by index; the first pair is the filter shown when the
		// dialog opens.
		String[] exts = {"*.pdf", "*.*"};
		fileDlg.setFilterExtensions(exts);
		String[] filterNames = {"pdfファイル(*.pdf)", "全てのファイル(*.*)"};
		fileDlg.setFilterNames(filterNames);
		fileDlg.setText("PDFファイルを開く");

		// Blocks until the dialog closes; the result is the selected full path or null.
		return fileDlg.open();
	}


	/**
	 * JPEGファイルを選択し、そのパス情報を取得します。
	 * @return パス情報
	 */
	public String getJpegFilePath() {

		// 開くファイルのダイアログの作成
		FileDialog fileDlg = new FileDialog(shell, SWT.OPEN);
		String[] exts = {"*.jpg", "*.*"};
		fileDlg.setFilterExtensions(exts);
		String[] filterNames = {"jpegファイル(*.jpg)", "全てのファイル(*.*)"};
		fileDlg.setFilterNames(filterNames);
		fileDlg.setText("JPEGファイルを開く");

		return fileDlg.open();
	}


	/**
	 * テキストファイルを選択し、そのパス情報を取得します。
	 * @return パス情報
	 */
	public String getTextFilePath() {

		// 開くファイルのダイアログの作成
		FileDialog fileDlg = new FileDialog(shell, SWT.OPEN);
		String[] exts = {"*.txt", "*.*"};
		fileDlg.setFilterExtensions(exts);
		String[] filterNames = {"textファイル(*.txt)", "全てのファイル(*.*)"};
		fileDlg.setFilterNames(filterNames);
		fileDlg.setText("TEXTファイルを開く");

		return fileDlg.open();
	}


	/**
	 * ファイルを選択し、そのパス情報を取得します。
	 * @return パス情報
	 */
	public String getFilePath() {

		// 開くファイルのダイアログの作成
		FileDialog fileDlg = new FileDialog(shell, SWT.OPEN);
		String[] exts = {"*.*", "*.*"};
		fileDlg.setFilterExtensions(exts);
		String[] filterNames = {"textファイル(*.*)", "全てのファイル(*.*)"};
		fileDlg.setFilterNames(filterNames);
		fileDlg.setText("ファイルを開く");

		return fileDlg.open();
	}

}
