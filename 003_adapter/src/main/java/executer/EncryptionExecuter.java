/*
 * Encrypts tabular access data and writes it, together with a freshly generated key pair, to the
 * configured files. doInitial must run first: it fills the static cipher, key factory, item count
 * and helper objects that every later step reads. doEncryption then runs each field through the
 * default string encrypter and stores the results column by column. It generates a new key pair,
 * writes the public key directly and hands the private key to KeyHandler for mixed output. Finally
 * it encrypts each record's fields with the new public key and packs them into one length-prefixed
 * byte array per record, which is written out and returned. All state is static, so the steps
 * share fields and must run in this order.
 */
package executer;

import constant.ConstantHolder;

import creator.ClassObjectCreator;

import deflt.IDefaultHider;
import deflt.IDefaultStringEncrypter;

import holder.DirectoryHolder;
import holder.KeyObjectHolder;
import holder.OptionHolder;
import holder.PrimaryDataHolder;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

import key.KeyHandler;

import manager.AccessDataManager;

import user.IUserHider;

import utility.CharacterManipulator;
import utility.FileOperator;

public final class EncryptionExecuter {
	
	private static KeyHandler keyHandler;
	private static IDefaultHider defaultHider;
	private static IDefaultStringEncrypter defaultStringEncrypter;
	private static IUserHider userHider;
	
	private static Cipher cipher;
	private static KeyFactory factory;
	
	private static PrivateKey privateKey;
	private static PublicKey publicKey;
	
	private static int[] keyLength;
	private static byte[] publicKeyBytes;
	private static byte[] privateKeyBytes;
	
	/**
	 * Number of fields per record, read from ConstantHolder in doInitial; both encryption loops
	 * use it as the column count.
	 */
	private static int numberEncItem;
	
	/**
	 * Number of records in the latest doEncryption call; doEncryptionForData reuses it, so it is
	 * only valid after doEncryption has set it.
	 */
	private static int numberEncData;
	
	/**
	 * Column-major store: entry i holds field i of every record. It is cleared at the start of
	 * each doEncryption so fields from an earlier run never mix in.
	 */
	private static List<String[]> encItemData=new ArrayList<String[]>();
	
	/**
	 * Must be called before doEncryption; without it cipher, factory and defaultStringEncrypter
	 * stay null and encryption fails with a NullPointerException.
	 */
	public static void doInitial(){
		
		numberEncItem=ConstantHolder.getNumberencitem();
		
		factory=KeyObjectHolder.getFactory();
		cipher=KeyObjectHolder.getCipher();
		
		keyHandler=new KeyHandler();
		
		defaultHider=ClassObjectCreator.getDefaultHiderObject();
		defaultStringEncrypter=ClassObjectCreator.getDefaultExchangeObject();
		
		//Default実装のセット
		keyHandler.setDkhobj(defaultHider);
		
		//User実装のセット
		userHider=ClassObjectCreator.getUserHiderObject();
		// The same user hider instance is given to KeyHandler here and to UserClassObjectExecuter
		// on the next line, so both work on one object.
		keyHandler.setUkhobj(userHider);

		UserClassObjectExecuter.setUkhobj(userHider);
		
	}
	
	//大元のデータ暗号化メソッド
	public static List<byte []> doEncryption() throws Exception{
		
		//前に作ったリストをクリア
		encItemData.clear();
		
		//アクセスデータの取得
		List<String []> dataList=AccessDataManager.getDataList();
		// Each row of dataList must have at least numberEncItem entries, or reading
		// dataList.get(j)[i] throws ArrayIndexOutOfBoundsException.
		numberEncData=dataList.size();
		
		//ひとつの項目ごとの暗号化
		for(int i=0;i<numberEncItem;i++){
			
			//ひとつの項目の処理
			String [] itemArray=new String [numberEncData];
			
			//ひとつのアクセスデータの処理
			for(int j=0;j<numberEncData;j++){
				
				//ひとつのデータを暗号化
				itemArray [j]=defaultStringEncrypter.encrypt(dataList.get(j) [i]);
				
			}
			
			// Worked example: 3 records with 2 fields give 2 arrays of length 3, where
			// encItemData.get(1)[2] is field 1 of record 2. doEncryptionForData reads them back in
			// that orientation.
			encItemData.add(itemArray);
			
		}
		
		//鍵の作成と出力
		createPairKeyAndOutputToFile();
		
		//データの暗号化
		List<byte []> totalByteList=doEncryptionForData();
		
		//データの出力
		outputDataToFile(totalByteList);
		
		// The caller receives the same per-record list that was just written to the data file.
		return totalByteList;
		
	}
	
