/*
 * Handles the registration button by decrypting name data, running the shared update check and
 * registering the entered access data. It then refreshes the text fields, buttons, update flag and
 * use combo. widgetSelected calls start, execute and finish in that order. finish runs whether
 * execute completes, returns early or throws, but not when start returns -1.
 */
package adapter;

import constant.MessageConstantHolder;

import controller.ButtonController;
import controller.TextController;

import executer.DecryptionExecuter;

import manager.AccessDataManager;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

import utility.Outputter;

public class RegistrationButtonSelectionAdapter extends BaseSelectionAdapter implements IAdapter {
	/**
	 * Both start and the shared update check receive this shell, so setShell has to be called
	 * before the button is used.
	 */
	private Shell shell;
	
	private static final String adapterName = "登録";
	/**
	 * Prefix for log lines, giving messages such as "★登録処理は中止されました。" when the update check aborts.
	 */
	private static final String adapterBStarName = "★"+adapterName;

// ######################################################################################################################			
	@Override
	public void widgetSelected(SelectionEvent e) {
// *****************************************************************
		if(-1==this.start()) return;
// *****************************************************************
		try {
			// When execute returns early after a failed update check, this line still calls
			// finish, so every successful start gets its matching finish.
			this.execute();
			this.finish();
		} catch(Exception ex) {
			// An exception from decryption, the check or registration is logged with the common
			// all-exception message and a stack trace. Any UI updates after the failing step are
			// skipped.
			Outputter.writeMessage(adapterBStarName+MessageConstantHolder.getAllException());
			ex.printStackTrace();
			this.finish();
		}
	}
// ###################################################################################################################### 	
	@Override
	public int start() {
// *****************************************************************
		// 共通処理 開始
		return this.startAdapter(this.shell, adapterName);
	}
// ###################################################################################################################### 	
	@Override
	public void execute() throws Exception {
		
		
// ######################################################################################################################			
		
			// 復号した名称データを設定
			DecryptionExecuter.setDecryptedNameData();
// ######################################################################################################################		
			
			
			int cfcprslt = this.checkForCommonUpdateProcessing(adapterName, this.shell);
			// Any non-zero result from the shared update check stops execution before register, so
			// the data, buttons and update flag are left unchanged.
			if(cfcprslt != 0){
				Outputter.writeMessage(adapterBStarName+"処理は中止されました。");
				return;
			}
			// 実行
			AccessDataManager.register();
			
			// テキスト表示更新
			TextController.setTextValueAfterEvent("reg");
			
			// ボタン表示更新
			ButtonController.getCsvRegButton().setEnabled(false);
			// After a registration, CSV registration is disabled and the use and encryption
			// buttons become enabled.
			ButtonController.getUseButton().setEnabled(true);
			ButtonController.getEncriptionButton().setEnabled(true);
			
			// メッセージ表示
			Outputter.writeMessageToText("入力されたアクセス情報は正常に登録されました。");
			
			// アクセス情報更新フラグをtrueに更新
			AccessDataManager.setAccessinfoUpdateFlag(true);

			// 用途コンボボックスに反映
			AccessDataManager.selectUseCombo();
		
// *****************************************************************
	}
// ###################################################################################################################### 	
	@Override
	public void finish() {
		
		// Closes the shared processing that startAdapter opened in start.
		this.finishAdapter();
// *****************************************************************
		
	}
// ###################################################################################################################### 	  
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//                                                    以下getter,setter                                                                          //
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public Shell getShell() {
		return shell;
	}
	public void setShell(Shell shell) {
		this.shell = shell;
	}
}
