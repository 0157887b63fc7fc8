package utility;

/**
 * テキスト文字列関連の専用処理
 * 
 */
public final class TextUtils {

	/**
	 * 文字リストのINDEX OF処理(クォート外のみ対象)
	 * 
	 * @param targetStr
	 *            String 検索対象となる文字列
	 * @param dispStr
	 *            String 検索したい文字列
	 * @param compUppDwnFlg
	 *            boolean trueの場合は大文字小文字を区別しない
	 * @return int 最後に見つかった位置
	 */
	public static int lastIndexOfOutsideQuotes(String targetStr, String dispStr,
			boolean compUppDwnFlg) {

		// Quoted parts are masked by default.
		return lastIndexOfOutsideQuotes(targetStr, dispStr, compUppDwnFlg, true);

	}

	/**
	 * 文字リストのINDEX OF処理
	 * 
	 * @param targetStr
	 *            String 検索対象となる文字列
	 * @param dispStr
	 *            String 検索したい文字列
	 * @param compUppDwnFlg
	 *            boolean trueの場合は大文字小文字を区別しない
	 * @param convQuotSfxFlg
	 *            boolean trueの場合はクォート内をマスクして検索する
	 * @return int 最後に見つかった位置
	 */
	public static int lastIndexOfOutsideQuotes(String targetStr, String dispStr,
			boolean compUppDwnFlg, boolean convQuotSfxFlg) {
		int targetPoint = -1;
		String baseStr = targetStr;

		// クォート内シングルアポストロフィ、ダブルアポストロフィの置換
		if (convQuotSfxFlg)
			baseStr = maskQuoted(targetStr);

		// Masking keeps the string length, so the index found also points into the original
		// string. The result is -1 when there is no match.
		if (compUppDwnFlg) {
			targetPoint = baseStr.toUpperCase()
					.lastIndexOf(dispStr.toUpperCase());
		} else {
			targetPoint = baseStr.lastIndexOf(dispStr);
		}

		return targetPoint;
	}

	/**
	 * シングルアポストロフィ、ダブルアポストロフィで囲まれた箇所をマスキング文字に変換(ネストなし)
	 * 
	 * @param srcStr
	 *            元の文字列
	 * @return 特殊文字とその内部をマスキング文字に変換した文字列
	 */
	public static String maskQuoted(String srcStr) {

		// シングルアポストロフィ、ダブルアポストロフィの個数判定
		int countSgl = 0;
		// Only quotes that toggle are counted. If either count is odd, the source is returned
		// unmasked.
		int countDbl = 0;
		boolean maskChar = false;

		// A quote of one kind inside the other kind is plain text and neither toggles nor counts.
		boolean inSgl = false;
		boolean inDbl = false;
		StringBuilder converted = new StringBuilder();
		for (int inx = 0; inx < srcStr.length(); inx++) {
			char targetChar = srcStr.charAt(inx);

			// シングル
			if ('\'' == targetChar) {
				if (!inDbl) {
					inSgl = inSgl ? false : true;
					countSgl++;
				}
			}

			// ダブル
			if ('"' == targetChar) {
				if (!inSgl) {
					inDbl = inDbl ? false : true;
					countDbl++;
				}
			}

			// 前文字がクォート内だったか判定
			if (inSgl || inDbl) {
				maskChar = true;
				converted.append('*');
			} else {

				// A closing quote falls into this branch and is masked through maskChar. For
				// example, a'b'c becomes a***c, and "it's" in double quotes becomes six asterisks.
				if (maskChar) {
					converted.append('*');
				} else {
					converted.append(targetChar);
				}

				maskChar = false;
			}
		}

		// クオーテーションの整合性チェック
		// クオーテーションの整合性が取れていない場合そのまま返す。
		return (countSgl % 2 == 0 && countDbl % 2 == 0) ? converted.toString()
				: srcStr;
	}

	/**
	 * 16進数を8ビットに変換
	 * 
	 * @param str
	 *            String 対象文字列
	 * @return byte[] 変換されたバイト配列
	 */
	public static byte[] hexToBytes(String str) {
		if (str == null || "".equals(str)) {
			return null;
		}
		// Splitting drops trailing spaces, so bytesToHex output parses back. A leading or doubled
		// space gives an empty token, and parseInt throws NumberFormatException.
		String[] hexArr = str.split(" ");
		byte[] byteArr = new byte[hexArr.length];
		for (int inx = 0; inx < hexArr.length; inx++) {
			String curHex = hexArr[inx];
			int decNum = Integer.parseInt(curHex, 16);
			// Only the low 8 bits are kept, so "FF" and "1FF" both become -1.
			byteArr[inx] = (byte) decNum;
		}
		return byteArr;
	}

	/**
	 * 8ビットのバイト配列から16進数の文字列に変換
	 * 
	 * @param bArr
	 *            byte[] 対象のバイト配列
	 * @return String 変換された文字列
	 */
	public static String bytesToHex(byte[] bArr) {
		if (bArr == null) {
			return null;
		}
		StringBuilder str = new StringBuilder();
		for (int inx = 0; inx < bArr.length; inx++) {
			byte curByte = bArr[inx];
			// A negative byte prints as unsigned, so -1 gives "FF". Every byte, including the
			// last, is followed by a space. An empty array gives "".
			str.append(String.format("%02X", curByte));
			str.append(" ");
		}
		return str.toString();
	}
}
