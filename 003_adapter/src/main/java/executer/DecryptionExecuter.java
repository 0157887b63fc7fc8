/*
 * Decrypts the user data file in stages and keeps the results in the lists held by
 * AccessDataManager. doInitial fetches the shared cipher, key factory and hider objects. login
 * then builds the private key, puts the shared cipher in decrypt mode and reads every encrypted
 * unit of the file into memory. After that, item 0 of every row is decrypted at once, while item 1
 * and items 2 onward are decrypted later, when a user name or a display name is chosen. Each item
 * passes through the cipher, is read as Shift_JIS text and then goes through the string decrypter
 * from EncryptionExecuter, and two "y"/"n" flags per row record which later stages are done.
 */
package executer;

import constant.ConstantHolder;

import creator.ClassObjectCreator;

import deflt.IDefaultHider;

import holder.DirectoryHolder;
import holder.KeyObjectHolder;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;

import key.KeyHandler;

import manager.AccessDataManager;

import user.IUserHider;

import utility.CharacterManipulator;
import utility.FileOperator;
import utility.Outputter;

/**
 * 復号化処理を実行するクラスです。
 */
public final class DecryptionExecuter {

	/** 鍵取得用オブジェクト */
	private static KeyHandler khobj;

	/** フレーズ入力用インターフェースオブジェクト */
	private static IDefaultHider dkhobj;

	/** パスワード入力・利用者用インターフェースオブジェクト */
	private static IUserHider ukhobj;
	
	/** 暗号器オブジェクト */
	private static Cipher cipher;
		
	/** 鍵生成オブジェクト */
	private static KeyFactory factory;
	
	/** 暗号化アイテム数 */
	private static int numberEncItem;

	/** ログインしたときの暗号化単位のバイトデータリスト */
	private static List<byte[]> loginTotalDataByteList;

	/** ログインしたときの暗号化単位ごとのアイテム分割リスト */
	private static List<List<byte[]>> loginItemByteList;
	
	/**
	 * 復号化用のインターフェースオブジェクトを取得します。
	 * 暗号化アイテム数、鍵利用オブジェクト等を取得します。
	 */
	public static void doInitial(){
		
		// Must run before login, because login and every decrypt method use the static cipher,
		// factory and key handler set here.
		numberEncItem = ConstantHolder.getNumberencitem();

		factory =KeyObjectHolder.getFactory();
		
		cipher = KeyObjectHolder.getCipher();

		khobj = new KeyHandler();
		
		dkhobj = ClassObjectCreator.getDefaultHiderObject();
		khobj.setDkhobj(dkhobj);
		
		ukhobj = ClassObjectCreator.getUserHiderObject();
		khobj.setUkhobj(ukhobj);
		
		// The same user hider object is shared with the key handler and with
		// UserClassObjectExecuter.
		UserClassObjectExecuter.setUkhobj(ukhobj);		
	}

	/**
	 * ログイン処理。
	 * キーフレーズによる暗号鍵・解読用暗号器の生成と利用者データ取得を行います。
	 * 暗号鍵生成時と初回の利用者データをメモリに保持します。
	 * @return ログイン成功かどうか
	 */
	public static boolean login() {
		
		try {
			String publicKeyPath = DirectoryHolder.getPublicKeyFilePath();
			String encriptedDataPath = DirectoryHolder.getEncriptedDataFilePath();
			// Login succeeds without reading anything only when both files are missing; if either
			// one exists, the decrypt path runs.
			if (!FileOperator.isFileExist(publicKeyPath) && 
                !FileOperator.isFileExist(encriptedDataPath)) {
				//バイナリファイルがない場合=最初からスタートの場合
				return true;
			} else {
				//暗号鍵生成
			    PrivateKey pk =
			        khobj.createPrivateKeyFromBinaryFile(factory);
		        //復号化器生成
				cipher.init(Cipher.DECRYPT_MODE , pk);
				//暗号化バイナリファイルからデータ取得
				loginTotalDataByteList = inputDataFromFile(0);
				//利用者名とそのユーザデータに分ける
				List<List<byte[]>> listLogin = separateByte(loginTotalDataByteList, 1);

				//1箇所分復号化し取得（正しい暗号鍵を生成できたかのチェック）
				StringBuilder sb = new StringBuilder();
				// Decrypts every item of the first unit only, as a check of the key. Any exception
				// goes to the catch and returns false, and if all items decode to empty text,
				// login also fails.
				for (int j = 0; j < numberEncItem; j++){
					byte[] bytData = cipher.doFinal(listLogin.get(0).get(j));
					String itemstr = new String(bytData, "Shift_JIS").toString();
					sb.append(itemstr);
				}
				if ("".equals(sb.toString())) {
					//復号化失敗
					Outputter.
					writeMessage("★適正な暗号処理用フレーズが設定されませんでした。" + 
				                 "システムエラー表示も確認して下さい。", true);
					return false;
				} else {
					//復号化成功
					return true;
				}
			}
		} catch (Exception ex) {
			Outputter.
			  writeMessage("★適正な暗号処理用フレーズが設定されませんでした。" + 
                           "システムエラー表示も確認して下さい。", true);
			return false;
		}		
	}
	
