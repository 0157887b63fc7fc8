package helper;

import constant.MessageConstantHolder;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import utility.DateOperator;
import utility.Outputter;

//========================================================================================
/**
 * 処理補助クラス<br>Processing helper class
 */
public final class AdapterProcessingHelper {

	//---------------------------------------------------------------------
	/** ディスプレイ<br>Display */
	private static Display display;
	/** シェル<br>Shell */
	private static Shell shell;
	/** メッセージ表示テキスト<br>Message display text */
	private static Text messageText;
	/** Exceptionメッセージ<br>Exception message */
	private static String exceptionMessage;

	//---------------------------------------------------------------------
	/**
	 * エラー発生時の処理(OutOfMemoryError)<br>Treatment at the time of error occurrence
	 * <br>メッセージを表示します。<br>Display a message
	 *
	 * @param key 項目名<br>Item name
	 * @param omex OutOfMemoryError
	 */
	public static void exceptProcessing(String key, OutOfMemoryError omex) {

		// Logs the message first, then prints the stack trace to standard error.
		exceptProcessing(key);
		exceptPrint(omex);
	}

	//---------------------------------------------------------------------
	/**
	 * エラー発生時の処理(Exception)<br>Treatment at the time of error occurrence
	 * <br>メッセージを表示します。<br>Display a message
	 *
	 * @param key 項目名<br>Item name
	 * @param ex Exception
	 */
	public static void exceptProcessing(String key, Exception ex) {

		exceptProcessing(key);
		exceptPrint(ex);
	}

	//---------------------------------------------------------------------
	/**
	 * エラー発生時の処理<br>Treatment at the time of error occurrence
	 * <br>メッセージを表示します。<br>Display a message
	 *
	 * @param key 項目名<br>Item name
	 */
	public static void exceptProcessing(String key) {

		String exceptTimestamp = "";

		try {
			// A formatting failure is swallowed and the word "exception" is shown instead, so
			// reporting an error never throws from here.
			exceptTimestamp = DateOperator.getNowTimeByString(" ", ".", ":", false);
		} catch (Exception ignore) {
			exceptTimestamp = "exception";
		}

		StringBuilder sb = new StringBuilder();

		sb.append("===== ");
		sb.append("以下メッセージ発生時刻：");
		sb.append(exceptTimestamp);
		sb.append("=====" + "\n");

		// A stored exceptionMessage replaces the header, key and standard text entirely.
		if (exceptionMessage != null && !"".equals(exceptionMessage)) {

			Outputter.writeMessage(exceptionMessage);

		} else {

			sb.append(key + "：");
			sb.append(MessageConstantHolder.getExceptionmessagestring());
			Outputter.writeMessage(sb.toString());
		}

		// Cleared after every report, so a stored message is written at most once and the next
		// call falls back to the key-based text.
		AdapterProcessingHelper.clearExceptionMessage();
	}

	//---------------------------------------------------------------------
	/**
	 * エラー内容の表示<br>Display of error contents
	 *
	 * @param omex OutOfMemoryError
	 */
	public static void exceptPrint(OutOfMemoryError omex) {

		if (omex != null) {
			// A null error is accepted and ignored.
			omex.printStackTrace();
		}
	}

	//---------------------------------------------------------------------
	/**
	 * エラー内容の表示<br>Display of error contents
	 *
	 * @param ex Exception
	 */
	public static void exceptPrint(Exception ex) {

		if (ex != null) {
			ex.printStackTrace();
		}
	}

	//---------------------------------------------------------------------
	/**
	 * ディスプレイを取得します。
	 *
	 * @return ディスプレイ<br>Display
	 */
	public static Display getDisplay() {
		// Kept separately from PrimaryDataHolder; setting one does not update the other.
		return display;
	}

	//---------------------------------------------------------------------
	/**
	 * ディスプレイを設定します。
	 *
	 * @param display ディスプレイ<br>Display
	 */
	public static void setDisplay(Display display) {
		AdapterProcessingHelper.display = display;
	}

	//---------------------------------------------------------------------
	/**
	 * シェルを取得します。
	 *
	 * @return シェル<br>Shell
	 */
	public static Shell getShell() {
		// Independent of PrimaryDataHolder.getShell; both must be set where each is read.
		return shell;
	}

	//---------------------------------------------------------------------
	/**
	 * シェルを設定します。
	 *
	 * @param shell シェル<br>Shell
	 */
	public static void setShell(Shell shell) {
		AdapterProcessingHelper.shell = shell;
	}

	//---------------------------------------------------------------------
	/**
	 * テキストメッセージをクリアします。
	 */
	public static void clearMessage() {

		// setMessageText must be called first, because messageText is null until then.
		messageText.setText("");
	}

	//---------------------------------------------------------------------
	/**
	 * メッセージテキストを取得します。
	 *
	 * @return メッセージテキスト<br>MessageText
	 */
	public static Text getMessageText() {
		return messageText;
	}

	//---------------------------------------------------------------------
	/**
	 * メッセージテキストを設定します。
	 *
	 * @param messageText メッセージテキスト<br>MessageText
	 */
	public static void setMessageText(Text messageText) {
		AdapterProcessingHelper.messageText = messageText;
	}

	//---------------------------------------------------------------------
	/**
	 * エラーメッセージを初期化します。
	 */
	public static void clearExceptionMessage() {

		exceptionMessage = null;
	}

	//---------------------------------------------------------------------
	/**
	 * エラーメッセージを取得します。
	 *
	 * @return エラーメッセージ<br>Error message
	 */
	public static String getExceptionMessage() {
		return exceptionMessage;
	}
}
