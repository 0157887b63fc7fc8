package helper;

import constant.MessageConstantHolder;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import utility.DateOperator;
import utility.Outputter;

/**
 * AdapterProcessingHelperクラス
 *
 */
public final class AdapterProcessingHelper {

	/** Display */
	private static Display display;

	/** Shell */
	private static Shell shell;

	/** メッセージ出力欄 */
	private static Text messageText;

	/** 例外メッセージ */
	private static String exceptionMessage;

	/**
	 * 例外処理を行う
	 * @param key 呼び出し元を示すキー
	 * @param omex OutOfMemoryError
	 */
	public static void exceptProcessing(String key, OutOfMemoryError omex) {
		// The timestamp and message line are written before the stack trace is printed.
		exceptProcessing(key);
		exceptPrint(omex);
	}

	/**
	 * 例外処理を行う
	 * @param key 呼び出し元を示すキー
	 * @param ex Exception
	 */
	public static void exceptProcessing(String key, Exception ex) {
		exceptProcessing(key);
		exceptPrint(ex);
	}

	/**
	 * 例外処理を行う
	 * @param key 呼び出し元を示すキー
	 */
	public static void exceptProcessing(String key) {
		// If reading the clock throws, the word "exception" stands in for the time so the message
		// is still written.
		String exceptTimestamp = "";
		try {
			exceptTimestamp = DateOperator.getNowTimeByString(" ", ".", ":", false);
		} catch (Exception ignore) {
			exceptTimestamp = "exception";
		}

		StringBuilder sb = new StringBuilder();
		sb.append("===== 以下メッセージ発生時刻：");
		sb.append(exceptTimestamp);
		sb.append("=====\n");

		// A stored non-empty exception message is written as-is, and the timestamp header and key
		// are left out. Because it is cleared below, it is used by one call only.
		if (exceptionMessage != null && !"".equals(exceptionMessage)) {
			Outputter.writeMessage(exceptionMessage);
		} else {
			if (key != null && !"".equals(key)) {
				// A null or empty key adds no caller prefix.
				sb.append(key + "：");
			}

			sb.append(MessageConstantHolder.getExceptionmessagestring());
			sb.append("\n");
			Outputter.writeMessage(sb.toString());
		}

		// clear exception message
		clearExceptionMessage();
	}

  /**
   * Exceptionのスタックトレースを出力する。
   * @param omex OutOfMemoryError
   */
	public static void exceptPrint(OutOfMemoryError omex) {
		if (omex != null) {
			omex.printStackTrace();
		}
	}

  /**
   * Exceptionのスタックトレースを出力する。
   * @param ex Exception
   */
	public static void exceptPrint(Exception ex) {
		if (ex != null) {
			ex.printStackTrace();
		}
	}

	/**
	 * @return display
	 */
	public static Display getDisplay() {
		return display;
	}

	/**
	 * @param display セットする display
	 */
	public static void setDisplay(Display display) {
		AdapterProcessingHelper.display = display;
	}

	/**
	 * @return shell
	 */
	public static Shell getShell() {
		return shell;
	}

	/**
	 * @param shell セットする shell
	 */
	public static void setShell(Shell shell) {
		AdapterProcessingHelper.shell = shell;
	}

	/**
	 * メッセージをクリアする
	 */
	public static void clearMessage() {
		// setMessageText must have been called first, or this call fails on a null field.
		messageText.setText("");
	}

	/**
	 * @return messageText
	 */
	public static Text getMessageText() {
		return messageText;
	}

  /**
   * @param messageText セットする messageText
   */
	public static void setMessageText(Text messageText) {
		AdapterProcessingHelper.messageText = messageText;
	}

	/**
	 * 例外メッセージをクリアする
	 */
	public static void clearExceptionMessage() {
		exceptionMessage = null;
	}

  /**
   * @return exceptionMessage
   */
	public static String getExceptionMessage() {
		return exceptionMessage;
	}

}
