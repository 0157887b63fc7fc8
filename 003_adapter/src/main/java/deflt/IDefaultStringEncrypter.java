package deflt;

/**
 * パスフレーズ・パスワードの設定と文字列の暗号化・復号化を行うためのインターフェースです。
 */
public interface IDefaultStringEncrypter {

	/**
	 * 秘密鍵を暗号化して保存するためのパスフレーズをセットします。
	 * @param passPhrase 入力されたパスフレーズ
	 * @exception Exception パスフレーズを設定できなかった場合
	 */
	public abstract void setPassPhrase(String passPhrase) 
			throws Exception;

	/**
	 * 必要な文字列を暗号化して返します。
	 * @param secStr 暗号化する文字列
	 * @return 暗号化済み文字列
	 * @exception Exception 暗号化できなかった場合
	 */
	public abstract String encrypt(String secStr)
			throws Exception;

	/**
	 * 文字列を復号化して返します。
	 * @param secStr 復号化する文字列
	 * @return 復号化した文字列
	 * @exception Exception 復号化できなかった場合
	 */
	public abstract String decrypt(String secStr)
			throws Exception;

	/**
	 * ユーザデータを暗号化する場合のパスワードをセットします。
	 * @param password 入力されたパスワード
	 * @exception Exception パスワードを設定できなかった場合
	 */
	public abstract void setPassword(String password)
			throws Exception;

	/**
	 * 必要な文字列をパスワードを渡して処理し文字列で返します。
	 * @param secStr 対象の文字列
	 * @return 処理後の文字列
	 * @exception Exception 処理できなかった場合
	 */
	public abstract String encryptWithPassword(String secStr) 
			throws Exception;

	/**
	 * 必要な文字列を処理してバイト配列で返します。
	 * @param secStr 対象の文字列
	 * @return 処理後のバイト配列
	 * @exception Exception 処理できなかった場合
	 */
	public abstract byte[] createPhraseHash(String secStr) 
			throws Exception;
}
