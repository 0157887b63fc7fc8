/*
 * Holds the application's Display and Shell in static fields so that other classes, such as the
 * message box and Java version creators, reach the main window without passing it along; each
 * getter returns null until its setter runs.
 */
package holder;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

//========================================================================================
/**
 * 一次データ保持クラス<br>Primary data holding class
 */
public final class PrimaryDataHolder {

	//---------------------------------------------------------------------
	/** ディスプレイ<br>Display */
	private static Display display;
	/** シェル<br>Shell */
	private static Shell shell;

	//---------------------------------------------------------------------
	/**
	 * ディスプレイを取得します。
	 *
	 * @return ディスプレイ<br>Display
	 */
	public static Display getDisplay() {
		return display;
	}

	//---------------------------------------------------------------------
	/**
	 * ディスプレイを設定します。
	 *
	 * @param display ディスプレイ<br>Display
	 */
	public static void setDisplay(Display display) {
		PrimaryDataHolder.display = display;
	}

	//---------------------------------------------------------------------
	/**
	 * シェルを取得します。
	 *
	 * @return シェル<br>Shell
	 */
	public static Shell getShell() {
		return shell;
	}

	//---------------------------------------------------------------------
	/**
	 * シェルを設定します。
	 *
	 * @param shell シェル<br>Shell
	 */
	public static void setShell(Shell shell) {
		// Must run before setJavaRadioButton or the two-argument createAndOpen, both of which read
		// the shell from here.
		PrimaryDataHolder.shell = shell;
	}
}
