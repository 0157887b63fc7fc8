/*
 * Static helpers convert between strings, bytes, hex text and ints, and test characters against
 * Windows-31J or an inclusive code range. The encoding is chosen by an index from 0 to 4, and
 * getCodeTypeName turns that index into a charset name. The hex helpers build on each other:
 * changeHexCodeToString splits space-separated hex with hexToByte and decodes it with index 0, and
 * changeStringToHexCode runs the reverse through getByteArrayOfString and byteToHex. Apart from
 * the constant list of charset names, nothing is kept between calls.
 */
package utility;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * 
 * 文字列系の処理群。
 * 
 *
 */
public final class CharacterManipulator {

	/**
	 * 文字コード種類名。
	 */
	private static String[] codetype = { "Windows-31J", "SJIS", "UTF8", "UTF16", "ISO8859" };

	/**
	 * 文字列中に全角・半角カナが存在するかチェックする。
	 * 
	 * @param text
	 * @return
	 */
	public static boolean checkExistZenkakuHalfkana(String text) {
		// Null or empty text counts as holding no kana, and the loop returns true at the first
		// character that checkZenkakuHalfkana accepts.
		if (text == null || "".equals(text)) {
			return false;
		}
		for (int i = 0; i < text.length(); i++) {
			if (checkZenkakuHalfkana(text.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 
	 * 文字が全角・半角カナかチェックする。
	 * 
	 * @param ch
	 */
	public static boolean checkZenkakuHalfkana(char ch) {
		// 半角カナ範囲
		if (ch >= 0xFF61 && ch <= 0xFF9F) {
			return true;
		} else if (2 == Character.toString(ch).getBytes(Charset.forName("Windows-31J")).length) {
			return true; // バイト数が2なので全角文字（ほぼこれでいいかと。）
		}
		return false;
	}

	/**
	 * 
	 * 文字が全角かチェックする。
	 * 
	 * @param ch
	 */
	public static boolean checkZenkaku(char ch) {
		if (2 == Character.toString(ch).getBytes(Charset.forName("Windows-31J")).length) {
			return true; // バイト数が2なので全角文字（ほぼこれでいいかと。）
		}
		return false;
	}

	/**
	 * 文字列中の全ての文字が指定範囲の擬ASCIIか否かチェックする。
	 * 
	 * @param text
	 * @param sasc
	 * @param easc
	 * @return
	 */
	public static boolean checkAscii(String text, int sasc, int easc) {
		// Both bounds are inclusive and compare each UTF-16 char value, e.g. sasc 32 and easc 126
		// accept "A~" but reject a tab (9); null or empty text returns false, unlike
		// checkAsciiOrWindows31J.
		if (text == null || "".equals(text)) {
			return false;
		}

		for (int i = 0; i < text.length(); i++) {
			int chcd = text.charAt(i);
			if (chcd < sasc) {
				return false;
			}
			if (chcd > easc) {
				return false;
			}
		}
		return true;
	}

	/**
	 * デフォルトの文字コードを取得する。
	 * 
	 * @return
	 */
	public static String getDefaultCodeName() {
		return System.getProperty("file.encoding");
	}

	/**
	 * byte配列readで利用するための文字コード名を取得する。
	 * 
	 * @return
	 */
	public static String getCodeTypeName(final int codeIndex) {
		String codeTypeName = null;
		// Indexes 0 and 1 take the name straight from codetype, and 2 to 4 use the JDK's canonical
		// names instead of the list's spellings. Any other index, negative included, falls back to
		// the file.encoding property.
		switch (codeIndex) {
		case 0:
			codeTypeName = codetype[codeIndex];
			break;
		case 1:
			codeTypeName = codetype[codeIndex];
			break;
		case 2:
			codeTypeName = StandardCharsets.UTF_8.name();
			break;
		case 3:
			codeTypeName = StandardCharsets.UTF_16.name();
			break;
		case 4:
			codeTypeName = StandardCharsets.ISO_8859_1.name();
			break;
		default:
			codeTypeName = getDefaultCodeName();
			break;
		}
		return codeTypeName;
	}

	/**
	 * 文字列をバイト配列に変換する。
	 * 
	 * @param instr
	 * @param codeIndex
	 * @return
	 * @throws Exception
	 */
	public static byte[] getByteArrayOfString(final String instr, final int codeIndex) throws Exception {
		byte[] outbyte = null;
		// Only indexes 0 to 4 convert; any other index returns null instead of falling back to the
		// default charset as getCodeTypeName would, and a null instr throws NullPointerException.
		if (codeIndex >= 0 && codetype.length > codeIndex) {
			outbyte = instr.getBytes(getCodeTypeName(codeIndex));

		}
		return outbyte;
	}

	/**
	 * バイト配列を文字列に変換する。
	 * 
	 * @param inbyte
	 * @param codeIndex
	 * @return
	 * @throws Exception
	 */
	public static String getStringFromByteArray(final byte[] inbyte, final int codeIndex) throws Exception {
		String outString = null;
		if (inbyte != null) {
			// The index is not range-checked here, so an out-of-range index decodes with the
			// default encoding rather than yielding null.
			outString = new String(inbyte, getCodeTypeName(codeIndex));
		}
		return outString;
	}

	/**
	 * byteの配列を文字列表記にして出力する。
	 * 
	 * @param inbyte
	 * @param sep
	 * @return
	 */
	public static String outputStringByteArray(final byte[] inbyte, final String sep) {
		String outString = null;
		if (inbyte != null) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < inbyte.length; i++) {
				// Bytes are appended as signed decimals, so 0xFF prints as -1 and {1, -1} with sep
				// "," gives "1,-1".
				sb.append(inbyte[i]);
				if (i != inbyte.length - 1) {
					sb.append(sep);
				}
			}
			outString = sb.toString();
		}
		return outString;
	}

	/**
	 * byteの配列を16進数の文字列表記にして出力する。
	 * 
	 * @param inbyte
	 * @param sep
	 * @return
	 */
	public static String outputHexStringByteArray(final byte[] inbyte, final String sep) {
		String outString = null;
		if (inbyte != null) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < inbyte.length; i++) {
				// Masking with 0xFF makes each value unsigned; the digits are lowercase and
				// unpadded, so {0x0A, 0xFF} with ":" gives "a:ff".
				sb.append(Integer.toHexString(inbyte[i] & 0xFF));
				if (i != inbyte.length - 1) {
					sb.append(sep);
				}
			}
			outString = sb.toString();
		}
		return outString;
	}

