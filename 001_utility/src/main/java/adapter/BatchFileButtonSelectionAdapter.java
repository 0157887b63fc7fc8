/*
 * Lets the user pick a batch file through a file dialog and stores the choice in both the
 * batch-file text field and JavaLibHolder, where the batch update button later reads it. A click
 * runs start, then execute, then finish; an exception from execute is reported through Outputter
 * and finish still runs. The shell given through setShell is the dialog's parent.
 */
package adapter;

import constant.MessageConstantHolder;

import controller.TextController;

import holder.JavaLibHolder;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

import utility.FileDialogOpener;
import utility.Outputter;

/**
* 処理：バッチファイル選択ボタンクリック時
*
*/
public class BatchFileButtonSelectionAdapter extends SelectionAdapter {

	/** 親Shell */
	private Shell shell;

	/** ボタン */
	private static final String adapterName = "バッチファイル選択";

	/** ボタン */
	private static final String adapterBStarName = "★" + adapterName;

	/**
	 * 割り込み処理
	 */
	@Override
	public void widgetSelected ( SelectionEvent e ) {

		// start always returns 0 here, so this early return is reached only if start is overridden
		// to return -1.
		if ( -1 == this.start() ) {
			return;
		}

		try {
			this.execute();
			this.finish();
		} catch ( Exception ex ) {

			Outputter.writeMessage( adapterBStarName + MessageConstantHolder.getAllException() );
			ex.printStackTrace();
			this.finish();
		}
	}

	/**
	* 開始処理
	 *
	 * @return int
	 */
	public int start ( ) {

		return 0;
	}

	/**
	 * 実行処理
	 *
	 * @throws Exception
	 */
	public void execute ( ) throws Exception {

		// Read before the dialog opens so that a cancelled choice, which yields null, puts the
		// earlier path back into the field and the holder.
		String  prevSelectedPath = TextController.getBatchFileText().getText();
		// メイン処理
		String  selectedPath = ( new FileDialogOpener(shell) ).getFilePath();

		// ファイルが選択されない場合は、前回選択されたパス
		if ( selectedPath == null ) {
			Outputter.writeMessage( MessageConstantHolder.getAllFilewarn() );
			selectedPath = prevSelectedPath;
		}

		/* 画面の値を更新する */
		TextController.getBatchFileText().setText(selectedPath);
		JavaLibHolder.setBatchFilePath(selectedPath);
	}

	/**
	 * 終了処理
	 */
	public void finish ( ) {

	}

	/**
	* @return shell
	*/
	public Shell getShell ( ) {
		return shell;
	}

	/**
	* shell を設定します。
	* @param shell shell
	*/
	public void setShell ( Shell shell ) {
		this.shell = shell;
	}
}
