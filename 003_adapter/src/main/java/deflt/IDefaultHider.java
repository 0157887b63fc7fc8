package deflt;

/**
 * 秘密鍵をパスフレーズによって暗号化・復号化するためのインターフェースです。
 */
public interface IDefaultHider {

	/**
	 * 秘密鍵を保存用パスフレーズによって処理して返します。
	 * @param aryPrivateKey  対象の秘密鍵
	 * @param mode 処理モード
	 * @return 処理後のバイト配列
	 * @exception Exception 入出力エラーなど発生しうる全ての例外
	 */
	public abstract byte[] restorePrivateKey(byte[] aryPrivateKey, int mode)
			throws Exception;

	/**
	 * 秘密鍵をパスフレーズによって暗号化または復号化して返します。
	 * @param aryPrivateKey  対象の秘密鍵
	 * @param mode 処理モード
	 * @param phrase  入力パスフレーズ
	 * @param fromphrase 変更元の入力パスフレーズ
	 * @return 処理後のバイト配列
	 * @exception Exception 入出力エラーなど発生しうる全ての例外
	 */
	public abstract byte[] hidePrivateKey(byte[] aryPrivateKey, int mode, 
			              String phrase, String fromphrase)
			throws Exception;
}
