/*
 * Validates access-information input and returns the results as int arrays, with one check's
 * outcome in each slot. The length, duplicate-name and character checks use -1 for a pass, and
 * otherwise the index of the first offending element or row. Other negative codes mark other
 * failures, such as -2 for a blank value and -3 for no selected name, and any slot that is not set
 * stays 0. Password-rule results from PasswordChecker are copied into the trailing slots. For
 * array input, the password is located through the shared pwseqno setting, which must be set
 * before the checks that rely on it.
 */
package checker;

import controller.TextController;

import holder.PrimaryDataHolder;

import java.util.List;

import manager.AccessDataManager;

import utility.CharacterManipulator;

/**
 * 入力されたアクセス情報をチェックするクラス
 */
public final class AccessInfoChecker {
	
	/**
	 * Position used to find the password among the input values. The password is read at
	 * pwseqno+1, and a value of 0 or less means there is no password field.
	 */
	private static int pwseqno;
	
	/**
	 * 新フレーズの入力チェックメソッド 
	 * @return int[] 入力チェック結果
	 */
	public static int[] changeCheck(){
		// Slot 0 holds the length result for the new phrase, and slots 1 onward hold the
		// password-rule results in PasswordChecker order.
		int[] checkResult=new int[PasswordChecker.getNumberrules()+1];
		//新フレーズの長さチェックを行う。
		String newPhrase=TextController.getNewPhraseText().getText();
		checkResult[0]=AccessInfoChecker.checkInputDataLength(newPhrase);
		//フレーズのパスワードチェック
		int[] pwResult=AccessInfoChecker.checkPassword(newPhrase);
		for(int i=0;i<pwResult.length;i++){
			checkResult[i+1]=pwResult[i]; 
		}
		return checkResult;
	}
	
	/**
	 * アクセス情報csv登録時に実行する入力チェックメソッド 
	 * @param accessInfoValue 入力されたアクセス情報文字列の配列
	 * @return int[] 入力チェック結果
	 */
	public static int[] checkCsvRegistration(final String[] accessInfoValue){
	    //入力チェック結果格納用intの配列
		int[] checkResult=new int[PasswordChecker.getNumberrules()+3];
		//各項目のバイト長が最大データ長以内かをチェックする。 
		checkResult[0]=AccessInfoChecker.checkInputDataLength(accessInfoValue);
		//用途を、ブランクは許容しない。 
		String infouse=accessInfoValue[0];
		// Slot 1 is -2 for a blank use and stays 0 otherwise. Slot 2 is -2 for a blank name,
		// otherwise the row of the name's second occurrence, or -1.
		if("".equals(infouse)){checkResult[1]=-2;}
		//情報名を、ブランクは許容せず、同一内容は許容しない。
		String infoname=accessInfoValue[1];
		if("".equals(infoname)){checkResult[2]=-2;}
		else{checkResult[2]=AccessInfoChecker.countSameName(infoname);}
		return checkResult;
	}

	/**
	 * アクセス情報更新時に実行する入力チェックメソッド
	 *  引数の演算区分文字列("登録"、"更新"、"削除"、その他)に応じてチェックを行う。
	 * @param typestr 演算区分文字列
	 * @return int[] チェック結果
	 * @throws Exception 例外
	 */
	public static int[] checkUpdate(String typestr) throws Exception{
		// Layout: 0 is the length check, 1 is the blank-use check, 2 is the name check, 3 is the
		// first value failing the ASCII 32-126 or Windows-31J character check (-1 if none), and 4
		// onward are the password rules.
		int[] checkResult=new int[PasswordChecker.getNumberrules()+4];
		//画面の入力値を取得する。
		String[] accessInfoValue=TextController.getTextValues();
		if("登録".equals(typestr)||"更新".equals(typestr)){
			checkResult[0]=AccessInfoChecker.checkInputDataLength(accessInfoValue);
		}
		else{
			//登録・更新以外は、長さチェックを行わない。
			checkResult[0]=-1;
		}
		//不正文字チェック
		checkResult[3]=-1;
		for(int i=0;i<accessInfoValue.length;i++){
			boolean ascw3rlt=CharacterManipulator.checkAsciiOrWindows31J(accessInfoValue[i],32,126);
			if(!ascw3rlt){checkResult[3]=i;break;} 
		}
		//用途を、ブランクは許容しない。
		String infouse=TextController.getUseCombo().getText();
		if("".equals(infouse)){checkResult[1]=-2;}
		//情報名を、ブランクは許容せず、同一内容は許容しない。
		String infoname=TextController.getNewNameText().getText();
		if("登録".equals(typestr)){
			//もし長さチェックエラーがなく、情報名が最大データ長を超えていれば、8を設定。
			if(-1==checkResult[0]&&-1!=AccessInfoChecker.checkInputDataLength(infoname)){checkResult[0]=8;}
			if("".equals(infoname)){checkResult[2]=-2;}
			else{checkResult[2]=AccessInfoChecker.checkSameName(infoname);}
		}
		else if("更新".equals(typestr)){
			//もし長さチェックエラーがなく、情報名が最大データ長を超えていれば、8を設定。
			if(-1==checkResult[0]&&-1!=AccessInfoChecker.checkInputDataLength(infoname)){checkResult[0]=8;}
			String txtname=TextController.getNameCombo().getText();
			// For update and delete, a blank name combo gives -3. Update otherwise looks up the
			// new name, and delete sets -1 without a lookup. Any other typestr leaves slot 2 at 0.
			if("".equals(txtname)){checkResult[2]=-3;}
			else{checkResult[2]=AccessInfoChecker.checkSameName(infoname);}//生存確認のみ。
		}
		else if("削除".equals(typestr)){
			String txtname=TextController.getNameCombo().getText();
			if("".equals(txtname)){checkResult[2]=-3;}
			else{checkResult[2]=-1;}
		}
		// Deletion skips the password rules, leaving slots 4 onward at 0.
		if(!"削除".equals(typestr)){
			//パスワード箇所があれば、特定文字列をチェックする。
			int[] pwResult=AccessInfoChecker.checkPassword(accessInfoValue);
			for(int i=0;i<pwResult.length;i++){
				checkResult[i+4]=pwResult[i]; 
			}
		}
		return checkResult;
	}