	//大元のキーペア作成メソッド
	private static Key [] createPairKeyAndOutputToFile() throws Exception{
		
		//公開鍵と秘密鍵の作成
		Key [] keypair=createPairKey();
		
		//鍵のファイル出力処理
		outputKeyToFile(keypair);
		
		//作ったキーペアを返す
		return keypair;
		
	}
	
	//キーペア作成メソッド
	private static Key [] createPairKey() throws Exception{
		
		//返すキーペアの大きさ
		Key [] keypair=new Key [2];
		
		//鍵生成器
		KeyPairGenerator keyGenerator=KeyPairGenerator.getInstance(PrimaryDataHolder.getKeyAlgorithmName());
		keyGenerator.initialize(PrimaryDataHolder.getKeySize());
		
		//鍵生成
		KeyPair keyPair=keyGenerator.generateKeyPair();
		
		//公開鍵の生成
		RSAPublicKeySpec publicKeySpec=factory.getKeySpec(keyPair.getPublic(),RSAPublicKeySpec.class);
		// Round-tripping through RSAPublicKeySpec needs an RSA KeyFactory and an RSA generator;
		// any other algorithm makes getKeySpec throw. The result is kept in the static publicKey
		// that doEncryptionForData later uses.
		publicKey=factory.generatePublic(publicKeySpec);
		
		//秘密鍵の生成
		RSAPrivateKeySpec privateKeySpec=factory.getKeySpec(keyPair.getPrivate(),RSAPrivateKeySpec.class);
		privateKey=factory.generatePrivate(privateKeySpec);
		
		//キーペアに公開鍵と秘密鍵をセット
		keypair [0]=publicKey;
		// Index 0 is the public key and index 1 the private key. outputKeyToFile relies on this
		// order.
		keypair [1]=privateKey;

		//作ったキーペアを返す
		return keypair;
		
	}
	
	//鍵のバイトファイル出力メソッド
	private static void outputKeyToFile(Key [] keypair) throws Exception{
		
		//各鍵の取得
		publicKeyBytes=keypair [0].getEncoded();
		privateKeyBytes=keypair [1].getEncoded();
		
		//公開鍵と秘密鍵の長さを示す配列の作成
		keyLength=new int [2];
		// Records the encoded lengths of the public key (index 0) and private key (index 1) in the
		// shared keyLength field.
		keyLength [0]=publicKeyBytes.length;
		keyLength [1]=privateKeyBytes.length;
		
		//鍵ファイルのパスが入った配列の作成
		String [] keyFilepath=new String [2];
		keyFilepath [0]=DirectoryHolder.getPublicKeyFilePath();
		// Path index order matches keypair: 0 is public and 1 is private. KeyHandler receives the
		// whole array.
		keyFilepath [1]=DirectoryHolder.getPrivateKeyFilePath();

		//公開鍵を出力
		outputPublicKeyToFile(publicKeyBytes, keyFilepath);
		
		//キーバイトのセット(プロパティファイルの指定に従ってバイト出力する準備)
		keyHandler.setPublicKeyBytes(publicKeyBytes);
		keyHandler.setPrivateKeyBytes(privateKeyBytes);
		
		// Both key byte arrays, the mix option and the hash algorithm are set on keyHandler before
		// outputMixedPrivateKeyByteToFile runs, because that call uses them.
		keyHandler.setPrivateKeyMixOption(OptionHolder.getPrivateKeyMixOption());
		keyHandler.setHashAlgorithmName(PrimaryDataHolder.getHashAlgorithmName());
		
		//秘密鍵を出力
		keyHandler.outputMixedPrivateKeyByteToFile(keyFilepath);
		
	}
	
	//公開鍵のバイトファイル出力メソッド
	private static void outputPublicKeyToFile(byte [] bytes,String [] keyFilepath) throws Exception{
		
		// Any existing public key file is deleted first, so the new key replaces it.
		FileOperator.deleteFile(keyFilepath [0]);
		
		FileOperator.simpleOutputByteFile(bytes, keyFilepath [0]);
		
	}
	
