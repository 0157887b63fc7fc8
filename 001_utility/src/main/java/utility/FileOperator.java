/*
 * Reads and writes text files in the Windows-31J encoding, writes comma-separated or one-per-line
 * records, reads and writes raw bytes, and deletes, renames and inspects files and directories,
 * all through static methods. Text access goes through getBufferedReader and getBufferedWriter,
 * which return null for a null or empty path, and the callers here test for the empty string
 * before calling them. The outTextFile overloads that take and return a BufferedWriter flush but
 * never close it on success, so a caller can append many records and must end with close. Delete
 * and rename refuse paths that checkFileName flags, and changeValueOfPropertyFile chains a
 * filtered copy, a delete and a rename to edit one key in place.
 */
package utility;

import constant.MessageConstantHolder;

import creator.MessageBoxCreator;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.widgets.Shell;

/**
 * ファイル入出力に関するクラスです。<br>
 * 異常チェックは行いません。
 * 
 */
public final class FileOperator {

	/** ファイルバッファ読み込みサイズ */
	private static final int bufferLength = 2048;

	/** 保存禁止ファイル名・完全一致文字列 */
	private static final String[] prohibitionFileNameEqual = { "a:",
			"b:", "c:", "d:" };
	/** 保存禁止ファイル名・部分一致文字列 */
	private static final String[] prohibitionFileNameInclude = {
			"a:\\program files", "a:\\program files (x86)", "a:\\windows",
			"b:\\program files", "b:\\program files (x86)", "b:\\windows",
			"c:\\program files", "c:\\program files (x86)", "c:\\windows",
			"d:\\program files", "d:\\program files (x86)", "d:\\windows" };

	public static String createFilePathWithcheckingExisting(String checkFilePath)
			throws Exception {
		// A null shell makes the message box open through the overload that takes no parent shell.
		return createFilePathWithcheckingExisting(checkFilePath, null);
	}

	public static String createFilePathWithcheckingExisting(
			String checkFilePath, Shell shell) throws Exception {

		// Stays the caller's path when no file exists there or when the reply is neither 1 nor -1,
		// so only those two replies change the outcome.
		String result = checkFilePath;

		// パスと同名のファイルが存在するかチェックし、存在する場合はファイル名を変更します
		if (isFileExist(checkFilePath)) {
			int mboxReply = 0;
			StringBuilder msb = new StringBuilder();
			msb.append(MessageConstantHolder.getSaveOne());
			msb.append(MessageConstantHolder.getSaveTwo());
			msb.append(MessageConstantHolder.getSaveThree());

			// The same dialog id and message are used with or without a parent shell; only the
			// createAndOpen overload differs.
			if (shell == null) {
				mboxReply = MessageBoxCreator.createAndOpen("q3", msb
						.toString());
			} else {
				mboxReply = MessageBoxCreator.createAndOpen("q3", msb
						.toString(), shell);
			}

			// Reply 1 builds a new name in the same directory, reply -1 aborts with null, and any
			// other reply, including 0, keeps the existing path, so the file there would be
			// overwritten by the caller.
			if (mboxReply != 0) {
				if (1 == mboxReply) {
					String curtime = DateOperator.getNowTimeByString("", "", "",
							false);

					String dir = getFileDirectory(checkFilePath);
					// extOption false splits the name into base and extension so the timestamp can
					// be inserted before the dot.
					String[] flex = getFileNameAndExtension(checkFilePath, false);

					StringBuilder flsb = new StringBuilder();
					// For "C:\work\out.csv" the result is "C:\work\out_" plus the current time
					// string from DateOperator plus ".csv"; the separator is a hard-coded
					// backslash.
					flsb.append(dir);
					flsb.append("\\");
					flsb.append(flex[0]);
					flsb.append("_");
					flsb.append(curtime);
					flsb.append(".");
					flsb.append(flex[1]);

					result = flsb.toString();
				} else if (-1 == mboxReply) {
					Outputter.writeMessage("☆保存処理は中止されました。");
					// Null tells the caller to skip saving, so callers must check for null before
					// writing.
					return null;
				}
			}
		}

		return result;
	}

	/**
	 * 指定ファイルを読み込むバッファーの取得
	 * 
	 * @param　inFilePath 対象ファイルのパス
	 * @return 正常時：バッファ，パスが空の場合：null
	 */
	public static BufferedReader getBufferedReader(String inFilePath)
			throws Exception {
		BufferedReader inbuf = null;
		// A null or empty path yields null rather than an exception; a missing file makes
		// FileInputStream throw. The caller owns the returned reader and must close it.
		if (inFilePath != null && !"".equals(inFilePath)) {
			// Bytes are decoded as Windows-31J regardless of the platform default charset.
			inbuf = new BufferedReader(new InputStreamReader(
					new FileInputStream(inFilePath), "Windows-31J"));
		}

		return inbuf;
	}

	/**
	 * 指定ファイルを書き込むバッファーの取得（上書き）
	 * 
	 * @param　outFilePath 対象ファイルのパス
	 * @return 正常時：バッファ，パスが空の場合：null
	 */
	public static BufferedWriter getBufferedWriter(String outFilePath)
			throws Exception {
		// Overwrite is the default here, unlike the outTextFile overloads, which default to
		// append.
		return getBufferedWriter(outFilePath, false);
	}

