package deflt;

import creator.HashCreator;

import helper.KeyProcessingHelper;

import holder.EncriptionDataHolder;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import utility.CharacterManipulator;

/**
 * 既定の秘密鍵隠蔽クラスです。<br>
 * 秘密鍵をパスフレーズのハッシュ値(cls3.createPhraseHashと同じ値)から導出した鍵でAES-GCM暗号化し、
 * salt・IVをハッシュ値から算出した位置に分割して混合します。<br>
 * 混合結果の長さは、秘密鍵の長さ + 44 バイトです。
 */
public class cls1 implements IDefaultHider {

	/** 鍵導出方式 */
	private static final String kdfAlgorithm = "PBKDF2WithHmacSHA256";

	/** 鍵導出の繰り返し回数 */
	private static final int kdfIteration = 100000;

	/** 暗号方式 */
	private static final String transformation = "AES/GCM/NoPadding";

	/** saltのバイト数 */
	private static final int saltLength = 16;

	/** IVのバイト数 */
	private static final int ivLength = 12;

	/** 例外メッセージ */
	private static final String lengthErrorMessage = "復元した秘密鍵の長さが一致しません。";

	/**
	 * 混合された秘密鍵から元の秘密鍵を復元します。<br>
	 * ログイン時にセットされたパスフレーズのハッシュ値(EncriptionDataHolder)を使い、
	 * パスフレーズが異なる場合は例外となります。
	 * @param aryPrivateKey 混合された秘密鍵
	 * @param unmixLength 混合前の秘密鍵の長さ
	 * @return 秘密鍵(PKCS#8)
	 * @exception Exception パスフレーズが異なる場合など
	 */
	public byte[] restorePrivateKey(byte[] aryPrivateKey, int unmixLength) throws Exception {
		// This must be the same hash that hidePrivateKey got from HashCreator, or GCM tag
		// verification fails in doFinal.
		byte[] hash = EncriptionDataHolder.getKeyHiderAddByte();
		// The mixed array holds the GCM output (key + 16-byte tag) plus 28 bytes of salt and IV,
		// so encByte gets key + 16 bytes back.
		byte[] encByte = new byte[aryPrivateKey.length - saltLength - ivLength];
		byte[] addByte = new byte[saltLength + ivLength];
		mix(hash, encByte, addByte, aryPrivateKey, unmixLength, false);
		byte[] privateKey = createCipher(Cipher.DECRYPT_MODE, hash, addByte).doFinal(encByte);
		// The tag only proves the data is unchanged; the length check catches a key that decrypts
		// correctly but belongs to a different unmixLength.
		if (privateKey.length != unmixLength) {
			throw new Exception(lengthErrorMessage);
		}
		return privateKey;
	}

	/**
	 * 秘密鍵をパスフレーズによって暗号化し、混合して返します。
	 * @param aryPrivateKey 秘密鍵(PKCS#8)
	 * @param unmixLength 秘密鍵の長さ
	 * @param phrase 入力パスフレーズ
	 * @param hashAlgorithmName ハッシュアルゴリズム名(HashCreatorが使う設定値と同じ)
	 * @return 混合された秘密鍵
	 * @exception Exception 暗号化できなかった場合
	 */
	public byte[] hidePrivateKey(byte[] aryPrivateKey, int unmixLength,
			String phrase, String hashAlgorithmName) throws Exception {
		// A fresh random salt and IV are drawn on every call, so hiding the same key twice gives
		// different output.
		byte[] hash = HashCreator.createHash(phrase);
		byte[] addByte = new byte[saltLength + ivLength];
		new SecureRandom().nextBytes(addByte);
		byte[] encByte = createCipher(Cipher.ENCRYPT_MODE, hash, addByte).doFinal(aryPrivateKey);
		// With a 1218-byte key this is 1218 + 16 (tag) + 28 = 1262 bytes, the key + 44 from the
		// class comment.
		byte[] mixedByte = new byte[encByte.length + addByte.length];
		mix(hash, encByte, addByte, mixedByte, unmixLength, true);
		return mixedByte;
	}

