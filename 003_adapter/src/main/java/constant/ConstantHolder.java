package constant;

import utility.CharacterManipulator;

/**
 * Holds fixed values shared across the program behind static getters. The only mutable state is
 * testOption, which changes what getPropertyclspath returns.
 */
public final class ConstantHolder {


	/** Testオプション */
	private static boolean testOption;

	/** プロファイルから取得するpathパラメータ */
	private static final String pathProperty = "path";


	/** プロファイル名 */
	private static final String propertyFileName = "accessinfomanager";

	/** プロファイル名 */
	private static final String paimpropertyFileName = "paim";

	/** プロファイルpath上の作業ディレクトリ名 */
	private static final String basedir = "%basedir%";

	/** 改行コード(復号化のため) */
	private static final char charcr = (char)0x0d;

	/** 改行コード(復号化のため) */
	private static final char charlf = (char)0x0a;


	/** 暗号化方式 */
	private static final String algorithm = "RSA";

	/** パディング方式 */
	private static final String transformation = "RSA/ECB/PKCS1Padding";

	/** 秘密鍵暗号化で使用する登録情報の数 */
	private static final int numberEncItem = 8;

	/** 秘密鍵暗号文のバイトごとの間隔 */
	private static final int numKeySeparation = 4;

	/**アクセス情報表示復号化で外部操作エラーが発生する文字数 */
	private static final int numerrExternal = 5;

	/** paimのログファイル名 */
	private static final String paimLogFileName = "paim_log.txt";



	/** attachcontrolのavltype(内容リストの現フレーズ・用途区分検索) */
	private static final String allselect = "全て";

	/** attachcontrolの新フレーズコンボ内容(16進表現)からのオフセットのための定義 */
	private static final String sdvalue = "69";


	/** 整数→ASCIIcode→アルファベットに変換する際の手掛かりとなる開始アルファベット定義 */
	private static final int startAlphabet = 'a';


	/** アルファベットの線形配列中のアルファベット数 */
	private static final int alphabetLength = 40;

	/** A化する際のアルファベットの線形配列中の開始位置 */
	private static final int Alphabetpos = 22;



	/** アクセス情報テーブル表示項目数 */
	private static final int numberItems = 6;

	/** ZIP配下アクセス情報テーブル表示項目数 */
	private static final int numberBrbItems = 5;

	/** アクセス情報項目数 */
	private static final int numberAccessInfo = 8;


	/** 日付項目名 */
	private static final String[] dateItemName = {"登録日","PW更新日"};


	/** PW表示非表示 */
	private static final String lockString = "**********";

	/** PW表示非表示の時のPW文字数 */
	private static final int lockPasswordLength = 5;


	/** 現フレーズから変換されてくるTextComp情報の文字列最終文字位置から引くための定数 */
	private static final int numberSetLatestAccess = 10;

	/** アクセス情報GUIへのテキストフィールド配置変換に用いる定数 */
	private static final int numberSetAccess = 100;

	/** アルファベット変換に使用する値開始ASCIIコード*/
	private static final int asciiStart = 32;

	/** アルファベット変換に使用する値終了ASCIIコード*/
	private static final int asciiEnd = 125;

	/* 上記スタートからの計算用使用数 */
	private static final int changeAsciiLength = 94;




	/** テキスト表示コンポーネント名 */
	private static String[] textCompName = {"現フレーズ/\n複数文字","新フレーズ/\n複数文字","用途/区分","名称","ID"
			,"パスワード","メール","URL/TEL","その他","備考補足","新名称", };



	/** 位置算出用の値(16進表現)。propertyPosValueとの差を位置として使う */
	private static final String[] propertyPosition = {"00 00 30 4F ","00 00 30 3C ","00 00 30 3F "};

	/** 位置算出の基準値(16進表現) */
	private static final String propertyPosValue = "00 00 30 39 ";


	/**propertyファイルのpassphrase値 */
	private static final String propertyPhs = "6B 73 74 65 23 32 38 34 24 72 66 6B ";


