/*
 * Pumps the SWT event queue so that text just set on a widget is painted at once. Each message
 * dispatch calls readAndDispatch numberDispatch × dispatchLoopCount times. Both counts are static
 * and start at 0, so nothing is dispatched until the setters are called.
 */
package utility;

import org.eclipse.swt.widgets.Display;

/**
 * UIに対するイベントのディスパッチを担うクラスです。<br>
 *
 */
public final class Dispatcher {

	/** ディスパッチ回数  */
	private static int numberDispatch;
	/** 1回のディスパッチ処理でのreadAndDispatch実行回数 */
	private static int dispatchLoopCount;

	/**
	 * SWTメッセージ出力による、メッセージ即描画のディスパッチを行います。
	 * @param display ディスプレイクラス
	 */
	public static void dispatchForMessage(final Display display) {
	
		// For example, counts of 3 and 5 give 15 readAndDispatch calls.
		for(int i = 0; i < numberDispatch; i++) {
			dispatchForBase(display);
		}

	}
	
	
	/**
	 * ディスパッチ処理を行います。
	 */
	private static void dispatchForBase(final Display display) {

		// 複数回実行を行う
		for(int j = 0; j < dispatchLoopCount; j++) {

			// SWT requires this on the display's UI thread. Its return value is ignored, so the
			// full count runs even when the queue is empty.
			display.readAndDispatch();
			
		}		

	}

	
	/**
	 * ディスパッチ回数を取得します。
	 */
	public static int getNumberDispatch() {

		return numberDispatch;
	}
	
	
	/**
	 * ディスパッチ回数を設定します。
	 */
	public static void setNumberDispatch(final int numberDispatch) {

		Dispatcher.numberDispatch = numberDispatch;
	}
	

	/**
	 * 1回のディスパッチ処理に対し、実行する回数を取得します。
	 */
	public static int getDispatchLoopCount() {

		return dispatchLoopCount;
	}
	
	
	/**
	 * 1回のディスパッチ処理に対し、実行する回数を設定します。
	 */
	public static void setDispatchLoopCount(final int dispatchLoopCount) {

		Dispatcher.dispatchLoopCount = dispatchLoopCount;
	}
}