    /**
     * 利用者データの取得と復号化を行います（ログイン後・暗号化アイテム2つ目以降はなし）。
     * 利用者データを保持する構造データを作成し返します。
     * @return 利用者データの構造データ
     * @exception Exception 入出力、暗号処理エラー。
     */
	public static List<String[]> doDecryptionByBinaryFileAfterLogin()
			throws Exception {

		// Requires login to have filled loginTotalDataByteList. If it is still null, as after a
		// fresh start, separateByte returns an empty list and so does this method. The per-item
		// split is stored in loginItemByteList, which the later methods index by the same row
		// number.
		List<String[]> datalist = new ArrayList<String[]>();
		//暗号化アイテムでまとめる
	    loginItemByteList = separateByte(loginTotalDataByteList, 0);
		//ユーザ名とそのユーザデータ取得
		for (int i = 0; i < loginItemByteList.size(); i++){
			String[] dataary = new String[numberEncItem];
		    for (int j = 0; j < numberEncItem; j++){
			    // Only item 0, the user name, is decrypted here. The other slots hold empty
			    // strings until the setDecrypted methods fill them, guided by the flags from
			    // createDataSetList.
			    if (j == 0 ) {
			        byte[] bytData = cipher.doFinal(loginItemByteList.get(i).get(0));
			        dataary[j] = EncryptionExecuter.getDseobj().decrypt(new String(bytData, "Shift_JIS"));
			    } else {
			    	dataary[j] = "";
			    }
		    }
		    datalist.add(dataary);
		}
		return datalist;
	}

	/**
	 * 利用者データの復号化処理の済み判定用の構造データを生成します。
	 * @param dataList 利用者データの構造データ
	 * @return 後に復号処理の済み判定用の構造データ
	 */
	public static List<String[]> createDataSetList(List<String[]> dataList) {

		List<String[]> dataSetList = new ArrayList<String[]>();
		for (int i = 0; i < dataList.size(); i++){
			// Flag 0 records that item 1 has been decrypted and flag 1 that items 2 onward have
			// been; both start as "n", one pair per data row.
			String[] setary = new String[2];
			setary[0] = "n"; setary[1] = "n";
			dataSetList.add(setary);
		}
		return dataSetList;
	}

	/**
	 * 利用者名が決まった時点で該当データの第2アイテムを復号化します。
	 * 利用時点で、該当データの第2アイテムを復号化し、データ構造に格納します。
	 * 該当データの数が1の場合はそのデータ全体を復号化し、その表示名を返します。
	 * @param use 利用者名
	 * @return 該当項目１つの場合の表示名
	 */
	public static String  setDecryptedNameUsingUse (String use) 
			throws Exception {

		List<String[]> dataList = AccessDataManager.getDataList();
		List<String[]> dataSetList = AccessDataManager.getDataSetList();
		int nmcount =0;
		String oneItemName = null;
		for (int i = 0; i < dataList.size(); i++){
			String[] items = dataList.get(i);
			String[] setstr = dataSetList.get(i);
			// Matches rows whose user name equals use, or every row when use equals the all-select
			// constant; a matching row whose item 1 is already decrypted is counted but not
			// decrypted again.
			if (use.equals(items[0]) || ConstantHolder.getAllselect().equals(use)) {
		    	if ("n".equals(setstr[0])) {
				    // Row i takes its encrypted bytes from loginItemByteList at the same index i.
				    byte[] namebytData = cipher.doFinal(loginItemByteList.get(i).get(1));
					items[1] = 
					     EncryptionExecuter.getDseobj().decrypt(new String(namebytData, "Shift_JIS"));
		    	    setstr[0] = "y";
		    	} 
				nmcount++;
		    }
			dataList.set(i, items);
		    dataSetList.set(i, setstr);
 	    }
		// Only when exactly one row matched are its remaining items decrypted and its display name
		// returned; with zero or several matches the result is null. For example, use matching
		// rows 2 and 5 returns null and leaves their items 2 onward encrypted.
		if (1 == nmcount) {
			for (int i = 0; i < dataList.size(); i++){
				String[] items = dataList.get(i);
				String[] setstr = dataSetList.get(i);
				if (use.equals(items[0]) || ConstantHolder.getAllselect().equals(use)) {
			    	if ("n".equals(setstr[1])) {
					    for (int j = 2; j < numberEncItem; j++){
						    byte[] bytData = cipher.doFinal(loginItemByteList.get(i).get(j));
						    items[j] = EncryptionExecuter.getDseobj().decrypt(new String(bytData, "Shift_JIS"));
					    }
		           	    setstr[1] = "y";
						dataList.set(i, items);
				        dataSetList.set(i, setstr);
				        oneItemName = items[1];
				        break;
				    } else {
				        oneItemName = items[1];
				    }
			    }
 	        }
		}
		AccessDataManager.setDataList(dataList);
		AccessDataManager.setDataSetList(dataSetList);
		return oneItemName;
	}
	
