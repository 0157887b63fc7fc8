/*
 * Rewrites the batch file for the Java version picked with the radio buttons. The text of the
 * first selected radio button is the key into JavaLibHolder's Java map, and the path found there
 * is passed to BatchFileUpdater.update. With no radio buttons, or no non-empty path for the key,
 * only a warning is written and nothing is updated. As in the other button adapters, start,
 * execute and finish run in order, and finish also runs after an exception.
 */
package adapter;

import constant.MessageConstantHolder;

import controller.ButtonController;

import holder.JavaLibHolder;

import java.util.List;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;

import updater.BatchFileUpdater;

import utility.Outputter;

/**
* 処理：バッチファイル自動修正ボタンクリック時
*
*/
public class BatchUpdateButtonSelectionAdapter extends SelectionAdapter {

	/** 親Shell */
	private Shell shell;

	/** ボタン */
	private static final String adapterName = "バッチ更新";

	/** ボタン */
	private static final String adapterBStarName = "★" + adapterName;

	/**
	 * 割り込み処理
	 */
	@Override
	public void widgetSelected ( SelectionEvent e ) {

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

		List<Button> radioButtonList = ButtonController.getRadioButtonList();

		if ( null != radioButtonList && 0 != radioButtonList.size() ) {

			// Java Version選択状態ループ処理
			String  rbtxt = null;

			// 選択されたボタン一覧チェック
			for ( int i = 0; i < radioButtonList.size(); i++ ) {

				// Stops at the first selected button; if none is selected, rbtxt stays null and is
				// still used as the map key.
				if ( radioButtonList.get( i ).getSelection() ) {
					rbtxt = radioButtonList.get( i ).getText();
					break;
				}
			}

			String  jfpath = JavaLibHolder.getJmap().get( rbtxt );

			if     (  null == jfpath || "".equals( jfpath )  ) {

				Outputter.writeMessage( "★Javaバージョンが適切に選択されていません。バッチファイル更新は中止します。", false );

			} else {

				// A ';' after the first character and before the last clears the stored batch path
				// before updating: for "a;b" the index is 1, which is neither 0 nor 2, so the path
				// is cleared, while "a;" or ";a" keeps it.
				int  ind = JavaLibHolder.getBatchFilePath().indexOf( ';' );

				if     (   0  <  ind
							&&
					( JavaLibHolder.getBatchFilePath().length() - 1 ) != ind
				) {
					JavaLibHolder.setBatchFilePath( "" );
				}

				BatchFileUpdater.update( jfpath );
				Outputter.writeMessage( "☆バッチファイルは正常に更新されました。", false );
			}

		} else {

			Outputter.writeMessage( "★Javaバージョンが適切に選択されていません。バッチファイル更新は中止します。", false );
		}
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
