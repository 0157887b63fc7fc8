package user;

/**
 * The key and the data both travel as raw byte arrays, and clear() is declared separately from
 * setKey.
 */
public interface IUserHider {

	/**
	 * ユーザが情報の埋もれに利用するキーを取得するメソッド
	 * 
	 * @return
	 * @throws Exception
	 */
	public byte[] getKey() throws Exception;

	/**
	 * ユーザが情報の埋もれ処理を実行するメソッド
	 * 
	 * @param inputData
	 * @return
	 * @throws Exception
	 */
	public byte[] transform(final byte[] inputData) throws Exception;

	/**
	 * ユーザが情報の埋もれに利用するキーをセットするのに利用するメソッド
	 * 
	 * @param key
	 */
	public void setKey(final byte[] key);

	/**
	 * 情報の初期化を行うメソッド
	 */
	public void clear();

}
