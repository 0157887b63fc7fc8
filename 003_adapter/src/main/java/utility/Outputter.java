/*
 * Writes status messages to the console and to one shared StyledText, with each console line
 * stamped by DateOperator.getNowTimeByString. The Display and the target text are static and are
 * set through setDisplay and setMessageText. setDisplay must come before any writeMessage or
 * writeMessageToText call, because both dereference display first. Errors go to standard error
 * inside a banner, and outputDataList prints rows through Printer.
 */
package utility;

import java.util.List;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Display;

/**
 * 画面への文字出力処理を統括するクラス。
 * 
 *
 */
public final class Outputter {

	/**
	 * 画面への文字出力時に利用するDisplay。
	 */
	private static Display display;

	/**
	 * 画面表示上のテキスト文字列を表現するためのテキスト情報。
	 */
	private static StyledText messageText;

	/**
	 * 出力文字列のタイトルを定義する情報。
	 * 
	 */
	private static final String[] printTitle = new String[] { "名称", "用途", "ID", "PW", "メール", "URL", "備考" };

	/**
	 * メッセージの出力を行う。
	 * 
	 * @param message
	 */
	public static void writeMessage(final String message) {
		writeMessage(message, false);
	}

	/**
	 * メッセージの出力を行う。
	 * 
	 * @param message
	 * @param erroroutFlag
	 */
	public static void writeMessage(final String message, boolean erroroutFlag) {
		// Once the display is disposed nothing is written at all, console included.
		if (!display.isDisposed()) {
			String exceptTimestamp = DateOperator.getNowTimeByString();
			// コンソールにも書き込む
			if (erroroutFlag) {
				// The same timestamp is passed on so that the error banner shows the moment of
				// this call.
				writeErrorMessage(message, exceptTimestamp);
			} else {
				System.out.println(exceptTimestamp + " " + message);
			}

			// 出力テキストが存在しない場合は処理終了。
			if (messageText == null || messageText.isDisposed()) {
				// Console output has already happened, so a missing or disposed text only skips
				// the screen update.
				return;
			}

			// 表示処理
			messageText.setText(message);

			// ディスプレイを更新
			if (display != null) {
				Dispatcher.dispatchForMessage(display);
			}
		}
	}

	/**
	 * メッセージの出力を行う。
	 * 
	 * @param message
	 */
	public static void writeMessageToText(final String message) {
		if (!display.isDisposed()) {
			if (messageText == null) {
				// Unlike writeMessage, this method writes no console line for the message itself.
				Printer.printString("text null");
			}
			// 出力テキストが存在しない場合は処理終了。
			if (messageText == null || messageText.isDisposed()) {
				return;
			}
			messageText.setText(message);
			Dispatcher.dispatchForMessage(display);
		}
	}

	/**
	 * メッセージの出力を指定した画面上テキストに向けて行う。
	 * 
	 * @param message
	 * @param msgtext
	 */
	public static void writeMessage(final String message, final StyledText msgtext) {
		// The shared target is swapped for this one call and then restored, so later calls still
		// go to the text set by setMessageText.
		StyledText msgtmp = messageText;
		messageText = msgtext;
		writeMessage(message);
		messageText = msgtmp;
	}

	/**
	 * エラーメッセージを標準エラーに出力する。
	 * 
	 * @param message
	 */
	public static void writeErrorMessage(final String message) {
		writeErrorMessage(message, null);
	}

	/**
	 * エラーメッセージを標準エラーに出力する。
	 * 
	 * @param message
	 * @param exceptTimestamp
	 */
	public static void writeErrorMessage(final String message, String exceptTimestamp) {
		StringBuilder sb = new StringBuilder();
		// A null or empty stamp is replaced with the current time.
		if (exceptTimestamp == null || "".equals(exceptTimestamp)) {
			exceptTimestamp = DateOperator.getNowTimeByString();
		}
		sb.append("===== 以下メッセージ発生時刻：");
		sb.append(exceptTimestamp);
		sb.append("=====\n");
		sb.append(message);
		sb.append("\n");
		sb.append("===== メッセージ終了");
		System.err.println(sb.toString());
	}

	/**
	 * ディスプレイを返す。
	 * 
	 * @return
	 */
	public static Display getDisplay() {
		return display;
	}

	/**
	 * ディスプレイをセットする。
	 * 
	 * @param display
	 */
	public static void setDisplay(final Display display) {
		Outputter.display = display;
	}

	/**
	 * テキスト情報を返す。
	 * 
	 * @return
	 */
	public static StyledText getMessageText() {
		return messageText;
	}

	/**
	 * テキスト情報をセットする。
	 * 
	 * @param messageText
	 */
	public static void setMessageText(StyledText messageText) {
		Outputter.messageText = messageText;
	}

	/**
	 * データリストをコンソールに出力する。
	 * 
	 * @param dataList
	 * @param title
	 */
	public static void outputDataList(final List<String[]> dataList, final String title) {
		Printer.printString(title);
		StringBuilder tsb = new StringBuilder();
		// The header always lists the seven fixed titles, whatever the width of the rows.
		for (int i = 0; i < printTitle.length; i++) {
			tsb.append(printTitle[i]);
			if (i != printTitle.length - 1) {
				tsb.append(", ");
			}
		}
		Printer.printString(tsb.toString());

		for (int i = 0; i < dataList.size(); i++) {
			String[] dataary = dataList.get(i);

			StringBuilder sb = new StringBuilder();
			for (int j = 0; j < dataary.length; j++) {
				sb.append(dataary[j]);
				if (j != dataary.length - 1) {
					sb.append(", ");
				}
			}
			// Rows are numbered from 1 with a full-width colon, e.g. a first row {"a", "b"} prints
			// as "1：a, b".
			Printer.printString((i + 1) + "：" + sb.toString());
		}
	}

}
