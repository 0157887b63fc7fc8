/*
 * Declares one method that returns a phrase string and may throw any Exception.
 */
package user;

public interface IUserPhrase {

	/**
	 * ユーザが暗号化に利用する文字列を取得するメソッド
	 * 
	 * @return
	 */
	public String getPhrase() throws Exception;

}