	/**
	 * 数値をバイト配列に変換する
	 * 
	 * @param val
	 * @return
	 */
	public static byte[] intToByte(final int val) {
		// Big-endian: 258 becomes {0, 0, 1, 2}. byteToInt reverses this from the first four bytes
		// and throws BufferUnderflowException if it gets fewer.
		return ByteBuffer.allocate(4).putInt(val).array();
	}

	/**
	 * バイト配列を数値に変換する
	 * 
	 * @param intbyte
	 * @return
	 */
	public static int byteToInt(final byte[] intbyte) {
		return ByteBuffer.wrap(intbyte).getInt();
	}

	/**
	 * バイト配列を16進数の文字列表記に変換する。区切りは半角スペースとする。
	 * 
	 * @param bytes
	 * @return
	 */
	public static String byteToHex(final byte[] bytes) {
		return byteToHex(bytes, " ");
	}

	/**
	 * バイト配列を16進数の文字列表記に変換する。
	 * 
	 * @param bytes
	 * @param sep
	 * @return
	 */
	public static String byteToHex(final byte[] bytes, final String sep) {
		if (bytes == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			// %02X pads to two uppercase digits and treats a negative byte as unsigned, so -1
			// prints as FF.
			sb.append(String.format("%02X", bytes[i]));
			// The separator follows every byte, the last one included: {0x0A, 0xFF} gives "0A FF
			// ". hexToByte still accepts this because split drops the trailing empty token.
			sb.append(sep);
		}
		return sb.toString();
	}

