package deflt;

import constant.ConstantHolder;
import creator.HashCreator;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import utility.CharacterManipulator;

/**
 * 既定の文字列暗号化クラスです。<br>
 * 文字列をWindows-31JのバイトにしてBase64で表し、その各文字をパスフレーズの鍵と乱数部から作る
 * 鍵ストリームの分だけASCIIの範囲内でずらします。先頭に乱数部(Base64で8文字)を付けた1行のASCII文字列を返します。<br>
 * 出力の長さは 8 + 4 × ceil(入力バイト数 / 3) 文字です（RSAの1ブロックに収まるよう key_size と max_data_size を設定）。<br>
 * プロパティファイルの暗号化にも使うため、setPassPhrase・encrypt・decrypt は設定値(holder)を使いません。
 */
public class cls3 implements IDefaultStringEncrypter {

	/** 文字列のバイト変換に用いる文字コード */
	private static final Charset charset = Charset.forName("Windows-31J");

	/** パスフレーズから鍵を作るハッシュアルゴリズム */
	private static final String keyHashAlgorithm = "SHA-256";

	/** 鍵ストリームを作る暗号方式 */
	private static final String streamTransformation = "AES/CTR/NoPadding";

	/** 乱数部のバイト数(Base64で8文字) */
	private static final int nonceLength = 6;

	/** 乱数部のBase64文字数 */
	private static final int nonceTextLength = 8;

	/** パスフレーズから作成した鍵 */
	private SecretKeySpec key;

	/**
	 * パスフレーズから鍵を作成してセットします。
	 * @param passPhrase 入力されたパスフレーズ
	 * @exception Exception ハッシュアルゴリズムが存在しない場合
	 */
	public void setPassPhrase(String passPhrase) throws Exception {
		// SHA-256 gives 32 bytes, so the AES key is 256-bit; key stays null until this is called,
		// and the Cipher init in shift fails until then.
		byte[] hash = MessageDigest.getInstance(keyHashAlgorithm).digest(passPhrase.getBytes(StandardCharsets.UTF_8));
		key = new SecretKeySpec(hash, "AES");
	}

	/**
	 * 文字列を暗号化して1行のASCII文字列で返します。
	 * @param secStr 暗号化する文字列
	 * @return 暗号化済み文字列
	 * @exception Exception Windows-31Jで表せない文字を含む場合など
	 */
	public String encrypt(String secStr) throws Exception {
		byte[] nonce = new byte[nonceLength];
		new SecureRandom().nextBytes(nonce);
		// The encoder throws on a character Windows-31J cannot map instead of putting a substitute
		// in its place.
		ByteBuffer bbuf = charset.newEncoder().encode(CharBuffer.wrap(secStr));
		// The buffer's array can be longer than the encoded bytes, so only the part up to limit is
		// kept.
		byte[] secByte = Arrays.copyOf(bbuf.array(), bbuf.limit());
		// Six nonce bytes make exactly 8 Base64 characters with no padding; "abc" (3 bytes) then
		// gives 8 + 4 = 12 characters.
		return Base64.getEncoder().encodeToString(nonce)
				+ shift(Base64.getEncoder().encodeToString(secByte), nonce, 1);
	}

	/**
	 * encryptで暗号化した文字列を復号化して返します。
	 * @param secStr 復号化する文字列
	 * @return 復号化した文字列
	 * @exception Exception 形式が正しくない場合
	 */
	public String decrypt(String secStr) throws Exception {
		// The first 8 characters decode back to the 6 nonce bytes, which rebuild the same key
		// stream for the -1 shift.
		byte[] nonce = Base64.getDecoder().decode(secStr.substring(0, nonceTextLength));
		// An input shorter than 8 characters makes substring throw.
		String body = shift(secStr.substring(nonceTextLength), nonce, -1);
		return new String(Base64.getDecoder().decode(body), charset);
	}

	/**
	 * パスワードをセットします(setPassPhraseと同じ)。
	 * @param password 入力されたパスワード
	 * @exception Exception パスワードを設定できなかった場合
	 */
	public void setPassword(String password) throws Exception {
		setPassPhrase(password);
	}

	/**
	 * 文字列を暗号化して返します(encryptと同じ)。
	 * @param secStr 対象の文字列
	 * @return 処理後の文字列
	 * @exception Exception 処理できなかった場合
	 */
	public String encryptWithPassword(String secStr) throws Exception {
		return encrypt(secStr);
	}

	/**
	 * パスフレーズのハッシュ値を返します(秘密鍵の隠蔽に使う値、cls1と共通)。
	 * @param secStr パスフレーズ
	 * @return パスフレーズのハッシュ値
	 * @exception Exception ハッシュアルゴリズムが存在しない場合
	 */
	public byte[] createPhraseHash(String secStr) throws Exception {
		return HashCreator.createHash(secStr);
	}

	/**
	 * 文字列の各文字を鍵ストリームの値だけずらします。
	 * @param str 対象の文字列(ASCII 33～125)
	 * @param nonce 乱数部
	 * @param sign ずらす向き(1:暗号化、-1:復号化)
	 * @return ずらした文字列
	 * @exception Exception 暗号方式が存在しない場合など
	 */
	private String shift(String str, byte[] nonce, int sign) throws Exception {
		Cipher cipher = Cipher.getInstance(streamTransformation);
		// The nonce is padded with zeros to a 16-byte counter block, so each nonce starts its own
		// key stream.
		cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(Arrays.copyOf(nonce, 16)));
		// Encrypting zeros yields the raw key stream, one byte per character of str.
		byte[] stream = cipher.doFinal(new byte[str.length()]);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < str.length(); i++) {
			// The shift is kept below getChangeasciilength(); every Base64 character ('+', '/',
			// '=', digits, letters) lies within 33 to 125.
			int numsft = (stream[i] & 0xFF) % ConstantHolder.getChangeasciilength();
			sb.append(CharacterManipulator.shiftAsciiChar(str.charAt(i), sign * numsft));
		}
		return sb.toString();
	}
}
