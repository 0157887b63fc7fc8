package deflt;

import org.eclipse.swt.widgets.Shell;

/**
 * 全データをバックアップするインターフェースです。
 */
public interface IDefaultBackupper {

	/**
	 * 画面上のデータをバイナリファイルにバックアップします。
	 * @param shell 画面本体の親となるオブジェクト
	 * @exception Exception 入出力エラーなど発生しうる全ての例外
	 */
	public abstract void backup(Shell shell)
			throws Exception;
}
