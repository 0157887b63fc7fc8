/*
 * Checks a password against six rules whose thresholds and on/off switches are static fields that
 * the caller must set before use. checkPassword returns a six-element int array holding 1 at each
 * failed rule's index, and rule i runs only when checkOption[i] is greater than 0, so checkOption
 * needs at least six entries. The sequence and keyboard-adjacency rules are delegated to two
 * helpers that scan the letter, digit-row and keyboard-row tables and write 1 into result[4] or
 * result[5]. The same tables are exposed through getters, and getAlphabetNumeric builds a combined
 * 62-character table on first use.
 */
package checker;

import utility.Utility;

public final class PasswordChecker {

	/** 最小長 */
	private static int minLength;
	
	/** 英数記号種別数 */
	private static int minNumberType;
	
	/** 重複文字数制限 */
	private static int maxNumberDuplicate;
	
	/** チェックオプション */
	private static int[]  checkOption;
	
	/** アルファベット+数値 */
	private static char[] alphabetNumeric = new char[1];
	
	/** チェック項目数 */
	private static final int numberRules = 6;
	
	/** アルファベット(小文字) */
	private static final char[] alphabet = {
		'a','b','c','d','e','f','g','h','i','j',
		'k','l','m','n','o','p','q','r','s','t',
		'u','v','w','x','y','z'};
	
	/** キーボードナンバー */
	private static final char[] keyNumeric = {
		'1','2','3','4','5','6','7','8','9','0'};

	/** キーボードアルファベット */
	private static final char[] keyAlphabet1 = {'q','w','e','r','t','y','u','i','o','p'};
	private static final char[] keyAlphabet2 = {'a','s','d','f','g','h','j','k','l'};
	/**
	 * The three rows follow QWERTY key positions; the adjacency check pairs them by column index,
	 * so the shortest row bounds those loops.
	 */
	private static final char[] keyAlphabet3 = {'z','x','c','v','b','n','m'};

	/** アルファベット(大文字) */
	private static final char[] upperAlphabet = {
		'A','B','C','D','E','F','G','H','I','J',
		'K','L','M','N','O','P','Q','R','S','T',
		'U','V','W','X','Y','Z'};

	/** キーボードアルファベット(大文字) */
	private static final char[] upperKeyAlphabet1 = {'Q','W','E','R','T','Y','U','I','O','P'};
	private static final char[] upperKeyAlphabet2 = {'A','S','D','F','G','H','J','K','L'};
	private static final char[] upperKeyAlphabet3 = {'Z','X','C','V','B','N','M'};

	/** チェックメッセージ */
	private static final String[] checkTitle = {
			"パスワード長",
			"英数記全使用",
			"英数記最低文字数",
			"重複文字数制限",
			"3連続文字順序",
			"3文字隣接キー配列"};

