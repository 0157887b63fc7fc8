/*
 * Loads the settings text file into static state. readTextData takes the first existing file among
 * three fixed paths, drops lines starting with '#', and reads the remaining key=value lines by
 * position. The first three values go to JavaLibHolder as the Java search path, Java file path and
 * batch file path, and a sixth line, when present, is split on ';' into exactly six last-state
 * items. The outcome is a status code from 0 to 4, and a later check can overwrite an earlier
 * code.
 */
package holder;

import java.util.ArrayList;
import java.util.List;

import utility.FileOperator;
import utility.Utility;

//========================================================================================
/**
 * テキストデータ保持クラス<br>Text data holding class
 */
public class TextDataHolder {

	//---------------------------------------------------------------------
	/** テキストデータ<br>Text data */
	private static List<String> tdlist;

	/** 最終情報<br>Last information */
	private static List<String> lastitemList;

	/** データ個数<br>Number of data */
	private static final int numData = 5;

	//---------------------------------------------------------------------
	/**
	 * テキストのパラメータを読み込みます。
	 *
	 * @return 0：全て正常読み込み、
	 *         <br>1：テキストファイルのデータが足りない場合、
	 *         <br>2：テキストファイルパスがない場合、
	 *         <br>3：設定情報が不足
	 *         <br>4：最終情報が不正
	 *         <br>0: All input values, 1: Text file data is insufficient, 2: No text file path, 3: Insufficient information, 4: Invalid last information
	 * @throws Exception 例外
	 */
	public static int readTextData() throws Exception {

		int result = 0;
		String javapath = null;

		// Paths are probed in the order B, C, D, and the first file that exists wins.
		for (int i = 0; i < 3; i++) {

			String jpath = null;

			switch (i) {
			case 0:
				jpath = ConstantHolder.getTextpathb();
				break;
			case 1:
				jpath = ConstantHolder.getTextpathc();
				break;
			case 2:
				jpath = ConstantHolder.getTextpathd();
				break;
			default:
				break;
			}

			if (FileOperator.isFileExist(jpath)) {
				javapath = jpath;
				break;
			}
		}

		if (javapath != null) {

			//Java information
			tdlist = new ArrayList<String>();

			List<String> tdlistTemp = FileOperator.readFile(javapath);

			// At least five raw lines, comments included, are needed here; the count is checked
			// again after comments are removed.
			if (tdlistTemp != null && ((numData <= tdlistTemp.size()))) {

				for (int i = 0; i < tdlistTemp.size(); i++) {

					if ('#' != tdlistTemp.get(i).charAt(0)) {
						tdlist.add(tdlistTemp.get(i));
					}
				}

				if (tdlist.size() < numData) {
					result = 1;
				}

				for (int i = 0; i < tdlist.size(); i++) {

					int index = tdlist.get(i).indexOf('=');

					// A line needs '=' followed by at least one character: for a=, index 1 plus 2
					// exceeds length 2, so the result becomes 3, while a=b passes.
					if (index < 0 || (index + 2 > tdlist.get(i).length())) {
						result = 3;
						break;
					}

					String valueString = tdlist.get(i).substring(index + 1);

					// Meaning comes from position, not from the key text; the fourth and fifth
					// lines are validated but not stored.
					if (0 == i) {
						JavaLibHolder.setJavaPath(valueString);
					} else if (1 == i) {
						JavaLibHolder.setJavaFilePath(valueString);
					} else if (2 == i) {
						JavaLibHolder.setBatchFilePath(valueString);
					}
				}

			} else {
				result = 1;
			}
		} else {
			result = 2;
		}

		if (tdlist != null && tdlist.size() > numData) {

			// The sixth non-comment line, at index numData, carries the last-state values.
			String laststr = tdlist.get(numData);
			lastitemList = new ArrayList<String>();
			int index = laststr.indexOf('=');

			if (-1 < index) {

				String valueString = laststr.substring(index + 1);
				List<String> vallist = Utility.separateString(valueString, ";");

				if (vallist != null && (6 == vallist.size())) {

					for (int i = 0; i < vallist.size(); i++) {

						String elm = vallist.get(i);

						// Empty or null parts are skipped, which leaves fewer than six items and
						// leads to code 4.
						if (elm != null && !"".equals(elm)) {
							lastitemList.add(elm);
						}
					}
				}
			}

			// Code 4 replaces any earlier code, including 0, 1 or 3.
			if (6 != lastitemList.size()) {
				result = 4;
			}
		}

		return result;
	}

	//---------------------------------------------------------------------
	/**
	 * パラメータリストを取得します。
	 *
	 * @return パラメータリスト<br>Parameter list
	 */
	public static List<String> getTdlist() {
		return tdlist;
	}

	//---------------------------------------------------------------------
	/**
	 * パラメータリストを設定します。
	 *
	 * @param tdlist パラメータリスト<br>Parameter list
	 */
	public static void setTdlist(List<String> tdlist) {
		TextDataHolder.tdlist = tdlist;
	}

	//---------------------------------------------------------------------
	/**
	 * データ数を取得します。
	 *
	 * @return データ数<br>Number of data
	 */
	public static int getNumdata() {
		return numData;
	}

	//---------------------------------------------------------------------
	/**
	 * 最終情報リストを取得します。
	 *
	 * @return 最終情報リスト<br>Last information list
	 */
	public static List<String> getLastitemList() {
		return lastitemList;
	}

	//---------------------------------------------------------------------
	/**
	 * 最終情報リストを設定します。
	 *
	 * @param lastitemList 最終情報リスト<br>Last information list
	 */
	public static void setLastitemList(List<String> lastitemList) {
		TextDataHolder.lastitemList = lastitemList;
	}
}