	/**
	 * 入力データの長さチェックメソッド(1要素版) 
	 * @param value 入力されたアクセス情報の値
	 * @return int 入力チェック結果
	 */
	private static int checkInputDataLength(final String value){
		//入力された要素のデータ長のバイト数をチェックする。
		String[] accessInfoValue=new String[1];accessInfoValue[0]=value;
		return AccessInfoChecker.checkInputDataLength(accessInfoValue);
	}
	
	/**
	 * 入力データの長さチェックメソッド(複数要素の配列版) 
	 * @param accessInfoValue 入力されたアクセス情報文字列の配列
	 * @return int 入力チェック結果
	 */
	private static int checkInputDataLength(final String[] accessInfoValue){
		//入力された要素のデータ長のバイト数をチェックする。
		int maxDataByteLength=PrimaryDataHolder.getMaxDataSize();
		int lenResult=-1;
		for(int i=0;i<accessInfoValue.length;i++){
			// Bytes come from the platform default charset, so a multibyte character may count as
			// several bytes. Example: with a maximum of 10 and the values "abc" and "12345678901",
			// the result is 1.
			if(maxDataByteLength<accessInfoValue[i].getBytes().length) {lenResult=i;break;}
		}
		return lenResult;
	}
	
	/**
	 * アクセス情報の情報名の重複チェックメソッド
	 * @param infoname 情報名
	 * @return int 入力チェック結果
	 */
	private static int checkSameName(String infoname){
		//アクセス情報の情報名の重複をチェック(許容しない)する。
		int checkResult=-1;
		//アクセス情報リストを検索する。
		List<String[]> dataList=AccessDataManager.getDataList();
		for(int i=0;i<dataList.size();i++){
			// Column 1 of each data row holds the name. The first matching row index is returned,
			// or -1 when no row matches.
			if(infoname.equals(dataList.get(i)[1])){checkResult=i;break;}
		}
		return checkResult;
	}

	/**
	 * アクセス情報の情報名の同一情報件数のカウントメソッド 
	 * @param infoname 情報名
	 * @return int 入力チェック結果
	 */
	private static int countSameName(String infoname){
		//アクセス情報の情報名の同一情報件数をカウントする。
		int checkResult=-1;
		int count=0;
		List<String[]> dataList=AccessDataManager.getDataList();
		for(int i=0;i<dataList.size();i++){
			if(infoname.equals(dataList.get(i)[1])){
				count++;
				// Returns the row of the second match, so a single existing match still passes.
				// For example, names at rows 0 and 3 give 3.
				if(1<count){checkResult=i;break;}
			}
		}
		return checkResult;
	}

	/**
	 * パスワード箇所が存在する場合に実行されるパスワードチェックメソッド(１要素版)
	 * @param value パスワード文字列
	 * @return int[] パスワードチェック結果
	 */
	private static int[] checkPassword(final String value){
		//PasswordCheckerへ引数値を受け渡して判定し、判定結果をそのまま返す。
		return PasswordChecker.checkPassword(value);
	}

	/**
	 * パスワード箇所が存在する場合に実行されるパスワードチェックメソッド(複数要素配列版)
	 * @param accessInfoValue パスワード文字列要素を持つアクセス情報文字列配列
	 * @return int[] パスワードチェック結果
	 */
	private static int[] checkPassword(final String[] accessInfoValue){
		int[] pwResult=new int[PasswordChecker.getNumberrules()];
		if(pwseqno>0){
			// Example: pwseqno 2 reads accessInfoValue[3]. With no password field, an array of
			// zeros sized to the rule count is returned.
			String password=accessInfoValue[pwseqno+1];
			//PasswordCheckerへ引数値を受け渡して判定し、判定結果をそのまま返す。
			pwResult=PasswordChecker.checkPassword(password);
		}
		return pwResult;
	}
	
	public static int getPwseqno() {
		return pwseqno;
	}

	public static void setPwseqno(final int pwseqno) {
		AccessInfoChecker.pwseqno = pwseqno;
	}

}
