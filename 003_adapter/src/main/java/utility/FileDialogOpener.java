/*
 * Opens SWT file-open dialogs on the shell given to the constructor, each with its own extension
 * filters and title, and returns the chosen path. Every method makes the same
 * WindowDialogController.setOpenStateOfDialog() call just before and just after the blocking
 * open().
 */
package utility;

import controller.WindowDialogController;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * 
 * ファイルの格納されたパスを取得するダイアログを開くクラス。
 * 
 *
 */
public final class FileDialogOpener {

	/**
	 * Parent shell for every dialog, kept exactly as the constructor received it.
	 */
	private Shell shell = null;

	public FileDialogOpener(Shell shell) {
		this.shell = shell;
	}

	/**
	 * 
	 * ファイル選択のためのダイアログを表示する。
	 * 
	 */
	public String getFilePath(String extName, String filterName) {
		FileDialog fileDlg = new FileDialog(shell, SWT.OPEN);
		String[] exts = { extName, "*.*" };
		// Extensions and filter names are matched by index, so both arrays need the same order and
		// length, with the catch-all *.* last.
		fileDlg.setFilterExtensions(exts);
		// ダイアログに表示する拡張子のグループ名
		String[] filterNames = { filterName, "全てのファイル(*.*)" };
		fileDlg.setFilterNames(filterNames);
		fileDlg.setText("ファイルを開く");
		WindowDialogController.setOpenStateOfDialog();
		// open() blocks until the user closes the dialog and returns null if it is cancelled.
		String result = fileDlg.open();
		WindowDialogController.setOpenStateOfDialog();
		return result;
	}

	/**
	 * 
	 * 
	 * ファイル選択のためのダイアログを表示する。
	 * CSVファイル限定とする。
	 * 
	 */
	public String getCsvFilePath() {
		FileDialog fileDlg = new FileDialog(shell, SWT.OPEN);
		// This method has three filters where the others have two, and its names array is kept in
		// step with them.
		String[] exts = { "*.csv", "*.txt", "*.*" };
		fileDlg.setFilterExtensions(exts);

		// ダイアログに表示する拡張子のグループ名
		String[] filterNames = { "csvファイル(*.csv)", "txtファイル(*.txt)", "全てのファイル(*.*)" };
		fileDlg.setFilterNames(filterNames);
		fileDlg.setText("PDFファイルを開く");
		WindowDialogController.setOpenStateOfDialog();
		String result = fileDlg.open();
		WindowDialogController.setOpenStateOfDialog();
		return result;
	}

	/**
	 * 
	 * 
	 * ファイル選択のためのダイアログを表示する。
	 * JPEGファイル限定とする。
	 * 
	 */
	public String getJpegFilePath() {
		FileDialog fileDlg = new FileDialog(shell, SWT.OPEN);
		String[] exts = { "*.jpg", "*.*" };
		fileDlg.setFilterExtensions(exts);

		// ダイアログに表示する拡張子のグループ名
		String[] filterNames = { "jpegファイル(*.jpg)", "全てのファイル(*.*)" };
		fileDlg.setFilterNames(filterNames);
		fileDlg.setText("JPEGファイルを開く");
		WindowDialogController.setOpenStateOfDialog();
		String result = fileDlg.open();
		WindowDialogController.setOpenStateOfDialog();
		return result;
	}

	/**
	 * 
	 * 
	 * ファイル選択のためのダイアログを表示する。
	 * TEXTファイル限定とする。
	 * 
	 */
	public String getTextFilePath() {
		FileDialog fileDlg = new FileDialog(shell, SWT.OPEN);
		String[] exts = { "*.txt", "*.*" };
		fileDlg.setFilterExtensions(exts);

		// ダイアログに表示する拡張子のグループ名
		String[] filterNames = { "textファイル(*.txt)", "全てのファイル(*.*)" };
		fileDlg.setFilterNames(filterNames);
		fileDlg.setText("TEXTファイルを開く");
		WindowDialogController.setOpenStateOfDialog();
		String result = fileDlg.open();
		WindowDialogController.setOpenStateOfDialog();
		return result;
	}

}
