/*
 * Splits an encrypted private key byte array and works out positions from the hex form of a hash.
 * The number of positions comes from ConstantHolder.getNumkeyseparation. calculateInsertPosition
 * picks that many indices in the hex string, ranked by digit value, and scales them to the key
 * length. calculateHashSeparationPosition uses the first decimal digits as weights to cut a length
 * into that many segments. createByteList splits bytes after a fixed 12-byte prefix into pieces of
 * the given lengths.
 */
package helper;

import constant.ConstantHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import utility.CharacterManipulator;
import utility.FileOperator;
import utility.Utility;

/**
 * KeyProcessingHelperクラス
 *
 */
public final class KeyProcessingHelper {

  /** 例外メッセージ（文字列） */
	private static final String posErrorMessage = "秘密鍵混合位置算出処理において位置の未決定が発見されました。";

	/**
	 * 暗号化されたプライベートキーファイルを読み込み、暗号化プライベートキーをbyteで返す。
	 * @param keyFilepath 暗号化プライベートキーへのパス
	 * @return 暗号化プライベートキーのバイト配列
	 * @throws Exception FileOperator処理に発生した例外
	 */
	public static byte[] inputKeyFromFile(String[] keyFilepath) throws Exception {
		// Only the second element of the array is read, so the array must hold at least two paths.
		return FileOperator.simpleInputByteFile(keyFilepath[1]);
	}

	/**
	 * バイト配列を先頭12バイトの後からlenの各長さで分割し、残りも含めてリストとして返す。
	 * @param bytes バイト配列
	 * @param len 分割する長さの配列
	 * @return 分割Listを返す。
	 */
	public static List<byte[]> createByteList(byte[] bytes, int[] len) {
		List<byte[]> list = new ArrayList<byte[]>();
		// The first 12 bytes are skipped and never appear in the list. If the lengths add up to
		// more than bytes.length minus 12, reading goes past the end and throws.
		int index = 12;
		for (int i = 0; i < len.length; i++) {
			byte[] bt = new byte[len[i]];
			for (int j = 0; j < len[i]; j++) {
				bt[j] = bytes[index];
				index++;
			}
			list.add(bt);
		}

		// A tail piece is added only when bytes are left over. With 20 bytes and len {3,2}, the
		// pieces are bytes 12–14 and 15–16, and the tail is 17–19.
		if (index < bytes.length) {
			byte[] bt = new byte[bytes.length - index];
			int j = 0;
			for (int i = index; i < bytes.length; i++) {
				bt[j] = bytes[i];
				j++;
			}
			list.add(bt);
		}
		return list;
	}

	/**
	 * 暗号化プライベートキーとハッシュキーの文字列を混合する位置を算出する。
	 * @param hasbyte ハッシュキーのバイト配列
	 * @param haslen 暗号化プライベートキーの長さ（未使用）
	 * @param unmixPrivateKeyByteLength 混合前のプライベートキー長
	 * @return 位置行列を返す。
	 * @throws Exception すべての例外
	 */
	public static List<Integer> calculateInsertPosition(byte[] hasbyte,
			int haslen, int unmixPrivateKeyByteLength) throws Exception {
		int numsep = ConstantHolder.getNumkeyseparation();

		String hashString = CharacterManipulator.byteToHex(hasbyte);
		int hasstrlen = hashString.length();
		int[] posindex = new int[numsep];

		for (int i = 0; i < numsep; i++) {
			posindex[i] = -1;
		}

		List<Integer> inspos = new ArrayList<Integer>();
		int count = 0;

		// 大きい方から抽出
		for (int i = 9; i >= 0; i--) {
			for (int j = 0; j < hasstrlen; j++) {
				String chstr = hashString.substring(j, j + 1);
				if (Utility.checkInteger(chstr)) {
					if (i == Integer.parseInt(chstr)) {
						posindex[count] = j;
						count++;
						break;
					}
				}
			}

			if (count == numsep) {
				break;
			}
		}

		// 存在しなかった位置を割り振る
		for (int i = 0; i < numsep; i++) {
			if (-1 == posindex[i]) {
				for (int j = 0; j < hasstrlen; j++) {
					boolean mflag = false;
					for (int k = 0; k < numsep; k++) {
						if (posindex[k] == j) {
							mflag = true;
							break;
						}
					}

					if (!(mflag)) {
						posindex[i] = j;
						break;
					}
				}
			}
		}

		// exception check
		for (int i = 0; i < numsep; i++) {
			// This can only happen if the hex string has fewer characters than there are slots,
			// since otherwise a free index always exists.
			if (-1 == posindex[i]) {
				throw new Exception(posErrorMessage);
			}
		}

		// 実値に変換
		for (int i = 0; i < numsep; i++) {
			// Maps an index in 0..hasstrlen-1 onto 0..unmixPrivateKeyByteLength-1 and truncates
			// the result. For example, with a 64-character hex string, index 21 and a length of
			// 127, the result is 21/63*126 = 42.
			inspos.add((int) ((float) posindex[i] / (hasstrlen - 1) * (unmixPrivateKeyByteLength - 1)));
		}

		// Sorting is needed because the slots were filled by digit value, not by position.
		Collections.sort(inspos);

		return inspos;
	}

	/**
	 * ハッシュキーで暗号化プライベートキーを分割する。
	 * @param hasbyte ハッシュキーのバイト配列
	 * @param haslen 暗号化プライベートキーの長さ
	 * @return 分割をするポイントを配列として返す。
	 * @throws Exception すべての例外
	 */
	public static List<Integer> calculateHashSeparationPosition(byte[] hasbyte,
			int haslen) throws Exception {
		int numsep = ConstantHolder.getNumkeyseparation();

		String hashString = CharacterManipulator.byteToHex(hasbyte);
		int hasstrlen = hashString.length();
		int[] numval = new int[numsep];
		for (int i = 0; i < numval.length; i++) {
			// Weights start at 1, so any slot without a matching digit in the hex string still
			// counts as 1.
			numval[i] = 1;
		}

		int count = 0;
		// Takes the first numsep decimal digits in reading order as the weights.
		for (int i = 0; i < hasstrlen; i++) {
			String chstr = hashString.substring(i, i + 1);
			if (Utility.checkInteger(chstr)) {
				numval[count] = Integer.parseInt(chstr);
				count++;
				if (count == numsep) {
					break;
				}
			}
		}

		int totval = 0;
		for (int i = 0; i < numval.length; i++) {
			totval = totval + numval[i];
		}

		List<Integer> seppos = new ArrayList<Integer>();
		int index = 0;
		// Each cut point adds its truncated share of haslen to the one before it, and the final
		// point is fixed at haslen - 1. For example, digits 2,5,3 (total 10) with haslen 100 give
		// 20, 70 and 99.
		for (int i = 0; i < numsep - 1; i++) {
			index += (int) (haslen * ((float) numval[i] / totval));
			seppos.add(index);
		}
		seppos.add(haslen - 1);

		return seppos;
	}

}
