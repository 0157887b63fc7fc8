package holder;

//========================================================================================
/**
 * 定数群<br>Constants
 */
public final class ConstantHolder {

	//---------------------------------------------------------------------
	/** 改行コード（CR）<br>Line feed code (Carriage Return) */
	private static final char charcr = '\r';
	/** 改行コード（LF）<br>Line feed code (Line Feed)  */
	private static final char charlf = '\n';
	/** テキストファイルパスB<br>Text file path B */
	private static final String textPathB = "B:\\personacsmanager\\batchupdater\\javadata.txt";
	/** テキストファイルパスC<br>Text file path C */
	private static final String textPathC = "C:\\personacsmanager\\batchupdater\\javadata.txt";
	/** テキストファイルパスD<br>Text file path D */
	private static final String textPathD = "D:\\personacsmanager\\batchupdater\\javadata.txt";

	//---------------------------------------------------------------------
	/**
	 * 改行コード（CR）を取得します。
	 *
	 * @return 改行コード（CR）<br>Line feed code (Carriage Return)
	 */
	public static char getCharcr() {
		// Returned as a single char, not a string. A CRLF line end is getCharcr followed by
		// getCharlf.
		return charcr;
	}

	//---------------------------------------------------------------------
	/**
	 * 改行コード（LF）を取得します。
	 *
	 * @return 改行コード（LF）<br>Line feed code (Line Feed)
	 */
	public static char getCharlf() {
		return charlf;
	}

	//---------------------------------------------------------------------
	/**
	 * テキストファイルパスCを取得します。
	 *
	 * @return テキストファイルパスC<br>Text file path C
	 */
	public static String getTextpathc() {
		// Absolute Windows paths. readTextData tries B, then C, then D and uses the first that
		// exists.
		return textPathC;
	}

	//---------------------------------------------------------------------
	/**
	 * テキストファイルパスDを取得します。
	 *
	 * @return テキストファイルパスD<br>Text file path D
	 */
	public static String getTextpathd() {
		return textPathD;
	}

	//---------------------------------------------------------------------
	/**
	 * テキストファイルパスBを取得します。
	 *
	 * @return テキストファイルパスB<br>Text file path B
	 */
	public static String getTextpathb() {
		// Tried first, before C and D.
		return textPathB;
	}
}