	/**
	 * 16進数コード文字列の1文字を16進数文字列にしてbyte配列を返す。
	 * 
	 * @param hexcd
	 * @return
	 */
	public static byte[] changeSingleHexCodeToBytes(final String hexcd) {
		// Needs at least four hex digits and uses only the first four, e.g. "12AB" becomes "12 AB"
		// and then the bytes 0x12 and 0xAB.
		String fstr = hexcd.substring(0, 2);
		String sstr = hexcd.substring(2, 4);
		String hexString = fstr + " " + sstr;
		return hexToByte(hexString);
	}

	/**
	 * 16進数の文字列を変換する。
	 * 
	 * @param hexString
	 * @return
	 */
	public static byte[] hexToByte(final String hexString) {
		if (hexString == null || "".equals(hexString)) {
			return null;
		}
		// 16進数コードの区切り文字を半角スペースとする。
		String[] hexStringArray = hexString.split(" ");
		byte[] bytes = new byte[hexStringArray.length];
		for (int i = 0; i < hexStringArray.length; i++) {
			String text = hexStringArray[i];
			// Values above 0x7F wrap when cast, so "FF" parses to 255 and is stored as -1.
			bytes[i] = (byte) Integer.parseInt(text, 16);
		}
		return bytes;
	}

	/**
	 * 16進数をASCII文字列に変換する。
	 * 2文字ずつ変換する。末尾に半角スペースを付与するかは任意とする。
	 * 
	 * @param hexString
	 * @param blankOption
	 * @return
	 */
	public static String hexToAscii(final String hexString, final boolean blankOption) {
		StringBuilder ascii = new StringBuilder("");
		int interval = 2;
		if (blankOption) {
			interval++;
		}

		// The length must be a whole multiple of interval, or substring throws. With blankOption
		// every pair, the last one included, needs its trailing space, e.g. "41 42 " gives the
		// chars 0x41 and 0x42.
		for (int i = 0; i < hexString.length(); i += interval) {
			// 16進数を2桁切り出し（半角スペースを切りたい場合は3桁末尾から外す）
			String chstr = hexString.substring(i, i + interval).trim();

			// 文字列を数値に変換
			ascii.append((char) Integer.parseInt(chstr, 16));
		}
		return ascii.toString();
	}

	/**
	 * 16進数コード文字列の1文字を文字列にして返す。
	 * 
	 * @param hexcd
	 * @return
	 * @throws Exception
	 */
	public static String changeSingleHexCodeToString(final String hexcd) throws Exception {
		byte[] byt = changeSingleHexCodeToBytes(hexcd);
		// Index 0 selects Windows-31J for the decode.
		return getStringFromByteArray(byt, 0);
	}

	/**
	 * 16進数コード文字列を文字列にして返す。 スペースをコントロールコードとみなして、区切りは半角スペースとする。
	 * 
	 * @param hexcd
	 * @return
	 * @throws Exception
	 */
	public static String changeHexCodeToString(final String hexcd) throws Exception {
		byte[] byt = hexToByte(hexcd);
		return getStringFromByteArray(byt, 0);
	}

	/**
	 * 文字列を16進数コードに変換する。
	 * 
	 * @param text
	 * @return
	 * @throws Exception
	 */
	public static String changeStringToHexCode(String text) throws Exception {
		// An empty separator makes byteToHex write the digits back to back.
		return changeStringToHexCode(text, "");
	}

	/**
	 * 文字列を16進数コードに変換する。
	 * 
	 * @param text
	 * @param sep
	 * @return
	 * @throws Exception
	 */
	public static String changeStringToHexCode(String text, String sep) throws Exception {
		byte[] byt = getByteArrayOfString(text, 0);
		return byteToHex(byt, sep);
	}

