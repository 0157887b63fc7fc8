package processor;

/**
 * 文字列の複合化用クラス<p>
 * 暗号化されている文字列を復号化する。
 */
public final class StringDecoder {

	/**
	 * 数字をずらす数値
	 */
	private static int digitShift;
	/**
	 * アルファベットをずらす数値
	 */
	private static int alphaShift;
	/**
	 * 記号をずらす数値
	 */
	private static int symbolShift;
	/**
	 * 0～9のコード範囲
	 */
	private static final int[] digitRange = { '0', 10 };
	/**
	 * A～Zのコード範囲
	 */
	private static final int[] upperRange = { 'A', 26 };
	/**
	 * a～zのコード範囲
	 */
	private static final int[] lowerRange = { 'a', 26 };
	/**
	 * “!”～“/”のコード範囲
	 */
	private static final int[] symbolRange = { '!', 15 };

	/**
	 * 文字列を復号化する。<br>
	 * 複合化する文字列を取得して、変換用メソッドに順次渡す。
	 * 
	 * @param encdStr
	 *            String 暗号化された文字列
	 * @return String 復号化された文字列
	 */
	public static String decryptString(String encdStr) {
		// Null and empty input are returned as they are.
		if (encdStr == null || "".equals(encdStr)) {
			return encdStr;
		}
		StringBuilder decStr = new StringBuilder();
		char ch;
		for (int i = 0; i < encdStr.length(); i++) {
			ch = decryptChar(encdStr.charAt(i));
			// A 0 result means the character is outside the four handled ranges, so it is copied
			// unchanged. A decoded character is never 0, because every result lies in 33..122.
			if (ch != 0) {
				decStr.append(ch);
				continue;
			}
			decStr.append(encdStr.charAt(i));
		}
		return decStr.toString();
	}

	/**
	 * 暗号化されたASCIIコードを復号用メソッドに渡す。<br>
	 * ASCIIコード値を判定して、変換用メソッドに渡す。
	 * 
	 * @param chval
	 *            char 暗号化されたASCIIコード
	 * @return char 復号化されたASCIIコード
	 */
	public static char decryptChar(char chval) {

		char dec = 0;
		byte bval = (byte) chval;

		// Ranges by byte value: 48..57 digits, 33..47 symbols, 65..90 upper case, 97..122 lower
		// case. Each branch sets its shift right before the conversion that reads it: 7, 6, 5 and
		// 4 respectively.
		if (47 < bval && 58 > bval) {
			// 数値
			digitShift = Integer.parseInt(String.valueOf(decryptSpecNum('1')));
			dec = decryptNum(chval);
		} else if (32 < bval && 48 > bval) {
			// 記号
			symbolShift = Integer
					.parseInt(String.valueOf(decryptSpecNum('0')));
			dec = decryptSymbol(chval);
		} else if (64 < bval && 91 > bval) {
			// アルファベット大文字
			alphaShift = Integer.parseInt(String.valueOf(decryptSpecNum('9')));
			dec = decryptLargeAlpha(chval);
		} else if (96 < bval && 123 > bval) {
			// アルファベット小文字
			alphaShift = Integer.parseInt(String.valueOf(decryptSpecNum('8')));
			dec = decryptSmallAlpha(chval);
		} else {
			// 対応なし
			dec = 0;
		}
		return dec;
	}

	/**
	 * 数値を復号化する。<br>
	 * マイナスに変換される場合を想定して計算する。
	 * 
	 * @param chval
	 *            char 数値のASCIIコード
	 * @return char 復号化されたASCIIコード
	 */
	public static char decryptNum(char chval) {

		// AscII=48(0)～AscII=57(9)
		int num = (chval - digitRange[0] - digitShift + digitRange[1])
				% digitRange[1];

		// Adding the range length before % keeps the remainder non-negative while the shift is at
		// most that length. With shift 7, '3' gives (3-7+10)%10 = 6, so '6'.
		return (char) (byte) (num + digitRange[0]);
	}

	/**
	 * 大文字アルファベットを復号化する。
	 * 
	 * @param chval
	 *            char 大文字アルファベットのASCIIコード
	 * @return char 復号化されたASCIIコード
	 */
	public static char decryptLargeAlpha(char chval) {

		// AscII=65(A)～AscII=90(Z)
		int num = (chval - upperRange[0] - alphaShift + upperRange[1])
				% upperRange[1];

		return (char) (byte) (num + upperRange[0]);
	}

	/**
	 * 小文字アルファベットを復号化する。
	 * 
	 * @param chval
	 *            char 小文字アルファベットのASCIIコード
	 * @return char 復号化されたASCIIコード
	 */
	public static char decryptSmallAlpha(char chval) {

		// AscII=97(a)～AscII=122(z)
		int num = (chval - lowerRange[0] - alphaShift + lowerRange[1])
				% lowerRange[1];

		return (char) (byte) (num + lowerRange[0]);
	}

	/**
	 * 記号を復号化する。
	 * 
	 * @param chval
	 *            char 記号のASCIIコード
	 * @return char 復号化されたASCIIコード
	 */
	public static char decryptSymbol(char chval) {

		// AscII=33(!)～AscII=47(/)
		int num = (chval - symbolRange[0] - symbolShift + symbolRange[1])
				% symbolRange[1];

		return (char) (byte) (num + symbolRange[0]);
	}

	/**
	 * 複雑な暗号化の解読<br>
	 * 暗号化されている数値を複合化する。
	 * 
	 * @param chval
	 *            char ASCIIコード
	 * @return char 数値コード
	 */
	public static char decryptSpecNum(char chval) {
		// 数字を4つ戻して復号する
		int num = (chval - digitRange[0] - 4 + digitRange[1]) % digitRange[1];
		// Shifts back by 4 within 0..9. '1' gives (1-4+10)%10 = 7, so '7'; '0', '9' and '8' give
		// '6', '5' and '4'.
		return (char) (byte) (num + digitRange[0]);
	}
}