	/**
	 * 名前が決まった時点で、対象データの残りのアイテムを復号化します。
	 * データ構造データに復号化データを格納します。
	 * @param name 名前
	 */
	public static void setDecryptedDataUsingName (String name) 
			throws Exception {

		List<String[]> dataList = AccessDataManager.getDataList();
		List<String[]> dataSetList = AccessDataManager.getDataSetList();
		for (int i = 0; i < dataList.size(); i++){
			    String[] items = dataList.get(i);
				String[] setstr = dataSetList.get(i);
			    // Every row with this display name whose later items are still pending gets items
			    // 2 onward decrypted, so several rows sharing a name are all filled in. Item 1
			    // must already be decrypted, since the match is made against it.
			    if (name.equals(items[1]) && "n".equals(setstr[1])) {
			        for (int j = 2; j < numberEncItem; j++){
			            byte[] bytData = cipher.doFinal(loginItemByteList.get(i).get(j));
				        items[j] = EncryptionExecuter.getDseobj().decrypt(new String(bytData, "Shift_JIS"));
			        }
			        setstr[1] = "y";
				    dataList.set(i, items);
			        dataSetList.set(i, setstr);
			    }
		}
		AccessDataManager.setDataList(dataList);
		AccessDataManager.setDataSetList(dataSetList);
	}
	
	/**
	 * データ構造データに名前すべてを復号化して格納します。
	 */
	public static void setDecryptedNameData() 
			throws Exception {

		List<String[]> dataList = AccessDataManager.getDataList();
		List<String[]> dataSetList = AccessDataManager.getDataSetList();
		for (int i = 0; i < dataList.size(); i++){
			    String[] items = dataList.get(i);
				String[] setstr = dataSetList.get(i);
			    if ("n".equals(setstr[0])) {
				    byte[] namebytData = cipher.doFinal(loginItemByteList.get(i).get(1));
					items[1] = 
					     EncryptionExecuter.getDseobj().decrypt(new String(namebytData, "Shift_JIS"));
		    	    setstr[0] = "y";
				    dataList.set(i, items);
		            dataSetList.set(i, setstr);
		    	} 
		}
		AccessDataManager.setDataList(dataList);
		AccessDataManager.setDataSetList(dataSetList);
	}

	/**
	 * データ構造データにすべてのデータを復号化して格納します。
	 */
	public static void setDecryptedAllData() 
			throws Exception {

		List<String[]> dataList = AccessDataManager.getDataList();
		List<String[]> dataSetList = AccessDataManager.getDataSetList();
		for (int i = 0; i < dataList.size(); i++){
			    String[] items = dataList.get(i);
				String[] setstr = dataSetList.get(i);
				boolean flag = false;
			    if ("n".equals(setstr[0])) {
				    byte[] namebytData = cipher.doFinal(loginItemByteList.get(i).get(1));
					items[1] = 
					     EncryptionExecuter.getDseobj().decrypt(new String(namebytData, "Shift_JIS"));
		    	    setstr[0] = "y";
		    	    flag = true;
		    	} 
			    if ("n".equals(setstr[1])) {
			        for (int j = 2; j < numberEncItem; j++){
			            byte[] bytData = cipher.doFinal(loginItemByteList.get(i).get(j));
				        items[j] = EncryptionExecuter.getDseobj().decrypt(new String(bytData, "Shift_JIS"));
			        }
			        setstr[1] = "y";
			        flag = true;
			    } 
				// Rows that were already fully decrypted are not written back.
				if (flag) {
					dataList.set(i, items);
					dataSetList.set(i, setstr);
				}
		}
		AccessDataManager.setDataList(dataList);
		AccessDataManager.setDataSetList(dataSetList);
    }
	
