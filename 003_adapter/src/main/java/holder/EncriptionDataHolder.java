package holder;

/**
 * 暗号化データ保持クラス
 *
 */
public final class EncriptionDataHolder {

	/**
	 * 暗号化データ件数
	 */
	private static int numberEncData;

	/**
	 * 暗号化データパスワード(byte)
	 */
	private static byte[] keyHiderAddByte;

  /**
   * @return numberEncData
   */
	public static int getNumberEncData() {
		// This is zero until set.
		return numberEncData;
	}

  /**
   * @param numberEncData セットする numberEncData
   */
	public static void setNumberEncData(int numberEncData) {
		EncriptionDataHolder.numberEncData = numberEncData;
	}
	
  /**
   * @return keyHiderAddByte
   */
	public static byte[] getKeyHiderAddByte() {
		// The same array reference is stored and returned, so a change made through it is seen by
		// every reader.
		return keyHiderAddByte;
	}

	/**
	 * @param keyHiderAddByte セットする keyHiderAddByte
	 */
	public static void setKeyHiderAddByte(byte[] keyHiderAddByte) {
		EncriptionDataHolder.keyHiderAddByte = keyHiderAddByte;
	}

}
