/*
 * Builds and runs the SWT main screen for entering access entries (ID, password, mail, URL, other,
 * comment) and driving their encryption and registration. main runs a fixed startup sequence: run
 * mode, date, properties, batch and jar checks, the startup confirmation check, rule consent,
 * user-class checks and the single-instance check. It then lays out every widget from sizes read
 * into static fields by setPropertyData, attaches one adapter per control and registers the
 * widgets with TextController and ButtonController. Finally it prepares the KeyFactory and Cipher
 * and spins the event loop. A failed startup step writes a message and passes a step-specific code
 * to SystemExitExecuter.exit; after the loop the timer, the multi-start flag and the Display are
 * released in a finally block.
 */
package window;

import adapter.AhButtonSelectionAdapter;
import adapter.BrbButtonSelectionAdapter;
import adapter.ChangePhraseButtonSelectionAdapter;
import adapter.CloseButtonSelectionAdapter;
import adapter.ComboClearButtonSelectionAdapter;
import adapter.ComboKeyAdapter;
import adapter.ComboSelectionAdapter;
import adapter.CopyButtonSelectionAdapter;
import adapter.CsvRegistrationButtonSelectionAdapter;
import adapter.DeletionButtonSelectionAdapter;
import adapter.EncriptionButtonSelectionAdapter;
import adapter.FindNameButtonSelectionAdapter;
import adapter.FixedHistoryAccessButtonSelectionAdapter;
import adapter.ListButtonSelectionAdapter;
import adapter.NameCopyButtonSelectionAdapter;
import adapter.NewRegistrationButtonSelectionAdapter;
import adapter.PhraseClearButtonSelectionAdapter;
import adapter.PhraseCopyButtonSelectionAdapter;
import adapter.RegistrationButtonSelectionAdapter;
import adapter.StartButtonSelectionAdapter;
import adapter.TextClearButtonSelectionAdapter;
import adapter.TextKeyAdapter;
import adapter.UpdateButtonSelectionAdapter;
import adapter.UseChangeButtonSelectionAdapter;
import adapter.UserPhraseButtonSelectionAdapter;

import checker.ButtonPasswordChecker;
import checker.MultiStartupChecker;
import checker.PasswordChecker;
import checker.StartupCheker;

import constant.ConstantHolder;

import controller.AbandonController;
import controller.ButtonController;
import controller.TextController;
import controller.WindowDialogController;

import creator.ClassObjectCreator;
import creator.MessageAndTextCreator;
import creator.MessageBoxCreator;

import executer.BackupExecuter;
import executer.DecryptionExecuter;
import executer.EncryptionExecuter;
import executer.SystemExitExecuter;
import executer.UserClassObjectExecuter;

import helper.AdapterProcessingHelper;
import helper.FileAttributeHelper;

import holder.ClassPathHolder;
import holder.DateHolder;
import holder.EncriptionDataHolder;
import holder.ErrorDataHolder;
import holder.FontHolder;
import holder.KeyObjectHolder;
import holder.OptionHolder;
import holder.PrimaryDataHolder;

import java.security.KeyFactory;
import java.util.Date;
import java.util.Map;

import javax.crypto.Cipher;

import lock.OperationLocker;

import manager.AccessDataManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

import property.PropertyDataReader;
import property.PropertyDataSetter;

import subwindow.AccessDataListDialog;
import subwindow.FindNameDialog;

import utility.DateOperator;
import utility.Outputter;

/**
 * メイン基本画面を表示して操作に従った処理を行うクラスです。
 *
 */
public class MainWindow{
	
	/**
	 * Kept static so setDisplayShell, the shell listener and the event loop all reach the same
	 * Display, which is disposed only in main's finally block.
	 */
	private static Display display;
	/**
	 * The single top-level window; every widget, adapter and startup dialog in main is parented or
	 * configured with it.
	 */
	private static Shell shell;
	
	/**
	 * Screen position of the shell as read from properties; main uses index 0 as x and index 1 as
	 * y, so the array must hold at least two values.
	 */
	private static int[] shellPosition;
	/**
	 * Layout sizes stay zero until setPropertyData copies them from the property setter, so
	 * setPropertyData must run before shell.setSize and before any widget bounds are computed.
	 */
	private static int shellWidth;
	private static int shellHeight;
	private static int btnWidth;
	private static int btnHeight;
	private static int txtWidth;
	private static int txtHeight;
	private static int lblWidth;
	private static int lblHeight;
	
	/**
	 * Path handed to MultiStartupChecker.setCheckFilePath before the single-instance check; filled
	 * by setPropertyData.
	 */
	private static String startupFilePath;
	
	private static final String windowTitle = "個人用アクセス情報管理基本画面";
	
	/**
	 * Compared with the close-confirmation dialog result to decide whether a window close is
	 * cancelled.
	 */
	private static final int mboxOK = SWT.OK;
	/**
	 * These three flags are overwritten at the top of main from executingOption; testOption is
	 * pushed into ConstantHolder, fixPhrase reaches the phrase field and ButtonPasswordChecker,
	 * and userOption decides whether the batch file check runs.
	 */
	private static boolean testOption = false;
	private static String fixPhrase = null;
	private static boolean userOption = false;
	
	// 実行に関するオプション
	private static final String executingOption = "batch";
	