	/** propertyファイルの暗号化方式 */
	private static final String propertyClspath =  "deflt.cls3";

	/** propertyファイルのハッシュアルゴリズム */
	private static final String propertyHash = "53 48 41 33 2D 35 31 32 ";

	/** propertyファイルの鍵生成 */
	private static final String propertyKey =  "52 53 41 ";


	/** テスト用propertyファイルの暗号化方式 */
	private static final String testPropertyClspath = "deflt.DefaultStringEncrypter";

	/** ユーザ項目変更用のセパレータ */
	private static final String useChangeSep = "→→";



	/** 変換に用いる文字コード(16進表現)の一覧 */
	private static final String[] kjHex =
		{"82 A0 ","82 A9 ","82 B3 ","82 BD ","82 C8 ","82 CD ","82 DC ","82 E2 ","82 E7 ","94 4E ","8C 8E ","93 FA ","93 6F "
		,"98 5E ","8D 58 ","90 56 ","8D ED ","8F 9C ","83 70 ","83 58 ","83 8F ","81 5B ","83 68 ","8B E0 ","8A 7A ","94 D4 ","8D 86 "
		,"83 41 ","83 4A ","83 54 ","83 5E ","83 69 ","83 6E ","83 7D ","83 84 ","83 89 "};



	private static final String[] startupdirectoryName = {"personacsmanager\\jar","ObfusEncryptionPaim\\jar","pleiades\\2022-09\\workspace\\PersonalAccessInfoManager"};


	private static final String[] startupbatchName = {"personacsmanager\\batch","ObfusEncryptionPaim\\batch","pleiades\\2022-09\\workspace\\PersonalAccessInfoManager"};

	private static final String[] startupBatchFileName = {"personacsmanager.bat","personacsmanager_nops.bat","personacsmanager_nops_obfus.bat","personacsmanager_obfus.bat","personacsmanager_bkup.bat","personacsmanager_nops_bkup.bat","personacsmanager.vbs","personacsmanager_obfus.vbs","personacsmanager_min.bat","personacsmanager_min_obfus.bat"};

	private static final String[] startupExename = {"jardecrypter.exe","java.exe"};


	private static final String[] startupJarname = {"paimdeflt_dec.jar","paimuser.jar","personacsmanager.jar"};



    /**
     * <pre>
     * pathProperty: getter
     * </pre>
     */

	public static String getPathproperty() {
		return pathProperty;
	}

    /**
     * <pre>
     * basedir: getter
     * </pre>
     */
	public static String getBasedir() {
		return basedir;
	}

    /**
     * <pre>
     * charcr: getter
     * </pre>
     */
	public static char getCharcr() {
		// Carriage return, 0x0d, used alongside getCharlf for decryption per the field comment.
		return charcr;
	}

    /**
     * <pre>
     * charlf: getter
     * </pre>
     */
	public static char getCharlf() {
		// Line feed, 0x0a.
		return charlf;
	}

    /**
     * <pre>
     * propertyFileName: getter
     * </pre>
     */
	public static String getPropertyfilename() {
		return propertyFileName;
	}

    /**
     * <pre>
     * algorithm: getter
     * </pre>
     */
	public static String getAlgorithm() {
		return algorithm;
	}

    /**
     * <pre>
     * transformation: getter
     * </pre>
     */
	public static String getTransformation() {
		return transformation;
	}

    /**
     * <pre>
     * numberEncItem: getter
     * </pre>
     */
	public static int getNumberencitem() {
		return numberEncItem;
	}

    /**
     * <pre>
     * numKeySeparation: getter
     * </pre>
     */
	public static int getNumkeyseparation() {
		return numKeySeparation;
	}

    /**
     * <pre>
     * numerrExternal: getter
     * </pre>
     */
	public static int getNumerrexternal() {
		return numerrExternal;
	}

