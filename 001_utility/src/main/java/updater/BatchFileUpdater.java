/*
 * Rewrites one or more batch files so that a configured key's set line points at the given Java
 * path and the library path fragments match the Java version chosen by the radio button (8/10 or
 * 17). It builds each file's new lines in memory, copies the original to a backup path, then
 * overwrites the original. Targets come either from the single path in JavaLibHolder, with a
 * derived "_backup" name, or from two semicolon-separated lists in the text data. Those two lists
 * are paired by index. The static btlist holds the lines of the file currently being processed.
 */
package updater;

import controller.ButtonController;

import holder.JavaLibHolder;
import holder.TextDataHolder;

import java.util.ArrayList;
import java.util.List;

import utility.FileOperator;
import utility.Outputter;
import utility.Utility;

/**
 * バッチファイルの更新処理を担うクラスです。
 * 現状ではバッチファイルの<br>
 * <ul>
 * <li>コメント行以外の"setkey="を含む行を、入力されたJavaのパスを設定する"set"行へ書き換え
 * <li>Java8,10と17のバージョン間でのライブラリパスの整合性(変更が行われるのは{@link BatchFileUpdater#libpath810}、{@link BatchFileUpdater#libpath17}の配列のいずれかで定義されたライブラリパスを含む行での変更)
 * </ul>
 * を行います。<br>
 *
 */
public class BatchFileUpdater {

	/**
	 * Overwritten for each target file; the update only runs when the read returned a non-null
	 * list.
	 */
	private static List<String> btlist;
	// Java8,10用のライブラリパス
	private static final String[] libpath810 = {"\\lib", "/lib/"};
	// Java17用のライブラリパス
	private static final String[] libpath17 = {"\\lib17", "/lib17/"};

