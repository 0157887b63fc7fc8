package holder;

/**
 * エラー回数を保持するクラス
 *
 */
public final class ErrorDataHolder {

	/** ログインエラーの回数 */
	private static int loginErrorCount;

	/** ロックエラーの回数 */
	private static int lockErrorCount;

  /**
   * @return loginErrorCount
   */
	public static int getLoginErrorCount() {
		// Counts are zero until set. There is no increment or reset method, so callers read,
		// change and write back the count.
		return loginErrorCount;
	}

	/**
	 * @param loginErrorCount セットする loginErrorCount
	 */
	public static void setLoginErrorCount(int loginErrorCount) {
		ErrorDataHolder.loginErrorCount = loginErrorCount;
	}

  /**
   * @return lockErrorCount
   */
	public static int getLockErrorCount() {
		return lockErrorCount;
	}

	/**
	 * @param lockErrorCount セットする lockErrorCount
	 */
	public static void setLockErrorCount(int lockErrorCount) {
		ErrorDataHolder.lockErrorCount = lockErrorCount;
	}

}