	/**
	 * パスワードチェックを行います。<br>
	 * チェック失敗の場合は該当項目の値を1で返します。<br>
	 * 内容に問題がない場合は、0セット済の配列を返します。<br>
	 * <br>
	 * チェック項目<br>
	 * １　：　最低パスワード長<br>
	 * ２　：　英数記号種別1種類以上含む<br>
	 * ３　：　最低英数記号種別以上含む<br>
	 * ４　：　重複文字数<br>
	 * ５　：　3文字連続した順序<br>
	 * ６　：　3文字で隣接するキーで構成<br>
	 * @param password　パスワード
	 * @return チェック結果([0]:最小桁数NG [1]:英数記号種類NG　[2]:英数記号最低種類NG [3]:重複文字数NG [4]:3文字順序NG [5]:3文字隣接NG) 0:正常 1:不正
	 */
	public static int[] checkPassword(final String password){
		
		// 初期化
		int[] checkResult = new int[numberRules];

		// パスワードが空の場合
		if(password==null || "".equals(password)) return checkResult;
		
		// パスワード長を保持
		final int plen = password.length();
		// 最低パスワード長がチェックオプションONかつ　パスワード長が最小長未満の場合
		if(0<checkOption[0] && minLength>plen) checkResult[0]=1;
		
		// 小文字変換
		final String lwpassword = password.toLowerCase();
		// 大文字変換
		final String uppassword = password.toUpperCase();
		// 数値桁数
		int numCount = 0;
		// アルファベット桁数
		int alphabetCount = 0;
		
		// Counting runs on the lowercase copy, so uppercase letters also count as letters, and
		// anything that is neither a digit nor a-z lands in otherCount. Example: "Ab1!" gives
		// numCount 1, alphabetCount 2, otherCount 1.
		for (int i=0;i<lwpassword.length();i++) {
			
			char ch = lwpassword.charAt(i);
			
			// 数値判定
			if(Utility.checkNumericChar(ch)) numCount++;
			
			// アルファベット判定
			boolean matchFlag = false;
			for (int j=0;j<alphabet.length;j++) {
				
				if(ch==alphabet[j]){
					// マッチするものがあった場合
					matchFlag = true;
					break;
				}
			}
			if(matchFlag) alphabetCount++;
		}
		
		// 記号等の枚数を取得
		final int otherCount = plen - numCount - alphabetCount;
		
		// 英数記号種別使用チェックオプションがONの場合
		if(0<checkOption[1] && (1>numCount || 1>alphabetCount || 1>otherCount)) checkResult[1]=1;

		// 英数記号種別の最低文字数チェックオプションがONの場合
		if(0<checkOption[2] && (numCount<minNumberType || alphabetCount<minNumberType || otherCount<minNumberType)) checkResult[2]=1;

		// 重複チェックオプションがONの場合
		if(0<checkOption[3]) {
			
			// 1文字ずつ判定
			for (int i=0;i<password.length();i++) {
				
				// 1文字取得
				char ch = password.charAt(i);
				
				// 同じ文字数をカウント
				int dupCount = 0;
				// Occurrences are counted case-sensitively in the original password, so 'a' and
				// 'A' are separate. Example: "aab" with a limit of 1 gives a count of 2 for 'a'
				// and sets the flag.
				for (int j=0;j<password.length();j++) {
					// 1文字取得
					char chj = password.charAt(j);

					if(ch==chj) dupCount++;
				}
				// 上限値を超えた場合
				if(dupCount>maxNumberDuplicate) {
					checkResult[3]=1;
					// One character over the limit is enough to fail the rule, so the scan stops
					// at the first.
					break;
				}
			}
		}
		
		// 連続値チェックオプションがONの場合
		if(0<checkOption[4]) {

			// 英数 順序判定
			boolean ckResult = checkThreeCharsOnKey(lwpassword,alphabet,checkResult);
			// Each later table is scanned only while no match has been found yet, and every helper
			// call writes result[4] itself. Example: "xabcx" already matches "abc" in the alphabet
			// table, so none of the other tables is checked.
			if(!ckResult) ckResult = checkThreeCharsOnKey(lwpassword,keyNumeric,checkResult);

			// The uppercase copy is compared with the uppercase tables, so mixed-case runs such as
			// "aBc" also match after conversion.
			if(!ckResult) ckResult = checkThreeCharsOnKey(uppassword,upperAlphabet,checkResult);
			
			if(!ckResult) ckResult = checkThreeCharsOnKey(lwpassword,keyAlphabet1,checkResult);
			if(!ckResult) ckResult = checkThreeCharsOnKey(lwpassword,keyAlphabet2,checkResult);
			if(!ckResult) ckResult = checkThreeCharsOnKey(lwpassword,keyAlphabet3,checkResult);

			if(!ckResult) ckResult = checkThreeCharsOnKey(uppassword,upperKeyAlphabet1,checkResult);
			if(!ckResult) ckResult = checkThreeCharsOnKey(uppassword,upperKeyAlphabet2,checkResult);
			if(!ckResult) ckResult = checkThreeCharsOnKey(uppassword,upperKeyAlphabet3,checkResult);
		}
		
		// 隣接キーオプションがONの場合
		if(0<checkOption[5]) {
			
			// キーボード隣接判定
			boolean vckResult = checkVerticalCharsOnKey(lwpassword,keyAlphabet1,keyAlphabet2,keyAlphabet3,checkResult);
			// The uppercase tables are tried only when the lowercase scan found nothing, and both
			// write result[5].
			if(!vckResult) vckResult = checkVerticalCharsOnKey(uppassword,upperKeyAlphabet1,upperKeyAlphabet2,upperKeyAlphabet3,checkResult);
		}
		return checkResult;
	}
	
