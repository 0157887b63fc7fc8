/*
 * Sends messages to the console and, when a StyledText target has been set, also shows them there
 * and pumps events so they appear at once. The display and text target are shared static state set
 * through the setters. Error output goes to stderr under a timestamp header. outputDataList prints
 * a table through Printer, with a fixed seven-column header and numbered rows.
 */
package utility;

import java.util.List;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Display;

/**
 * 文字列出力に対して共通化をはかるクラスです。<br>
 * 制御の一元化を理由とし、コード変更時の容易性を確保します。<br>
 *
 */
public final class Outputter {

	/** メッセージ出力時のディスパッチに用いるディスプレイクラス */
	private static Display display;

	/** メッセージ出力先のテキスト */
	private static StyledText messageText;

	/**
	 * データ一覧出力時のタイトルです。<br>
	 */
	private static final String[] printTitle = {"名称", "用途", "ID", "PW", "メール", "URL", "備考"};

	/**
	 * 文字列の出力を行います。<br>
	 * 通常はSTDOUT、メッセージ出力が設定されていれば同場所への出力も行います。<br>
	 * @param message 出力メッセージ
	 */
	public static void writeMessage(final String message) {
		// Delegates with the error flag false, so the console copy goes to stdout.
		writeMessage(message, false);
	}


	/**
	 * 文字列の出力を行います。<br>
	 * @param message 出力メッセージ
	 * @param erroroutFlag エラーメッセージとしての出力フラグ(通常はFALSE：STDOUT出力、TRUE：ERROROUT出力)
	 */
	public static void writeMessage(final String message, final boolean erroroutFlag) {

		// Only the console stream changes with the flag; the text area update below runs in both
		// cases.
		if(erroroutFlag) {
			writeErrorMessage(message);
		}
		else {
			System.out.println(message);
		}

		// setText replaces the whole content, so only the latest message stays visible.
		if(messageText != null) {

			// ここで出力する
			messageText.setText(message);

			// メッセージを即時描画するためディスパッチする
			if(display != null) {
				Dispatcher.dispatchForMessage(display);
			}
		}
	}


	/**
	 * 純粋なテキストエリアへのメッセージ出力(コンソールへの出力は行いません)その2です。
	 * @param message 出力メッセージ
	 */
	public static void writeMessageToText(final String message) {

		// Writes to the text area only; with no target set the message goes nowhere.
		if(messageText != null) {

			messageText.setText(message);

			Dispatcher.dispatchForMessage(display);
		}
	}


	/**
	 * 文字列の出力を行います。<br>
	 * @param message 出力メッセージ
	 */
	public static void writeMessage(final String message, final StyledText msgtext) {

		// 置き換え
		StyledText msgtmp = messageText;
		// Redirects output to msgtext for this one call and restores the previous target
		// afterwards; a null msgtext means only console output.
		messageText = msgtext;

		// メッセージ出力
		writeMessage(message);

		// テキスト情報を元に戻す
		messageText = msgtmp;
	}


	/**
	 * エラーメッセージ出力を行います。<br>
	 * @param message 出力メッセージ
	 */
	public static void writeErrorMessage(final String message) {

		StringBuilder sb = new StringBuilder();

		// メッセージ発生時刻のタイムスタンプを生成する(失敗時は"exception")
		String exceptTimestamp = "";
		try {
			// Builds the pattern yyyy.MM.dd HH:mm:ss without milliseconds.
			exceptTimestamp = DateOperator.getNowTimeByString(" ", ".", ":", false);
		}
		catch (Exception ignore) {
			// A failed timestamp is replaced by a fixed word, so the error message is still
			// printed.
			exceptTimestamp = "exception";
		}

		sb.append("===== 以下メッセージ発生時刻：");
		sb.append(exceptTimestamp);
		sb.append("=====");
		sb.append("\n");
		sb.append(message);

		// Prints the header line, then the message on the next line.
		System.err.println(sb.toString());
	}


	/**
	 * コンソール印字用データリスト出力メソッドです。<br>
	 * データを配列に変形させ、読み込み/表示を行います(データの数だけ反復処理)。<br>
	 * @param dataList データリスト
	 * @param title テーブル名
	 */
	public static void outputDataList(List<String[]> dataList, String title) {

		// 最初にテキスト表示する
		Printer.printString(title);

		// タイトル情報を出力する(配列を文字列結合させ、まとめて出力する)
		StringBuilder tsb = new StringBuilder();

		// Joins the seven titles with ", " and puts no separator after the last one.
		for(int i = 0; i < printTitle.length; i++) {

			tsb.append(printTitle[i]);

			if(i != printTitle.length - 1) {
				tsb.append(", ");
			}
		}
		Printer.printString(tsb.toString());

		// データを表示する
		for(int i = 0; i < dataList.size(); i++) {

			// 文字列配列で取得する
			String[] dataary = dataList.get(i);

			// 数だけ表示する
			StringBuilder sb = new StringBuilder();
			// Row arrays are joined as they are; their length is not checked against the title
			// count.
			for(int j = 0; j < dataary.length; j++) {

				sb.append(dataary[j]);

				if(j != dataary.length - 1) {
					sb.append(", ");
				}
			}

			// 表示する
			Printer.printString((i + 1) + "：" + sb.toString());
		}
	}


	/**
	 * ディスプレイクラスの設定を行います。
	 * @param display SWTウィンドウクラス
	 */
	public static void setDisplay(final Display display) {

		// Used only for dispatching after a message has been written to the text area.
		Outputter.display = display;
	}


	/**
	 * ディスプレイクラスを返します。
	 * @return display SWTウィンドウクラス
	 */
	public static Display getDisplay() {

		return Outputter.display;
	}


	/**
	 * メッセージテキストクラスの設定を行います。
	 * @param messageText メッセージテキストクラス
	 */
	public static void setMessageText(final StyledText messageText) {

		Outputter.messageText = messageText;
	}


	/**
	 * メッセージテキストクラスを取得します。
	 * @return messageText メッセージテキストクラス
	 */
	public static StyledText getMessageText() {

		return Outputter.messageText;
	}
}
