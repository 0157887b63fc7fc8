/*
 * Keeps the Java path and batch file StyledText widgets in static fields, so any class can reach
 * the same two widgets through the static getters once the screen code has registered them with
 * the setters; each getter returns null until its setter has run.
 */
package controller;

import org.eclipse.swt.custom.StyledText;

//========================================================================================
/**
 * テキスト制御<br>Text control
 */
public final class TextController {

	//---------------------------------------------------------------------
	/** Javaパス<br>Java path */
	private static StyledText javaPathText;
	/** バッチファイル<br>Batch file */
	private static StyledText batchFileText;

	//---------------------------------------------------------------------
	/**
	 * 初期化<br>Initialize
	 */
	public static void setInitial() {
	}

	//---------------------------------------------------------------------
	/**
	 * テキストフィールドの選択解除<br>Clear text field selection
	 */
	public static void clearTextSelection() {
	}

	//---------------------------------------------------------------------
	/**
	 * テキストフィールドのキャレットの位置をクリアします。
	 */
	public static void clearTextCaret() {
	}

	//---------------------------------------------------------------------
	/**
	 * テキストフィールドのクリア<br>Clear text field
	 */
	public static void clearText() {
	}

	//---------------------------------------------------------------------
	/**
	 * テキストフィールドを入力不可状態にします。
	 */
	public static void setTextToDisable() {
	}

	//---------------------------------------------------------------------
	/**
	 * テキストフィールドの入力値の取得をします。
	 *
	 * @return 入力値<br>Input value
	 */
	public static String[] getTextValues() {

		// The result here is always null, so a caller must check for null before reading any
		// element.
		return null;
	}

	//---------------------------------------------------------------------
	/**
	 * Javaパスを取得します。
	 *
	 * @return Javaパス<br>Java path
	 */
	public static StyledText getJavaPathText() {
		// Null until setJavaPathText has been called; the same widget instance is shared by every
		// caller.
		return javaPathText;
	}

	//---------------------------------------------------------------------
	/**
	 * Javaパスを設定します。
	 *
	 * @param javaPathText Javaパス<br>Java path
	 */
	public static void setJavaPathText(StyledText javaPathText) {
		// Replaces the shared reference; the widget held before is left to its owner and is not
		// disposed here.
		TextController.javaPathText = javaPathText;
	}

	//---------------------------------------------------------------------
	/**
	 * バッチファイルを取得します。
	 *
	 * @return バッチファイル<br>Batch file
	 */
	public static StyledText getBatchFileText() {
		// Null until setBatchFileText has been called.
		return batchFileText;
	}

	//---------------------------------------------------------------------
	/**
	 * バッチファイルを設定します。
	 *
	 * @param batchFileText バッチファイル<br>Batch file
	 */
	public static void setBatchFileText(StyledText batchFileText) {
		// Replaces the shared batch file widget reference seen by every later getBatchFileText
		// call.
		TextController.batchFileText = batchFileText;
	}
}