	/**
	 * パスワードをチェックします。
	 * @param password チェックするパスワード
	 * @param cmpchar チェック比較先のアルファベット配列
	 * @param result 結果保持用
	 * @return 結果
	 */	
	private static boolean checkThreeCharsOnKey(final String password,final char[] cmpchar,final int[] result){

		// Every three-character window of cmpchar is tested with indexOf over the whole password,
		// first in forward order; a 10-key row yields 8 windows.
		boolean checkResult = false;
		
		// 3連続文字順序(結合して文字列に比較文字が含まれているかチェック)
		for (int i=0;i<password.length();i++) {
			for (int j=0;j<=cmpchar.length-3;j++) {
				final StringBuilder sb = new StringBuilder();
				for (int k=j;k<j+3;k++) {
					sb.append(cmpchar[k]);
				}
				if(-1<password.indexOf(sb.toString())){
					result[4]=1;
					checkResult = true;
					break;
				}
			}
			if(checkResult) break;
		}
		if(checkResult) return checkResult;
		
		// 3連続文字順序(結合して文字列に比較文字の反転が含まれているかチェック)
		for (int i=0;i<password.length();i++) {
			for (int j=0;j<=cmpchar.length-3;j++) {
				final StringBuilder sb = new StringBuilder();
				for (int k=j;k<j+3;k++) {
					// The index runs from the end of the table, giving reversed windows. Example:
					// keyNumeric with j=0 gives k 0,1,2 and n 9,8,7, i.e. "098".
					final int n = cmpchar.length - k - 1;
					sb.append(cmpchar[n]);
				}
				if(-1<password.indexOf(sb.toString())){
					result[4]=1;
					checkResult = true;
					break;
				}
			}
			if(checkResult) return checkResult;
		}
		
		return checkResult;
	}
	
	/**
	 * パスワードをチェックします。
	 * @param password チェックするパスワード
	 * @param kchar1 チェック比較先のアルファベット配列1
	 * @param kchar2 チェック比較先のアルファベット配列2
	 * @param kchar3 チェック比較先のアルファベット配列3
	 * @param result 結果保持用
	 * @return 結果
	 */	
	private static boolean checkVerticalCharsOnKey(final String password,final char[] kchar1,final char[] kchar2,final char[] kchar3,final int[] result){
		
		// Each column i takes one key from each row. With the QWERTY tables, i=0 gives "qaz", and
		// the loop bound of 7 keeps the index inside all three rows.
		boolean checkResult = false;
		
		// 縦
		for (int i=0;i<kchar3.length;i++) {
			final StringBuilder sb = new StringBuilder();
			sb.append(kchar1[i]);
			sb.append(kchar2[i]);
			sb.append(kchar3[i]);
			if(-1<password.indexOf(sb.toString())){
				result[5]=1;
				checkResult = true;
				break;
			}
		}
		if(checkResult) return checkResult;
		
		// 縦逆
		for (int i=0;i<kchar3.length;i++) {
			final StringBuilder sb = new StringBuilder();
			sb.append(kchar3[i]);
			sb.append(kchar2[i]);
			sb.append(kchar1[i]);
			if(-1<password.indexOf(sb.toString())){
				result[5]=1;
				checkResult = true;
				break;
			}
		}
		if(checkResult) return checkResult;
		
		// 左斜め
		for (int i=0;i<kchar3.length;i++) {
			final StringBuilder sb = new StringBuilder();
			// The diagonal shifts by one column per row. i=0 gives "esz", and the last case i=6
			// gives "okm", reading index 8 of the 10-key row and index 7 of the 9-key row, both in
			// range.
			sb.append(kchar1[i+2]);
			sb.append(kchar2[i+1]);
			sb.append(kchar3[i]);
			if(-1<password.indexOf(sb.toString())){
				result[5]=1;
				checkResult = true;
				break;
			}
		}
		if(checkResult) return checkResult;
		
		// 左斜め逆
		for (int i=0;i<kchar3.length;i++) {
			final StringBuilder sb = new StringBuilder();
			// Same diagonal read bottom to top, e.g. i=0 gives "zse".
			sb.append(kchar3[i]);
			sb.append(kchar2[i+1]);
			sb.append(kchar1[i+2]);
			if(-1<password.indexOf(sb.toString())){
				result[5]=1;
				checkResult = true;
				break;
			}
		}
		return checkResult;
	}
	
