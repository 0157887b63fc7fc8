package user;

/**
 * backup() takes no arguments, so the source, destination and password it works with come only
 * from the three setters on this interface.
 */
public interface IUserBackupper {

	/**
	 * ユーザがバックアップ処理を実行するメソッド
	 * 
	 * @throws Exception
	 */
	public void backup() throws Exception;

	/**
	 * ユーザが転送元情報をセットするのに利用するメソッド
	 * 
	 * @param source
	 */
	public void setSource(final String source);

	/**
	 * ユーザが転送先をセットするのに利用するメソッド
	 * 
	 * @param destination
	 */
	public void setDestination(final String destination);

	/**
	 * ユーザが実行時のパスワードをセットするのに利用するメソッド
	 * 
	 * @param password
	 */
	public void setPassword(final String password);
}
