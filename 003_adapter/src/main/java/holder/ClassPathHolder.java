/*
 * Holds six class path strings in static fields, shared by the whole process: a hider, backup and
 * exchange entry for the defaults, and a hider, phrase and backup entry for the user. Each value
 * is stored only through its setter and read only through its getter. Nothing here checks or fills
 * in a default, so a getter returns null until its setter has been called.
 */
package holder;

/**
 * クラスパスを保持するクラス
 *
 */
public final class ClassPathHolder {

	/** デフォルトハイダーclass */
	private static String defaultHiderClasspath;

	/** デフォルトバックアップclass */
	private static String defaultBackupClasspath;

	/** デフォルトの交換データ保持class */
	private static String defaultExchangeClasspath;

	/** ユーザーハイダーclass */
	private static String userHiderClasspath;

	/** ユーザーフレーズclass */
	private static String userPhraseClasspath;

	/** ユーザーバックアップclass */
	private static String userBackupClasspath;

  /**
   * @return userHiderClasspath
   */
	public static String getUserHiderClasspath() {
		// Returns null if setUserHiderClasspath has not run yet, so callers must set this value
		// first.
		return userHiderClasspath;
	}

	/**
	 * @param userHiderClasspath セットする userHiderClasspath
	 */
	public static void setUserHiderClasspath(String userHiderClasspath) {
		// Stores the string as given, with no null or empty check, and replaces any earlier value
		// for every later reader.
		ClassPathHolder.userHiderClasspath = userHiderClasspath;
	}

  /**
   * @return userPhraseClasspath
   */
	public static String getUserPhraseClasspath() {
		return userPhraseClasspath;
	}

	/**
	 * @param userPhraseClasspath セットする userPhraseClasspath
	 */
	public static void setUserPhraseClasspath(String userPhraseClasspath) {
		// A later call overwrites the earlier phrase class path for all callers, because the field
		// is static.
		ClassPathHolder.userPhraseClasspath = userPhraseClasspath;
	}

  /**
   * @return userBackupClasspath
   */
	public static String getUserBackupClasspath() {
		return userBackupClasspath;
	}

	/**
	 * @param userBackupClasspath セットする userBackupClasspath
	 */
	public static void setUserBackupClasspath(String userBackupClasspath) {
		// Only this setter changes the user backup class path; no other member of this class
		// writes it.
		ClassPathHolder.userBackupClasspath = userBackupClasspath;
	}

	/**
	 * @return defaultBackupClasspath
	 */
	public static String getDefaultBackupClasspath() {
		// Returns null until setDefaultBackupClasspath has been called.
		return defaultBackupClasspath;
	}

	/**
	 * @param defaultBackupClasspath セットする defaultBackupClasspath
	 */
	public static void setDefaultBackupClasspath(String defaultBackupClasspath) {
		ClassPathHolder.defaultBackupClasspath = defaultBackupClasspath;
	}

	/**
	 * @return defaultHiderClasspath
	 */
	public static String getDefaultHiderClasspath() {
		return defaultHiderClasspath;
	}

	/**
	 * @param defaultHiderClasspath セットする defaultHiderClasspath
	 */
	public static void setDefaultHiderClasspath(String defaultHiderClasspath) {
		// Stores the value with no check, the same way as the other setters.
		ClassPathHolder.defaultHiderClasspath = defaultHiderClasspath;
	}

	/**
	 * @return defaultExchangeClasspath
	 */
	public static String getDefaultExchangeClasspath() {
		return defaultExchangeClasspath;
	}

  /**
   * @param defaultExchangeClasspath セットする defaultExchangeClasspath
   */
	public static void setDefaultExchangeClasspath(String defaultExchangeClasspath) {
		// After this runs, getDefaultExchangeClasspath returns exactly this string.
		ClassPathHolder.defaultExchangeClasspath = defaultExchangeClasspath;
	}

}