    /**
     * <pre>
     * paimLogFileName: getter
     * </pre>
     */
	public static String getPaimlogfilename() {
		return paimLogFileName;
	}

    /**
     * <pre>
     * allselect: getter
     * </pre>
     */
	public static String getAllselect() {
		return allselect;
	}

    /**
     * <pre>
     * lkvalue: getter
     * </pre>
     */
	public static int getLkvalue() {
		// Parses sdvalue as hex and subtracts 100. "69" in hex is 105, so this returns 5.
		// getLgValue and getPcvalue compute the same value, so editing sdvalue changes all three.
		return (Integer.parseInt(sdvalue, 16) - 100);
	}

    /**
     * <pre>
     * lgvalue: getter
     * </pre>
     */
	public static int getLgValue() {
		// Same computation as getLkvalue. Both read sdvalue, so they cannot be changed
		// independently.
		return (Integer.parseInt(sdvalue, 16) - 100);
	}

    /**
     * <pre>
     * startalphabet: getter
     * </pre>
     */
	public static int getStartalphabet() {
		// Holds the char 'a' widened to int, which is 97.
		return startAlphabet;
	}

    /**
     * <pre>
     * alphabetlength: getter
     * </pre>
     */
	public static int getAlphabetlength() {
		return alphabetLength;
	}

    /**
     * <pre>
     * alphabetpos: getter
     * </pre>
     */
	public static int getAlphabetpos() {
		return Alphabetpos;
	}

    /**
     * <pre>
     * textCompName: getter
     * </pre>
     */
	public static String[] getTextCompName() {
		// Returns the shared array itself, not a copy. Writing into it changes the names every
		// later caller sees. The field is also not final.
		return textCompName;
	}

    /**
     * <pre>
     * numberItems: getter
     * </pre>
     */
	public static int getNumberitems() {
		return numberItems;
	}

    /**
     * <pre>
     * numberAccessInfo: getter
     * </pre>
     */
	public static int getNumberaccessinfo() {
		return numberAccessInfo;
	}

    /**
     * <pre>
     * dateitemname: getter
     * </pre>
     */
	public static String[] getDateitemname() {
		// Returns the shared array. Callers should read it and not modify it.
		return dateItemName;
	}

    /**
     * <pre>
     * lockstring: getter
     * </pre>
     */
	public static String getLockstring() {
		return lockString;
	}

    /**
     * <pre>
     * lockPasswordLength: getter
     * </pre>
     */
	public static int getLockpasswordlength() {
		return lockPasswordLength;
	}

    /**
     * <pre>
     * numberSetLatestAccess: getter
     * </pre>
     */
	public static int getNumbersetlatestaccess() {
		return numberSetLatestAccess;
	}

    /**
     * <pre>
     * numberSetAccess: getter
     * </pre>
     */
	public static int getNumbersetaccess() {
		return numberSetAccess;
	}

    /**
     * <pre>
     * asciiStart: getter
     * </pre>
     */
	public static int getAsciistart() {
		return asciiStart;
	}

    /**
     * <pre>
     * asciiEnd: getter
     * </pre>
     */
	public static int getAsciiend() {
		return asciiEnd;
	}

    /**
     * <pre>
     * changeAsciiLength: getter
     * </pre>
     */
	public static int getChangeasciilength() {
		// Counts the codes from asciiStart to asciiEnd inclusive: 125 - 32 + 1 = 94. Changing
		// either bound without changing this value puts them out of step.
		return changeAsciiLength;
	}

    /**
     * <pre>
     * kjHex: getter
     * </pre>
     */
	public static String[] getKjhex() {
		// Returns the shared array, so element writes by a caller are visible program-wide.
		return kjHex;
	}

    /**
     * <pre>
     * paimpropertyFileName: getter
     * </pre>
     */
	public static String getPaimpropertyfilename() {
		return paimpropertyFileName;
	}