	/**
	 * 利用者名の昇順にデータを並び替えます。
	 * データ構造データを利用者名の昇順に並び替えます。
	 */
	public static void sortDataListByUseName() {

		//利用者の重複なしリスト（昇順並びかえ後に利用する）
		List<String[]> dataList = AccessDataManager.getDataList();
		List<String[]> dataSetList = AccessDataManager.getDataSetList();
		List<String[]> sortedDataList= new ArrayList<String[]>();
		List<String[]> sortedDataSetList= new ArrayList<String[]>();
		List<String> sortedUseName = new ArrayList<String>();
	    for (int i = 0; i < dataList.size(); i++) {
	    	// Collects each distinct user name once, in first-seen order, before sorting.
	    	if (!sortedUseName.contains(dataList.get(i)[0])) {
	    		sortedUseName.add(dataList.get(i)[0]);
			}
	    }
		// With no rows, both lists are left unchanged.
		if(sortedUseName.size() == 0) {
			return;
		}
		// Sorting uses String's natural order, not a locale collator. Rows are then regrouped by
		// name, each group keeping its earlier order, and dataSetList is moved in step so each row
		// keeps its flags; for names B, A, B the result is the A row, then both B rows.
		Collections.sort(sortedUseName);
		for (int i = 0; i < sortedUseName.size(); i++) {
			for (int j = 0; j < dataList.size(); j++) {
		 		if (sortedUseName.get(i).equals(dataList.get(j)[0])) {
		 			sortedDataList.add(dataList.get(j));
					sortedDataSetList.add(dataSetList.get(j));
				}
			}
		}
		AccessDataManager.setDataList(sortedDataList);
		AccessDataManager.setDataSetList(sortedDataSetList);
	}

	/**
	 * データ構造データの利用者名を変更します。
	 * @param fromName 変更元利用者名
	 * @param toName 変更先利用者名
	 * @return 変更件数
	 */
	public static int changeDecryptedUseData (String fromName, String toName) 
	        throws Exception {

		int count = 0;
		List<String[]> dataList = AccessDataManager.getDataList();
		for (int i = 0; i < dataList.size(); i++){
			    String[] items = dataList.get(i);
			    // Renames every row whose user name equals fromName; the combo is refreshed
			    // afterwards, and the count is 0 when nothing matched.
			    if (items[0].equals(fromName)){
				    items[0] = toName;
				    dataList.set(i, items);
				    count++;
			    }
		}
		AccessDataManager.setDataList(dataList);
		AccessDataManager.updateCombo();
		return count;
	}
	
	
    /**
     * 暗号化単位のバイトデータリストを作成します（単位数指定用）。
     * 暗号化単位（利用者・１人のデータ）のバイトデータのリストを作成します。
     * 各単位の先頭にあるアイテム長のヘッダーを読みながら区切ります。
     * @param  numberData 区切る単位数（0で全データ区切り取得。1で第1利用者のみ）
     * @return 利用者ごとの暗号化バイトデータリスト
     */
    private static List<byte[]> inputDataFromFile(int numberData) 
    		throws Exception {

    	//バイナリファイルを取得                
	    byte[] flbyte = FileOperator.simpleInputByteFile(DirectoryHolder.getEncriptedDataFilePath());
	    // Each unit starts with numberEncItem four-byte lengths, one per item, followed by the
	    // item bytes, and the whole unit, header included, is copied. With three items of lengths
	    // 16, 32 and 48, sum is 96, the unit spans 96 + 12 = 108 bytes and toindex is frindex +
	    // 107.
	    List<byte[]> totalByteList = new ArrayList<byte[]>();
        int index =0;
        int frindex = 0;
        byte[] intbyte = new byte[4];
        // The loop runs while at least one byte remains after the previous unit.
        for (int dindex = 0; index + 1 <= flbyte.length ;dindex++) {
    		//指定区切り番号（>0）で分割単位ごとに終了
    		if (numberData > 0 && dindex == numberData) break;
            int sum = 0;
    	    for (int i=0; i < numberEncItem; i++) {
                intbyte[0] = flbyte[index];
		        intbyte[1] = flbyte[index + 1];
		        intbyte[2] = flbyte[index + 2];
		        intbyte[3] = flbyte[index + 3];
	            sum+= CharacterManipulator.byteToInt(intbyte);
			    index += 4;
		    }
	        int toindex = frindex + (sum + 4 * numberEncItem) -1;
		    byte[] totalByte = new byte[toindex - frindex  + 1];
		    for (int i = frindex; i < toindex+1 ; i++) {
			    totalByte[i - frindex] = flbyte[i];
		    }
            //データ部分の長さ分ずらしておく
		    index += sum;
		    frindex = toindex + 1;
		    totalByteList.add(totalByte);
        }
        return totalByteList;                
    }