	/**
	 * メイン基本画面処理を開始します。
	 *
	 */
	public static void main(String[] args) {
		
		// The printed timestamp marks the start in the log; elapsed time is measured separately in
		// milliseconds from startTime.
		String startTimestamp = DateOperator.getNowTimeByString();
		System.out.println(startTimestamp + " 処理開始 ");
		
		// The run-mode string picks the flags: "batch" turns everything off, "eclipse-standard"
		// only sets testOption, and "eclipse-customization" also sets userOption so the batch file
		// check is skipped.
		if("batch".equals(executingOption)){
			testOption = false;
			fixPhrase = null;
			userOption = false;
		}else if("eclipse-standard".equals(executingOption)){
			testOption = true;
			fixPhrase = null;
			userOption = false;
		}else if(-1 < executingOption.indexOf("eclipse-fixphrase")){
			testOption = true;
			int index = executingOption.indexOf("_");
			fixPhrase = executingOption.substring(index + 1);
			userOption = false;
		}else if("eclipse-customization".equals(executingOption)){
			testOption = true;
			fixPhrase = null;
			userOption = true;
		}
		
		// Set before any other holder is touched, so later steps read the final test flag.
		ConstantHolder.setTestOption(testOption);
		
		// 処理時間計測用（開始）
		long startTime = new Date().getTime();
		
		// The system date and time are fixed once here; if that throws, exit code 2 is passed on
		// before any window exists.
		try{
			//システム日付・日時の設定
			DateHolder.setDateTime();
		}catch(Exception ex){
			String msg = "★日付処理でエラーが発生しました。";
			Outputter.writeMessage(msg, true);
			SystemExitExecuter.exit(2);
		}
		
		// Declared outside the try so the property map can still be read by the batch, jar
		// attribute, startup and font steps further down.
		Map<String, String[]> pmap = null;
		PropertyDataSetter pds = null;
		
		// Displayクラス、Shellクラスのオブジェクト設定
		display = new Display();
		// The Display and Shell are created before properties are read so the shell can parent the
		// confirmation dialogs opened later in startup.
		shell = new Shell(display);
		setDisplayShell();
		
		// Property loading has two failure paths: a non-null result from set() names the bad value
		// and passes code 3, while any thrown exception is logged through exceptProcessing and
		// also written as an error message before code 5.
		try{
			// プロパティデータの読み込み、設定
			PropertyDataReader pdr = new PropertyDataReader();
			pmap = pdr.getDataMapArray();
			pds = new PropertyDataSetter(pmap);
			// The algorithm is set before set() and before the KeyFactory and Cipher lookup near
			// the end of main, which read it back through ConstantHolder.
			pds.setAlgorithm(pmap); // 暗号化方式を設定
			
			String setResult = pds.set();
			if(setResult != null){
				String msg = "★プロパティデータに正しく設定されていない値があります。 " + setResult;
				Outputter.writeMessage(msg, true);
				SystemExitExecuter.exit(3);
			}
			
			// Copies layout sizes and dialog settings into static fields and other classes;
			// everything from shell.setSize onward depends on this having run.
			setPropertyData(pds);
		}catch(Exception ex){
			String msg = "★プロパティデータ読込でエラーが発生しました。正しく設定されているか確認して下さい。";
			AdapterProcessingHelper.exceptProcessing(msg,ex);
			Outputter.writeErrorMessage(msg); // プロパティデータは読込失敗の為、エラーメッセージとして出力
			SystemExitExecuter.exit(5);
		}
		
		// タイマーの設定
		AbandonController.setTimer();
		
		// In customization mode the batch file check is skipped entirely; otherwise a negative
		// result from checkBatchFile is appended to the message and exit code 13 is used.
		if(!userOption){
			
			// バッチファイルのチェック
			try{
				int ckbatchResult = StartupCheker.checkBatchFile();
				if(ckbatchResult < 0){
					String msg = "★バッチファイルチェックで不適切設定が発見されました。 " + ckbatchResult;
					Outputter.writeMessage(msg, true);
					SystemExitExecuter.exit(13);
				}
			}catch(Exception ex){
				String msg = "★バッチファイルチェックで例外が発生しました。";
				Outputter.writeMessage(msg, true);
				ex.printStackTrace();
				SystemExitExecuter.exit(14);
			}
		}
		
		// ＜jarファイル属性設定処理＞
		try{
			
			// Requires a "rule_path" entry in the map; any exception here, including a missing
			// key, is swallowed and startup continues.
			FileAttributeHelper.setRulePath(pmap.get("rule_path")[0]);
			FileAttributeHelper.setJarFileAttribute();
			
		}catch(Exception ex){
			// エラー発生しても処理を続ける。
		}
		
		// StartupCheckerクラスにShell、Property値を設定
		StartupCheker.setShell(shell);
		StartupCheker.setPmap(pmap);
		
		// 「起動確認番号と起動確認番号ファイルのチェック」及び推奨暗号フレーズの取得処理を行う
		String confReply[] = null;
		String confPhrase = null;
		// The confirmation reply is an array whose index 0 is the suggested phrase, index 1 a
		// status compared with "stop", and index 2 the value passed to the file-based check; a
		// null reply stops startup with code 15.
		try{
			// 暗号フレーズ（起動確認番号）のチェック　→　推奨暗号フレーズの取得
			confReply = StartupCheker.checkStartupConfirmationNumber(fixPhrase);
			if(confReply == null){
				String msg = "★起動確認番号生成でエラーが発生しました。";
				Outputter.writeMessage(msg,true);
				SystemExitExecuter.exit(15);
			}else if("stop".equals(confReply[1])){
				String msg = "★起動確認番号チェックにより本ツールの実行が中止されました。";
				Outputter.writeMessage(msg,true);
				SystemExitExecuter.exit(16);
			}
			
			// 起動確認番号 → 特殊フレーズ(stopstop)検出チェック
			String startupConfNumber = StartupCheker.checkStartupConfNumByFile(confReply[2]);
			// A second check against the value at index 2 stops startup when it returns the
			// literal "stopstop"; a null result lets startup continue.
			if(startupConfNumber != null
			  && "stopstop".equals(startupConfNumber)){
				String msg = "★起動確認番号チェック(内部確認)により本ツールの実行が中止されました。";
				Outputter.writeMessage(msg, true);
				SystemExitExecuter.exit(13);
			}
			
			// Only reached when both checks pass, so confPhrase stays null if an exception
			// occurred before this line.
			confPhrase = confReply[0];
			
		}catch(Exception ex){
			String msg = "★起動確認番号チェックで例外が発生しました。";
			Outputter.writeMessage(msg, true);
			ex.printStackTrace();
			SystemExitExecuter.exit(17);
		}
		
		// A false result from checkJarFile stops startup with code 18, while an exception from the
		// check uses code 19.
		try{
			// ＜jarファイルチェック＞
			boolean jarCheckResult = StartupCheker.checkJarFile();
			if(!jarCheckResult){
				String msg = "★personacsmanager.jarが変更された可能性があるため起動を中止しました。";
				Outputter.writeMessage(msg, true);
				SystemExitExecuter.exit(18);
			}
		}catch(Exception ex){
			String msg = "★メインjarファイルチェックで例外が発生しました。";
			Outputter.writeMessage(msg, true);
			ex.printStackTrace();
			SystemExitExecuter.exit(19);
		}
		
		// ＜利用規約同意書＞
		try{
			// 利用規約同意チェック
			if(!StartupCheker.checkRule()){
				
				String msg = "★利用規約遵守の了解がなされませんでした。";
				Outputter.writeMessage(msg, true);
				SystemExitExecuter.exit(7);
			}
		}catch(Exception ex){
			String msg = "★利用規約チェック処理でエラーが発生しました。";
			Outputter.writeMessage(msg, true);
			ex.printStackTrace();
			SystemExitExecuter.exit(8);
		}
		
		// ＜秘密鍵混合処理用ユーザクラス存在チェック＞
		if("user".equals(OptionHolder.getPrivateKeyMixOption())){
			// 秘密鍵混合処理用指定ユーザクラスの存在を確認
			boolean partResult = ClassObjectCreator.checkExistenceOfHiderForUser();
			if(!partResult){
				Outputter.writeMessage("★未存在クラス：" + ClassPathHolder.getUserHiderClasspath(), false);
				int msgrlt = 0;
				msgrlt = MessageBoxCreator.createAndOpen(
						"q", 
						"秘密鍵混合処理オプションとしてuserが指定されていますが、\n"
						  + "秘密鍵混合処理用指定ユーザクラスが存在しないので\n"
						  + "デフォルトオプションとして処理します。\n" + "処理を進めてよろしいですか？",
						shell);
				if(msgrlt != 0){
					String msg = "★秘密鍵混合処理用指定ユーザクラスが存在しないので処理を中止します。";
					Outputter.writeMessage(msg, true);
					SystemExitExecuter.exit(9);
				}
				// デフォルトオプションとして処理する
				OptionHolder.setPrivateKeyMixOption("default");
			}
		}
		
		// ＜暗号処理用フレーズ生成ユーザクラス存在チェック＞
		if("user".equals(OptionHolder.getPhraseOption())){
			// フレーズ生成用指定ユーザクラスの存在を確認
			boolean partResult = ClassObjectCreator.checkExistenceOfPhrase();
			if(!partResult){
				int msgrlt = 0;
				msgrlt = MessageBoxCreator.createAndOpen(
						"q", 
						"暗号処理用フレーズ生成オプションとしuserが指定されていますが、\n"
						  + "暗号処理用フレーズ生成用指定ユーザクラスが存在しないので\n"
						  + "デフォルトオプションとして処理します。\n" + "処理を進めてよろしいですか？",
						shell);
				if(msgrlt != 0){
					String msg = "★暗号処理用フレーズ生成用指定ユーザクラスが存在しないので処理を中止します。";
					Outputter.writeMessage(msg, true);
					SystemExitExecuter.exit(9);
				}
				// デフォルトオプションとして処理する
				OptionHolder.setPhraseOption("default");
			}
		}
		
		// Closing the shell through the window frame is normally refused: the dialog is opened
		// between the dialog open/close state calls, and an OK result sets doit to false so the
		// shell survives.
		shell.addShellListener(new ShellAdapter(){
			public void shellClosed(ShellEvent e){
				
				// メッセージ表示
				MessageBox closembox = new MessageBox(shell,
							SWT.ICON_INFORMATION | SWT.OK);
				closembox.setMessage("閉じるボタンは原則使用できません。");
				WindowDialogController.setOpenStateOfDialog();
				int boxResult = closembox.open();
				WindowDialogController.setCloseStateOfDialog();
				
				// Any result other than OK lets the close proceed and logs a forced close; the
				// event loop then ends because the shell is disposed.
				if(mboxOK == boxResult){
					e.doit = false;
				}else{
					Outputter.writeMessage("☆閉じるボタンで強制終了しました。",true);
				}
			}
		});
		
		shell.setText(windowTitle);
		
		// ShellクラスのプロパティデータをGUI画面のプロパティに設定
		shell.setSize(shellWidth,shellHeight);
		// Uses the first two entries of shellPosition as x and y.
		shell.setLocation(shellPosition[0],shellPosition[1]);
		
		// マルチスタートアップ防止用宣言
		MultiStartupChecker.setCheckFilePath(startupFilePath);
		
		// マルチスタートアップ防止用起動チェック
		try{
			// checkStartup returns 1 when startup must stop; numberTask above zero means another
			// instance is running, zero or less means the previous run did not end cleanly.
			int numberTask = MultiStartupChecker.getNumberTask();
			int multiResult = MultiStartupChecker.checkStartup(shell,numberTask);
			if(1 == multiResult){
				if(numberTask > 0){
					Outputter.writeMessage("★既にPersonalAccessInfoManagerが起動されていたので起動を中止しました。", true);
				}else{
					Outputter.writeMessage("★前回起動のPersonalAccessInfoManagerが正常終了してなかった可能性があります。一旦終了します。再度起動して下さい。", true);
				}
				// 起動停止状態に変更
				try{
					// The active state is cleared even when startup is refused; if clearing fails
					// the user is told to delete the check file by hand and code 10 is used
					// instead of 20.
					MultiStartupChecker.doNotActive();
				}catch (Exception naex) {
					String msg = "★終了処理でエラーが発生しました。"
							   + "personacsmanagerディレクトリのmultistartup.txtを手動削除して下さい。";
					AdapterProcessingHelper.exceptProcessing(msg,naex);
					SystemExitExecuter.exit(10);
				}
				SystemExitExecuter.exit(20);
			}
		}catch(Exception ex){
			// Any exception during the check also clears the active state and passes code 40, or
			// code 30 when clearing itself fails.
			AdapterProcessingHelper.exceptProcessing("startupcheck",ex);
			try{
				MultiStartupChecker.doNotActive();
			}catch (Exception naex) {
				String msg = "★終了処理でエラーが発生しました。"
						   + "personacsmanagerディレクトリのmultistartup.txtを手動削除して下さい。";
				AdapterProcessingHelper.exceptProcessing(msg,naex);
				Outputter.writeErrorMessage(msg);
				// この場合はエラーメッセージとして出力してから終了
				SystemExitExecuter.exit(30);
			}
			SystemExitExecuter.exit(40);
		}
		
		// フォント設定
		FontHolder.setFont(display,pmap);
		
		
		//****************************
		// *BODY(基本表示関連)の領域
		//****************************
		int posx = 10;
		int posy = 10;
		
		// Label texts come from this array by fixed index 0 to 9, plus the last element for the
		// new location label, so it must hold at least ten entries.
		String[] tcn = TextController.getTextCompName();
		
		//現在暗号フレーズ
		Label curPhraseLabel = new Label(shell,SWT.LEFT);
		// The label is placed 5 pixels higher and given twice the label height so a two-line
		// caption lines up with the text box beside it.
		curPhraseLabel.setBounds(posx,posy-5,lblWidth,lblHeight*2);
		curPhraseLabel.setText(tcn[0]);
		curPhraseLabel.setFont(FontHolder.getFont());
		posx = posx + lblWidth;
		// The phrase box width scales the remaining width by 2/2.7 and adds 35; with txtWidth 700
		// and lblWidth 100, posx is 110, so (590*2)/2.7 + 35 = 472.04, truncated to 472, and this
		// width is reused for the new phrase box and both combos.
		int cpwidth = (int)((txtWidth - posx)*2/2.7F + 35.0);  // 比率で計算
		StyledText curPhraseText = new StyledText(shell,SWT.BORDER | SWT.SINGLE | SWT.MAX);
		curPhraseText.setBounds(posx,posy,cpwidth,txtHeight);
		TextController.setCurPhraseText(curPhraseText);
		// The initial phrase comes from the first source that applies: the user phrase class when
		// the option is "user" and the class exists, then a non-empty confirmation phrase, then an
		// empty string.
		if("user".equals(OptionHolder.getPhraseOption())
				&& ClassObjectCreator.checkExistenceOfPhrase()){
			
			// ＜ユーザクラスで生成したフレーズを暗号フレーズとして利用する場合の処理＞
			try{
				// ユーザクラス（フレーズ生成用）の処理を実行
				UserClassObjectExecuter.executeUser("phrase",null);
				// 生成された暗号フレーズを保持する
				TextController.setCurPhraseContent(UserClassObjectExecuter.getResultString(), true);
			
			}catch(Exception phex){
				String msg = "★暗号処理用ユーザクラス(フレーズ生成)の処理でエラーが発生しました。\n"
						   + "ユーザフレーズ生成";
				AdapterProcessingHelper.exceptProcessing(msg, phex);
				SystemExitExecuter.exit(42);
			}
		}else if(confPhrase != null && !"".equals(confPhrase)){
			curPhraseText.setText(confPhrase);
			TextController.setCurPhraseContent(confPhrase, false);
			// 暗号フレーズが表示された時はカーソルを右端(文末)にする
			curPhraseText.setSelection(confPhrase.length());
		}else{
			curPhraseText.setText("");
			TextController.setCurPhraseContent("", true);
		}
		curPhraseText.setFont(FontHolder.getFont());
		posx = posx + cpwidth + 15;
		
		// 暗号鍵混合用サブユーザクラス実行チェックボタン
		Button userDecCheckButton = new Button(shell,SWT.CHECK);
		userDecCheckButton.setText(ButtonController.getButtonName()[17]);
		userDecCheckButton.setBounds(posx,posy,btnWidth + 50,btnHeight);
		// 暗号鍵混合用サブユーザクラス実行が指定されたら選択状態にする
		if("user".equals(OptionHolder.getPrivateKeyMixOption().toLowerCase())){
			userDecCheckButton.setSelection(true);
		}else{
			userDecCheckButton.setSelection(false);
		}
		userDecCheckButton.setFont(FontHolder.getFont());
		
		// 起動ボタン
		posx = 10 + lblWidth;
		posy = posy + txtHeight + 15;
		Button startButton = new Button(shell,SWT.NONE);
		startButton.setText(ButtonController.getButtonName()[0] + "(login)");
		startButton.setBounds(posx,posy,btnWidth+20,btnHeight);
		// Each new Color is created against the display and used only as this button's background.
		startButton.setBackground(new Color(display,0,255,0));
		startButton.setFont(FontHolder.getFont());
		
		// 暗号フレーズ反映ボタン
		posx = posx + btnWidth + 27;
		Button phraseCopyButton = new Button(shell,SWT.NONE);
		phraseCopyButton.setText(ButtonController.getButtonName()[11] + "↓");
		phraseCopyButton.setBounds(posx,posy,btnWidth + 18,btnHeight);
		phraseCopyButton.setFont(FontHolder.getFont());
		
		// 暗号フレーズクリアボタン
		posx = posx + btnWidth + 25;
		Button phraseClearButton = new Button(shell,SWT.NONE);
		phraseClearButton.setText(ButtonController.getButtonName()[18]);
		phraseClearButton.setBounds(posx,posy,btnWidth + 18,btnHeight);
		phraseClearButton.setFont(FontHolder.getFont());
		
		// ユーザフレーズ取得処理ボタン
		posx = posx + btnWidth + 25;
		Button userPhraseButton = new Button(shell,SWT.NONE);
		userPhraseButton.setText(ButtonController.getButtonName()[16]);
		userPhraseButton.setBounds(posx,posy,btnWidth + 18,btnHeight);
		userPhraseButton.setFont(FontHolder.getFont());
		
		// 暗号フレーズ変更画面ボタン
		posx = posx + btnWidth + 25;
		Button changeButton = new Button(shell,SWT.NONE);
		changeButton.setText(ButtonController.getButtonName()[1]);
		changeButton.setBounds(posx,posy,btnWidth + 18,btnHeight);
		changeButton.setBackground(new Color(display,255,255,0));
		changeButton.setFont(FontHolder.getFont());
		
		// The two short buttons shrink from the row pattern: the first is btnWidth - 30 wide and
		// the cursor then advances btnWidth - 25, keeping a 5-pixel gap before the second.
		posx = posx + btnWidth + 25;
		Button ahButton = new Button(shell,SWT.NONE);
		ahButton.setText(ButtonController.getButtonName()[27]);
		ahButton.setBounds(posx,posy,btnWidth - 30,btnHeight);
		ahButton.setFont(FontHolder.getFont());
		
		posx = posx + btnWidth - 25;
		Button brbButton = new Button(shell,SWT.NONE);
		brbButton.setText(ButtonController.getButtonName()[26]);
		brbButton.setBounds(posx,posy,btnWidth - 20,btnHeight);
		brbButton.setFont(FontHolder.getFont());
		
		//新暗号フレーズ
		posx = 10;
		posy = posy + btnHeight + 15;
		Label newPhraseLabel = new Label(shell,SWT.LEFT);
		newPhraseLabel.setBounds(posx,posy-6,lblWidth,lblHeight*2);
		newPhraseLabel.setText(tcn[1]);
		newPhraseLabel.setFont(FontHolder.getFont());
		posx = posx + lblWidth;
		StyledText newPhraseText = new StyledText(shell,SWT.BORDER | SWT.SINGLE | SWT.MAX);
		newPhraseText.setBounds(posx,posy,cpwidth,txtHeight);
		newPhraseText.setText("");
		newPhraseText.setFont(FontHolder.getFont());
		
		// アクセスデータのリスト検索ボタン
		posx = posx + cpwidth + 12;
		// Raising the find button by 2 pixels aligns it with the text box; the next row is
		// computed from this raised value.
		posy = posy - 2;
		Button findNameButton = new Button(shell,SWT.NONE);
		findNameButton.setText(ButtonController.getButtonName()[20]);
		findNameButton.setBounds(posx,posy,btnWidth + 38,btnHeight);
		findNameButton.setFont(FontHolder.getFont());
		
		//********************************
		// *REGISTER(CUD)関連の領域
		//********************************
		
		// CSVファイル登録ボタン
		posx = 10 + lblWidth;
		posy = posy + txtHeight + 15;
		Button csvRegButton = new Button(shell,SWT.NONE);
		csvRegButton.setText(ButtonController.getButtonName()[21]);
		csvRegButton.setBounds(posx,posy,btnWidth + 18,btnHeight);
		csvRegButton.setFont(FontHolder.getFont());
		
		// 新規登録画面ボタン
		posx = posx + btnWidth + 28;
		Button newRegButton = new Button(shell,SWT.NONE);
		newRegButton.setText(ButtonController.getButtonName()[15]);
		newRegButton.setBounds(posx,posy,btnWidth + 18,btnHeight);
		newRegButton.setFont(FontHolder.getFont());
		
		// コンボクリアボタン
		posx = posx + btnWidth + 28;
		Button comboClearButton = new Button(shell,SWT.NONE);
		comboClearButton.setText(ButtonController.getButtonName()[13]);
		comboClearButton.setBounds(posx,posy,btnWidth + 18,btnHeight);
		comboClearButton.setFont(FontHolder.getFont());
		
		// 登録・更新テキストクリアボタン
		posx = posx + btnWidth + 28;
		Button textClearButton = new Button(shell,SWT.NONE);
		textClearButton.setText(ButtonController.getButtonName()[12]);
		textClearButton.setBounds(posx,posy,btnWidth + 18,btnHeight);
		textClearButton.setFont(FontHolder.getFont());
		
		// サービスロケーション反映ボタン
		posx = posx + btnWidth + 28;
		Button nameCopyButton = new Button(shell,SWT.NONE);
		nameCopyButton.setText(ButtonController.getButtonName()[10] + "↓");
		nameCopyButton.setBounds(posx,posy,btnWidth + 18,btnHeight);
		nameCopyButton.setFont(FontHolder.getFont());
		
		// 利用ID、サービスロケーション交換ボタン
		posx = posx + btnWidth + 28;
		Button useChangeButton = new Button(shell,SWT.NONE);
		useChangeButton.setText(ButtonController.getButtonName()[19]);
		useChangeButton.setBounds(posx,posy,btnWidth + 18,btnHeight);
		useChangeButton.setBackground(new Color(display,255,255,0));
		useChangeButton.setFont(FontHolder.getFont());
		
		//********************************
		// *USECOMBO関連の領域
		//********************************
		
		//利用ID関連
		posx = 10;
		posy = posy + btnHeight + 20;
		Label useLabel = new Label(shell,SWT.LEFT);
		useLabel.setBounds(posx,posy,lblWidth,lblHeight);
		useLabel.setText(tcn[2]);
		useLabel.setFont(FontHolder.getFont());
		posx = posx + lblWidth;
		// Combos and text boxes sit 5 pixels above their label row so the label text is centered
		// against the taller control.
		posy = posy -5;
		Combo useCombo = new Combo(shell, SWT.DROP_DOWN | SWT.V_SCROLL);
		useCombo.setText("");
		useCombo.setBounds(posx,posy,cpwidth,txtHeight);
		useCombo.setFont(FontHolder.getFont());
		
		// 利用IDのリストチェックボタン
		posx = posx + cpwidth + 12;
		Button useButton = new Button(shell,SWT.NONE);
		useButton.setText(ButtonController.getButtonName()[24]);
		useButton.setBounds(posx,posy,btnWidth + 38,btnHeight);
		useButton.setFont(FontHolder.getFont());
		
		//********************************
		// *NAMECOMBO関連の領域
		//********************************
		//名前関連
		posx = 10;
		posy = posy + txtHeight + 20;
		Label nameLabel = new Label(shell,SWT.LEFT);
		nameLabel.setBounds(posx,posy,lblWidth,lblHeight);
		nameLabel.setText(tcn[3]);
		nameLabel.setFont(FontHolder.getFont());
		posx = posx + lblWidth;
		posy = posy -5;
		Combo nameCombo = new Combo(shell,SWT.DROP_DOWN | SWT.V_SCROLL);
		nameCombo.setBounds(posx,posy,cpwidth,txtHeight);
		nameCombo.setFont(FontHolder.getFont());
		
		// 登録済みサービスロケーションのクイック履歴
		posx = posx + cpwidth + 8;
		posy = posy + 4;
		int hlblwid = 45;
		// The history caption is at most 45 pixels and at most 40 percent of the label width; with
		// lblWidth 100 it is min(45, 40) = 40.
		hlblwid = Math.min(hlblwid,(int)(lblWidth*0.4));
		Label historyLabel = new Label(shell,SWT.LEFT);
		historyLabel.setBounds(posx,posy,hlblwid,lblHeight);
		historyLabel.setText(ButtonController.getButtonName()[25]);
		historyLabel.setFont(FontHolder.getFont());
		
		// 登録済みサービスロケーションのクイック履歴の前進
		posx = posx + hlblwid + 5;
		posy = posy - 4;
		Button fixedHistoryForwardButton = new Button(shell,SWT.NONE);
		fixedHistoryForwardButton.setText("+");
		// The "+" and "-" buttons are btnWidth - 45 wide and placed btnWidth - 40 apart, so a
		// 5-pixel gap separates them.
		fixedHistoryForwardButton.setBounds(posx,posy,btnWidth - 45,btnHeight);
		fixedHistoryForwardButton.setFont(FontHolder.getFont());
		
		// 登録済みサービスロケーションのクイック履歴の後戻り
		posx = posx + btnWidth - 40;
		Button fixedHistoryBackwardButton = new Button(shell,SWT.NONE);
		fixedHistoryBackwardButton.setText("-");
		fixedHistoryBackwardButton.setBounds(posx,posy,btnWidth - 45,btnHeight);
		fixedHistoryBackwardButton.setFont(FontHolder.getFont());
		
		// 新ロケーション
		posx = 10;
		posy = posy + txtHeight + 20;
		Label newNameLabel = new Label(shell,SWT.LEFT);
		newNameLabel.setBounds(posx,posy,lblWidth,lblHeight);
		newNameLabel.setText(tcn[tcn.length-1]);
		newNameLabel.setFont(FontHolder.getFont());
		posx = posx + lblWidth;
		posy = posy - 5;
		StyledText newNameText = new StyledText(shell,SWT.BORDER | SWT.SINGLE | SWT.MAX);
		// The new location box starts disabled with a hint text and stretches to the right edge
		// computed from txtWidth.
		newNameText.setText("登録・更新時に使用可能です。");
		newNameText.setBounds(posx,posy,txtWidth - posx,txtHeight);
		newNameText.setFont(FontHolder.getFont());
		newNameText.setEnabled(false);
		
		//区切り線(簡易)
		posx = 10 + lblWidth;
		posy = posy + txtHeight + 10;
		Label sepLabel = new Label(shell,SWT.LEFT);
		// The separator is a plain label of dashes spanning the text column rather than a real
		// separator control.
		sepLabel.setBounds(posx,posy,txtWidth - posx,20);
		sepLabel.setText("-----------------------------------------------------------------------------------------------------");
		sepLabel.setFont(FontHolder.getFont());
		
		//********************************
		// *暗号化対象(TEXT)の領域
		//********************************
		//利用者名
		posx = 10;
		// The entry fields below all follow one pattern: label at posy, box 5 pixels higher, width
		// txtWidth - posx, and the next row txtHeight + 20 lower.
		posy = posy + txtHeight + 5;
		Label idLabel = new Label(shell,SWT.LEFT);
		idLabel.setBounds(posx,posy,lblWidth,lblHeight);
		idLabel.setText(tcn[4]);
		idLabel.setFont(FontHolder.getFont());
		posx = posx + lblWidth;
		posy = posy - 5;
		StyledText idText = new StyledText(shell,SWT.BORDER | SWT.SINGLE | SWT.MAX);
		idText.setBounds(posx,posy,txtWidth - posx,txtHeight);
		idText.setText("");
		idText.setFont(FontHolder.getFont());
		
		//パスワード
		posx = 10;
		posy = posy + txtHeight + 20;
		Label pwLabel = new Label(shell,SWT.LEFT);
		pwLabel.setBounds(posx,posy,lblWidth,lblHeight);
		pwLabel.setText(tcn[5]);
		pwLabel.setFont(FontHolder.getFont());
		posx = posx + lblWidth;
		posy = posy - 5;
		StyledText pwText = new StyledText(shell,SWT.BORDER | SWT.SINGLE | SWT.MAX);
		pwText.setBounds(posx,posy,txtWidth - posx,txtHeight);
		pwText.setText("");
		pwText.setFont(FontHolder.getFont());
		
		//メールアドレス
		posx = 10;
		posy = posy + txtHeight + 20;
		Label mlLabel = new Label(shell,SWT.LEFT);
		mlLabel.setBounds(posx,posy,lblWidth,lblHeight);
		mlLabel.setText(tcn[6]);
		mlLabel.setFont(FontHolder.getFont());
		posx = posx + lblWidth;
		posy = posy - 5;
		StyledText mlText = new StyledText(shell,SWT.BORDER | SWT.SINGLE | SWT.MAX);
		mlText.setBounds(posx,posy,txtWidth - posx,txtHeight);
		mlText.setText("");
		mlText.setFont(FontHolder.getFont());
		
		//ＵＲＬ
		posx = 10;
		posy = posy + txtHeight + 20;
		Label urlLabel = new Label(shell,SWT.LEFT);
		urlLabel.setBounds(posx,posy,lblWidth,lblHeight);
		urlLabel.setText(tcn[7]);
		urlLabel.setFont(FontHolder.getFont());
		posx = posx + lblWidth;
		posy = posy - 5;
		StyledText urlText = new StyledText(shell,SWT.BORDER | SWT.SINGLE | SWT.MAX);
		urlText.setBounds(posx,posy,txtWidth - posx,txtHeight);
		urlText.setText("");
		urlText.setFont(FontHolder.getFont());
		
		//その他
		posx = 10;
		posy = posy + txtHeight + 20;
		Label otherLabel = new Label(shell,SWT.LEFT);
		otherLabel.setBounds(posx,posy,lblWidth,lblHeight);
		otherLabel.setText(tcn[8]);
		otherLabel.setFont(FontHolder.getFont());
		posx = posx + lblWidth;
		posy = posy - 5;
		StyledText otherText = new StyledText(shell,SWT.BORDER | SWT.SINGLE | SWT.MAX);
		otherText.setBounds(posx,posy,txtWidth - posx,txtHeight);
		otherText.setText("");
		otherText.setFont(FontHolder.getFont());
		
		//コメント
		posx = 10;
		posy = posy + txtHeight + 20;
		Label commentLabel = new Label(shell,SWT.LEFT);
		commentLabel.setBounds(posx,posy,lblWidth,lblHeight);
		commentLabel.setText(tcn[9]);
		commentLabel.setFont(FontHolder.getFont());
		posx = posx + lblWidth;
		posy = posy - 5;
		StyledText commentText = new StyledText(shell,SWT.BORDER | SWT.SINGLE | SWT.MAX);
		commentText.setBounds(posx,posy,txtWidth - posx,txtHeight);
		commentText.setText("");
		commentText.setFont(FontHolder.getFont());
		
		//*****************************************
		// *暗号化対象(BUTTON/REGIST)に関する領域*
		//*****************************************
		posx = 10 + lblWidth/2;
		posy = posy + txtHeight + 15;
		
		// コピー
		Button copyButton = new Button(shell,SWT.NONE);
		copyButton.setText(ButtonController.getButtonName()[2]);
		copyButton.setBounds(posx,posy,btnWidth,btnHeight);
		copyButton.setFont(FontHolder.getFont());
		
		// 登録
		posx = posx + btnWidth + 21;
		Button regButton = new Button(shell,SWT.NONE);
		regButton.setText(ButtonController.getButtonName()[3]);
		regButton.setBounds(posx,posy,btnWidth,btnHeight);
		regButton.setFont(FontHolder.getFont());
		
		// 更新
		posx = posx + btnWidth + 21;
		Button updButton = new Button(shell,SWT.NONE);
		updButton.setText(ButtonController.getButtonName()[4]);
		updButton.setBounds(posx,posy,btnWidth,btnHeight);
		updButton.setFont(FontHolder.getFont());
		
		// 削除	
		posx = posx + btnWidth + 21;
		Button dltButton = new Button(shell,SWT.NONE);
		dltButton.setText(ButtonController.getButtonName()[5]);
		dltButton.setBounds(posx,posy,btnWidth,btnHeight);
		dltButton.setFont(FontHolder.getFont());
		
		// リスト
		posx = posx + btnWidth + 21;
		Button listButton = new Button(shell,SWT.NONE);
		listButton.setText(ButtonController.getButtonName()[7]);
		listButton.setBounds(posx,posy,btnWidth,btnHeight);
		listButton.setFont(FontHolder.getFont());
		
		// 暗号化		
		posx = posx + btnWidth + 21;
		Button encriptionButton = new Button(shell,SWT.NONE);
		encriptionButton.setText(ButtonController.getButtonName()[6]);
		encriptionButton.setBounds(posx,posy,btnWidth,btnHeight);
		encriptionButton.setBackground(new Color(display,255,255,0));
		encriptionButton.setFont(FontHolder.getFont());
		
		// 閉じる		
		posx = posx + btnWidth + 21;
		Button closeButton = new Button(shell,SWT.NONE);
		closeButton.setText(ButtonController.getButtonName()[8]);
		closeButton.setBounds(posx,posy,btnWidth,btnHeight);
		closeButton.setBackground(new Color(display,0,255,0));
		closeButton.setFont(FontHolder.getFont());
		
		//メッセージ出力域
		posx = 10;
		posy = posy + btnHeight + 8;
		// The message line has no SWT.MAX style and is 2 pixels wider than the entry boxes,
		// starting at the left margin.
		StyledText messageText = new StyledText(shell,SWT.BORDER | SWT.SINGLE);
		messageText.setBounds(posx,posy,txtWidth - posx + 2,txtHeight);
		
		messageText.setText("");
	    
		// From here on Outputter can write messages into this field in addition to its other
		// output.
		Outputter.setMessageText(messageText);
		
		//*********************
		// *COMBOボックス(関連付)
		//*********************
		ComboSelectionAdapter ucsadp = new ComboSelectionAdapter(useCombo,"use");
		ucsadp.setShell(shell);
		useCombo.addSelectionListener(ucsadp);
		ComboKeyAdapter uckadp = new ComboKeyAdapter(useCombo,"use");
		uckadp.setShell(shell);
		useCombo.addKeyListener(uckadp);
		ComboSelectionAdapter ncsadp = new ComboSelectionAdapter(nameCombo,"name");
		ncsadp.setShell(shell);
		ncsadp.setUsecomboadp(ucsadp);
		nameCombo.addSelectionListener(ncsadp);
		ComboKeyAdapter nckadp = new ComboKeyAdapter(nameCombo,"name");
		nckadp.setShell(shell);
		nckadp.setUsecomboadp(uckadp);
		nameCombo.addKeyListener(nckadp);
		
		// 絞り込みダイアログ(ロケーションリスト検索ボタン)
		FindNameButtonSelectionAdapter findnamebsa
		 = new FindNameButtonSelectionAdapter();
		findnamebsa.setShell(shell);
		findnamebsa.setDisplay(display);
		findNameButton.addSelectionListener(findnamebsa);
		
		//*********************
		// *BUTTONアダプタ(関連付)
		//*********************
		StartButtonSelectionAdapter startbsa = new StartButtonSelectionAdapter();
		startbsa.setShell(shell);
		startButton.addSelectionListener(startbsa);
		// 起動ボタン関連
		PhraseCopyButtonSelectionAdapter phrasecpbsa = new PhraseCopyButtonSelectionAdapter();
		phrasecpbsa.setShell(shell);
		phraseCopyButton.addSelectionListener(phrasecpbsa);
		UserPhraseButtonSelectionAdapter userphrasebsa = new UserPhraseButtonSelectionAdapter();
		userphrasebsa.setShell(shell);
		userPhraseButton.addSelectionListener(userphrasebsa);
		PhraseClearButtonSelectionAdapter phraseclearbsa = new PhraseClearButtonSelectionAdapter();
		phraseclearbsa.setShell(shell);
		phraseClearButton.addSelectionListener(phraseclearbsa);
		// 登録ボタン関連
		NewRegistrationButtonSelectionAdapter newregbsa = new NewRegistrationButtonSelectionAdapter();
		newregbsa.setShell(shell);
		newRegButton.addSelectionListener(newregbsa);
		CsvRegistrationButtonSelectionAdapter csvregbsa = new CsvRegistrationButtonSelectionAdapter();
		csvregbsa.setShell(shell);
		csvRegButton.addSelectionListener(csvregbsa);
		NameCopyButtonSelectionAdapter namecpbsa = new NameCopyButtonSelectionAdapter();
		namecpbsa.setShell(shell);
		nameCopyButton.addSelectionListener(namecpbsa);
		UseChangeButtonSelectionAdapter usechgbsa = new UseChangeButtonSelectionAdapter();
		usechgbsa.setShell(shell);
		useChangeButton.addSelectionListener(usechgbsa);
		
		// The use list button shares the use combo's selection adapter, so pressing it runs the
		// same handler as selecting in the combo.
		useButton.addSelectionListener(ucsadp);
		
		// 登録済みサービスロケーション関連
		FixedHistoryAccessButtonSelectionAdapter fxhistoryfwdbsa
		 			= new FixedHistoryAccessButtonSelectionAdapter();
		fxhistoryfwdbsa.setShell(shell);
		fxhistoryfwdbsa.setUcsadp(ucsadp);
		fxhistoryfwdbsa.setNcsadp(ncsadp);
		fxhistoryfwdbsa.setForward(true);
		fixedHistoryForwardButton.addSelectionListener(fxhistoryfwdbsa);
		FixedHistoryAccessButtonSelectionAdapter fxhistorybckbsa
		 			= new FixedHistoryAccessButtonSelectionAdapter();
		fxhistorybckbsa.setShell(shell);
		fxhistorybckbsa.setUcsadp(ucsadp);
		fxhistorybckbsa.setNcsadp(ncsadp);
		fxhistorybckbsa.setForward(false);
		fixedHistoryBackwardButton.addSelectionListener(fxhistorybckbsa);
		
		// クリアボタン関連
		ComboClearButtonSelectionAdapter cmbclearbsa = new ComboClearButtonSelectionAdapter();
		cmbclearbsa.setShell(shell);
		comboClearButton.addSelectionListener(cmbclearbsa);
		TextClearButtonSelectionAdapter txtclearbsa = new TextClearButtonSelectionAdapter();
		txtclearbsa.setShell(shell);
		textClearButton.addSelectionListener(txtclearbsa);
		ChangePhraseButtonSelectionAdapter changebsa = new ChangePhraseButtonSelectionAdapter();
		changebsa.setShell(shell);
		changeButton.addSelectionListener(changebsa);
		AhButtonSelectionAdapter ahbsa = new AhButtonSelectionAdapter();
		ahbsa.setShell(shell);
		ahButton.addSelectionListener(ahbsa);
		BrbButtonSelectionAdapter brbbsa = new BrbButtonSelectionAdapter();
		brbbsa.setShell(shell);
		brbButton.addSelectionListener(brbbsa);
		// COPY
		CopyButtonSelectionAdapter copybsa = new CopyButtonSelectionAdapter();
		copybsa.setShell(shell);
		copyButton.addSelectionListener(copybsa);
		// REGISTER
		RegistrationButtonSelectionAdapter regbsa = new RegistrationButtonSelectionAdapter();
		regbsa.setShell(shell);
		regButton.addSelectionListener(regbsa);
		// UPDATE
		UpdateButtonSelectionAdapter updbsa = new UpdateButtonSelectionAdapter();
		updbsa.setShell(shell);
		updButton.addSelectionListener(updbsa);
		// DELETE
		DeletionButtonSelectionAdapter delbsa = new DeletionButtonSelectionAdapter();
		delbsa.setShell(shell);
		dltButton.addSelectionListener(delbsa);
		// ENCRIPTION
		EncriptionButtonSelectionAdapter encbsa = new EncriptionButtonSelectionAdapter();
		encbsa.setShell(shell);
		encriptionButton.addSelectionListener(encbsa);
		// LIST
		ListButtonSelectionAdapter lstbsa = new ListButtonSelectionAdapter();
		lstbsa.setShell(shell);
		lstbsa.setDisplay(display);
		listButton.addSelectionListener(lstbsa);
		// CLOSE
		CloseButtonSelectionAdapter closebsa = new CloseButtonSelectionAdapter();
		closebsa.setShell(shell);
		// The close adapter is typed "base" here; the event loop later switches it to "forced"
		// before calling it directly.
		closebsa.setType("base");
		closeButton.addSelectionListener(closebsa);
		// Key presses in the current phrase box are routed to the start adapter, so the start
		// action can be triggered from the keyboard as well as by the button.
		TextKeyAdapter stkadp = new TextKeyAdapter("start");
		stkadp.setShell(shell);
		stkadp.setStartbsa(startbsa);
		curPhraseText.addKeyListener(stkadp);
		
		EncriptionDataHolder.setNumberEncData(3);
		
		// TEXTCONTROLLERに項目を設定
		TextController.setNewPhraseText(newPhraseText);
		TextController.setUseCombo(useCombo);
		TextController.setNameCombo(nameCombo);
		TextController.setNewNameText(newNameText);
		TextController.setIdText(idText);
		TextController.setPwText(pwText);
		TextController.setMlText(mlText);
		TextController.setUrlText(urlText);
		TextController.setOtherText(otherText);
		TextController.setCommentText(commentText);
		TextController.setMessageText(messageText);
		
		// BUTTONCONTROLLERにBUTTONを設定
		ButtonController.setStartButton(startButton);
		ButtonController.setPhrasecpButton(phraseCopyButton);
		ButtonController.setPhraseclrButton(phraseClearButton);
		ButtonController.setUserPhraseButton(userPhraseButton);
		ButtonController.setNewregButton(newRegButton);
		ButtonController.setCsvRegButton(csvRegButton);
		ButtonController.setNamecpButton(nameCopyButton);
		ButtonController.setUsechgButton(useChangeButton);
		ButtonController.setComboclearButton(comboClearButton);
		ButtonController.setTextclearButton(textClearButton);
		ButtonController.setChangeButton(changeButton);
		ButtonController.setAhButton(ahButton);
		ButtonController.setBrbButton(brbButton);
		ButtonController.setCopyButton(copyButton);
		ButtonController.setRegButton(regButton);
		ButtonController.setUpdButton(updButton);
		ButtonController.setDltButton(dltButton);
		ButtonController.setListButton(listButton);
		ButtonController.setEncriptionButton(encriptionButton);
		ButtonController.setCloseButton(closeButton);
		// 暗号鍵混合用サブユーザクラス実行チェックボタン
		ButtonController.setUserDecCheckButton(userDecCheckButton);
		// ロケーションリスト検索ボタン
		ButtonController.setFindNameButton(findNameButton);
		// 利用IDリストチェックボタン
		ButtonController.setUseButton(useButton);
		// 登録済みサービスロケーション関連
		ButtonController.setFixedHistoryForwardButton(fixedHistoryForwardButton);
		ButtonController.setFixedHistoryBackwardButton(fixedHistoryBackwardButton);
		
		// KeyFactoryとCipherの取得
		try{
			KeyFactory factory = KeyFactory.getInstance(ConstantHolder.getAlgorithm());
			Cipher cipher = Cipher.getInstance(ConstantHolder.getTransformation());
			KeyObjectHolder.setFactory(factory);
			KeyObjectHolder.setCipher(cipher);
		}catch(Exception ex){
			String msg = "★キー関連オブジェクト生成処理でエラーが発生しました。";
			AdapterProcessingHelper.exceptProcessing(msg,ex);
			Outputter.writeErrorMessage(msg);
			SystemExitExecuter.exit(50);
		}
		
		// ボタンコントローラ制御
		ButtonController.setInitial(); // ボタン
		
		// テキストコントローラ制御
		TextController.setInitial();
		
		// The login error count starts at zero for each run.
		ErrorDataHolder.setLoginErrorCount(0); // ログインエラー回数情報初期化
		
		// 暗号関連のInitialMethod
		EncryptionExecuter.doInitial();
		DecryptionExecuter.doInitial();
		
		// combo,text設定
		AccessDataManager.setComboAndText();
		
		// fixPhraseを設定しておく
		ButtonPasswordChecker.setFixPhrase(fixPhrase);
		
		// 基本画面表示処理
		WindowDialogController.openBaseWindow(shell);
		
		// OperationLockerの利用時間開始情報設定
		OperationLocker.setTime();
		
		// テストオプション判断
		if(fixPhrase != null){
			// テストオプションによる暗号フレーズ設定
			curPhraseText.setText(fixPhrase);
			TextController.setCurPhraseContent(fixPhrase, true);
		}
		
		// The loop dispatches SWT events until the shell is disposed and sleeps when none are
		// pending; on each pass it also checks the idle timer flag.
		try{
			// 画面処理を中断未指示の間は無期限に継続
			while (!shell.isDisposed()) {
				// When the idle timer has fired, the waiting time is logged in seconds (for
				// example 125400 ms gives 125), the timer is cancelled, and the close adapter is
				// run in forced mode with a null event before code 99 is used.
				if(AbandonController.getOverFlag()){
					long ptime = (new Date().getTime() - AbandonController.getOvertime())/1000;
					System.out.println("☆待機時間は：" + ptime + "秒でした。");
					AbandonController.cancelTimerAndTask();
					closebsa.setTtype("forced");
					closebsa.widgetSelected(null);
					SystemExitExecuter.exit(99);
				}
				if (!display.readAndDispatch())
					display.sleep();
			}
		}catch(OutOfMemoryError omex){
			Outputter.writeMessage("★Javaヒープメモリ不足でエラーが発生しました。");
			if(AdapterProcessingHelper.getExceptionMessage() == null){
				AdapterProcessingHelper.exceptProcessing("main",omex);
			}
		}catch(Exception ex){
			if(AdapterProcessingHelper.getExceptionMessage() == null){
				AdapterProcessingHelper.exceptProcessing("main",ex);
			}
		}finally{
			// The finally block cancels the timer and clears the multi-start flag even after an
			// error, so a later start is not refused; the Display is disposed whether or not that
			// succeeds.
			try{
				// タイマーキャンセル
				AbandonController.cancelTimerAndTask();
				// マルチスタート防止用宣言の解除
				MultiStartupChecker.doNotActive();
			}catch(Exception ex){
				Outputter.writeMessage("★タイマーキャンセルあるいは非稼働状態設定でエラーが発生しました。");
			}
			display.dispose();
		}
		
		// Resetting the jar file attribute is best effort and any exception is ignored.
		try{
			// フラグ解除
			FileAttributeHelper.resetJarFileAttribute();
			
		}catch(Exception ex){
			// エラー発生しても処理を続ける。
		}
		
		// 処理時間計測用
		String endTimestamp = DateOperator.getNowTimeByString();
		// Elapsed time uses integer division, so it is printed in whole seconds, rounded down.
		System.out.println(endTimestamp + " 処理完了 " + ((new Date().getTime() - startTime)/1000) + "(秒)");
	}
	