    /**
     * <pre>
     * propertyPosition: getter
     * </pre>
     */
	public static int[] getPropertyposition() {
		// A new array is built on every call, so callers may modify the result without affecting
		// later calls.
		int[] intPropertyPosition = new int[propertyPosition.length];
		for(int i=0;i<intPropertyPosition.length;i++) {
		    // Each entry and the base value pass through hexToByte and byteToInt, and the base is
		    // subtracted. Each result is an offset from propertyPosValue, not an absolute value.
		    intPropertyPosition[i] = CharacterManipulator.byteToInt(CharacterManipulator.hexToByte(propertyPosition[i])) - CharacterManipulator.byteToInt(CharacterManipulator.hexToByte(propertyPosValue)) ;
		}
		return intPropertyPosition;
	}

    /**
     * <pre>
     * propertyphs: getter
     * </pre>
     */
	public static String getPropertyphs() throws Exception {
	    // Converts the hex text to a String on every call through CharacterManipulator. Any
	    // exception from that conversion propagates to the caller.
	    String pphs = CharacterManipulator.getStringFromByteArray(CharacterManipulator.hexToByte(propertyPhs), 0);
		return pphs;
	}

    /**
     * <pre>
     * propertyClspath: getter
     * </pre>
     */
	public static String getPropertyclspath() {
		// The result depends on testOption at the moment of the call. setTestOption must therefore
		// run before any caller reads this, or the non-test class path is returned. testOption
		// defaults to false.
		return testOption ? testPropertyClspath : propertyClspath;
	}

    /**
     * <pre>
     * numberBrbItems: getter
     * </pre>
     */
	public static int getNumberbrbitems() {
		return numberBrbItems;
	}

    /**
     * <pre>
     * testOption: getter
     * </pre>
     */
	public static boolean getTestOption() {
		return testOption;
	}

    /**
     * <pre>
     * testOption: setter
     * </pre>
     */
	public static void setTestOption(boolean testOption) {
		// Updates shared static state that getPropertyclspath and getTestOption read.
		ConstantHolder.testOption = testOption;
	}

    /**
     * <pre>
     * pcvalue: getter
     * </pre>
     */
	public static int getPcvalue() {
		// Same computation as getLkvalue and getLgValue, giving 5 while sdvalue is "69".
		return (Integer.parseInt(sdvalue, 16) - 100);
	}


    /**
     * <pre>
     * useChangeSep: getter
     * </pre>
     */
	public static String getUsechangesep() {
		return useChangeSep;
	}

	/**
	 * <pre>
     * startupdirectoryname: getter
     * </pre>
     */
	public static String[] getStartupdirectoryname() {
		// Returns the shared array, so callers that modify it affect everyone who reads it
		// afterwards.
		return startupdirectoryName;
	}

    /**
     * <pre>
     * startupbatchfilename: getter
     * </pre>
     */
	public static String[] getStartupbatchfilename() {
		// Returns the shared array, not a copy.
		return startupBatchFileName;
	}

    /**
     * <pre>
     * startupexename: getter
     * </pre>
     */
	public static String[] getStartupexename() {
		// Returns the shared array, not a copy.
		return startupExename;
	}

    /**
     * <pre>
     * startupjarname: getter
     * </pre>
     */
	public static String[] getStartupjarname() {
		// Returns the shared array, not a copy.
		return startupJarname;
	}

    /**
     * <pre>
     * startupbatchname: getter
     * </pre>
     */
	public static String[] getStartupbatchname() {
		// Returns the shared array, not a copy.
		return startupbatchName;
	}

    /**
     * <pre>
     * propertyhash: getter
     * </pre>
     */
	public static String getPropertyhash() {
		// Returned as raw hex text. Callers must convert it, as getPropertyphs does for its own
		// value.
		return propertyHash;
	}

    /**
     * <pre>
     * propertykey: getter
     * </pre>
     */
	public static String getPropertykey() {
		// Returned as raw hex text, unlike getPropertyphs, which converts before returning.
		return propertyKey;
	}




}
