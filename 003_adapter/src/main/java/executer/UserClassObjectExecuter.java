/*
 * Dispatches requests, chosen by class type and method name, to user-supplied backup, phrase and
 * hider objects. Their String or byte[] output is kept in static fields that callers read
 * afterwards with getResultString or getResultByte. A return of 0 means the call succeeded or no
 * user class is configured. A return of -1 means a class path is configured but no object was
 * created. Errors thrown from user code are turned into an Exception that names the configured
 * class path. The hider is not created here; it must be supplied through setUkhobj before any key
 * operation.
 */
package executer;

import creator.ClassObjectCreator;

import holder.ClassPathHolder;
import holder.DirectoryHolder;

import user.IUserBackupper;
import user.IUserHider;
import user.IUserPhrase;

public class UserClassObjectExecuter {
	
	//ユーザクラスのオブジェクトのメソッドの戻り値String
	//ユーザクラスのオブジェクトのメソッドの戻り値byte[]
	//ユーザクラスのオブジェクトのメソッドの戻り値はこのクラスのフィールドが保持するようにする
	//ここでユーザクラスのメソッドが実行されるようにする
	//また，別の処理のため，ユーザクラスのメソッドの戻り値を判定して処理を行ったりもする(例えばUserBackuppのメソッドがきちんと実装されているかなど)
	
	//ユーザクラスのメソッドの戻り値はString型の場合の戻り値
	private static String resultString;
	
	//ユーザクラスのメソッドの戻り値はByte型の場合の戻り値
	private static byte [] resultByte;
	
	/**
	 * Null means no user hider; the key methods then do nothing, or return -1 if a hider class
	 * path is configured.
	 */
	private static IUserHider userHider;
	
	//エラーメッセージ
	private static final String msg="★プロパティファイルで指定したユーザクラスが適切に実装されていないためエラーとなりました。 ";
	
	//+++++メインメソッド群+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	//Executorのメインメソッド
	//クラスタイプのみ指定
	public static int executeUser(String clstype) throws Exception{
		
		// With a null method name, "key" matches no branch and the result is 0.
		return executeUser(clstype, null, null);
		
	}
	
	//Executorのメインメソッド
	//クラスタイプ・メソッド名指定
	public static int executeUser(String clstype,String mtdname) throws Exception{
		
		return executeUser(clstype, mtdname, null);
		
	}
	
	//Executorのメインメソッド
	//クラスタイプ・メソッド名指定・引数付き
	public static int executeUser(String clstype,String mtdname,byte [] inbyte) throws Exception{
		
		// Stays 0 for an unknown clstype, for "setpublic" and for "setprivate".
		int result=0;
		
		try{
			
			//バックアップ作成
			if("backup".equals(clstype)){
				
				result=backup();
				
				//パスフレーズを作成
			}else if("phrase".equals(clstype)){
				
				result=createPhrase();
				
				//キーの作成系
			}else if("key".equals(clstype)){
				
				//混合鍵を作成
				if("createmix".equals(mtdname)){
					
					result=createMixedKey();
					
					//バイトから鍵を再生成
				}else if("reproduce".equals(mtdname)){
					
					result=reproduceKey(inbyte);
					
					//公開鍵のセットでは何もしない
				}else if("setpublic".equals(mtdname)){
				}else if("setprivate".equals(mtdname)){
					setPrivateKeyByte(inbyte);
				}
				
			}
			
		}catch(Error err){
			//エラーとなったユーザクラスのクラスパスを示す
			String clspath=ClassPathHolder.getUserPhraseClasspath();
			// Defaults to the phrase class path and is replaced only for "backup" or "key",
			// matching the branch that raised the Error.
			if("backup".equals(clstype)){clspath=ClassPathHolder.getUserBackupClasspath();}
			else if("key".equals(clstype)){clspath=ClassPathHolder.getUserHiderClasspath();}
			// The new Exception carries only msg and the class path; the original Error is not
			// attached.
			throw new Exception(msg+clspath);
		}catch(Exception ex){
			// Ordinary exceptions pass through unchanged.
			throw ex;
		}
		
		return result;
		
	}
	//+++++メインメソッド群+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	
	//★clstypeがbackupのとき
	//バックアップ作成
	public static int backup() throws Error,Exception{
		
		//ユーザバックアップオブジェクトを生成
		IUserBackupper userBackupper=ClassObjectCreator.getUserBackupObject();
		
		// The three setters receive the public key path, the private key path and the encrypted
		// data path, in that order, before backup() runs.
		if(userBackupper!=null){
			
			//各種ファイルのパスをセット
			
			//公開鍵ファイル
			userBackupper.setSource(DirectoryHolder.getPublicKeyFilePath());
			
			//秘密鍵ファイル
			userBackupper.setDestination(DirectoryHolder.getPrivateKeyFilePath());
			
			//暗号化データファイル
			userBackupper.setPassword(DirectoryHolder.getEncriptedDataFilePath());
			
			//各種ファイルをバックアップ
			userBackupper.backup();
			
		}else{
			
			//ユーザクラスが指定されているのにオブジェクトがない場合
			if(ClassPathHolder.getUserBackupClasspath()!=null&&!"".equals(ClassPathHolder.getUserBackupClasspath())){
				// A null or empty class path means no backup is configured, and the method returns
				// 0 without doing anything.
				return -1;
			}
			
		}
		
		return 0;
		
	}
	
