/*
 * Handles the start (login) button: widgetSelected runs checkLock, which counts clicks and reads a
 * lock file, then the shared start step, execute and finish. execute picks the pass phrase from
 * the text area, a fixed phrase or the held phrase, and validates it. It refuses to continue while
 * a print list file remains or backups overflow, then derives key hider bytes and logs in. On
 * success it resets error and lock state, loads decrypted data into AccessDataManager, builds
 * fixed latest data and sets the window up for existing or empty data. Rejected phrases and failed
 * logins share one counter that exits the process once it passes the limit.
 */
package adapter;

import checker.PhraseChecker;

import constant.ConstantHolder;
import constant.MessageConstantHolder;

import controller.ButtonController;
import controller.TextController;

import creator.MessageBoxCreator;

import executer.BackupExecuter;
import executer.DecryptionExecuter;
import executer.EncryptionExecuter;
import executer.SystemExitExecuter;
import executer.UserClassObjectExecuter;

import holder.DirectoryHolder;
import holder.EncriptionDataHolder;
import holder.ErrorDataHolder;
import holder.OptionHolder;

import java.util.List;

import lock.OperationLocker;

import manager.AccessDataManager;
import manager.FixedLatestDataManager;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

import utility.FileOperator;
import utility.Outputter;

import window.MainWindow;

public class StartButtonSelectionAdapter extends BaseSelectionAdapter implements IAdapter {

	private Shell shell;
	
