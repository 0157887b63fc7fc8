package checker;

import constant.ConstantHolder;

import creator.HashCreator;
import creator.MessageAndTextCreator;
import creator.MessageBoxCreator;

import helper.FileAttributeHelper;

import holder.DirectoryHolder;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.widgets.Shell;

import processor.StringDecoder;

import utility.FileUtils;
import utility.TextUtils;

/**
 * 起動時チェッククラス<p>
 * 起動バッチファイル、起動確認番号、起動時認証ファイル、personacsmanager.jar、利用規約同意をチェックします。<br>
 * 元の実装が無いため、以下の規則はConstantHolder、DirectoryHolder、FileAttributeHelper及びMainWindowのメッセージからの推定です。
 * <ul>
 * <li>(推定) 起動フォルダ(user.dir)の末尾がstartupdirectoryNameのいずれかであり、同じ位置のstartupbatchNameのフォルダに
 * startupBatchFileNameの起動バッチファイルが1つ以上ある。
 * <li>(推定) 起動バッチファイルの全行(コメント行を含む)で、".exe"で終わるファイル名はstartupExename、
 * ".jar"で終わるファイル名はstartupJarnameのもののみ許可する。フォルダ(JAVA_PATH、lib、lib17等)は問わない。
 * <li>(推定) 起動時認証ファイル(hdenc.txt)の1行目は起動確認番号の暗号(StringDecoderで復号)であり、起動毎に書き込む。
 * 復号して"stopstop"(暗号"wxstwxst")の場合は起動を中止する。2行目はpersonacsmanager.jarのハッシュ値(16進)であり、
 * 初回起動時(ファイル又は2行目が無い時)に記録する。
 * <li>(推定) 推奨暗号フレーズは生成しない(空文字)。
 * <li>(推定) 利用規約の本文は本クラスで保持し、起動毎に同意を確認する。
 * </ul>
 */
public final class StartupCheker {

	/** 親シェル */
	private static Shell shell;

	/** プロパティデータ */
	private static Map<String, String[]> pmap;

	/** ファイル名の前の区切り文字 */
	private static final String nameDelimiter = "\\/\"' \t;:=,()%&|<>$";

	/** 起動停止用の特殊フレーズ */
	private static final String stopPhrase = "stopstop";

	/** 起動確認番号の桁数 */
	private static final int confNumberLength = 6;

	/** 利用規約 */
	private static final String ruleMessage = "【利用規約】\n"
			+ "1. 本ツールは個人のアクセス情報を暗号化して管理するためのものです。\n"
			+ "2. 暗号フレーズ、鍵ファイル及びデータファイルは利用者の責任で管理して下さい。\n"
			+ "3. 起動バッチファイル及びjarファイルを改変しないで下さい。\n\n"
			+ "利用規約を遵守する場合はOKボタンを、遵守しない場合はCancelボタンを押下して下さい。";

	/**
	 * 起動バッチファイルをチェックします。<br>
	 * 起動フォルダに対応するバッチフォルダの起動バッチファイルが、規定外のexe、jarを使用していないか調べます。
	 * @return int 0:問題なし -1:起動フォルダが規定外 -2:起動バッチファイルなし -3:規定外のexe -4:規定外のjar
	 * @throws Exception 例外
	 */
	public static int checkBatchFile() throws Exception {

		String runDirectory = System.getProperty("user.dir");
		String batchDirectory = null;
		for( int i = 0; i < ConstantHolder.getStartupdirectoryname().length; i++ ) {
			String startupDirectory = ConstantHolder.getStartupdirectoryname()[i];
			// The first suffix in list order that ends the working folder wins, and the batch
			// folder name at the same index replaces it; e.g. suffix run with batch name bat turns
			// C:\app\run into C:\app\bat.
			if( runDirectory.endsWith(startupDirectory) ) {
				batchDirectory = runDirectory.substring(0, runDirectory.length() - startupDirectory.length())
						+ ConstantHolder.getStartupbatchname()[i];
				break;
			}
		}
		if( batchDirectory == null ) return -1;

		int numberBatch = 0;
		for( String batchFileName : ConstantHolder.getStartupbatchfilename() ) {
			String batchPath = batchDirectory + "\\" + batchFileName;
			// Missing batch files are skipped; -2 results only when none of them exists.
			if( !FileUtils.fileExists(batchPath) ) continue;
			numberBatch++;
			for( String line : FileUtils.readAllLines(batchPath) ) {
				// Each line is checked for .exe before .jar and the first bad line ends the scan,
				// so a line with both kinds of bad name gives -3.
				if( !checkFileNames(line, ".exe", ConstantHolder.getStartupexename()) ) return -3;
				if( !checkFileNames(line, ".jar", ConstantHolder.getStartupjarname()) ) return -4;
			}
		}
		return ( 0 < numberBatch ) ? 0 : -2;
	}

	/**
	 * 行中の指定拡張子で終わるファイル名が、全て許可されたファイル名であるか調べます。
	 * @param line 行
	 * @param extension 拡張子(".exe"、".jar")
	 * @param names 許可するファイル名
	 * @return boolean true:全て許可されたファイル名
	 */
	private static boolean checkFileNames(String line, String extension, String[] names) {

		String rest = line;
		int pos;
		// Works right to left: find the last extension outside quotes, walk back to the nearest
		// delimiter to get the name, then cut the line before that name and repeat; e.g. java -jar
		// lib\app.jar yields app.jar and leaves java -jar lib\ with no further match.
		while( -1 < ( pos = TextUtils.lastIndexOfOutsideQuotes(rest, extension, true, false) ) ) {
			int start = pos;
			while( 0 < start && -1 == nameDelimiter.indexOf(rest.charAt(start - 1)) ) start--;
			String fileName = rest.substring(start, pos + extension.length());
			boolean allowed = false;
			for( String name : names ) {
				// Comparison ignores case; an empty names array rejects any match.
				if( name.equalsIgnoreCase(fileName) ) allowed = true;
			}
			if( !allowed ) return false;
			rest = rest.substring(0, start);
		}
		return true;
	}