	/**
	 * 16進数コードの文字に任意の数を足して、16進数コードを返す。
	 * 
	 * @param hexcd
	 * @param addval
	 * @return
	 */
	public static String addHex(String hexcd, int addval) {
		int inint = Integer.parseInt(hexcd, 16);
		int addint = inint + addval;
		// The output is lowercase and unpadded, e.g. "0F" plus 1 gives "10" and "FF" plus 1 gives
		// "100"; a negative sum comes back as its 32-bit two's-complement hex.
		return Integer.toHexString(addint);
	}

	/**
	 * 16進数コードの値から任意の16進数コードの値を引いた数を返す。
	 * 
	 * @param hexcd
	 * @param subhexcd
	 * @return
	 */
	public static int substractHex(String hexcd, String subhexcd) {
		int inint = Integer.parseInt(hexcd, 16);
		int subint = Integer.parseInt(subhexcd, 16);
		// For example, "1A" minus "0A" returns 16 as a decimal int, not as hex text.
		return inint - subint;
	}

	/**
	 * 文字列がWindows31jに基づく規則で表現可能か判定する。
	 * 
	 * @param chString
	 * @return
	 * @throws Exception
	 */
	public static boolean checkWindows31j(String chString) throws Exception {
		return Charset.forName("Windows-31J").newEncoder().canEncode(chString);
	}

	/**
	 * 16進数コードの文字がWindows31jに基づく文字か判定を行う。
	 * 
	 * @param hexcd
	 * @return
	 * @throws Exception
	 */
	public static boolean checkWindows31jByHex(final String hexcd) throws Exception {
		String decoded = changeSingleHexCodeToString(hexcd);
		return Charset.forName("Windows-31J").newEncoder().canEncode(decoded);
	}

	/**
	 * 文字列が擬ASCIIもしくはWindows31jに基づく文字か判定を行う。
	 * 
	 * @param text
	 * @param sasc
	 * @param easc
	 * @return
	 * @throws Exception
	 */
	public static boolean checkAsciiOrWindows31J(String text, int sasc, int easc) throws Exception {
		boolean result = true;

		// Null or empty text passes as valid, the opposite of checkAscii.
		if (text == null || "".equals(text)) {
			return result;
		}

		for (int i = 0; i < text.length(); i++) {
			int chcd = text.charAt(i);
			// ASCIIが抽出正規表現ではなく、指定範囲で判定
			boolean ascw3rlt = true;
			if (chcd < sasc) {
				ascw3rlt = false;
			} else if (chcd > easc) {
				ascw3rlt = false;
			}

			// ASCIIでない場合は、Windows31jの判定処理へ
			if (!ascw3rlt) {
				// Only characters outside the inclusive range reach the encoder, and each is
				// tested on its own.
				ascw3rlt = checkWindows31j(String.valueOf(text.charAt(i)));
			}

			// 中間チェック
			if (!ascw3rlt) {
				result = false;
				break;
			}
		}
		return result;
	}

	/**
	 * 平文の1文字を指定数だけずらす。
	 * 
	 * @param phrch
	 * @param numsft
	 * @return
	 */
	public static char shiftAsciiChar(final char phrch, int numsft) {
		int chint = phrch;
		int sftch = chint + numsft;
		// 範囲を超えた場合は反対側に回り込ませる
		if (33 > sftch) {
			// Values below 33 wrap to the top: 35 shifted by -5 gives 30, and 126 - (33 - 30) =
			// 123.
			sftch = 126 - (33 - sftch);
		} else if (125 < sftch) {
			// Values above 125 wrap to the bottom: 120 shifted by 10 gives 130, and 130 - 93 = 37.
			sftch = sftch - 93;
		}
		return (char) sftch;

	}

}
