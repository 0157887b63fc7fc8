package utility;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * ファイル関連の専用処理
 * 
 */
public final class FileUtils {
	/**
	 * ファイル読み込みバッファサイズ
	 */
	private static final int BUFFER_SIZE = 2048;

	/**
	 * ファイル内容をバイト配列として読み込むメソッド
	 * 
	 * @param filePath
	 *            読み込み対象ファイルのパス
	 * @return fileAr ファイルの内容
	 * @throws Exception
	 *             処理例外
	 */
	public static byte[] readFileBytes(String filePath) throws Exception {
		BufferedInputStream buff = new BufferedInputStream(new FileInputStream(
				filePath));

		List<Integer> sizeList = new ArrayList<Integer>();
		List<byte[]> fileList = new ArrayList<byte[]>();

		byte[] byteBuff = new byte[BUFFER_SIZE];

		int readSize = 0;
		int fileSize = 0;
		int chunkIndex = 0;
		int arrIndex = 0;

		// ファイル読み込み
		while ((readSize = buff.read(byteBuff)) != -1) {
			// ファイルサイズを取得
			fileSize += readSize;

			// 各バイト配列の実サイズを保持
			sizeList.add(readSize);

			// 各バイト配列の内容を保持
			byte[] buffCopy = new byte[BUFFER_SIZE];
			// The next read reuses byteBuff, so each chunk must be copied before reading again.
			for (int j = 0; j < buffCopy.length; j++) {
				buffCopy[j] = byteBuff[j];
			}
			fileList.add(buffCopy);
		}

		// 出力用バイト配列を生成
		byte[] fileAr = new byte[fileSize];

		// バイト配列から出力用配列へコピー
		for (Integer size : sizeList) {
			byte[] chunk = fileList.get(chunkIndex);
			// Copy only the bytes actually read. The rest of a 2048-byte chunk holds leftovers
			// from earlier reads.
			for (int i = 0; i < size; i++) {
				fileAr[arrIndex] = chunk[i];
				arrIndex++;
			}
			chunkIndex++;
		}

		// ファイルクローズ
		buff.close();

		// An empty file yields a zero-length array.
		return fileAr;
	}

	/**
	 * ファイル出力処理
	 * 
	 * @param output
	 *            出力データ
	 * @param filePath
	 *            出力先ファイルパス
	 * @throws Exception
	 *             処理例外
	 */
	public static void writeFileBytes(byte[] output, String filePath)
			throws Exception {

		// バッファ生成
		BufferedOutputStream buffw = new BufferedOutputStream(
				new FileOutputStream(filePath));

		// ファイル出力
		buffw.write(output, 0, output.length);

		// FileOutputStream replaces any existing content. Closing flushes the buffer, so output
		// smaller than the buffer would not reach the file without it. A null output throws
		// NullPointerException.
		buffw.close();
	}

	/**
	 * ファイル存在チェック<br>
	 * 指定したパスに、対象のファイルが存在するかチェックを行う。
	 * 
	 * @param filePath
	 *            String 存在確認を行うファイルのパス
	 * @return boolean 存在している場合にはtrueを返す
	 * @throws Exception
	 *             処理例外
	 */
	public static boolean fileExists(String filePath) throws Exception {
		// An empty path gives false, and so do missing paths and directories. A null path is not
		// caught here.
		if ("".equals(filePath)) {
			return false;
		}
		File file = new File(filePath);
		boolean flg = file.exists();

		if (flg) {
			if (file.isFile()) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * ファイル全行読み取り取得
	 * 
	 * @param filePath
	 *            String
	 * @return List<String>
	 * @throws Exception
	 *             処理例外
	 */
	public static List<String> readAllLines(String filePath) throws Exception {

		// An empty path returns null, not an empty list.
		if ("".equals(filePath)) {
			return null;
		}
		List<String> rows = null;
		BufferedReader fis = null;
		String firstLine = "";
		try {
			fis = openReader(filePath);
			rows = new ArrayList<String>();

			while ((firstLine = fis.readLine()) != null) {
				// Lines are trimmed, so leading and trailing blanks are lost. Blank lines stay as
				// empty strings.
				rows.add(firstLine.trim()); // 各行をリスト形式で取得
			}
			fis.close();
		} catch (IOException e) {
			// The reader is closed before the IOException is rethrown, so it is not left open.
			if (fis != null) {
				fis.close();
			}
			throw e;
		}

		return rows;
	}

	/**
	 * ファイルReader取得(Windows-31J)
	 * 
	 * @param filePath
	 *            String 対象ファイルのパス
	 * @return BufferedReader パスが空の場合はnull
	 * @throws Exception
	 *             処理例外
	 */
	public static BufferedReader openReader(String filePath) throws Exception {
		BufferedReader fis = null;
		if ((filePath != null) && (!"".equals(filePath))) {
			// Bytes are decoded as Windows-31J, so files in another encoding read as wrong
			// characters. A null or empty path gives null.
			fis = new BufferedReader(new InputStreamReader(
					new FileInputStream(filePath), "Windows-31J"));
		}
		return fis;
	}

	/**
	 * フォルダの中のファイル名一覧取得
	 * 
	 * @param forderPath
	 *            String 対象フォルダのパス
	 * @return String[] ファイル名一覧。パスが空の場合はnull
	 * @throws Exception
	 *             処理例外
	 */
	public static String[] listFiles(String forderPath) throws Exception {
		if ((forderPath == null) || ("".equals(forderPath))) {
			return null;
		}
		File forder = new File(forderPath);
		// File.list returns null when the path is not a directory or cannot be read.
		String[] fileLists = forder.list();
		return fileLists;
	}
}