	//★clstypeがphraseかつ利用者が手入力のとき
	//入力されたパスフレーズを保持する
	public static int createPhrase(String phrase) throws Error,Exception{
		
		// Used when the user types a phrase; it only stores the phrase for getResultString.
		resultString=phrase;
		
		return 0;
		
	}
	
	//★clstypeがphraseのとき
	//パスフレーズを作成
	public static int createPhrase() throws Error,Exception{
		
		//パスフレーズ自動作成
		IUserPhrase userPhrase=ClassObjectCreator.getUserPhraseObject();
		
		// On success resultString is replaced. When 0 or -1 is returned with no object, the
		// earlier value remains.
		if(userPhrase!=null){
			
			//パスフレーズを作成
			resultString=userPhrase.getPhrase();

		}else{
			
			//ユーザクラスが指定されているのにオブジェクトがない場合
			if(ClassPathHolder.getUserPhraseClasspath()!=null&&!"".equals(ClassPathHolder.getUserPhraseClasspath())){
				return -1;
			}
			
		}
		
		return 0;
		
	}
	
	//★clstypeがkeyかつメソッド名がcreatemixのとき
	//鍵生成
	public static int createMixedKey() throws Error,Exception{
		
		//鍵生成
		if(userHider!=null){
			
			//初期化
			userHider.clear();
			
			//混合鍵を作成
			resultByte=userHider.getKey();
			
		}else{

			//ユーザクラスが指定されているのにオブジェクトがない場合
			if(ClassPathHolder.getUserHiderClasspath()!=null&&!"".equals(ClassPathHolder.getUserHiderClasspath())){
				// Here resultByte is left unchanged, so it still holds the last key.
				return -1;
			}
			
		}
		
		// On success resultByte holds getKey's output. clear() runs first so earlier hider state
		// does not carry over.
		return 0;
		
	}
	
	//★clstypeがkeyかつメソッド名がreproduceのとき
	//バイトから鍵再生成
	public static int reproduceKey(byte [] inbyte) throws Error,Exception{
		
		//鍵生成
		if(userHider!=null){
			
			//初期化
			userHider.clear();
			
			//バイトから鍵を再生成
			resultByte=userHider.transform(inbyte);
			
		}else{

			//ユーザクラスが指定されているのにオブジェクトがない場合
			if(ClassPathHolder.getUserHiderClasspath()!=null&&!"".equals(ClassPathHolder.getUserHiderClasspath())){
				return -1;
			}
			
		}
		
		// On success resultByte holds transform(inbyte), taken after clear().
		return 0;
		
	}
	
	//★clstypeがkeyかつメソッド名がsetprivateのとき
	//バイトから秘密鍵をセット
	public static void setPrivateKeyByte(byte [] inbyte) throws Error,Exception{
		
		//利用者の実装ありの場合だけにする
		if(userHider!=null){
			// Unlike the other key methods, this calls setKey without clear() and records no
			// result.
			userHider.setKey(inbyte);
		}
		
	}
	
	
	//String型で戻り値を取るメソッドの場合
	public static String getResultString() {
		// Returns the last stored phrase. It is null until one is produced and is never reset.
		return resultString;
	}

	//byte型で戻り値を取るメソッドの場合
	public static byte[] getResultByte() {
		// Returns the last key bytes, which may be left over from an earlier call.
		return resultByte;
	}

	public static IUserHider getUkhobj() {
		return userHider;
	}

	/**
	 * EncryptionExecuter.doInitial calls this with the same hider it gives KeyHandler.
	 */
	public static void setUkhobj(IUserHider userHider) {
		UserClassObjectExecuter.userHider = userHider;
	}
	
}