    /**
     * 利用者名とそのユーザデータに分けます。
     * ヘッダーのインデックス情報も含む利用者単位のユーザデータを
     * アイテムごとの暗号化用バイトデータに分けます。
     * @param  totalByteList 暗号化単位のバイトデータリスト
     * @param  numsep 区切る単位数（0で全データ区切り取得。1で第1利用者のみ）
     * @return 暗号化単位ごとのアイテムのバイトデータリスト
     */
    private static List<List<byte[]>> separateByte(List<byte[]> totalByteList, int numsep) {
    	List<List<byte[]>> list = new ArrayList<List<byte[]>>();
    	if (totalByteList == null) {
    		return list;
    	}
	    byte[] intbyte = new byte[4];
	    // A numsep of 1 takes only the first unit, as login does, and 0 takes all units; a nonzero
	    // value must not exceed the list size.
	    int maxsep = totalByteList.size();
	    if (numsep != 0) maxsep = numsep;
        for (int i = 0; i < maxsep; i++) {
    	    byte[] totalByte = totalByteList.get(i);
            //各ユーザデータの長さ保持用リスト
            int[] totalLen = new int[numberEncItem + 1];
        	// The first length covers the header itself, so createByteList's first slice is the
        	// header, which is dropped below, leaving one entry per item.
        	totalLen[0] = 4 * numberEncItem;
            int index = 0;
        	for (int j = 0; j < numberEncItem; j++){
                intbyte[0] = totalByte[index];
 		        intbyte[1] = totalByte[index + 1];
 		        intbyte[2] = totalByte[index + 2];
 		        intbyte[3] = totalByte[index + 3];
 				totalLen[j+1] = CharacterManipulator.byteToInt(intbyte);
 				index += 4;
 			}
        	//ユーザごとにデータ取得（1つ目のヘッダーはスキップ）
        	List<byte[]> itemByteList = createByteList(totalByte, totalLen);
            List<byte[]> itemList = new ArrayList<byte[]>();
            for (int j = 1; j < itemByteList.size(); j++) {
            	itemList.add(itemByteList.get(j));
            }
            list.add(itemList);
        }
		return list;
    }
    
    /**
     * バイトデータを指定した長さごとに分割します。
     * 残りがある場合は残り部分も最後に追加します。
     * @param  bytes     ユーザ単位のバイトデータ
     * @param  len       各アイテムのバイト長の配列
     * @return 指定した長さのバイトデータリスト
     */
    private static List<byte[]> createByteList(byte[] bytes, int[] len) {
		List<byte[]> list = new ArrayList<byte[]>();
		int index = 0;
		// Slices bytes in order by each length in len; for len {12, 16, 32, 48} on 108 bytes, this
		// gives four slices with nothing left over.
		for (int i = 0; i < len.length; i++){
			byte[] bt = new byte[len[i]];
			for (int j = 0; j < len[i]; j++){
				bt[j] = bytes[index];
				index++;
			}
		    list.add(bt);
		}
		// Any bytes past the summed lengths become one extra trailing slice, which separateByte
		// keeps as an extra entry after the items.
		if (index < bytes.length) {
			byte[] bt = new byte[bytes.length - index];
			index = 0;
		    for (int i = index; i < bytes.length; i++){
			    bt[index] = bytes[i];
			    index++;
		    }
		    list.add(bt);
		} else{
			return list;
		}
		return list;
	}

	/**
	 * ログイン時のユーザ単位の暗号化データリストを取得します。
	 * @return ログイン時のユーザ単位の暗号化データリスト
	 */
	public static List<List<byte[]>> getLoginItemByteList() {
		return loginItemByteList;
	}

	/**
	 * ログイン時のユーザ単位の暗号化データリストを設定します。
	 * @param loginItemByteList 設定するログイン時ユーザ単位の暗号化データリスト
	 */
	public static void setLoginItemByteList(List<List<byte[]>> loginItemByteList) {
		// Every later decrypt reads row i of this list, so its order must match the rows of
		// AccessDataManager's lists.
		DecryptionExecuter.loginItemByteList = loginItemByteList;
	}
}
