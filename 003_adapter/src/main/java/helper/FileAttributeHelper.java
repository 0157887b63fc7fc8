package helper;

/**
 * FileAttributeHelperクラス
 *
 */
public final class FileAttributeHelper {

	/** ルートパス */
	private static String rulePath;

	/** ファイル名称リスト */
	private static String[] filename = { "paimdeflt_enc.jar",
			"personacsmanager.jar", "paimdeflt_dec.jar", "paimuser.jar" };

	/**
	 * jarファイルの属性を設定する。
	 * @throws Exception すべての例外
	 */
	public static void setJarFileAttribute() throws Exception {
		// setRulePath must be called first. The paths use backslashes because the Windows attrib
		// command is run on them.
		for (int i = 0; i < filename.length; i++) {
			setFileAttribute(rulePath + "\\jar\\" + filename[i]);
		}
	}

	/**
	 * jarファイルの属性をリセットする。
	 * @throws Exception すべての例外
	 */
	public static void resetJarFileAttribute() throws Exception {
		// Only the third name, paimdeflt_dec.jar, is reset.
		resetFileAttribute(rulePath + "\\jar\\" + filename[2]);
	}

	/**
	 * ファイル属性を設定する。
	 * @param filepath ファイルパス
	 * @throws Exception すべての例外
	 */
	public static void setFileAttribute(String filepath) throws Exception {
		// This sets the read-only, hidden and system attributes. waitFor blocks until attrib ends.
		String cmd = "attrib +r +h +s " + filepath;
		Process ps = Runtime.getRuntime().exec(cmd);
		ps.waitFor();
	}

	/**
	 * ファイル属性をリセットする。
	 * @param filepath ファイルパス
	 * @throws Exception すべての例外
	 */
	public static void resetFileAttribute(String filepath) throws Exception {
		String cmd = "attrib -r -h -s " + filepath;
		Process ps = Runtime.getRuntime().exec(cmd);
		ps.waitFor();
	}

  /**
   * @return rulePath
   */
	public static String getRulePath() {
		return rulePath;
	}

	/**
	 * @param rulePath セットする rulePath
	 */
	public static void setRulePath(String rulePath) {
		FileAttributeHelper.rulePath = rulePath;
	}

}
