package holder;

import java.security.KeyFactory;

import javax.crypto.Cipher;

/**
 * 暗号化オブジェクトを保持する。
 *
 */
public final class KeyObjectHolder {

	/** Cipher */
  private static Cipher cipher;

  /** KeyFactory */
  private static KeyFactory factory;

  /**
   * @return cipher
   */
	public static Cipher getCipher() {
		// One Cipher is shared by all callers. A Cipher keeps its mode and key between calls, so
		// users init it before each use.
		return cipher;
	}

  /**
   * @param cipher セットする cipher
   */
	public static void setCipher(Cipher cipher) {
		KeyObjectHolder.cipher = cipher;
	}

  /**
   * @return factory
   */
  public static KeyFactory getFactory() {
		return factory;
	}

  /**
   * @param factory セットする factory
   */
	public static void setFactory(KeyFactory factory) {
		KeyObjectHolder.factory = factory;
	}

}
