/*
 * Resolves the base and property directories from a path resource bundle, records them in
 * DirectoryHolder, and reads Windows-31J property files from there. getDataMap loads the main file
 * as plain key/value pairs. getDataMapArray first turns an initial-setup file, if one exists, into
 * an encrypted main file and deletes the setup file. It then decrypts the main file into a
 * temporary file, parses that file into column arrays and deletes it. The constructor must run
 * first, since every method uses the paths it builds.
 */
package property;

import constant.ConstantHolder;

import creator.ClassObjectCreator;
import creator.MessageBoxCreator;

import deflt.IDefaultStringEncrypter;

import holder.DirectoryHolder;
import holder.PrimaryDataHolder;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

import utility.DateOperator;
import utility.FileOperator;
import utility.Utility;

/**
 * プロパティファイルデータ読込クラスです。
 * 
 */
public final class PropertyDataReader {

	private String basePath;			//ベースディレクトリ
	private String pFileName;			//プロパティファイル名
	private String pathProperty = ConstantHolder.getPathproperty();	//パスプロパティファイル
	private String pPath;				//プロパティディレクトリ
	private String pFilePath;			//プロパティフルパス
	private String paimFilePath;		//初期設定用プロパティフルパス
	private String tempFilePath;		//テンポラリプロパティフルパス
	private List<String> encdataList;
	private IDefaultStringEncrypter dseobj;
	/**
	 * Static, so it is shared by every instance and overwritten by each encrypt or decrypt run.
	 */
	private static String targetPhrase;
	private static final String pdelMessage =
		new StringBuilder("配置された").append(ConstantHolder.getPaimpropertyfilename()).append(".propertiesを")
			.append("削除します。\nオリジナルを保存してありますか？\n")
			.append("保存していなければコピー(外部媒体等へ)した後にOKボタンを押下して下さい。")
			.toString();
	
	/**
	 * プロパティデータ読込クラスのインスタンスを生成します。
	 */
	public PropertyDataReader() {

		// getPath rebuilds its map from the bundle on each call, and it is called twice here. The
		// base directory placeholder from ConstantHolder inside propdir is replaced by basedir.
		// Every file path joins pPath and a file name with a backslash.
		pFileName = ConstantHolder.getPropertyfilename();
		//ベースディレクトリの取得
		basePath = getPath().get("basedir");
		//プロパティディレクトリの取得
		pPath = Utility.simpleReplaceAll(getPath().get("propdir"), ConstantHolder.getBasedir(), basePath);
		//プロパティフルパスの取得
		pFilePath = new StringBuilder(String.valueOf(pPath)).append("\\").append(pFileName).append(".properties").toString();
		
		//初期設定用プロパティフルパスの取得
		paimFilePath = new StringBuilder(String.valueOf(pPath)).append("\\").append(ConstantHolder.getPaimpropertyfilename()).append(".properties").toString();
		//テンポラリプロパティフルパスの取得
		tempFilePath = new StringBuilder(String.valueOf(pPath)).append("\\").append("temp.properties").toString();		
		
		//ディレクトリホルダへセット
		DirectoryHolder.setBaseDirectory(basePath);
		DirectoryHolder.setPropertyDirectory(pPath);
		DirectoryHolder.setPropertyDataDirectory(pFilePath);
	}

	/**
	 * プロパティファイルのパス情報(ベースディレクトリを含む)を取得します。
	 * @return	プロパティディレクトリ情報のキー、値を保持
	 * @exception MissingResourceException リソースを取得出来ない
	 */

	private Map<String, String> getPath() throws MissingResourceException {

		// ResourceBundle.getBundle throws MissingResourceException if pathProperty cannot be
		// found, and that exception propagates out of the constructor.
		Map<String, String> map = new HashMap<String, String>();

		// プロパティファイルにアクセスするためのプロパティリソースバンドラーを生成
		ResourceBundle bundle = ResourceBundle.getBundle(pathProperty);
		Enumeration<String> e = bundle.getKeys();
		while (e.hasMoreElements()) {
			String key = e.nextElement();
			map.put(key, bundle.getString(key));
		}

		return map;

	}
	
