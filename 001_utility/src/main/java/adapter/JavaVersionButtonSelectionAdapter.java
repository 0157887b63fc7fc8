/*
 * Builds the Java version radio buttons once a Java path is set. The path is read from
 * JavaLibHolder, where the Java path button stores it, not from the text field. When it is null or
 * empty only a warning is written; otherwise JavaVersionCreator.setJavaRadioButton does the work.
 * A click runs start, execute and finish in turn, and finish also runs after an exception.
 */
package adapter;

import constant.MessageConstantHolder;

import creator.JavaVersionCreator;

import holder.JavaLibHolder;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

import utility.Outputter;

/**
* 処理：Javaバージョン検索ボタンクリック時
*
*/
public class JavaVersionButtonSelectionAdapter extends SelectionAdapter {

	/** 親Shell */
	private Shell shell;

	/** ボタン */
	private static final String adapterName = "Javaバージョン検索";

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

			// The message is prefixed with the starred button name so the output shows which
			// button failed.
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

		String  javapath = JavaLibHolder.getJavaPath();

		if     (  null == javapath || "".equals( javapath )  ) {

			Outputter.writeMessage( "★Javaパスが設定されていません。Javaバージョン検索は中止します。" );

		} else {

			JavaVersionCreator.setJavaRadioButton();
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
