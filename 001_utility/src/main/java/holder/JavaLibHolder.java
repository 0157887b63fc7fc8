package holder;

import java.util.Map;

//========================================================================================
/**
 * Java情報保持クラス<br>Java information holding class
 */
public class JavaLibHolder {

	//---------------------------------------------------------------------
	/** Javaパスの記載<br>Described of Java path */
	private static String javaPath;
	/** Javaファイルパス(\\bin\\java.exeまでの)<br>Java file path (up to \\bin\\java.exe) */
	private static String javaFilePath;
	/** Javaとそのパスマップ<br>Java and its path map */
	private static Map<String, String> jmap;
	/** バッチファイルパス<br>Batch file path */
	private static String batchFilePath;

	//=====================================================================
	/**
	 * Javaとそのパスマップを取得します。
	 *
	 * @return Javaとそのパスマップ<br>Java and its path map
	 */
	public static Map<String, String> getJmap() {
		// Keys are version labels cut to 17 characters, and values are the directories holding the
		// Java executable. Null until setJavaRadioButton runs.
		return jmap;
	}

	//---------------------------------------------------------------------
	/**
	 * Javaとそのパスマップを設定します。
	 *
	 * @param jmap Javaとそのパスマップ<br>Java and its path map
	 */
	public static void setJmap(Map<String, String> jmap) {
		JavaLibHolder.jmap = jmap;
	}

	//---------------------------------------------------------------------
	/**
	 * Javaパスの記載を取得します。
	 *
	 * @return Javaパス<br>Java path
	 */
	public static String getJavaPath() {
		// Semicolon-separated parent folders. Each subdirectory whose name contains "jdk" or "jre"
		// becomes a version choice.
		return javaPath;
	}

	//---------------------------------------------------------------------
	/**
	 * Javaパスの記載を設定します。
	 *
	 * @param javaPath Javaパス<br>Java path
	 */
	public static void setJavaPath(String javaPath) {
		// Set from the first non-comment line of the settings file; the file path comes from the
		// second and the batch path from the third.
		JavaLibHolder.javaPath = javaPath;
	}

	//---------------------------------------------------------------------
	/**
	 * Javaファイルパス(\\bin\\java.exeまでの)
	 * を取得します<br>Get Java file path (up to \ bin \ java.exe )
	 *
	 * @return Javaファイルパス<br>Java file path
	 */
	public static String getJavaFilePath() {
		// Appended to each Java folder; its last backslash segment is dropped to get the bin
		// directory.
		return javaFilePath;
	}

	//---------------------------------------------------------------------
	/**
	 * Javaファイルパス(\\bin\\java.exeまでの)
	 * を設定します<br>Set Java file path (up to \ bin \ java.exe )
	 *
	 * @param javaFilePath Javaファイルパス<br>Java file path
	 */
	public static void setJavaFilePath(String javaFilePath) {
		JavaLibHolder.javaFilePath = javaFilePath;
	}

	//---------------------------------------------------------------------
	/**
	 * バッチファイルパスを取得します。
	 *
	 * @return バッチファイルパス<br>Batch file path
	 */
	public static String getBatchFilePath() {
		return batchFilePath;
	}

	//---------------------------------------------------------------------
	/**
	 * バッチファイルパスを設定します。
	 *
	 * @param batchFilePath バッチファイルパス<br>Batch file path
	 */
	public static void setBatchFilePath(String batchFilePath) {
		JavaLibHolder.batchFilePath = batchFilePath;
	}
}