	/**
	 * 画面表示に関するShell,Displayオブジェクトを一元管理クラスに設置します。
	 *
	 */
	private static void setDisplayShell(){
		// Shared holders get the Display and Shell so other classes can open dialogs and write
		// messages without a reference to this class.
		PrimaryDataHolder.setDisplay(display);
		PrimaryDataHolder.setShell(shell);
		Outputter.setDisplay(display);
	}
	
	/**
	 * Shell表示に関する設定を保持するクラスに設定値を設定します。
	 * 
	 */
	private static void setPropertyData(PropertyDataSetter pds){
		
		//ShellBounds(位置情報、長さ、高さ関連)
		shellPosition = pds.getShellPosition();
		shellWidth = pds.getShellWidth();
		shellHeight = pds.getShellHeight();
		btnWidth = pds.getBtnWidth();
		btnHeight = pds.getBtnHeight();
		txtWidth = pds.getTxtWidth();
		txtHeight = pds.getTxtHeight();
		lblWidth = pds.getLblWidth();
		lblHeight = pds.getLblHeight();
		
		//マルチスタートアップ防止関連
		startupFilePath = pds.getStartupFilePath();
		
		//PasswordChecker(パスワードチェッカー)用データ設定
		PasswordChecker.setMinLength(pds.getPwMinLength());
		PasswordChecker.setMinNumberType(pds.getPwMinNumberType());
		PasswordChecker.setMaxNumberDuplicate(pds.getPwMaxNumberDuplicate());
		PasswordChecker.setCheckOption(pds.getPwcheckOption());
		
		//AccessDataListDialog(アクセスデータ一覧ダイアログ)用データ設定
		AccessDataListDialog.setListShellLocation(pds.getListshellPosition());
		AccessDataListDialog.setListShellWidth(pds.getListshellWidth());
		AccessDataListDialog.setListShellHeight(pds.getListshellHeight());
		AccessDataListDialog.setTxtWidth(pds.getListtxtWidth());
		AccessDataListDialog.setTxtHeight(pds.getListtxtHeight());
		AccessDataListDialog.setBtnWidth(pds.getBtnWidth());
		AccessDataListDialog.setBtnHeight(pds.getBtnHeight());
		AccessDataListDialog.setTblWidth(pds.getListtblWidth());
		AccessDataListDialog.setTblHeight(pds.getListtblHeight());
		
		//FindNameDialog(ロケーションリスト検索ダイアログ)用データ設定
		FindNameDialog.setFindShellLocation(pds.getFindshellPosition());
		FindNameDialog.setFindShellWidth(pds.getFindshellWidth());
		FindNameDialog.setFindShellHeight(pds.getFindshellHeight());
		FindNameDialog.setTxtWidth(pds.getTxtWidth());
		FindNameDialog.setTxtHeight(pds.getTxtHeight());
		FindNameDialog.setBtnWidth(pds.getBtnWidth());
		FindNameDialog.setBtnHeight(pds.getBtnHeight());
		
		//MessageAndTextCreator(メッセージテキスト複合コントロール)用データ設定
		MessageAndTextCreator.setTxtWidth(pds.getTxtWidth());
		MessageAndTextCreator.setTxtHeight(pds.getTxtHeight());
		MessageAndTextCreator.setBtnWidth(pds.getBtnWidth());
		MessageAndTextCreator.setBtnHeight(pds.getBtnHeight());
		
		// BackupExecuter(バックアップファイルクラス)用データ設定
		BackupExecuter.setMaxBackupFilesSet(pds.getBackupMax());
		
		// OperationLocker(操作ロッククラス)最大連続処理時間設定
		OperationLocker.setMaxTimeInterval(pds.getMaxTimeInterval());
	}
	/**
	 * 暗号フレーズを取得します。
	 * 
	 */
	public static String getFixphrase() {
		// Returns null unless main ran in the fixed-phrase mode.
		return fixPhrase;
	}
	
	/**
	 * ウインドウタイトルを取得します。
	 * 
	 */
	public static String getWindowtitle() {
		return windowTitle;
	}
}
