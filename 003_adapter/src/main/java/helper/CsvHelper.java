/*
 * Turns the shared access data list into CSV text and writes it to the file path held by
 * DirectoryHolder. outPrintList builds a list of strings in order: the current phrase line, a
 * header row made from the text component names, and then one row per data record. Every string
 * already ends in a newline, so outTextFile only writes them one after another.
 */
package helper;

import controller.TextController;

import holder.DirectoryHolder;

import java.io.BufferedWriter;
import java.util.ArrayList;
import java.util.List;

import manager.AccessDataManager;

import utility.FileOperator;

/**
 * CsvHelperクラス
 *
 */
public final class CsvHelper {

  /**
   * テキスト出力用の文字列リストを作成し、ファイルに出力する。
   * @throws Exception すべての例外
   */
	public static void outPrintList() throws Exception {
		String filePath = DirectoryHolder.getAccessinfoOutFilePath();
		List<String[]> dataList = AccessDataManager.getDataList();

		List<String> printList = new ArrayList<String>();

		// create csv header
		String curphrase = TextController.getCurPhraseContent() + "\n";
		printList.add(curphrase);

		StringBuilder tsb = new StringBuilder();
		String[] textCompName = TextController.getTextCompName();
		// Only names from index 2 up to the second-to-last are used, so the first two and the last
		// are left out of the header; with 6 names, indices 2, 3 and 4 give "c,d,e".
		for (int i = 2; i < textCompName.length
				- 1; i++) {
			// Index 2 is the first name written, so every later name gets a comma before it.
			if (2 != i) {
				tsb.append(",");
			}
			tsb.append(textCompName[i]);
		}

		tsb.append("\n");
		printList.add(tsb.toString());

		// create csv
		for (int i = 0; i < dataList.size(); i++) {
			String[] items = dataList.get(i);
			StringBuilder sb = new StringBuilder();

			for (int j = 0; j < items.length; j++) {
				if (j != 0) {
					sb.append(",");
				}

				// 4列目とカンマを含む項目は引用符で囲む
				int cindex = items[j].indexOf(",");
				// The fourth column (j == 3) is always quoted, and so is any item that contains a
				// comma; all other items are written as they are.
				if (3 == j || -1 < cindex) {
					sb.append("\"");
					sb.append(items[j]);
					sb.append("\"");
				} else {
					sb.append(items[j]);
				}
			}

			sb.append("\n");
			printList.add(sb.toString());
		}

		// create CSV
		outTextFile(printList, filePath);
	}

  /**
   * ファイル出力処理を行う。
   * @param dataList 文字列リスト
   * @param filePath 出力ファイルパス
   * @throws Exception すべての例外
   */
	public static void outTextFile(List<String> dataList, String filePath)
			throws Exception {
		BufferedWriter bw = null;
		// An empty path makes the method return without creating or writing any file.
		if ("".equals(filePath)) {
			return;
		}

		try {
			bw = FileOperator.getBufferedWriter(filePath, false);

			for (String data : dataList) {
				bw.write(data);
			}

			// One more line break is added after all the data, so the file ends with an empty
			// line.
			bw.newLine();
			bw.close();
		} catch (Exception ex) {
			// If anything fails, the writer is closed when it was opened, and the same exception
			// is then thrown again to the caller.
			if (bw != null) {
				bw.close();
			}
			throw ex;
		}
	}

}