	/**
	 * チェック項目数を取得します。
	 * @return チェック項目数
	 */
	public static int getNumberrules() {
		return numberRules;
	}
	
	/**
	 * チェックタイトルを取得します。
	 * @return checkTitle チェックタイトル
	 */
	public static String[] getCheckTitle(){
		return checkTitle;
	}
	
	/**
	 * 最小長を取得します。
	 * @return minLength 最小長
	 */
	public static int getMinLength(){
		return minLength;
	}
	
	/**
	 * 最小長を設定します。
	 * @param minLength 最小長
	 */
	public static void setMinLength(final int minLength){
		PasswordChecker.minLength=minLength;
	}
	
	/**
	 * 英数記号種別数を取得します。
	 * @return minNumberType 英数記号種別数
	 */
	public static int getMinNumberType(){
		return minNumberType;
	}
	
	/**
	 * 英数記号種別数を設定します。
	 * @param minNumberType 英数記号種別数
	 */
	public static void setMinNumberType(final int minNumberType){
		PasswordChecker.minNumberType=minNumberType;
	}
	
	/**
	 * 重複文字上限数を取得します。
	 * @return 重複文字上限数
	 */
	public static int getMaxNumberDuplicate(){
		return maxNumberDuplicate;
	}
	
	/**
	 * 重複文字上限数を設定します。
	 * @param maxNumberDuplicate 重複文字上限数
	 */	
	public static void setMaxNumberDuplicate(final int maxNumberDuplicate){
		PasswordChecker.maxNumberDuplicate=maxNumberDuplicate;
	}
	
	/**
	 * チェックオプションを取得します。
	 * @return チェックオプション
	 */	
	public static int[] getCheckOption(){
		// The field's own array reference is returned, so changes the caller makes to it alter the
		// rules applied by later checks.
		return checkOption;
	}
	
	/**
	 * チェックオプションを設定します。
	 * @param checkOption チェックオプション
	 */
	public static void setCheckOption(final int[] checkOption){
		PasswordChecker.checkOption=checkOption;
	}

	/**
	 * アルファベット(小文字)を取得します。<br>
	 * @return アルファベット(小文字)
	 */
	public static char[] getAlphabet() {
		return alphabet;
	}

	/**
	 * ナンバーを取得します。<br>
	 * @return ナンバー
	 */
	public static char[] getKeynumeric() {
		return keyNumeric;
	}

	/**
	 * アルファベット(大文字)を取得します。<br>
	 * @return アルファベット(大文字)
	 */
	public static char[] getUpperalphabet() {
		return upperAlphabet;
	}
	
	/**
	 * アルファベット(小,大)+数値を取得します。<br>
	 * @return アルファベット(小,大)+数値
	 */
	public static char[] getAlphabetNumeric() {
		
		// alphabetNumeric starts as a one-element placeholder, and length 1 marks it as not built
		// yet. It is then filled with 26 lowercase letters, then 10 digits, then 26 uppercase
		// letters, for 62 in total.
		if(1==alphabetNumeric.length)
		{
			alphabetNumeric = new char[alphabet.length*2 + keyNumeric.length];
			int index=0;
			for (int i=0;i<alphabet.length;i++) {
				alphabetNumeric[index]=alphabet[i];
				index++;
			}
			for (int i=0;i<keyNumeric.length;i++) {
				alphabetNumeric[index]=keyNumeric[i];
				index++;
			}
			for (int i=0;i<upperAlphabet.length;i++) {
				alphabetNumeric[index]=upperAlphabet[i];
				index++;
			}
		}
		return alphabetNumeric;
	}
}