	/**
	 * プロパティファイルのデータ情報をMapで取得します。
	 * @return	プロパティファイルのデータ情報
	 * @exception Exception 取得例外
	 */
	public Map<String, String> getDataMap() throws Exception {

		Map<String, String> map = new HashMap<String, String>();
		
		Properties prop = new Properties();
		FileInputStream fs = new FileInputStream(pFilePath);
		// Reads through a Windows-31J reader rather than Properties.load(InputStream), which would
		// assume ISO-8859-1.
		InputStreamReader sr = new InputStreamReader(fs, "Windows-31J");
		try {
			prop.load(sr);
		} catch (Exception ex) {
			// The streams are closed before a load failure is rethrown; on success they are closed
			// after the copy.
			sr.close();
			fs.close();
			throw ex;
		}
		for (Iterator<?> i = prop.keySet().iterator(); i.hasNext();) {
			String key = (String) i.next();
			map.put(key, prop.getProperty(key));
		}
		
		sr.close();
		fs.close();

		return map;

	}	
	
	
	/**
	 * プロパティファイルのデータ情報を複数カラムからなる文字列の配列要素に対応するＭａｐとして取得します。
	 * @return	プロパティファイルのデータ情報
	 * @exception Exception 取得例外
	 */
	public Map<String, String[]> getDataMapArray() throws Exception {
		
		// A setup file holds new plaintext settings. The stale temp and main files are removed and
		// a fresh encrypted main file is written from the setup file. encryptPropertyFile then
		// deletes the setup file, so this branch runs once per setup file.
		if(FileOperator.isFileExist(paimFilePath)) {
			//テンポラリプロパティファイルがあれば削除
			FileOperator.deleteFile(tempFilePath);
			//既存のプロパティファイルを削除
			FileOperator.deleteFile(pFilePath);
			//プロパティファイルの暗号化メソッドの呼び出し
			encryptPropertyFile();
		}
		//プロパティファイルを復号化してテンポラリファイルを作成するメソッドの呼び出し
		decryptPropertyData();
		Map<String, String[]> map = new HashMap<String, String[]>();
		
		Properties prop = new Properties();
		FileInputStream fs = new FileInputStream(tempFilePath);
		InputStreamReader sr = new InputStreamReader(fs, "Windows-31J");
		try {
			prop.load(sr);
		} catch (Exception ex) {
			// The plaintext temporary file is removed on a load failure as well as on success.
			sr.close();
			fs.close();
			//テンポラリプロパティファイル削除
			FileOperator.deleteFile(tempFilePath);
			throw ex;
		}
		for (Iterator<?> i = prop.keySet().iterator(); i.hasNext();) {
			String key = (String) i.next();
			String[] dataArray = Utility.separateStringIncludeVacantValueArray(prop.getProperty(key), ";", true);
			map.put(key, dataArray);
		}
		
		sr.close();
		fs.close();
		
		//テンポラリプロパティファイル削除
		FileOperator.deleteFile(tempFilePath);

		return map;

	}
	
	/**
	 * プロパティファイルのデータを暗号化するメソッドです。
	 * @exception Exception 取得例外
	 */
	private void encryptPropertyFile() throws Exception {
	
		String[] phs = createPhrase();
		
		targetPhrase = phs[0];
		
		List<String> readList = FileOperator.readFile(paimFilePath);
		List<String> dataList = new ArrayList<String>();
		
		//コメント行以外を対象とする
		for (int i = 0; i < readList.size(); i++) {
			// Only lines whose trimmed text starts with '#' are dropped; blank lines are kept and
			// encrypted.
			if(!readList.get(i).trim().startsWith("#")) {
				dataList.add(readList.get(i));
			}
		}
		
		dseobj = ClassObjectCreator.getDefaultExchangeObjectForProperty();
		//パスフレーズの設定
		dseobj.setPassPhrase(targetPhrase);
		encdataList = new ArrayList<String>();
		for (int i = 0; i < dataList.size(); i++) {
			//暗号化済みパスフレーズを所定の位置に挿入
			if(i == ConstantHolder.getPropertyposition()[0]) {
				encdataList.add(phs[1]);
			}
			encdataList.add(dseobj.encrypt(dataList.get(i)));
		}
		
		//プロパティファイル作成
		FileOperator.outTextFileByNewLine(encdataList, pFilePath, 0, false);
		//メッセージ出力
		MessageBoxCreator.createAndOpen("w", pdelMessage, PrimaryDataHolder.getShell());
		//初期用プロパティファイル削除
		FileOperator.deleteFile(paimFilePath);
		
	}
	