	/**
	 * ハッシュ値とsaltから鍵を導出し、IVとともに暗号器を初期化します。
	 * @param cmode Cipherのモード
	 * @param hash パスフレーズのハッシュ値
	 * @param addByte saltとIV
	 * @return 初期化した暗号器
	 * @exception Exception 暗号方式が存在しない場合など
	 */
	private static Cipher createCipher(int cmode, byte[] hash, byte[] addByte) throws Exception {
		// The PBKDF2 password is the hash in hex, the salt is addByte[0..15] and the IV is
		// addByte[16..27]; both sides must split them the same way.
		PBEKeySpec spec = new PBEKeySpec(CharacterManipulator.byteToHex(hash, "").toCharArray(),
				Arrays.copyOf(addByte, saltLength), kdfIteration, 256);
		byte[] keyByte = SecretKeyFactory.getInstance(kdfAlgorithm).generateSecret(spec).getEncoded();
		Cipher cipher = Cipher.getInstance(transformation);
		cipher.init(cmode, new SecretKeySpec(keyByte, "AES"),
				new GCMParameterSpec(128, addByte, saltLength, ivLength));
		return cipher;
	}

	/**
	 * 暗号化した秘密鍵にsalt・IVを分割して混合します(hide=false の場合は混合から取り出します)。<br>
	 * 分割位置と混合位置はハッシュ値と秘密鍵の長さから KeyProcessingHelper で算出します。
	 * @param hash パスフレーズのハッシュ値
	 * @param encByte 暗号化した秘密鍵
	 * @param addByte saltとIV
	 * @param mixedByte 混合された秘密鍵
	 * @param unmixLength 混合前の秘密鍵の長さ
	 * @param hide true:混合する、false:取り出す
	 * @exception Exception 位置を算出できなかった場合
	 */
	private static void mix(byte[] hash, byte[] encByte, byte[] addByte, byte[] mixedByte,
			int unmixLength, boolean hide) throws Exception {
		// The positions depend only on the hash and the lengths, so hiding and restoring compute
		// the same layout and copy along the same path in opposite directions.
		List<Integer> inspos = KeyProcessingHelper.calculateInsertPosition(hash, encByte.length, unmixLength);
		List<Integer> seppos = KeyProcessingHelper.calculateHashSeparationPosition(hash, addByte.length);
		int eindex = 0, aindex = 0, mindex = 0;
		for (int i = 0; i < inspos.size(); i++) {
			// The last piece of salt/IV always runs to the end of addByte, so seppos needs at
			// least inspos.size() - 1 entries.
			int aend = (i == inspos.size() - 1) ? addByte.length : seppos.get(i);
			// Insert positions must not decrease and must stay within encByte, or arraycopy gets a
			// negative or out-of-range length.
			mindex = copy(encByte, eindex, inspos.get(i), mixedByte, mindex, hide);
			mindex = copy(addByte, aindex, aend, mixedByte, mindex, hide);
			eindex = inspos.get(i);
			aindex = aend;
		}
		// Whatever follows the last insert position goes after the last salt/IV piece.
		copy(encByte, eindex, encByte.length, mixedByte, mindex, hide);
	}

	/**
	 * 配列の範囲を混合配列へ(hide=false の場合は混合配列から)コピーします。
	 * @param part 部分の配列
	 * @param from 部分の開始位置
	 * @param to 部分の終了位置(含まない)
	 * @param mixedByte 混合配列
	 * @param mindex 混合配列の位置
	 * @param hide コピーの向き
	 * @return 次の混合配列の位置
	 */
	private static int copy(byte[] part, int from, int to, byte[] mixedByte, int mindex, boolean hide) {
		if (hide) {
			System.arraycopy(part, from, mixedByte, mindex, to - from);
		} else {
			System.arraycopy(mixedByte, mindex, part, from, to - from);
		}
		// The return value is the next write position in the mixed array in both directions, so
		// the two copy calls in a loop chain together.
		return mindex + to - from;
	}
}
