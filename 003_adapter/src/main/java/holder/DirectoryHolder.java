package holder;

import utility.FileOperator;

/**
 * ディレクトリを保持するクラス。
 *
 */
public final class DirectoryHolder {

  /** インストールされたパス */
	private static String baseDirectory;

	/** プロパティのディレクトリ */
	private static String propertyDirectory;

	/** プロパティに設定されたデータ保持ディレクトリ */
	private static String propertyDataDirectory;

	/** 公開鍵パス */
	private static String publicKeyFilePath;

	/** 非公開鍵パス */
	private static String privateKeyFilePath;

	/** 暗号化データファイル */
	private static String encriptedDataFilePath;

	/** アカウント出力ファイルパス */
	private static String accessinfoOutFilePath;

	/** バックアップパス */
	private static String backupPath;

	/** ログパス */
	private static String logPath;

	/** ロックを書き込むファイルパス */
	private static String filepathForLock;

	/** 起動時認証を書き込むファイルパス */
	private static String filepathForStartup;

	/** lsfファイル */
	private static final String filenameForLock = "\\lsf\\lsf.txt";

	/** 最終更新状態を書き込むファイル */
	private static final String filenameForLatest = "\\latest.txt";

	/** 起動時認証ファイル名 */
	private static final String startupEncFilePath = "\\lsf\\hdenc.txt";

  /**
   * @return baseDirectory
   */
	public static String getBaseDirectory() {
		// All paths are static and null until set.
		return baseDirectory;
	}

	/**
	 * @param baseDirectory セットする baseDirectory
	 */
	public static void setBaseDirectory(String baseDirectory) {
		DirectoryHolder.baseDirectory = baseDirectory;
	}

  /**
   * @return propertyDirectory
   */
	public static String getPropertyDirectory() {
		return propertyDirectory;
	}

	/**
	 * @param propertyDirectory セットする propertyDirectory
	 */
	public static void setPropertyDirectory(String propertyDirectory) {
		DirectoryHolder.propertyDirectory = propertyDirectory;
	}

  /**
   * @return propertyDataDirectory
   */
	public static String getPropertyDataDirectory() {
		return propertyDataDirectory;
	}

	/**
	 * @param propertyDataDirectory セットする propertyDataDirectory
	 */
	public static void setPropertyDataDirectory(String propertyDataDirectory) {
		DirectoryHolder.propertyDataDirectory = propertyDataDirectory;
	}

  /**
   * @return publicKeyFilePath
   */
	public static String getPublicKeyFilePath() {
		return publicKeyFilePath;
	}

	/**
	 * @param publicKeyFilePath セットする publicKeyFilePath
	 * @throws Exception すべての例外
	 */
	public static void setPublicKeyFilePath(String publicKeyFilePath)
			throws Exception {
		DirectoryHolder.publicKeyFilePath = publicKeyFilePath;

    // The lock file path is derived from the key file's directory plus "\lsf\lsf.txt". A later
    // setFilepathForLock call replaces it.
    filepathForLock = FileOperator.getFileDirectory(publicKeyFilePath) +  filenameForLock;
	}

	/**
	 * 公開鍵パスを設定し、同じディレクトリから起動時認証ファイルパスを決定する。
	 * @param publicKeyFilePath セットする publicKeyFilePath
	 * @throws Exception すべての例外
	 */
	public static void setStartupEncFilePath(String publicKeyFilePath)
    throws Exception {
	  // This also overwrites publicKeyFilePath, so whichever of the two setters runs last decides
	  // that value. It does not change filepathForLock.
	  DirectoryHolder.publicKeyFilePath = publicKeyFilePath;

	  // The file name constants begin with a backslash, so the directory is expected without a
	  // trailing separator.
	  filepathForStartup = FileOperator.getFileDirectory(publicKeyFilePath) +  startupEncFilePath;
  }

  /**
   * @return privateKeyFilePath
   */
	public static String getPrivateKeyFilePath() {
		return privateKeyFilePath;
	}

  /**
   * @param privateKeyFilePath セットする privateKeyFilePath
   */
	public static void setPrivateKeyFilePath(String privateKeyFilePath) {
		DirectoryHolder.privateKeyFilePath = privateKeyFilePath;
	}

  /**
   * @return encriptedDataFilePath
   */
	public static String getEncriptedDataFilePath() {
		return encriptedDataFilePath;
	}

  /**
   * @param encriptedDataFilePath セットする encriptedDataFilePath
   */
	public static void setEncriptedDataFilePath(String encriptedDataFilePath) {
		DirectoryHolder.encriptedDataFilePath = encriptedDataFilePath;
	}

  /**
   * @return accessinfoOutFilePath
   */
	public static String getAccessinfoOutFilePath() {
		return accessinfoOutFilePath;
	}

  /**
   * @param accessinfoOutFilePath セットする accessinfoOutFilePath
   */
	public static void setAccessinfoOutFilePath(String accessinfoOutFilePath) {
		DirectoryHolder.accessinfoOutFilePath = accessinfoOutFilePath;
	}

	/**
	 * @return backupPath
	 */
	public static String getBackupPath() {
		return backupPath;
	}

	/**
	 * @param backupPath セットする backupPath
	 */
	public static void setBackupPath(String backupPath) {
		DirectoryHolder.backupPath = backupPath;
	}

  /**
   * @return logPath
   */
	public static String getLogPath() {
		return logPath;
	}

  /**
   * @param logPath セットする logPath
   */
	public static void setLogPath(String logPath) {
		DirectoryHolder.logPath = logPath;
	}

	/**
	 * @return filepathForLock
	 */
	public static String getFilepathForLock() {
		return filepathForLock;
	}

  /**
   * @param filepathForLock セットする filepathForLock
   */
	public static void setFilepathForLock(String filepathForLock) {
		DirectoryHolder.filepathForLock = filepathForLock;
	}

	/**
	 * @return filenameforlatest
	 */
	public static String getFilenameforlatest() {
		// This returns only "\latest.txt" and not a full path. Callers must put a directory in
		// front of it.
		return filenameForLatest;
	}

	/**
	 * @return filepathForStartup
	 */
	public static String getFilepathForStartup() {
	  return filepathForStartup;
	}

}