	/**
	 * 起動確認番号を生成し、利用者に確認させます。<br>
	 * 数字の乱数列を起動確認番号の暗号とし、StringDecoderで復号した値を起動確認番号として入力させます。
	 * @param fixPhrase 固定フレーズ(テストオプション)。確認は省略しません。
	 * @return String[] [0]:推奨暗号フレーズ(空) [1]:中止の場合"stop" [2]:起動確認番号の暗号
	 * @throws Exception 例外
	 */
	public static String[] checkStartupConfirmationNumber(String fixPhrase) throws Exception {

		String[] reply = { "", "", null };
		SecureRandom random = new SecureRandom();
		StringBuilder encNumber = new StringBuilder();
		// Each digit is 0 to 9 and leading zeros are kept; only the string decoded from them is
		// shown to the user.
		for( int i = 0; i < confNumberLength; i++ ) encNumber.append(random.nextInt(10));
		String confNumber = StringDecoder.decryptString(encNumber.toString());

		// Clearing first keeps a value left from an earlier dialog from being read as this answer.
		MessageAndTextCreator.setTextValue(null);
		MessageAndTextCreator.execute("起動確認番号 " + confNumber + " を入力して下さい。", 1, null, "起動確認番号入力画面");
		String inputValue = MessageAndTextCreator.getTextValue();
		// A null answer or any mismatch after trimming sets stop, yet the encrypted number is
		// still returned.
		if( inputValue == null || !confNumber.equals(inputValue.trim()) ) reply[1] = "stop";
		reply[2] = encNumber.toString();
		return reply;
	}

	/**
	 * 起動時認証ファイルで起動確認番号を内部確認します。<br>
	 * 1行目を復号した値が特殊フレーズの場合は特殊フレーズを返し、それ以外は1行目に起動確認番号の暗号を書き込みます(無ければ作成)。
	 * @param encNumber 起動確認番号の暗号
	 * @return String "stopstop":起動中止 それ以外:起動確認番号
	 * @throws Exception 例外
	 */
	public static String checkStartupConfNumByFile(String encNumber) throws Exception {

		String filePath = DirectoryHolder.getFilepathForStartup();
		List<String> lines = readStartupFile(filePath);
		// When the stop phrase is found nothing is written, so the file keeps it and later
		// startups stop too.
		if( !lines.isEmpty() && stopPhrase.equals(StringDecoder.decryptString(lines.get(0))) ) return stopPhrase;

		if( lines.isEmpty() ) lines.add(encNumber);
		else lines.set(0, encNumber);
		writeStartupFile(filePath, lines);
		return StringDecoder.decryptString(encNumber);
	}

	/**
	 * personacsmanager.jar(ルートパス\jar\)のハッシュ値を起動時認証ファイルの2行目と比較します。<br>
	 * 2行目が無い場合(初回起動時)はハッシュ値を記録します。
	 * @return boolean false:jarファイルが無いか変更された可能性あり
	 * @throws Exception 例外
	 */
	public static boolean checkJarFile() throws Exception {

		String jarPath = FileAttributeHelper.getRulePath() + "\\jar\\" + ConstantHolder.getStartupjarname()[2];
		if( !FileUtils.fileExists(jarPath) ) return false;
		String jarHash = TextUtils.bytesToHex(HashCreator.createHash(TextUtils.bytesToHex(FileUtils.readFileBytes(jarPath)))).trim();

		String filePath = DirectoryHolder.getFilepathForStartup();
		List<String> lines = readStartupFile(filePath);
		if( 1 < lines.size() ) return jarHash.equals(lines.get(1));

		if( lines.isEmpty() ) lines.add("");
		lines.add(jarHash);
		writeStartupFile(filePath, lines);
		return true;
	}

	/**
	 * 利用規約を表示し、同意を確認します。
	 * @return boolean true:同意(OK)
	 * @throws Exception 例外
	 */
	public static boolean checkRule() throws Exception {
		// A 0 from the question box counts as agreement; any other result is refusal.
		return 0 == MessageBoxCreator.createAndOpen("q", ruleMessage, shell);
	}

	/**
	 * 起動時認証ファイルを読み込みます。
	 * @param filePath ファイルパス
	 * @return List<String> 各行(ファイルが無い場合は空)
	 * @throws Exception 例外
	 */
	private static List<String> readStartupFile(String filePath) throws Exception {
		// Callers call set and add on the returned list.
		return FileUtils.fileExists(filePath) ? FileUtils.readAllLines(filePath) : new ArrayList<String>();
	}

	/**
	 * 起動時認証ファイルを書き込みます。
	 * @param filePath ファイルパス
	 * @param lines 各行
	 * @throws Exception 例外
	 */
	private static void writeStartupFile(String filePath, List<String> lines) throws Exception {
		// The whole file is overwritten in Windows-31J, with lines joined by the platform
		// separator plus a trailing one.
		FileUtils.writeFileBytes(( String.join(System.lineSeparator(), lines) + System.lineSeparator() ).getBytes("Windows-31J"), filePath);
	}

	/**
	 * @param shell セットする shell
	 */
	public static void setShell(Shell shell) {
		StartupCheker.shell = shell;
	}

	/**
	 * @param pmap セットする pmap
	 */
	public static void setPmap(Map<String, String[]> pmap) {
		StartupCheker.pmap = pmap;
	}

}