	/**
	 * 指定ファイルを書き込むバッファーの取得
	 * 
	 * @param　outFilePath 対象ファイルのパス
	 * @param　addOption true: 追記 false: 上書き
	 * @return 正常時：バッファ，パスが空の場合：null
	 */
	public static BufferedWriter getBufferedWriter(String outFilePath,
			boolean addOption) throws Exception {
		BufferedWriter outbuf = null;
		if (outFilePath != null && !"".equals(outFilePath)) {
			// addOption true opens the file in append mode; false truncates it or creates it.
			outbuf = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(outFilePath, addOption), "Windows-31J"));
		}

		return outbuf;
	}

	/**
	 * 指定ファイルを読み込みます<br>
	 * trimによる文字列の前後無駄空白の除去は行いません
	 * 
	 * @param　inFilePath
	 * @return 読み込んだ一行ずつの文字列のList
	 */
	public static List<String> readFileNoTrim(String inFilePath) throws Exception {

		List<String> list = null;
		BufferedReader br = null;

		// An empty path returns null instead of an empty list, so callers must handle both.
		if ("".equals(inFilePath)) {
			return null;
		}

		// 入力チェック
		if (!isFileExist(inFilePath)) {
			return null;
		}

		try {
			br = FileOperator.getBufferedReader(inFilePath);

			// Lines keep their leading and trailing whitespace; the line terminators are dropped
			// by readLine.
			list = new ArrayList<String>();
			String line;
			while ((line = br.readLine()) != null) {
				list.add(line);
			}

			// Closed here on success and in the catch on IOException.
			br.close();

			return list;

		} catch (IOException ex) {
			if (br != null)
				br.close();
			throw ex;
		}

	}

	/**
	 * 指定ファイルを読み込みます<br>
	 * trimによる文字列の前後の無駄空白を除去します
	 * 
	 * @param　inFilePath
	 * @return 読み込んだ一行ずつのList
	 */
	public static List<String> readFile(String inFilePath) throws Exception {

		List<String> list = null;
		BufferedReader br = null;

		if ("".equals(inFilePath)) {
			return null;
		}

		// No existence check here, unlike readFileNoTrim: a missing file surfaces as
		// FileNotFoundException, which the catch rethrows.
		try {
			br = FileOperator.getBufferedReader(inFilePath);

			list = new ArrayList<String>();
			String line;
			while ((line = br.readLine()) != null) {
				// Each line is trimmed, so whitespace-only lines become empty strings but stay in
				// the list.
				list.add(line.trim());
			}

			br.close();

			return list;

		} catch (IOException ex) {
			if (br != null)
				br.close();
			throw ex;
		}

	}

	/**
	 * 指定ファイルを読み込みます<br>
	 * trimによる文字列の前後無駄空白の除去は行いません
	 * 
	 * @param　inFilePath
	 * @param　sb
	 *            読み込んだファイル内容格納Buffer
	 * 
	 */
	public static void readFile(String inFilePath, StringBuilder sb)
			throws Exception {

		if ("".equals(inFilePath)) {
			return;
		}

		BufferedReader br = null;
		try {
			br = FileOperator.getBufferedReader(inFilePath);

			String line;
			while ((line = br.readLine()) != null) {
				// Every line, including the last, is followed by '\n', so CRLF input becomes LF
				// and the buffer always ends with a newline when the file has any line.
				sb.append(line).append('\n');
			}
			br.close();

		} catch (IOException ex) {
			if (br != null)
				br.close();
			throw ex;
		}

	}

	/**
	 * 指定ファイルを読み込みます<br>
	 * SQL文特有(改行を跨ぐあるワードの前のはみ出し文字列は削除しなければいけない単語群)の削除を行います
	 * 
	 * @param　inFilePath
	 * @return 読み込んだ一行ずつのList
	 */
	public static List<String> readFileUsingSqlExceptionWord(String inFilePath)
			throws Exception {

		List<String> list = null;
		BufferedReader br = null;

		if ("".equals(inFilePath)) {
			return null;
		}

		// Reset for each line so only that line's content decides whether it is dropped.
		boolean exceptionFlag = false;
		int index = -1;

		// A line containing any of these words is dropped from the result entirely.
		String[] exceptionWord = { "作成時刻=" };
		// Each word is searched with a colon in front, in upper case first and then in lower case;
		// mixed-case forms such as ":Select" do not match.
		String[] cuttingWord = { "SELECT", "UPDATE", "DELETE", "INSERT",
				"CREATE TABLE" };

		try {
			br = FileOperator.getBufferedReader(inFilePath);

			list = new ArrayList<String>();
			String line;
			while ((line = br.readLine()) != null) {

				// 例外文字列がある場合
				exceptionFlag = false;
				for (int i = 0; i < exceptionWord.length; i++) {
					if (-1 < line.indexOf(exceptionWord[i])) {
						exceptionFlag = true;
						break;
					}
				}

				if (!exceptionFlag) {
					for (int i = 0; i < cuttingWord.length; i++) {
						// Later words search the already shortened line, so one line can lose its
						// prefix at most once per matching word.
						index = line
								.indexOf(":" + cuttingWord[i].toUpperCase());
						if (index < 0) {
							index = line.indexOf(":"
									+ cuttingWord[i].toLowerCase());
						}

						if (-1 < index) {
							// 前の文字をチェックする
							// 行が途切れている場合、":"は先頭に存在し、前の文はない。
							// 行が続いている場合、":"の前の文字列は数字（行数）である。
							String headString = line.substring(0, index);
							// Only a prefix that is empty or passes Utility.checkInteger is
							// stripped, so "12:SELECT * FROM t" becomes "SELECT * FROM t" while
							// "name:select" is left as is.
							if ("".equals(headString)
									|| Utility.checkInteger(headString)) {
								// index + 1: ":"を削除
								line = line.substring(index + 1);
							}
						}
					}
				}

				// 例外ワードがない場合
				if (!exceptionFlag) {
					// Trimmed after the prefix is cut, so "3: update x " is stored as "update x".
					list.add(line.trim());
				}
			}

			br.close();

			return list;

		} catch (IOException ex) {
			if (br != null)
				br.close();
			throw ex;
		}
	}

	/**
	 * 指定ファイルを読み込みます<br>
	 * trim、SQL文特有(改行を跨ぐあるワードの前のはみ出し文字列は削除しなければいけない単語群)の削除を行います。<br>
	 * 新規行にはヘッダキーより始まる場合、行数を記入しない。
	 * 
	 * 行の内容がヘッダキー（変数は一つのみ）より始まる以外もし、そのまま出力します。 新規行の場合、行頭に連番を設定します。
	 * 
	 * @param　filePath
	 * @param　headkey
	 * @param  seqFlag      行数つけるか否か（true: trueなら、行数をファイル(ログ)の行頭につける。 ）
	 * 
	 * @return 読み込んだ内容の文字列
	 */
	public static String readFileSeparatedBySemicolon(String filePath,
			String headkey, boolean seqFlag) throws Exception {
		// Wraps the single key into an array so both overloads share one implementation.
		String[] headkeyArray = new String[1];
		headkeyArray[0] = headkey;
		return readFileSeparatedBySemicolon(filePath, headkeyArray, seqFlag);
	}

	/**
	 * 指定ファイルを読み込みます<br>
	 * trim、SQL文特有(改行を跨ぐあるワードの前のはみ出し文字列は削除しなければいけない単語群)の削除を行います。<br>
	 * 新規行にはヘッダキーより始まる場合、行数を記入しない。
	 * 
	 * 行の内容がヘッダキーより始まる以外もし、そのまま出力します。 新規行の場合、行頭に連番を設定します。
	 * 
	 * @param　filePath
	 * @param　headkeyArray
	 * @param  seqFlag     （true: trueなら、行数をファイル(ログ)の行頭につける。）
	 * 
	 * @return 読み込んだ内容の文字列
	 */
	public static String readFileSeparatedBySemicolon(String filePath,
			String[] headkeyArray, boolean seqFlag) throws Exception {
		// Input lines arrive already trimmed, with prefixes stripped and lines containing the
		// exception word removed.
		List<String> contentList = readFileUsingSqlExceptionWord(filePath);

		// count is the next statement number, and reaching 2 marks that at least one statement has
		// begun; newLineSqlFlag is true when the next line starts a new statement.
		int count = 1;
		boolean newLineSqlFlag = true; // 新規行スイッチ
		StringBuilder sb = new StringBuilder();
		for (String content : contentList) {

			if (content.length() > 0) {
				// ヘッダキーチェック（キーがある場合、キーの位置ポインタを取得する）
				int index = -1;
				int indexLower = -1;
				int indexUpper = -1;
				// The first key found wins, lower-case form before upper-case, and index is its
				// position in the line or -1.
				for (int i = 0; i < headkeyArray.length; i++) {
					indexLower = content.indexOf(headkeyArray[i].toLowerCase());
					indexUpper = content.indexOf(headkeyArray[i].toUpperCase());

					if (indexLower >= 0) {
						index = indexLower;
						break;
					} else if (indexUpper >= 0) {
						index = indexUpper;
						break;
					}
				}

				// 行番号のチェック（行番号がある場合、headFlagにtrue）
				String headPart = "";
				char headChar = 0;

				// headPart and headChar pick out a "NN:" line-number prefix; lines shorter than
				// three characters never count as numbered.
				if (1 < content.length()) {
					headPart = content.substring(0, 2);
				}

				if (2 < content.length()) {
					headChar = content.charAt(2);
				}

				boolean headFlag = false;
				// headFlag marks a line that already carries a two-character number before a
				// colon, so it gets no new sequence number.
				if (Utility.checkInteger(headPart) && ':' == headChar) {
					headFlag = true;
				}

				// 改行符
				if (1 != count) {

					// SQL文を完了する場合
					// 改行を跨ぐワード（検索するキー）+"=" の場合
					if (index == 0 || (':' == headChar && 3 == index)) {
						// 前の行はSQL文ではない場合
						if (!newLineSqlFlag) {
							// A key at the very start of the line, or right after a "NN:" prefix
							// at position 3, means a new statement begins, so an unterminated
							// previous one is closed with ";" and the line is numbered.
							sb.append(";");
							newLineSqlFlag = true;
						}
					}

					// Separators are only written once count has passed 1, so the output never
					// starts with a newline.
					sb.append("\n"); // 改行
				}

				// 新規行の開始とき、行頭に行数を追加する
				// 又は、行数付き以外
				if (newLineSqlFlag && !headFlag) {
					// With seqFlag false the counter still advances, so the final-semicolon check
					// below still works.
					if (seqFlag) {
						sb.append(String.valueOf(count)).append(":"); // 行頭行数を追加
					}
					// Trace with key "SELECT", seqFlag true and unnumbered lines "SELECT a", "FROM
					// t;", "UPDATE x": the output is "1:SELECT a\nFROM t;\n2:UPDATE x;\n".
					count++;
				}

				sb.append(content);

				// 行末が';'の場合、次の行は新規SQL文
				if (';' == content.charAt(content.length() - 1)) {
					// A trailing semicolon ends the statement, so the next non-empty line gets a
					// fresh number.
					newLineSqlFlag = true;
				} else {
					newLineSqlFlag = false;
				}
			}
		}

		// 最後の文字';'を追加
		if (!newLineSqlFlag && 1 < count) {
			// Closes a last statement that lacked a semicolon; nothing is added when no statement
			// was numbered.
			sb.append(";\n");
		}

		return sb.toString();

	}

	/**
	 * ファイルをコピーします。
	 * 
	 * @param　inFilePath 入力ファイルパス
	 * @param　outFilePath　出力ファイルパス
	 * 
	 */
	public static void fileCopy(String inFilePath, String outFilePath)
			throws Exception {

		BufferedReader br = null;
		BufferedWriter bw = null;
		String line;
		// Either path empty makes the copy a silent no-op.
		if (!"".equals(inFilePath) && !"".equals(outFilePath)) {

			try {
				br = FileOperator.getBufferedReader(inFilePath);
				bw = FileOperator.getBufferedWriter(outFilePath);

				// Copies line by line through Windows-31J, so terminators become the platform line
				// separator and a last line without a terminator gains one.
				while ((line = br.readLine()) != null) {
					bw.write(line);
					bw.newLine();
				}
				br.close();
				bw.close();

			} catch (Exception ex) {
				if (br != null)
					br.close();
				if (bw != null)
					bw.close();
				throw ex;
			}
		}

	}

	/**
	 * ファイルを出力します。
	 * 
	 * @param　dataList
	 *            出力データ
	 * @param　filePath　出力ファイルパス
	 * @param　startPosition　カラムリストの表示開始番号
	 * 
	 */
	public static void outTextFile(List<String> dataList, String filePath,
			int startPosition) throws Exception {
		// Defaults to append, so repeated calls add one record per line.
		outTextFile(dataList, filePath, startPosition, true);
	}

	/**
	 * ファイルを出力します。
	 * 
	 * @param　dataList
	 *            出力データ
	 * @param　filePath　出力ファイルパス
	 * @param　startPosition　カラムリストの表示開始番号
	 * @param  addOption true: 追記 false: 上書き
	 */
	public static void outTextFile(List<String> dataList, String filePath,
			int startPosition, boolean addOption) throws Exception {
		BufferedWriter bw = null;

		// An empty path returns without opening or creating the file.
		if ("".equals(filePath)) {
			return;
		}

		try {
			bw = FileOperator.getBufferedWriter(filePath, addOption);

			int count = 0;
			// Elements before startPosition are skipped but still counted, so the comma test
			// compares against the full list size.
			for (String data : dataList) {

				if (count >= startPosition) {
					bw.write(data);

					// ["a","b","c"] with startPosition 1 writes "b,c" and a newline; startPosition
					// 0 writes "a,b,c".
					if (count != dataList.size() - 1) {
						bw.write(",");
					}
				}

				count++;
			}

			bw.newLine();
			bw.close();

		} catch (Exception ex) {
			if (bw != null)
				bw.close();
			throw ex;
		}
	}

	/**
	 * ファイルを出力します。
	 * 
	 * @param　dataArray
	 *            出力データ
	 * @param　filePath　出力ファイルパス
	 * @param　startPosition　カラムリストの表示開始番号
	 * 
	 */
	public static void outTextFile(String[] dataArray, String filePath,
			int startPosition) throws Exception {
		// Defaults to append, like the list overload.
		outTextFile(dataArray, filePath, startPosition, true);
	}

	/**
	 * ファイルを出力します。
	 * 
	 * @param　dataArray
	 *            出力データ
	 * @param　filePath　出力ファイルパス
	 * @param　startPosition　カラムリストの表示開始番号
	 * @param  addOption true: 追記 false: 上書き
	 */
	public static void outTextFile(String[] dataArray, String filePath,
			int startPosition, boolean addOption) throws Exception {
		BufferedWriter bw = null;

		if ("".equals(filePath)) {
			return;
		}

		try {
			bw = FileOperator.getBufferedWriter(filePath, addOption);

			// Same layout as the list version: with startPosition past the end, only an empty line
			// is written.
			for (int i = 0; i < dataArray.length; i++) {

				if (i >= startPosition) {
					bw.write(dataArray[i]);

					if (i != dataArray.length - 1) {
						bw.write(",");
					}
				}
			}

			bw.newLine();
			bw.close();

		} catch (Exception ex) {
			if (bw != null)
				bw.close();
			throw ex;
		}
	}

	/**
	 * データを出力します。
	 * 
	 * @param　data
	 *            出力データ
	 * @param　filePath　出力ファイルパス
	 * 
	 */
	public static void outTextFile(String data, String filePath)
			throws Exception {
		// Defaults to append.
		outTextFile(data, filePath, true);
	}

	/**
	 * データを出力します。
	 * 
	 * @param　data
	 *            出力データ
	 * @param　filePath　出力ファイルパス
	 * @param  addOption true: 追記 false: 上書き
	 */
	public static void outTextFile(String data, String filePath,
			boolean addOption) throws Exception {
		BufferedWriter bw = null;

		if ("".equals(filePath)) {
			return;
		}

		try {
			bw = FileOperator.getBufferedWriter(filePath, addOption);

			// Writes the string as given followed by one line separator.
			bw.write(data);

			bw.newLine();
			bw.close();

		} catch (Exception ex) {
			if (bw != null)
				bw.close();
			throw ex;
		}
	}

	/**
	 * SQL情報ファイルを出力します。
	 * 
	 * @param　dataList
	 *            出力データ
	 * @param　filePath　出力ファイルパス
	 * @param　startPosition　カラムリストの表示開始番号
	 * 
	 */
	public static void outTextFileByNewLine(List<String> dataList,
			String filePath, int startPosition) throws Exception {
		// Defaults to append.
		outTextFileByNewLine(dataList, filePath, startPosition, true);
	}

	/**
	 * SQL情報ファイルを出力します。
	 * 
	 * @param　dataList
	 *            出力データ
	 * @param　filePath　出力ファイルパス
	 * @param　startPosition　カラムリストの表示開始番号
	 * @param  addOption true: 追記 false: 上書き
	 */
	public static void outTextFileByNewLine(List<String> dataList,
			String filePath, int startPosition, boolean addOption)
			throws Exception {
		BufferedWriter bw = null;

		if ("".equals(filePath)) {
			return;
		}

		try {
			bw = FileOperator.getBufferedWriter(filePath, addOption);

			int count = 0;
			// Each element from startPosition goes on its own line; the last is followed by
			// exactly one line separator.
			for (String data : dataList) {

				if (count >= startPosition) {
					bw.write(data);

					if (count != dataList.size() - 1) {
						bw.newLine();
					}
				}

				count++;
			}

			bw.newLine();
			bw.close();

		} catch (Exception ex) {
			if (bw != null)
				bw.close();
			throw ex;
		}
	}

	/**
	 * ファイルを出力します。
	 * 
	 * @param　dataArray
	 *            出力データ
	 * @param　filePath　出力ファイルパス
	 * @param　quotationFlag　シングルクォートまたはダブルクォートで囲むリスト
	 * @param　startPosition　カラムリストの表示開始番号
	 * @param  addOption true: 追記 false: 上書き
	 */
	public static void outTextFile(String[] dataArray, String filePath,
			List<String> quotationFlag, int startPosition,
			boolean addOption) throws Exception {
		// Opens, writes one record and closes; use the BufferedWriter-returning overload to keep
		// the file open.
		BufferedWriter bw = null;

		if ("".equals(filePath)) {
			return;
		}

		try {
			bw = FileOperator.getBufferedWriter(filePath, addOption);

			for (int i = 0; i < dataArray.length; i++) {

				if (i >= startPosition) {

					// quotationFlag is indexed from 0 at startPosition and must hold at least
					// dataArray.length - startPosition entries. With data ["x","1","y"],
					// startPosition 1 and flags ["td","ts"] the line is "\"1\",'y'".
					if ("ts".equals(quotationFlag.get(i - startPosition))) {
						bw.write("'" + dataArray[i] + "'");
					} else if ("td".equals(quotationFlag.get(i - startPosition))) {
						bw.write("\"" + dataArray[i] + "\"");
					} else {
						bw.write(dataArray[i]);
					}

					if (i != dataArray.length - 1) {
						bw.write(",");
					}
				}
			}

			bw.newLine();
			bw.close();

		} catch (IOException ex) {
			if (bw != null)
				bw.close();
			throw ex;
		}
	}

	/**
	 * 既存ファイルに追加で出力します。否(存在していないで)、新規作ります。
	 * 
	 * @param bw
	 *            BufferWriter（nullでもよい）
	 * 
	 * @param　dataList
	 *            出力データ
	 * @param　filePath　出力ファイルパス
	 * @param　startPosition　カラムリストの表示開始番号
	 * @param  addOption true: 追記 false: 上書き
	 * 
	 * @return　BufferWriter（既存ファイルに追加で出力する）
	 * 
	 */
	public static BufferedWriter outTextFile(BufferedWriter bw,
			List<String> dataList, String filePath, int startPosition,
			boolean addOption) throws Exception {
		// With an empty path the given writer is returned untouched and nothing is written.
		if ("".equals(filePath)) {
			return bw;
		}

		try {
			// A passed-in writer is reused as is, so filePath and addOption matter only when bw is
			// null.
			if (bw == null) {
				bw = FileOperator.getBufferedWriter(filePath, addOption);
			}

			int count = 0;
			for (String data : dataList) {

				if (count >= startPosition) {
					bw.write(data);

					if (count != dataList.size() - 1) {
						bw.write(",");
					}
				}

				count++;
			}
			bw.newLine();
			// Flushed but left open, so the data reaches the file while the caller keeps
			// appending; the caller must eventually call close.
			bw.flush();

			return bw;
		} catch (Exception ex) {
			// On failure the writer is closed even when the caller supplied it, so the caller must
			// not reuse it after an exception.
			if (bw != null)
				bw.close();
			throw ex;
		}
	}

	/**
	 * 既存ファイルに追加で出力します。否(存在していないで)、新規作ります。
	 * 
	 * @param bw
	 *            BufferWriter（nullでもよい）
	 * 
	 * @param　dataArray
	 *            出力データ
	 * @param　filePath　出力ファイルパス
	 * @param  addOption true: 追記 false: 上書き
	 * 
	 * @return　BufferWriter（既存ファイルに追加で出力する）
	 */
	public static BufferedWriter outTextFile(BufferedWriter bw,
			String[] dataArray, String filePath, boolean addOption)
			throws Exception {
		// With an empty path the given writer is returned untouched.
		if ("".equals(filePath)) {
			return bw;
		}

		try {
			if (bw == null) {
				bw = FileOperator.getBufferedWriter(filePath, addOption);
			}

			// Unlike the list overload there is no startPosition, so every element is written,
			// comma-separated.
			for (int i = 0; i < dataArray.length; i++) {
				bw.write(dataArray[i]);

				if (i != dataArray.length - 1) {
					bw.write(",");
				}

			}

			bw.newLine();
			// Left open for further records; close it with close when done.
			bw.flush();

			return bw;
		} catch (Exception ex) {
			if (bw != null)
				bw.close();
			throw ex;
		}
	}

	/**
	 * 既存ファイルに追加で出力します。否(存在していないで)、新規作ります。
	 * 
	 * @param bw
	 *            BufferWriter（nullでもよい）
	 * 
	 * @param　data
	 *            出力データ
	 * @param　filePath　出力ファイルパス
	 * @param  addOption true: 追記 false: 上書き
	 * 
	 * @return　BufferWriter（既存ファイルに追加で出力する）
	 */
	public static BufferedWriter outTextFile(BufferedWriter bw, String data,
			String filePath, boolean addOption) throws Exception {
		// With an empty path the given writer is returned untouched.
		if ("".equals(filePath)) {
			return bw;
		}

		try {
			if (bw == null) {
				bw = FileOperator.getBufferedWriter(filePath, addOption);
			}

			// Writes the string as given plus one line separator, then flushes and keeps the
			// writer open.
			bw.write(data);

			bw.newLine();
			bw.flush();

			return bw;
		} catch (Exception ex) {
			if (bw != null)
				bw.close();
			throw ex;
		}
	}

	/**
	 * 既存ファイルに追加で出力します。否(存在していないで)、新規作ります。
	 * 
	 * @param bw
	 *            BufferWriter（nullでもよい）
	 * 
	 * @param　dataArray
	 *            出力データ
	 * @param　filePath　出力ファイルパス
	 * @param　quotationFlag　シングルクォートまたはダブルクォートで囲むリスト
	 * @param　startPosition　カラムリストの表示開始番号
	 * @param  addOption true: 追記 false: 上書き
	 * 
	 * @return　BufferWriter（既存ファイルに追加で出力する）
	 * 
	 */
	public static BufferedWriter outTextFile(BufferedWriter bw,
			String[] dataArray, String filePath, List<String> quotationFlag,
			int startPosition, boolean addOption) throws Exception {
		// With an empty path the given writer is returned untouched.
		if ("".equals(filePath)) {
			return bw;
		}

		try {
			if (bw == null) {
				bw = FileOperator.getBufferedWriter(filePath, addOption);
			}

			for (int i = 0; i < dataArray.length; i++) {

				if (i >= startPosition) {

					// Same quoting rules as the closing overload: "ts" adds single quotes, "td"
					// adds double quotes, any other flag writes the value bare.
					if ("ts".equals(quotationFlag.get(i - startPosition))) {
						bw.write("'" + dataArray[i] + "'");
					} else if ("td".equals(quotationFlag.get(i - startPosition))) {
						bw.write("\"" + dataArray[i] + "\"");
					} else {
						bw.write(dataArray[i]);
					}

					if (i != dataArray.length - 1) {
						bw.write(",");
					}

				}
			}

			bw.newLine();
			// Flushed and returned open; the caller closes it.
			bw.flush();

			return bw;
		} catch (IOException ex) {
			if (bw != null)
				bw.close();
			throw ex;
		}
	}

	/**
	 * プロパティファイルの一部値を修正します
	 * 
	 * @param　inFilePath 入力ファイルパス
	 * @param　tempFilePath　一時ファイルパス
	 * @param　key　キー
	 * @param　value　変更値
	 * 
	 */
	public static void changeValueOfPropertyFile(String inFilePath,
			String tempFilePath, String key, String value) throws Exception {

		// ファイルコピー
		changeValueOfPropertyFileByfileCopy(inFilePath, tempFilePath, key, value);

		// 存在するかチェックをする
		File tempFile = new File(tempFilePath);
		// The original is replaced only when the temporary file was produced; deleteFile and
		// changeFileName throw for paths checkFileName flags, or if the delete or rename fails.
		if (tempFile.exists()) {
			// 元ファイル削除
			deleteFile(inFilePath);

			// 一時ファイルリネーム
			changeFileName(tempFilePath, inFilePath);
		}
	}

	/**
	 * プロパティファイルの一部値を修正します(ファイルコピー)
	 * 
	 * @param　inFilePath 入力ファイルパス
	 * @param　outFilePath　出力ファイルパス
	 * @param　key　キー
	 * @param　value　変更値
	 * 
	 */
	public static void changeValueOfPropertyFileByfileCopy(String inFilePath,
			String outFilePath, String key, String value) throws Exception {

		BufferedReader br = null;
		BufferedWriter bw = null;
		String line;

		// Either path empty makes this a no-op, which the caller above sees as a missing temporary
		// file.
		if (!"".equals(inFilePath) && !"".equals(outFilePath)) {

			try {
				br = FileOperator.getBufferedReader(inFilePath);
				bw = FileOperator.getBufferedWriter(outFilePath);

				// 置換対象キーの継続行（末尾が'\'）を読み飛ばし中かどうか
				boolean contFlag = false;

				while ((line = br.readLine()) != null) {
					// The key is the text before the first '=', ':' or whitespace, so "key = v",
					// "key:v" and "key=v" all match, while an indented line yields an empty first
					// token and never matches. Comment lines are skipped.
					if (key.equals(line.split("[=:\\s]", 2)[0]) && '#' != line.trim().charAt(0)) {

						// 複数行の文字列を一行の文字列にする
						// 当行の文字列の最後は'\'である場合
						if ('\\' == line.trim().charAt(line.trim().length() - 1)) {
							// A value ending in a backslash continues on following lines, which
							// must be dropped along with the replaced line.
							contFlag = true;
						}

						// キーと値を書き込み
						line = key + "=" + value;
						// Every matching line is replaced, so a key that appears twice is written
						// twice with the new value.
						bw.write(line);
						bw.newLine();
					} else {
						// While skipping, nothing is written; the first line that is blank or
						// lacks a trailing backslash ends the continuation and is itself dropped.
						if (contFlag) {
							// 当行の文字列の最後は'\'ではない場合
							if (line.trim().isEmpty() || '\\' != line.trim().charAt(
									line.trim().length() - 1)) {
								// For "k=a\", "  b\", "  c", "n=1" with key "k", only "k=value"
								// and "n=1" are written.
								contFlag = false;
							}
						} else {
							// Every other line, including comments and blank lines, is copied
							// unchanged.
							bw.write(line);
							bw.newLine();
						}
					}
				}

				br.close();
				bw.close();

			} catch (Exception ex) {
				if (br != null)
					br.close();
				if (bw != null)
					bw.close();
				throw ex;
			}
		}
	}

	/**
	 * ファイルをコピーする
	 * 
	 * @param　inpath 入力ファイルパス
	 * @param　outpath　出力ファイルパス
	 * 
	 */
	public static void copyFile(String inpath, String outpath) throws Exception {

		// Reads the whole file into memory and then writes it, so the bytes are copied exactly
		// with no charset conversion.
		byte[] filebyte = inputByteFile(inpath);

		outputByteFile(filebyte, outpath);
	}

	/**
	 * バイトファイルを出力する
	 * 
	 * @param　byteData バイト数データ
	 * @param　byteFilePath　出力ファイルパス
	 * 
	 */
	public static void simpleOutputByteFile(byte[] byteData, String byteFilePath)
			throws Exception {

		// Creates or truncates the file and writes the array in one call.
		FileOutputStream fos = new FileOutputStream(byteFilePath);
		fos.write(byteData);
		fos.close();
	}

	/**
	 * バイトファイルを出力する
	 * 
	 * @param　byteDataList バイト数データリスト
	 * @param　byteFilePath　出力ファイルパス
	 * 
	 */
	public static void simpleOutputByteFile(List<byte[]> byteDataList,
			String byteFilePath) throws Exception {
		// A null or empty list returns before the output file is opened, so no file is created or
		// truncated.
		if (byteDataList == null || byteDataList.size() <= 0) {
			return;
		}

		FileOutputStream fos = new FileOutputStream(byteFilePath);

		// Chunks are written back to back in list order, which pairs with the chunked
		// simpleInputByteFile.
		for (int i = 0; i < byteDataList.size(); i++) {
			fos.write(byteDataList.get(i));
		}

		fos.close();

	}

	/**
	 * バイトファイルを入力する
	 * 
	 * @param　byteFilePath　入力ファイルパス
	 * 
	 * @return　byteData バイト数データ
	 * 
	 */
	public static byte[] simpleInputByteFile(String byteFilePath)
			throws Exception {

		byte[] byteData = null;

		FileInputStream fis = new FileInputStream(byteFilePath);
		// The array is sized from available() and filled by a single read call.
		byteData = new byte[fis.available()];
		fis.read(byteData);
		fis.close();

		return byteData;
	}

	/**
	 * バイトファイルを分割して入力する
	 * 
	 * @param　byteFilePath　入力ファイルパス
	 * @param　size　一回読み込むサイズ
	 * 
	 * @return　byteDataList バイト数データリスト
	 * 
	 */
	public static List<byte[]> simpleInputByteFile(String byteFilePath, int size)
			throws Exception {

		// Each element holds the bytes returned by one read, copied to that exact length.
		List<byte[]> list = new ArrayList<byte[]>();

		FileInputStream fis = new FileInputStream(byteFilePath);

		// With size 2048 and a 5000-byte file where each read fills the buffer, the chunks are
		// 2048, 2048 and 904 bytes.
		if (size > 0) {
			byte[] byteData = new byte[size];

			int n = fis.read(byteData);

			while (-1 < n) {
				list.add(Arrays.copyOf(byteData, n));
				byteData = new byte[size];
				n = fis.read(byteData);
			}
		} else {
			// A size of zero or less reads available() bytes in one piece, and an empty file gives
			// an empty list.
			int len = fis.available();
			if (len > 0) {
				byte[] byteData = new byte[len];

				fis.read(byteData);
				list.add(byteData);
			}
		}

		fis.close();

		return list;
	}

	/**
	 * バイトファイルを出力する(バッファ利用)
	 * 
	 * @param　byteData バイト数データ
	 * @param　byteFilePath　出力ファイルパス
	 * 
	 */
	public static void outputByteFile(byte[] byteData, String byteFilePath)
			throws Exception {

		BufferedOutputStream bufOutStream = new BufferedOutputStream(
				new FileOutputStream(byteFilePath));

		// Writes the whole array; close flushes the buffer.
		bufOutStream.write(byteData, 0, byteData.length);
		bufOutStream.close();
	}

	/**
	 * バイトファイルを入力する(バッファ利用)
	 * 
	 * @param　byteFilePath　入力ファイルパス
	 * 
	 * @return　byteData バイト数データ
	 * 
	 */
	public static byte[] inputByteFile(String byteFilePath) throws Exception {

		BufferedInputStream bufInStream = new BufferedInputStream(
				new FileInputStream(byteFilePath));

		// byteLength records how many bytes each read returned, so the full-size copies in
		// byteList can be trimmed when joined.
		List<Integer> byteLength = new ArrayList<Integer>();
		List<byte[]> byteList = new ArrayList<byte[]>();

		byte[] dataBuffer = new byte[bufferLength];
		int len = 0;
		int dataLength = 0;

		// Reads into a bufferLength-sized buffer until end of stream, summing the byte counts.
		while ((len = bufInStream.read(dataBuffer)) != -1) {
			dataLength += len;
			byteLength.add(len);

			byte[] data = new byte[bufferLength];

			// The whole buffer is copied, including stale bytes past len; the join below uses only
			// the recorded length.
			for (int i = 0; i < bufferLength; i++) {
				data[i] = dataBuffer[i];
			}
			byteList.add(data);
		}

		// For 5000 bytes read as 2048, 2048 and 904, the result is one 5000-byte array joined in
		// order.
		byte[] result = new byte[dataLength];
		int sIndex = 0;
		int gIndex = 0;

		for (int numberByte : byteLength) {
			byte[] byteItem = byteList.get(gIndex);

			for (int i = 0; i < numberByte; i++) {
				result[sIndex] = byteItem[i];
				sIndex += 1;
			}

			gIndex += 1;
		}

		bufInStream.close();

		return result;
	}

	/**
	 * バイトファイルを入力する(バッファ利用)
	 * 
	 * @param　byteFilePath　入力ファイルパス
	 * @param　lengthFlag　大きすぎるかチェック（bufferLengthを超える場合）
	 * 
	 * @return　byteData バイト数データ
	 * 
	 */
	public static List<byte[]> inputByteFile(String byteFilePath,
			boolean lengthFlag) throws Exception {

		BufferedInputStream bufInStream = new BufferedInputStream(
				new FileInputStream(byteFilePath));

		// Unlike the single-array overload, each chunk here is copied to exactly the bytes read.
		List<byte[]> byteList = new ArrayList<byte[]>();

		byte[] dataBuffer = new byte[bufferLength];
		int len = 0;
		int dataLength = 0;

		while ((len = bufInStream.read(dataBuffer)) != -1) {
			dataLength += len;
			// With lengthFlag true, a file whose total exceeds bufferLength returns null after
			// closing the stream: 2048 bytes pass, 2049 do not.
			if (lengthFlag && dataLength > bufferLength) {
				bufInStream.close();
				return null;
			}

			byte[] data = new byte[len];

			for (int i = 0; i < len; i++) {
				data[i] = dataBuffer[i];
			}
			byteList.add(data);
		}

		bufInStream.close();

		return byteList;
	}

	/**
	 * 指定フォルダ、またはそのファイルを削除します。
	 * 
	 * @param　inFilePath 入力ファイルパス
	 * @param　deleteOption true:inFilePath自身を削除。false:inFilePath
	 *            自身を削除しません。<br>
	 *            　ディレクトリの場合、falseでも中身は削除されます。
	 * @return ：削除に成功すればtrue、失敗すればfalse
	 */
	public static boolean deleteFileOrDirectory(String inFilePath,
			boolean deleteOption) {

		// An empty path counts as a failed delete. Unlike deleteFile, these delete methods do not
		// consult checkFileName.
		if ("".equals(inFilePath)) {
			return false;
		}

		File fl = new File(inFilePath);
		return deleteFileOrDirectory(fl, deleteOption);
	}

	/**
	 * 指定フォルダ、またはそのファイルを削除します。(inFilePath自身も削除します)
	 * 
	 * @param　inFilePath 入力ファイルパス
	 * @return ：削除に成功すればtrue、失敗すればfalse
	 */
	public static boolean deleteFileOrDirectory(String inFilePath) {

		// Always removes the target itself, like the two-argument form with deleteOption true.
		if ("".equals(inFilePath)) {
			return false;
		}

		File fl = new File(inFilePath);
		return deleteFileOrDirectory(fl, true);
	}

	/**
	 * 指定フォルダまたはそのファイルを削除します。
	 * 
	 * @param　fl fileインスタンス
	 * @param　deleteOption true:fl自身を削除。false:fl
	 *            自身を削除しません。<br>
	 *            　ディレクトリの場合、falseでも中身は削除されます。
	 * @return ：削除に成功すればtrue、失敗すればfalse
	 */
	public static boolean deleteFileOrDirectory(File fl, boolean deleteOption) {

		// Null counts as a failed delete.
		if (fl == null) {
			return false;
		}

		if (fl.isDirectory()) {
			// Children are always deleted with deleteOption true, so with false a directory is
			// emptied but kept.
			String[] children = fl.list();
			if (children != null) {
				for (int i = 0; i < children.length; i++) {
					// 一つのファイルの削除に失敗すれば、即falseをリターン
					boolean result = deleteFileOrDirectory(new File(fl,
							children[i]), true);
					// Stops at the first child that cannot be deleted, so earlier children may
					// already be gone when false is returned.
					if (!result) {
						return false;
					}
				}
			}
		}

		// A path that does not exist returns false with deleteOption true, because File.delete
		// fails, but true with false.
		if (deleteOption) {
			return fl.delete();
		} else {
			return true;
		}
	}

	/**
	 * 指定ファイルを削除します。
	 * 
	 * @param　inFilePath 　削除したいファイルパス
	 */
	public static void deleteFile(String inFilePath) throws Exception {

		File fl;
		// A null or empty path is silently ignored.
		if (inFilePath == null || "".equals(inFilePath)) {
			return;
		}

		// Any non-zero result, exact drive root or protected folder, is rejected before a File is
		// created.
		int checkResult = checkFileName(inFilePath);
		if (checkResult != 0) {
			throw new Exception("ファイル名が適切ではありません。" + inFilePath);
		} else {
			fl = new File(inFilePath);
		}

		// A missing file is not an error; only a failed delete of an existing file throws.
		if (fl.exists()) {
			boolean result = fl.delete();
			if (!result) {
				throw new Exception("ファイル削除に失敗しました。" + inFilePath);
			}
		}
	}

	/**
	 * ファイル名を変更します。( 指定したパスのディレクトリの中で名前が変更されます。 遠隔地間(異なるドライブ間)では名前の変更はできません。)
	 * 
	 * @param　inFilePath 　oldパス
	 * @param　toFilePath 　newパス
	 */
	public static void changeFileName(String inFilePath, String toFilePath)
			throws Exception {

		File inFile;
		File toFile;
		if ("".equals(inFilePath)) {
			return;
		}

		// Only the source path is checked against the protected lists.
		int checkResult = checkFileName(inFilePath);
		if (checkResult != 0) {
			throw new Exception("ファイル名が適切ではありません。" + inFilePath);
		} else {
			inFile = new File(inFilePath);
			toFile = new File(toFilePath);
		}

		// ファイルの名前を変更する
		// 指定したパスのディレクトリの中で名前が変更されます。
		// 遠隔地間(異なるドライブ間)では名前の変更はできません。
		boolean result = inFile.renameTo(toFile);
		// renameTo reports failure with false, and this turns it into an exception naming the
		// source path.
		if (!result) {
			throw new Exception("ファイル名変更に失敗しました。" + inFilePath);
		}
	}

	/**
	 * 指定ファイル名をチェックします。
	 * 
	 * @param　inFilePath 　ファイルパス
	 * 
	 * @return 0：正常、1：完全一致、2：部分一致
	 */
	public static int checkFileName(String inFilePath) throws Exception {

		// The path is trimmed and lower-cased before comparison, so " C: " returns 1 and
		// "C:\Windows\x.txt" returns 2.
		for (String fne : prohibitionFileNameEqual) {
			if (fne.equals(inFilePath.trim().toLowerCase())) {
				return 1;
			}
		}

		// Exact matches are tested first, so a bare drive root returns 1 even though
		// protected-folder entries share its prefix.
		for (String fni : prohibitionFileNameInclude) {
			if (-1 < inFilePath.trim().toLowerCase().indexOf(fni)) {
				return 2;
			}
		}

		return 0;

	}

	/**
	 * 指定ファイルの存在を確認する(ディレクトリは存在しても false を返します)
	 * 
	 * @param　inFilePath　確認対象のパス
	 * @return true：存在する、false：存在しない
	 */
	public static boolean isFileExist(String inFilePath) throws Exception {

		boolean bol;
		File inFile;

		// An empty path is reported as not existing.
		if ("".equals(inFilePath)) {
			return false;
		} else {
			inFile = new File(inFilePath);
		}

		bol = inFile.exists();

		// Only a regular file gives true, so a directory path returns false.
		if (bol) {
			if (inFile.isFile()) {
				return true;
			} else {
				// ディレクトリの場合、ファイルの存在を確認する際は false を返します
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * 指定ファイルまたはディレクトリの存在を確認する
	 * 
	 * @param　inFilePath　確認対象のパス
	 * @return -1：存在しない、0：ファイル存在、1：ディレクトリ(フォルダ)存在
	 */
	public static int isFileDirectoryExist(String inFilePath) throws Exception {

		boolean bol;
		File inFile;

		// An empty path is reported as not existing.
		if ("".equals(inFilePath)) {
			return -1;
		} else {
			inFile = new File(inFilePath);
		}

		bol = inFile.exists();

		if (!bol) {
			return -1;
		} else {
			// Anything that exists and is not a regular file is reported as 1.
			if (inFile.isFile()) {
				return 0;
			} else {
				return 1;
			}
		}
	}

	/**
	 * 指定ファイルパスからファイルの拡張子を取得します
	 * 
	 * @param　inFileName　名前
	 * @return 指定ファイルの拡張子
	 */
	public static String getExtensionFromFilename(String inFileName)
			throws Exception {

		if (inFileName == null || "".equals(inFileName)) {
			return null;
		}

		String extensionType = null;
		// A dot at index 0 is not treated as a separator, so ".env" returns null and "a.tar.gz"
		// returns "gz".
		int index = inFileName.lastIndexOf('.');
		if (index > 0) {
			extensionType = inFileName.substring(index + 1);
		}
		return extensionType;
	}

	/**
	 * 指定ファイルパスからファイル名を取得します(拡張子なし)
	 * 
	 * @param　inFilePath　確認対象のパス
	 * @return 指定したファイルパスのファイル名(拡張子なし)
	 */
	public static String getFileNameWithoutExtension(String inFilePath)
			throws Exception {

		if (inFilePath == null || "".equals(inFilePath)) {
			return null;
		}

		// Only the last path element is used, so dots in directory names do not count.
		File inFile = new File(inFilePath);
		String fileName = inFile.getName();
		int index = fileName.lastIndexOf('.');
		// "C:\dir\a.tar.gz" gives "a.tar", and a name starting with its only dot such as ".env" is
		// returned unchanged.
		if (index > 0) {
			fileName = fileName.substring(0, index);
		}
		return fileName;
	}

	/**
	 * 指定ファイルパスからファイル名を取得します
	 * 
	 * @param　inFilePath　確認対象のパス
	 * @return 指定したファイルパスのファイル名
	 */
	public static String getFileName(String inFilePath) throws Exception {
		if (inFilePath == null || "".equals(inFilePath)) {
			return null;
		}

		File inFile = new File(inFilePath);
		// Returns the last path element, including its extension.
		return inFile.getName();
	}

	/**
	 * 指定ファイルのディレクトリパスを取得します
	 * 
	 * @param　inFilePath　対象となるファイルパス
	 * @return 指定したファイルパスのディレクトリパス(ファイル名除く)
	 */
	public static String getFileDirectory(String inFilePath) throws Exception {
		if (inFilePath == null || "".equals(inFilePath)) {
			return null;
		}

		File inFile = new File(inFilePath);
		// File.getParent returns null when the path has no parent part, as with a bare file name.
		return inFile.getParent();
	}

	/**
	 * 指定ファイルのファイル名(拡張子を含む)及び拡張子を取得する
	 * 
	 * @param　inFilePath　対象となるファイルパス
	 * @return 指定したファイルパスのファイル名(拡張子を含む)及び拡張子
	 */
	public static String[] getFileNameAndExtension(String inFilePath)
			throws Exception {

		// Keeps the full name in element 0 and the extension in element 1.
		return getFileNameAndExtension(inFilePath, true);

	}

	/**
	 * 指定ファイルのファイル名及び拡張子を取得する
	 * 
	 * @param　inFilePath　対象となるファイルパス
	 * @param　extOption true:拡張子を含む false:拡張子を含まない
	 * @return 指定したファイルパスのファイル名及び拡張子
	 * 
	 */
	public static String[] getFileNameAndExtension(String inFilePath,
			boolean extOption) throws Exception {

		if (inFilePath == null || "".equals(inFilePath)) {
			return null;
		}

		// Element 0 holds the name and element 1 the extension; a name without a dot returns with
		// an empty extension.
		File inFile = new File(inFilePath);

		// 配列： [0]ファイル名 [1]拡張子
		String[] result = { "", "" };

		result[0] = inFile.getName();
		if (result[0] == null || "".equals(result[0])) {
			return null;
		}

		// Unlike getFileNameWithoutExtension, a dot at index 0 counts, so ".env" with extOption
		// false gives ["", "env"].
		int index = result[0].lastIndexOf(".");
		if (index < 0) {
			return result;
		}

		// ファイルの拡張子取得
		result[1] = result[0].substring(index + 1);

		// "report.csv" gives ["report.csv", "csv"] with extOption true and ["report", "csv"] with
		// false.
		if (!extOption) {
			result[0] = result[0].substring(0, index);
		}

		return result;
	}

	/**
	 * 指定ディレクトリ内に存在するファイル及びディレクトリの名前を取得する
	 * 
	 * @param　inDirectory ディレクトリのパス
	 * @return 指定フォルダ内に存在するファイル名(ファイル名のみ)のリスト
	 */
	public static String[] getFileNameList(String inDirectory) throws Exception {

		if (inDirectory == null || "".equals(inDirectory)) {
			return null;
		}

		File inFile = new File(inDirectory);
		// File.list returns null when the path is not a directory or cannot be read.
		return inFile.list();
	}

	/**
	 * 指定ディレクトリ内に存在するディレクトリの名前を取得する(ファイルは除く)
	 * 
	 * @param　inDirectory ディレクトリのパス
	 * @return　指定フォルダ内に存在するディレクトリ名のリスト
	 */
	public static List<String> getSubDirectoryList(String inDirectory)
			throws Exception {
		if ("".equals(inDirectory)) {
			return null;
		}

		File inFile = new File(inDirectory);
		// listFiles returns null when the path is not a directory or cannot be read, and that null
		// is passed on.
		File[] fileNameList = inFile.listFiles();

		if (fileNameList == null) {
			return null;
		}

		int fileNameLength = fileNameList.length;
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < fileNameLength; i++) {
			// Only direct subdirectory names are collected, without recursion.
			if (fileNameList[i].isDirectory()) {
				list.add(fileNameList[i].getName());
			}
		}
		return list;
	}

	/**
	 * 指定ファイルのバイトサイズを取得します
	 * 
	 * @param　inFilePath　対象となるファイルのパス
	 * @return 指定したファイルのサイズ
	 */
	public static long getFileSize(String inFilePath) throws Exception {

		if ("".equals(inFilePath)) {
			return 0;
		}

		File inFile = new File(inFilePath);
		// File.length returns 0 for a missing file, so 0 does not distinguish an empty file from
		// an absent one.
		return inFile.length();

	}

	/**
	 * BufferedWriter引数を閉じる。
	 * 
	 * @param　bw 出力対象となる BufferedWriter
	 */
	public static void close(BufferedWriter bw) throws Exception {
		// Ends the writers returned open by the outTextFile overloads that take a BufferedWriter.
		bw.close();
	}

}
