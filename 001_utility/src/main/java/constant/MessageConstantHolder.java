package constant;

/** 定数保持クラス */
public final class MessageConstantHolder {

	/** 定数：整数でない文字が入力されています。 */
	private static final String all_intwarn = "★整数でない文字が入力されています。";

	/** 定数：実数でない文字が入力されています。 */
	private static final String all_bigwarn = "★実数でない文字が入力されています。";

	/** 定数：正しい数値が入力されていません。 */
	private static final String all_numwarn = "★正しい数値が入力されていません。";

	/** 定数：ファイルが選択されていないか、正しく選択がされていません。 */
	private static final String all_filewarn = "★ファイルが選択されていないか、正しく選択がされていません。";

	/** 定数：ディレクトリが選択されていないか、正しく選択がされていません。 */
	private static final String all_pathwarn = "★ディレクトリが選択されていないか、正しく選択がされていません。";

	/** 定数：処理でエラーが発生しました。ツールを再起動して再操作してみて下さい。 */
	private static final String all_exception = "処理でエラーが発生しました。ツールを再起動して再操作してみて下さい。";




	/** 定数：出力予定ファイルパスに既にファイルが存在します。 */
	private static final String save_one = "出力予定ファイルパスに既にファイルが存在します。\n";

	/** 定数：上書きしますか？ */
	private static final String save_two = "上書きしますか？\n";

	/** 定数：はい：上書き / いいえ：パスに日時を付加して出力 / キャンセル：中止 */
	private static final String save_three = "はい：上書き / いいえ：パスに日時を付加して出力 / キャンセル：中止";




	/** MISC：例外発生時メッセージ */
	private static final String exceptionMessageString = "処理で例外が発生しました。処理中の場合は処理を完了して下さい。ツール再起動後再度適切な再操作をしてみて下さい。";

	/** MISC：パスワード入力誤り回数超過メッセージ */
	private static final String pwOverMessage = "★パスワードの入力誤りが規定回数を超えました。ツールを終了します。";

	/** MISC：前回ロック状態終了メッセージ */
	private static final String startLockErrorMessage = "★前回は操作ロック(パスワード再入力待ち)状態のまま終了しています。\n不正な操作が行われていないか確認して下さい。";

	/** MISC：ロック回数超過メッセージ */
	private static final String startLockOverErrorMessage = "★パスワード等の入力誤りが規定回数を超えたためロック状態です。\n(前回パスワード入力誤り超過で終了したか、開始操作が規定回数を超えました。)";




	/** MISC：整数でない文字が入力されていますを返却します。
	 * @param id 識別値
	 * @return メッセージ
	 */
	public static String getAllIntwarn( String id ) {
		// The id follows a single space, e.g. getAllIntwarn("a") gives "★整数でない文字が入力されています。 a".
		return all_intwarn + " " + id;
	}

	/** MISC：整数でない文字が入力されていますを返却します。
	 * @param id 識別値
	 * @return メッセージ
	 */
	public static String getAllIntwarn( int id ) {
		// Same format for an int id, e.g. 3 gives the warning text, a space, then "3".
		return all_intwarn + " " + id;
	}

	/** MISC：ファイルが選択されていないか、正しく選択がされていませんを返却します。
	 * @return メッセージ
	 */
	public static String getAllFilewarn(  ) {
		return all_filewarn;
	}

	/** MISC：実数でない文字が入力されていますを返却します。
	 * @return メッセージ
	 */
	public static String getAllBigwarn(  ) {
		return all_bigwarn;
	}

	/** MISC：正しい数値が入力されていませんを返却します。
	 * @param id 識別値
	 * @return メッセージ
	 */
	public static String getAllNumwarn( int id ) {
		// Uses the same spacing as the String overload below.
		return all_numwarn + " " + id;
	}

	/** MISC：処理でエラーが発生しました。ツールを再起動して再操作してみて下さい。を返却します。
	 * @return メッセージ
	 */
	public static String getAllException(  ) {
		// Carries no ★. The adapters prepend "★" plus their button name, e.g. "★完了" followed by
		// this text.
		return all_exception;
	}

	/** MISC：例外発生時メッセージを返却します。
	 * @return メッセージ
	 */
	public static String getExceptionmessagestring(  ) {
		return exceptionMessageString;
	}

	/** MISC：パスワード入力誤り回数超過メッセージを返却します。
	 * @return メッセージ
	 */
	public static String getPwovermessage(  ) {
		return pwOverMessage;
	}

	/** MISC：前回ロック状態終了メッセージを返却します。
	 * @return メッセージ
	 */
	public static String getStartlockerrormessage(  ) {
		// The text contains \n, so it shows on two lines.
		return startLockErrorMessage;
	}

	/** MISC：ロック回数超過メッセージを返却します。
	 * @return メッセージ
	 */
	public static String getStartlockovererrormessage(  ) {
		return startLockOverErrorMessage;
	}

	/** MISC：正しい数値が入力されていませんを返却します。
	 * @param id 識別値
	 * @return メッセージ
	 */
	public static String getAllNumwarn( String id ) {
		return all_numwarn + " " + id;
	}

	/** MISC：ディレクトリが選択されていないか、正しく選択がされていませんを返却します。
	 * @return メッセージ
	 */
	public static String getAllPathwarn(  ) {
		return all_pathwarn;
	}




	/** SAVE：<Code>MessageConstantHolder#save_one</Code>を返却します。
	 * @return メッセージ
	 */
	public static String getSaveOne(  ) {
		// save_one and save_two end in \n, so joining one, two and three in that order gives a
		// three-line prompt.
		return save_one;
	}

	/**
	 * SAVE：上書きしますか？
	 * @return メッセージ
	 */
	public static String getSaveTwo(  ) {
		return save_two;
	}

	/**
	 * SAVE：選択肢説明を返却します。
	 * @return メッセージ
	 */
	public static String getSaveThree(  ) {
		// This last part has no trailing newline.
		return save_three;
	}

}