	/**
	 * プロパティファイルのデータを復号化するメソッドです。
	 * @exception Exception 取得例外
	 */
	private void decryptPropertyData() throws Exception {
		
		// The line at getPropertyposition()[0] is decrypted with the fixed ConstantHolder phrase
		// to recover the per-file passphrase. That line is then skipped, and every other line is
		// decrypted with the recovered passphrase into the temporary file. get throws if the file
		// is shorter than that index.
		List<String> readListTemp = FileOperator.readFile(pFilePath);
		//所定の位置に格納された暗号化済みパスフレーズを復号化
		String pstr = readListTemp.get(ConstantHolder.getPropertyposition()[0]);
		IDefaultStringEncrypter dse = ClassObjectCreator.getDefaultExchangeObjectForProperty();
		dse.setPassPhrase(ConstantHolder.getPropertyphs());
		targetPhrase = dse.decrypt(pstr);
		List<String> readList = new ArrayList<String>();
		for (int i = 0; i < readListTemp.size(); i++) {
			if(i != ConstantHolder.getPropertyposition()[0]) {
				readList.add(readListTemp.get(i));
			}
		}
		
		dseobj = ClassObjectCreator.getDefaultExchangeObjectForProperty();
		dseobj.setPassPhrase(targetPhrase);
		List<String> ddataList = new ArrayList<String>();
		
		for (int i = 0; i < readList.size(); i++) {
			ddataList.add(dseobj.decrypt(readList.get(i)));
		}
		FileOperator.outTextFileByNewLine(ddataList, tempFilePath, 0, false);

	}

	/**
	 * プロパティファイルの暗号化するための暗号変換用キー（パスフレーズ）を作成するメソッドです。
	 * @return 作成したパスフレーズと、その暗号化済み文字列
	 * @exception Exception 取得例外
	 */
	private String[] createPhrase() throws Exception {

		String[] phs = new String[2];
		// Each character of the date string is followed by the character 97 plus its digit value,
		// so '3' gives "3d". Any non-digit character makes Integer.parseInt throw. A '#' follows
		// the pair at index getPropertyposition()[1]; otherwise a '$' follows the pair at index
		// [2].
		String datestr = DateOperator.getNowDateByString("");
		StringBuilder sb = new StringBuilder();
		
		for (int i = 0; i < datestr.length(); i++) {
			sb.append(datestr.charAt(i));
			char chint = (char) (97 + Integer.parseInt(String.valueOf(datestr.charAt(i))));
			sb.append(String.valueOf(chint));
			if (ConstantHolder.getPropertyposition()[1] == i) {
				sb.append("#");
			} else if (ConstantHolder.getPropertyposition()[2] == i) {
				sb.append("$");
			}
		}
		phs[0]= sb.toString();
		IDefaultStringEncrypter dse = ClassObjectCreator.getDefaultExchangeObjectForProperty();
		dse.setPassPhrase(ConstantHolder.getPropertyphs());
		// Encrypting phs[0] with the fixed phrase lets decryptPropertyData recover it from the
		// file alone.
		phs[1] = dse.encrypt(phs[0]);
		
		return phs;
	}

	/**
	 * ベースパスを取得します。
	 * @return	ベースパス
	 */	
	public String getBasePath() {
		return basePath;
	}

	/**
	 * プロパティパスを取得します。
	 * @return プロパティパス
	 */		
	public String getpPath() {
		return pPath;
	}
	
	
}