	private static final String adapterBStarName = "★開始";

// ######################################################################################################################		
	@Override
	public void widgetSelected(SelectionEvent e) {

// *****************************************************************
		try{
			// A non-zero result from checkLock (-1 locked, -2 over the limit) ends the click
			// before start, so neither execute nor finish runs.
			if(0!=this.checkLock()) return;
		} catch(Exception ex) {
			// An exception during the lock check also ends the click before start is called.
			Outputter.writeMessage(adapterBStarName+"ロックチェック"+MessageConstantHolder.getAllException());
			ex.printStackTrace();
			return;
		}
// *****************************************************************
		if(-1==this.start()) return;
// *****************************************************************
		try {
			this.execute();
			this.finish();
		} catch(Exception ex) {
			Outputter.writeMessage(adapterBStarName+MessageConstantHolder.getAllException());
			ex.printStackTrace();
			this.finish();
		}
	}
// ###################################################################################################################### 	
	protected int checkLock() throws Exception {
	
// #####################################################################################################################	
	
		// エラー回数を取得
		int locker = ErrorDataHolder.getLockErrorCount();
		// エラー回数をカウントアップ
		locker++;
		// カウントアップしたエラー回数をセット
		ErrorDataHolder.setLockErrorCount(locker);
		// エラー回数をチェック
		if(ConstantHolder.getLgValue() < locker ){
			//エラー回数が制限回数を超えた場合は特定メッセージを出す
			MessageBoxCreator.createAndOpen("w", MessageConstantHolder.getStartlockovererrormessage(), this.shell);
			// The lock counter rises on every click that reaches checkLock, before the lock file
			// is read. With a limit of 3, the fourth click makes it 4, which exceeds the limit and
			// returns -2 here.
			return -2;
		}
// *****************************************************************
		int startAlphabetic = ConstantHolder.getStartalphabet();
		// If no file exists at this path, the lock file check is skipped and 0 is returned.
		String inpath = DirectoryHolder.getFilepathForLock();
		String strlock = null;
		if( FileOperator.isFileExist(inpath) ){
			List<String> sl = FileOperator.readFile(inpath);
			// Only the first line of the lock file is used, and its state character is read at
			// index getAlphabetpos.
			strlock = sl.get(0);
			// ロックファイルの判定位置の文字でロック状態を判定
			char ch8 = (char) (startAlphabetic+8);
			// The two lock states are the characters 8 and 9 code points above getStartalphabet.
			// Any other character at that index counts as unlocked.
			char ch9 = (char) (startAlphabetic+9);
			char chlock = strlock.charAt(ConstantHolder.getAlphabetpos());
			if(chlock==ch8){
				MessageBoxCreator.createAndOpen("w", MessageConstantHolder.getStartlockerrormessage(), this.shell);
				// -1 marks a locked state and shows the lock message.
				return -1;
			} else if(chlock==ch9) {
				MessageBoxCreator.createAndOpen("w", MessageConstantHolder.getStartlockovererrormessage(), this.shell);
				// -2 marks a state past the limit and shows the same over-limit message as the
				// counter check above.
				return -2;
			}
		}
// *****************************************************************
		return 0;
	}	
	
// ###################################################################################################################### 	
	@Override
	public int start() {
		// Returning -1 makes widgetSelected skip both execute and finish.
		return this.startAdapter(this.shell, "開始");
	}

// ###################################################################################################################### 	
	@SuppressWarnings("unused")
	@Override
	public void execute() throws Exception {

// #####################################################################################################################			
		
		// 開始(ログイン) 開始
		Outputter.writeMessage("☆ログインを開始します。");
			
		// テキストエリアからパスフレーズ取得
		String curtxtcont = TextController.getCurPhraseText().getText();
		// A non-null fixed phrase from MainWindow overrides whatever was typed in the text area.
		if(MainWindow.getFixphrase()!=null){
			// 設定されたフレーズが存在する場合はそのフレーズを取得
			curtxtcont = MainWindow.getFixphrase();
		}
		
		// テキストエリアの内容がすべて「*」かを判定
		boolean isTextStarPhrase = false;
		// テキスト表示エリアの文字列長を獲得
		int curtxtlen = curtxtcont.length();
		// Builds a run of '*' as long as the text and compares the two. For example, "***" matches
		// but "a**" does not, and empty text stays false, so an empty phrase is never swapped for
		// the held one.
		if(curtxtlen > 0) {
			StringBuilder sb = new StringBuilder();
			for(int i=0; i<curtxtlen; i++) sb.append('*');
			if(curtxtcont.equals(sb.toString())) isTextStarPhrase = true;
		}
		// フレーズオプションがuserかつテキストエリアがアスタリスクのみの場合は保持済みのフレーズを使用
		if("user".equals(OptionHolder.getPhraseOption()) && isTextStarPhrase){
			// Under the user phrase option, a fully masked field reuses the phrase held from an
			// earlier login. This matches setStarToCurPhraseText, which masks the field after
			// login.
			curtxtcont = TextController.getCurPhraseContent();
		}
			
		// パスフレーズチェック
		boolean isOkPhrase = PhraseChecker.checkPhrase(curtxtcont, this.shell);
		// A rejected phrase counts as a login error. With a limit of 3, the fourth failure makes
		// the count 4 and exits with code 900; otherwise the count is stored and execute returns.
		if(!isOkPhrase){
			// パスフレーズが不正であればエラー回数をカウントアップして中断
			int login = ErrorDataHolder.getLoginErrorCount();
			login++;
			if(ConstantHolder.getLgValue() < login ){
				//エラー回数が制限回数を超えた場合は終了
				Outputter.writeMessage("★指定回数以上のログインが繰り返されたのでツールをクローズします。", true);
				SystemExitExecuter.exit(900);
			} else {
				ErrorDataHolder.setLoginErrorCount(login);
			}
			return;
		}
			
		
// #####################################################################################################################			
		
			// 事前に削除されていない印刷用ファイルがあるかチェック  あればダイアログを表示して処理中止
			String filePath = DirectoryHolder.getAccessinfoOutFilePath();
			// A leftover print list file blocks login until it is removed.
			if(FileOperator.isFileExist(filePath)){
				MessageBoxCreator.createAndOpen("w", "印刷用一覧ファイルが残っています。\n削除して下さい。開始処理は中止されます。", this.shell);
				Outputter.writeMessage("★印刷用一覧ファイルが残っていたので開始処理は中止されました。");
				return;
			}
// *****************************************************************
			// バックアップファイルの数を取得
			int numback = BackupExecuter.getNumberOfBackupFiles();
			int maxbacksets = BackupExecuter.getMaxBackupFilesSet();
			// Backups are counted in sets of three using integer division. With a maximum of 5
			// sets, 17 files give 5 and pass, while 18 files give 6 and trigger the question.
			if((numback/3)>maxbacksets){
				int mgrlt = MessageBoxCreator.createAndOpen("q", "バックアップファイルセット数が最大値をこえています。\n削除するか外部媒体に移動して下さい。\nこのまま操作を継続し後で整理しますか？\n継続せず整理する場合はキャンセルを押下して下さい。", this.shell);
				// Any answer other than 0 from the question dialog stops the login.
				if(mgrlt!=0){
					Outputter.writeMessage("★開始処理は中止されました。");
					return;
				}
			}
// #####################################################################################################################			
			
			
		
// #####################################################################################################################					
		
			// 入力されたパスフレーズをメモリ上に保持 (フレーズオプションがuser以外、又はテキストエリアがアスタリスクでない時)		
			if(!"user".equals(OptionHolder.getPhraseOption())){
				// The phrase is stored unless it was the masked placeholder under the user phrase
				// option. This keeps the held phrase from being overwritten with asterisks.
				TextController.setCurPhraseContent(curtxtcont, true);	
			}
			else if(!isTextStarPhrase){
				TextController.setCurPhraseContent(curtxtcont, true);	
			}	
	
// *****************************************************************		
			EncryptionExecuter.getDseobj().setPassPhrase(curtxtcont);
// *****************************************************************		
			
			String phraseForKeyHiderAdd = curtxtcont;

			// フレーズ及び秘密鍵混合オプションがuserで、利用者復号チェックボックスが未選択の場合
			if("user".equals(OptionHolder.getPhraseOption()) &&
				"user".equals(OptionHolder.getPrivateKeyMixOption()) &&
				ButtonController.getUserDecCheckButton().getSelection()!=true){
				// インターフェースクラス実行 フレーズ指定
				UserClassObjectExecuter.executeUser("phrase");
				// In user phrase plus user key mix mode, with the user decryption box unselected,
				// the hash input comes from the user class run with "phrase". The pass phrase set
				// above stays the one that was entered.
				phraseForKeyHiderAdd = UserClassObjectExecuter.getResultString();
			}
			byte[] keyhdbyt = EncryptionExecuter.getDseobj().createPhraseHash(phraseForKeyHiderAdd);
			// The hash bytes are stored before login is attempted, and they remain set even if
			// login fails.
			EncriptionDataHolder.setKeyHiderAddByte(keyhdbyt);
			
		
// #####################################################################################################################					
		
			// ログイン
		boolean loginResult = DecryptionExecuter.login();
		// A failed login adds to the same counter and uses the same limit as a rejected phrase.
		if(loginResult){
			Outputter.writeMessage("☆正常に開始(ログイン)できました。引き続き用途データを復号処理します。");
		} else {
			// エラー回数を取得
			int login = ErrorDataHolder.getLoginErrorCount();
			// エラー回数をカウントアップ
			login++;
			// エラー回数をチェック
			if(ConstantHolder.getLgValue() < login ){
				//エラー回数が制限回数を超えた場合は特定メッセージを出す
				Outputter.writeMessage("★指定回数以上のログインが繰り返されたのでツールをクローズします。", true);
				SystemExitExecuter.exit(900);		
			} else {
				// カウントアップしたエラー回数をセット
				ErrorDataHolder.setLoginErrorCount(login);
				return;
			}
		}
// *****************************************************************
		
		// ログインエラー回数を初期化
			ErrorDataHolder.setLoginErrorCount(0);
		// 実行判定区分(ロック)を初期化(通常を表す0に戻す)
		OperationLocker.setLockCondition(0);
		// ロックされた項目情報等をクリア
		OperationLocker.clearSavedItemTextValue();
	
// #####################################################################################################################			
		
			// 引き継ぎ用途データのバイナリファイルからログイン成功時のみ復号処理実施
			List<String[]> decDataList = DecryptionExecuter.doDecryptionByBinaryFileAfterLogin();
			// The data set list is built from the decrypted list before the empty-data check runs.
			List<String[]> decDataSetList = DecryptionExecuter.createDataSetList(decDataList);
			// Login aborts only when nothing was decrypted and the phrase is empty. No data with a
			// non-empty phrase continues as an empty store.
			if((decDataList == null || decDataList.size() == 0)&&"".equals(curtxtcont)) {
				Outputter.writeMessage("★フレーズが設定されていません。開始(ログイン)処理は中止します。");
				return;
			}
// *****************************************************************
			AccessDataManager.setLoginItemByteList(DecryptionExecuter.getLoginItemByteList());
			// 取得したデータを設定
			AccessDataManager.setDataList(decDataList);
			// fixed用リストに同内容をコピー
			AccessDataManager.copyToFixedDataList();
			// データセットリストを設定
			AccessDataManager.setDataSetList(decDataSetList);
			// コンボボックス項目の初期化
			AccessDataManager.initializeCombo();
			// ログインの後のコンボボックスのテキスト設定
			TextController.setComboAfterLogin();
			// ログイン後のボタンの設定
			ButtonController.setButtonAfterLogin();
			// テキストエリアにスター設定
			TextController.setStarToCurPhraseText();
			// 確定最新アクセスデータを作成
			int latestdtret = FixedLatestDataManager.createStartFixedLatestAccessData();
			String encriptedDataFilePath = null;
			String fsbpath = null;
			String fsppath = null;
			// Paths are built only for a non-zero result, for the error messages below, and are
			// joined with a backslash.
			if(0!=latestdtret) {
				encriptedDataFilePath = DirectoryHolder.getEncriptedDataFilePath();
				fsbpath = FileOperator.getFileDirectory(encriptedDataFilePath);
				fsppath = fsbpath+"\\"+DirectoryHolder.getFilenameforlatest();
			}
			// Results -1, -2 and -3 abort after the data lists and widgets were already set above.
			// Any other value continues.
			if(-1==latestdtret){
				Outputter.writeMessage("★確定データファイルの行数が適切ではありません。開始(ログイン)処理は中止します。完了操作を行ってから対処して下さい。 "+fsppath);
				return;
			} else if(-2==latestdtret) {
				Outputter.writeMessage("★確定データファイルの項目数/行が適切ではありません。開始(ログイン)処理は中止します。完了操作を行ってから対処して下さい。 "+fsppath);
				return;
			} else if(-3==latestdtret) {
				Outputter.writeMessage("★指定された確定データファイルが存在しません。開始(ログイン)処理は中止します。 完了操作を行ってから対処して下さい。 "+fsppath);
				return;
			}
			FixedLatestDataManager.createStartFixedLatestFindData();
			// With existing data, the text fields are cleared and disabled and the user is asked
			// to choose a use. With no data, the name, new name and CSV registration inputs are
			// opened instead.
			if(decDataList != null && decDataList.size() != 0){
				// ログイン(開始)完了メッセージ
				Outputter.writeMessage("☆正常に開始(ログイン)できました。用途データを復号化できました。");
				MessageBoxCreator.createAndOpen("i", "開始(ログイン)できました。\n用途を選択して下さい。", this.shell);
				// ログイン後テキストエリアの初期化
				TextController.clearText();
				TextController.setTextToDisable();
				ButtonController.getCsvRegButton().setEnabled(false);
				// 復号完了後に暗号化ボタン有効化
				if("user".equals(OptionHolder.getPrivateKeyMixOption())
						&& !ButtonController.getUserDecCheckButton().getSelection()){
					// Encryption is enabled here only in user key mix mode with the user
					// decryption box unselected.
					ButtonController.getEncriptionButton().setEnabled(true);
				}
			} else {
				// データ未登録
				Outputter.writeMessage("☆正常に開始(ログイン)できました。データは登録されていません。");
				MessageBoxCreator.createAndOpen("i", "開始(ログイン)できました。データは未登録です。\n用途、新名称、ID、・・等を入力して下さい。", this.shell);
				// ログイン後テキストエリアの初期化
				TextController.setTextAfterNameSelection();
				TextController.clearText();
				// 用途コンボに入力案内を表示
				TextController.getUseCombo().setText("入力して下さい。");
				// 新名称テキストを有効化し入力案内を表示
				TextController.getNewNameText().setEnabled(true);
				TextController.getNewNameText().setText("入力して下さい。");
				// ログイン後のボタンの設定(名称)
				ButtonController.setButtonAfterNameSelection();
				// データ未登録の場合はCSVボタン有効
				ButtonController.getCsvRegButton().setEnabled(true);
			}
			
			// テキストエリア無効化
			TextController.getCurPhraseText().setEnabled(false);	
			
			// スタートボタンを無効化
			ButtonController.getStartButton().setEnabled(false);
			// 暗号化方式変更の利用者処理実施のための前処理完了メッセージ
			if("user".equals(OptionHolder.getPrivateKeyMixOption())
					&& !ButtonController.getUserDecCheckButton().getSelection()){
				// In that same mode, the navigation and input widgets are disabled, leaving the
				// encrypt-and-complete or complete-and-restart steps named in the message.
				String keyHideByBinaryFileProcessInfoText = 
					"・暗号化処理をdefault→userに変更する場合は\n\u3000以下の操作を行って下さい。\n\u3000「暗号化」押下(多少時間が必要)→「完了」押下\n・変更しない場合は一旦「完了」押下し再起動して下さい。";
		        MessageBoxCreator.createAndOpen("i", keyHideByBinaryFileProcessInfoText,
						this.shell);
		        ButtonController.getFixedHistoryForwardButton().setEnabled(false);
				ButtonController.getFixedHistoryBackwardButton().setEnabled(false);
				ButtonController.getFindNameButton().setEnabled(false);
				ButtonController.getNewregButton().setEnabled(false);	
				ButtonController.getListButton().setEnabled(false);
				TextController.getUseCombo().setEnabled(false);	
				TextController.getNameCombo().setEnabled(false);	
				TextController.getNewNameText().setEnabled(false);	
			}
			
	}
	
// ###################################################################################################################### 	
	@Override
	public void finish() {
		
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