	//データの暗号化メソッド
	private static List<byte []> doEncryptionForData() throws Exception{
		
		// Requires createPairKey to have run in this doEncryption call; otherwise publicKey is
		// null or belongs to an older pair.
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		
		List<byte []> list=new ArrayList<byte []>();
		
		//データごとの処理
		for(int i=0;i<numberEncData;i++){
			
			// One list per record, holding that record's encrypted fields in field order.
			List<byte []> item=new ArrayList<byte []>();
			//項目ごとの処理
			for(int j=0;j<numberEncItem;j++){
				//データの項目1つを暗号化
				byte [] itemBytes=cipher.doFinal(encItemData.get(j) [i].getBytes());
				
				// Each field is encrypted by its own doFinal call. getBytes() uses the platform
				// default charset.
				item.add(itemBytes);
				
			}
			
			// With 2 fields encrypted to 256 bytes each, this gives a 520-byte array for the
			// record.
			byte [] totalByte=assembleByte(item);
			
			//暗号化した全項目を纏めたものをリストに追加する
			list.add(totalByte);
			
		}
		
		return list;
		
	}
	
	//1つのバイト配列に全項目をアセンブルするメソッド
	private static byte [] assembleByte(List<byte []> list){
		
		//各項目のバイトをアセンブルするバイト配列
		byte [] totalByteList;
		
		//インデックス管理用
		int index=0;
		
		
		//整数はbyte4個分，各バイト配列の大きさを合計
		int sum=0;
		// Layout is n four-byte lengths followed by the n payloads back to back. Example: two
		// 256-byte items give sum = 512 + 8 = 520, with lengths at bytes 0–7, the first payload at
		// 8–263 and the second at 264–519.
		for(int i=0;i<list.size();i++){
			sum=sum+list.get(i).length;
		}
		
		//インデックス管理用余白の大きさ(intのbyte分4byte*格納される配列の長さ)を合計
		sum=sum+4*list.size();
		
		//アセンブル用バイト配列をsumサイズで作成
		totalByteList=new byte [sum];		
		
		/***まず各byte配列の長さを表す数(int型はbyte4個分)を先頭のbyte配列に4byteごと挿入*************/
		//indexの初期化
		index=0;
		//byte配列のループ
		for(int i=0;i<list.size();i++){
			//各byte配列の長さを表す数(int型はbyte4個分)をbyte配列で取得
			byte [] valByte=CharacterManipulator.intToByte(list.get(i).length);
			
			//全体配列に格納(intは4byte分)
			totalByteList [index]=valByte [0];
			// Copies the first four bytes returned by intToByte in their returned order; a reader
			// must decode the header with the matching conversion.
			totalByteList [index+1]=valByte [1];
			totalByteList [index+2]=valByte [2];
			totalByteList [index+3]=valByte [3];
			
			//数字分4byteのインデックスを進める
			index=index+4;
		}
		/**************************************************************************************/

		/***先頭の長さを表すバイト配列に続いて各byte配列を格納***************************************/
		//indexを数字を格納するbyte数4byte*配列の数分進める
		index=4*list.size();
		//byte配列のループ
		for(int i=0;i<list.size();i++){
			//バイト配列の一要素の数(つまり配列の長さ)を取得
			int itemlen=list.get(i).length;
			
			//バイト配列の一要素のループ(バイト配列の長さ回だけ回す)
			for(int j=0;j<itemlen;j++){
				//全体配列の該当のインデックスに要素を格納
				totalByteList [index]=list.get(i) [j];
				//インデックスを一つ進める
				index++;
			}
		}
		/**************************************************************************************/
		
		return totalByteList;
		
	}
	
	/**
	 * Passes the whole per-record list to the List overload of simpleOutputByteFile, writing it to
	 * the encrypted data file path.
	 */
	private static void outputDataToFile(List<byte []> totalByteList) throws Exception{
		
		//データファイルをバイトデータファイルとして出力
		FileOperator.simpleOutputByteFile(totalByteList, DirectoryHolder.getEncriptedDataFilePath());
		
	}
	
	public static IDefaultStringEncrypter getDseobj() {
		return defaultStringEncrypter;
	}

	/**
	 * doInitial overwrites this field, so a replacement set here only takes effect if it is set
	 * after doInitial.
	 */
	public static void setDseobj(
			IDefaultStringEncrypter defaultStringEncrypter) {
		EncryptionExecuter.defaultStringEncrypter = defaultStringEncrypter;
	}
	
}
