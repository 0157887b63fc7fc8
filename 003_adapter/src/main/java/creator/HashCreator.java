package creator;

import holder.PrimaryDataHolder;

import java.security.MessageDigest;

/**
 * ハッシュ値を生成するためのユーティリティクラスです。<br>
 * 具体的にはパスフレーズのハッシュ値を出力します。
 */
public final class HashCreator {
	
	/**
	 * パスフレーズのハッシュ値を生成します。
	 * @param phrase パスフレーズ
	 * @return byte[] パスフレーズのハッシュ値
	 * @throws Exception ハッシュアルゴリズムが存在しない場合
	 */
	public static byte[] createHash(String phrase) throws Exception {
		
		String hashAlgorithmName = PrimaryDataHolder.getHashAlgorithmName();
		MessageDigest hashDigest = MessageDigest.getInstance(hashAlgorithmName);
		// getBytes() uses the platform default charset, so non-ASCII phrases hash by that setting.
		// A null phrase throws NullPointerException.
		byte[] hashByte = hashDigest.digest(phrase.getBytes());
		return hashByte;
	}

}
