/*
 * Handles the encryption button: after the user confirms, it decrypts all data, sorts it, and may
 * swap in a pass phrase made by a user-defined class, then encrypts everything. Only after
 * doEncryption returns normally does it copy the access data into the fixed list, reorder the
 * fixed latest-data index and clear the update flag. It then writes an encryption backup and a
 * user backup, logs the run and disables the encryption button. Any exception skips every later
 * step, and finish runs on both paths.
 */
package adapter;

import constant.MessageConstantHolder;

import controller.ButtonController;

import creator.MessageBoxCreator;

import executer.BackupExecuter;
import executer.DecryptionExecuter;
import executer.EncryptionExecuter;
import executer.UserClassObjectExecuter;

import holder.OptionHolder;

import logger.PaimLogger;

import manager.AccessDataManager;
import manager.FixedLatestDataManager;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

import utility.Outputter;

/*
 * 暗号化ボタンアダプタクラス
 */
public class EncriptionButtonSelectionAdapter extends BaseSelectionAdapter implements IAdapter {
	
/*
 * 親画面
 */
private Shell shell;


private static final String adapterName = "暗号化";
private static final String adapterBStarName = "★" + adapterName;


/*
 * 指定したアダプタクラス名でアクセス情報の暗号化処理を行うアダプタを実行します。<BR>
 * @param　SelectionEvent
 * @return　
 * @see　なし
 */
public void widgetSelected(SelectionEvent e) {
	
	if(-1 == start()){
		return;
	}
	
	try{
		execute();
		finish();
	}catch(Exception ex){
		Outputter.writeMessage(adapterBStarName + MessageConstantHolder.getAllException());
		ex.printStackTrace();
		finish();
		return;
	}
}


/*
 * 暗号化処理を行うアダプタを開始します。<BR>
 * @param
 * @return　
 * @see　なし
 */
@Override
public int start(){
	return startAdapter(this.shell, adapterName);
	
}


/*
 * 暗号化を行います。<BR>
 * @param
 * @return　
 * @see　なし
 */
@Override
public void execute() throws Exception{
	
		Outputter.writeMessage("☆" + adapterName + "を開始します。");
		Outputter.writeMessageToText("☆" + "データ復号化のため少々時間がかかることがあります。しばらくお待ちください。");
				
		// A nonzero answer returns quietly; execute ends and widgetSelected still calls finish.
		int msgrlt = MessageBoxCreator.createAndOpen("q", "登録/更新/削除操作を完了しましたか？", shell);
		
		if(0 != msgrlt){
			return;
		}
		
		DecryptionExecuter.setDecryptedAllData();
		
		//復号化完了後に並べ替えを行う。
		DecryptionExecuter.sortDataListByUseName();

				
		// The pass phrase is replaced only when the phrase option is exactly "user"; for any other
		// value setPassPhrase is not called here.
		if("user".equals(OptionHolder.getPhraseOption())){
			
			//ユーザ定義フレーズクラスを利用する場合
			UserClassObjectExecuter.executeUser("phrase");
			String userPhrase = UserClassObjectExecuter.getResultString();
			
			EncryptionExecuter.getDseobj().setPassPhrase(userPhrase);
		}
		
		
		
		EncryptionExecuter.doEncryption();

		
		//上記処理に全て成功した場合のみ、アクセス情報を本体に移す。
		AccessDataManager.copyToFixedDataList();
		
		//暗号化を行った場合のみ、固定インデックスリストの並び替えが必要。
		FixedLatestDataManager.updateFixedLatestDataIndexList("encription");
		
		MessageBoxCreator.createAndOpen("i", "正常に全データを暗号化できました。\n続いてバックアップを作成します。", shell);
		Outputter.writeMessage("☆正常に全データを暗号化できました。");
		
		//暗号化されていないアクセス情報のフラグをリセットする。
		AccessDataManager.setAccessinfoUpdateFlag(false);
		
		//暗号化が全て正常で終了した場合、ここまで来ている。
		
		//バックアップファイルの作成
		BackupExecuter be = new BackupExecuter();
		be.setShell(this.shell);
				
		// The encryption backup runs first and its result is not checked; only doUserBackup's
		// return value chooses the closing message.
		be.doEncriptionBackup();
				
		int bkresult = be.doUserBackup();
		
		PaimLogger.outEncriptionLog(adapterName);
		
		//暗号化は一度実行すれば再実行する必要が無いためボタンを不可にする。
		ButtonController.getEncriptionButton().setEnabled(false);
				
		// 0 means both backups were saved, and -1 means the configured user backup class was
		// missing, which is shown in a dialog; any other value writes no message.
		if(0 == bkresult){
			Outputter.writeMessage("☆正常にバックアップを保存できました。");
		}else if(-1 == bkresult){
			
			MessageBoxCreator.createAndOpen("i", "プロパティファイルで指定したバックアップ用ユーザクラスが存在しませんでした。", shell);
			Outputter.writeMessage("☆正常にバックアップを保存できましたが、ユーザバックアップ処理は行われませんでした。");
			
		}
}



/*
 * アダプタクラスの最終処理を行います<BR>
 * @param
 * @return　
 * @see　なし
 */
@Override
public void finish(){
	finishAdapter();
}


public Shell getShell() {
	return shell;
}


public void setShell(Shell shell) {
	this.shell = shell;
}
	

}