	/**
	 * 入力されたJavaのパスを元にバッチファイルのパス情報を更新します。
	 * @param jpath String型Java実行ファイルのパス情報
	 */
	public static void update(final String jpath) throws Exception {

		// 処理対象のバージョン選択
		boolean rdo17Flag = ButtonController.getRadioButtonLibList().get(1).getSelection();

		// 指定されたバッチファイルの場所を取得する
		String sbtpath = JavaLibHolder.getBatchFilePath();
		String sbbtpath = null;
		List<String> tdlist = TextDataHolder.getTdlist();
		// 書き換え対象の設定キー
		String setkey = tdlist.get(4).substring(tdlist.get(4).lastIndexOf("=") + 1);
		List<String> btpathList = null;
		List<String> bbtpathList = null;

		// バッチファイルパスが指定されていない場合はtextdataに記述された項目を利用する
		if(sbtpath == null || "".equals(sbtpath)) {

			// Only the text after the last '=' of text-data entries 2 and 3 is used, e.g.
			// "k=a.bat;b.bat" gives "a.bat;b.bat", which is split on ';' into targets whose
			// backups sit at the same index in the other list.
			String btpathTemp = tdlist.get(2).substring(tdlist.get(2).lastIndexOf("=") + 1);
			String bbtpathTemp = tdlist.get(3).substring(tdlist.get(3).lastIndexOf("=") + 1);
			btpathList = Utility.separateString(btpathTemp, ";");
			bbtpathList = Utility.separateString(bbtpathTemp, ";");
		}
		else {

			btpathList = new ArrayList<String>();
			bbtpathList = new ArrayList<String>();

			String sbtname = FileOperator.getFileNameWithoutExtension(sbtpath);
			String ext = FileOperator.getExtensionFromFilename(sbtpath);

			// ファイル名部分のインデックス
			int index = sbtpath.indexOf(sbtname + ".");

			// Builds the backup name by inserting "_backup" before the extension, e.g.
			// "C:\tools\run.bat" becomes "C:\tools\run_backup.bat".
			StringBuilder sb = new StringBuilder();
			sb.append(sbtpath.substring(0, index));
			sb.append(sbtname);
			sb.append("_backup");
			sb.append(".");
			sb.append(ext);

			sbbtpath = sb.toString();

			btpathList.add(sbtpath);
			bbtpathList.add(sbbtpath);
		}

		String btpath = null;
		String bbtpath = null;

		// The backup list must have at least as many entries as the target list, because both are
		// read with the same index.
		for(int i = 0; i < btpathList.size(); i++) {

			btpath = btpathList.get(i).trim();
			bbtpath = bbtpathList.get(i).trim();

			// テキストファイルを読み取る。
			btlist = FileOperator.readFile(btpath);

			// バッチファイルの読み取りエラーが存在する場合は更新処理を行わない
			if(btlist != null) {

				// Every source line adds exactly one line here, so line count and order are kept.
				List<String> nbtlist = new ArrayList<String>();
				for (int j = 0; j < btlist.size(); j++) {

					// コメント行以外で"setkey="を含む行はJavaのパスを設定する行に置き換える
					if (btlist.get(j).toLowerCase().indexOf("rem") != 0 && -1 < btlist.get(j).indexOf(setkey + "=")) {
						// Applies to any line whose lowercase form does not begin with "rem" and
						// that contains key plus '='; the whole line is replaced. For example,
						// with key JAVA_HOME and path C:\jdk it becomes set JAVA_HOME="C:\jdk". A
						// line with leading spaces before rem still counts as non-comment.
						StringBuilder sb = new StringBuilder();
						sb.append("set ");
						sb.append(setkey);
						sb.append("=\"");
						sb.append(jpath);
						sb.append("\"");
						nbtlist.add(sb.toString());
					}
					else if (!rdo17Flag) {
						// 8or10が選択された場合
						// バージョン17のライブラリを指す場合のみ要素の置き換えを行う
						if(-1 < btlist.get(j).indexOf(libpath17[0])) {
							// In 8/10 mode each "\lib17" in the line becomes "\lib"; "/lib17/" is
							// only checked when no "\lib17" is present.
							String lndata = Utility.simpleReplaceAll(btlist.get(j), libpath17[0], libpath810[0]);
							nbtlist.add(lndata);
							continue;
						}else if(-1 < btlist.get(j).indexOf(libpath17[1])) {
							String lndata = Utility.simpleReplaceAll(btlist.get(j), libpath17[1], libpath810[1]);
							nbtlist.add(lndata);
						}
						else {
							nbtlist.add(btlist.get(j));
						}
					}
					else
					{
						int index0 = btlist.get(j).indexOf(libpath810[0]);
						int index1 = btlist.get(j).indexOf(libpath810[1]);

						if (-1 < index0) {
							// "\\lib"が行末にある場合のみ置き換える
							int sindex = btlist.get(j).length() - index0 - libpath810[0].length();
							// The line ends with the first "\lib" only when length minus index
							// minus 4 is zero. "set LIB=C:\app\lib" (length 18, index 14) gives 0
							// and is rewritten to end in "\lib17". A line ending in "\lib17" gives
							// 2 and is kept, so it is not extended twice.
							if(sindex == 0) {
								String lndata = Utility.simpleReplaceAll(btlist.get(j), libpath810[0], libpath17[0]);
								nbtlist.add(lndata);
								continue;
							}
							else {
								// When "\lib" appears but not at the end, the "/lib/" check is
								// skipped for this line.
								nbtlist.add(btlist.get(j));
							}
						}else if(-1 < index1) {
							// "/lib17/" does not contain "/lib/", so lines already converted are
							// left alone.
							String lndata = Utility.simpleReplaceAll(btlist.get(j), libpath810[1], libpath17[1]);
							nbtlist.add(lndata);
						}
						else {
							nbtlist.add(btlist.get(j));
						}
					}
				}

				// バックアップファイルを作成する。
				FileOperator.copyFile(btpath, bbtpath);

				// 新しく作成した情報でバッチ情報を書き換える。
				FileOperator.outTextFileByNewLine(nbtlist, btpath, 0, false);
			}
			else {
				// Only this file is skipped; the loop continues with the next target.
				Outputter.writeMessageToText("★バッチファイルパスの指定が適切ではありません。更新処理は中止しました。 " + btpath);
			}
		}
	}
}
