/*
 * Handles the phrase-change button: after the password-checking start step, it validates the
 * phrase typed in the new-phrase text and runs several checks and confirmation dialogs. It then
 * replaces the current phrase, re-encrypts all data with the new one and takes backups. A failed
 * check or a cancelled dialog returns early from execute, and widgetSelected still calls finish
 * afterwards. The ctext and cstr fields keep the old phrase once it is replaced, so a later
 * exception can put it back on screen. The shell must be set first, since it parents every dialog
 * and is given to the backup executer.
 */
package adapter;

import checker.MultiStartupChecker;
import checker.PhraseChecker;

import constant.MessageConstantHolder;

import controller.ButtonController;
import controller.TextController;
import controller.WindowDialogController;

import creator.ClassObjectCreator;
import creator.MessageBoxCreator;

import executer.BackupExecuter;
import executer.DecryptionExecuter;
import executer.EncryptionExecuter;
import executer.SystemExitExecuter;
import executer.UserClassObjectExecuter;

import holder.OptionHolder;
import holder.PrimaryDataHolder;

import lock.OperationLocker;

import logger.PaimLogger;

import manager.AccessDataManager;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

import utility.Outputter;

/**
 * フレーズ変更ボタン押下時の処理アダプターです。
 * <br/>暗号化機能で指定フレーズを変更する場合の処理です。
 */
public class ChangePhraseButtonSelectionAdapter extends BaseSelectionAdapter
		implements IAdapter
{
	/** シェルオブジェクト */
	private Shell shell;
	
	/** 変更前のフレーズテキスト */
	private StyledText ctext;
	/** 変更前のフレーズ文字列 */
	private String cstr;
	
	/** アダプター名 */
	private static final String adapterName = "フレーズ変更";
	
	/** アダプター（★）名 */
	private static final String adapterBStarName = "★" + adapterName;
	
	/**
	 * 選択時のイベントを実行します。
	 * 
	 * @param e セレクトイベント
	 */
	public void widgetSelected(SelectionEvent e)
	{
		// The start result picks the path: -1 stops here, -9 shuts the tool down, and any other
		// value carries on to execute.
		int startResult = start();
		if (-1 == startResult)
		{
			return;
		}
		else if (-9 == startResult)
		{
			// In the -9 path the windows and the display are disposed before the lock state is
			// written, and then the process exits.
			WindowDialogController.closeBaseWindow(shell);
			PrimaryDataHolder.getDisplay().dispose();
			try
			{
				MultiStartupChecker.doNotActive();
				OperationLocker.setLockCondition(9);
				CloseButtonSelectionAdapter.outputFileForLock();
			}
			catch (Exception ignore)
			{
				// Errors here are only reported, so the exit call below is still reached.
				Outputter.writeMessage("★pwオーバーの処理でエラーが発生しました。");
			}
			SystemExitExecuter.exit(60);
		}
		
		try
		{
			execute();
			finish();
		}
		catch (Exception ex)
		{
			// ctext and cstr are only filled just before the phrase is swapped, so a failure in an
			// earlier check leaves nothing to restore.
			if (null != ctext && null != cstr)
			{
				TextController.setCurPhraseContent(cstr, true);
			}
			Outputter.writeMessage(adapterBStarName + MessageConstantHolder.getAllException());
			ex.printStackTrace();
			finish();
		}
	}

	/**
	 * 共通アダプター処理開始処理を実行します。
	 */
	@Override
	public int start()
	{
		// Unlike the other adapters, this start also runs a password check, which can return -9.
		return startAdapterWithPwCheck(shell, adapterName);
	}
	
	/**
	 * フレーズ変更処理を実行します。
	 */
	@Override
	public void execute() throws Exception
	{
		/* 新フレーズテキストの取得 */
		StyledText ntext = TextController.getNewPhraseText();
		String newPhrase = ntext.getText();
		
		/* フレーズルールチェック */
		if (!PhraseChecker.checkPhrase(newPhrase, shell))
		{
			return;
		}
		
		/* user指定の場合user生成フレーズと異なるフレーズには変更できない */
		UserClassObjectExecuter.executeUser("phrase");
		// The user phrase is always generated, but it only matters when the phrase option is
		// "user"; then the new phrase must equal it exactly.
		String userPhrase = UserClassObjectExecuter.getResultString();
		if ("user".equals(OptionHolder.getPhraseOption())
				&& !newPhrase.equals(userPhrase))
		{
			Outputter.writeMessage("★フレーズ生成オプションがuserの場合user生成フレーズと"
					+ "異なるフレーズには変更できません。"
					+ "userフレーズ：" + userPhrase );
			return;
		}
		
		/* 復号化データ登録 */
		DecryptionExecuter.setDecryptedAllData();
		
		/* フレーズ変更前チェックの確認 */
		int result = checkForPhraseChangeProcessing(shell);
		// Any non-zero result from the pre-change check cancels the change before any dialog is
		// shown.
		if(0 != result)
		{
			Outputter.writeMessage("★フレーズ変更処理は中止されました。");
			return;
		}
		
		/* 各種チェックの後の確認 */
		int mboxResult = MessageBoxCreator.createAndOpen("q",
				"登録・更新・削除処理をしている場合は\n" +
				"一旦確定して暗号化操作をしてから再操作して下さい。\n" +
				"このまま進めてよろしいですか。",
				shell);
		// Each dialog is treated as accepted only when it returns 0; any other value aborts.
		if (mboxResult != 0)
		{
			Outputter.writeMessage("★フレーズ変更処理は中止しました。");
			return;
		}
		
		/* user指定の場合の確認 */
		if ("user".equals(OptionHolder.getPhraseOption())
				&& ClassObjectCreator.checkExistenceOfPhrase())
		{
			mboxResult = MessageBoxCreator.createAndOpen("q",
					"フレーズ生成をuserオプションで指定する場合は\n" +
					"次回から修正した指定userクラスが必要となります。\n" +
					"よろしいですか。",
					shell);
			if (mboxResult != 0)
			{
				Outputter.writeMessage("★フレーズ変更処理は中止しました。");
				return;
			}
		}
		
		Outputter.writeMessageToText("☆データ復号化のため少々時間がかかることがあります。"
				+ "しばらくお待ちください。");
		
		/* 確認 */
		mboxResult = MessageBoxCreator.createAndOpen("q",
				"新フレーズは「" + newPhrase + "」となります。\n"
				+ "フレーズ変更処理後はツールを再起動する必要があります。\n"
				+ "よろしいですか。", shell);
		if (mboxResult != 0)
		{
			Outputter.writeMessage("★フレーズ変更処理は中止しました。");
			return;
		}
		
		/* 確認 */
		int mgrlt = MessageBoxCreator.createAndOpen("q",
				"フレーズ変更処理前に新フレーズのバックアップをとって下さい。\n"
				+ "バックアップをとっていない場合はキャンセルしてバックアップ後再操作して下さい。\n"
				+ "フレーズを消失してしまうと全情報にアクセスできなくなります。\n"
				+ "バックアップは紙媒体かオフラインの外部媒体として下さい。\n"
				+ "PC内にバックアップはとらないで下さい。", shell);
		// Declining the backup reminder aborts without writing a message.
		if (mgrlt != 0)
		{
			return;
		}
		
		/* 変更後フレーズを設定 */
		ctext = TextController.getCurPhraseText();		/* 変更前のテキストを取得 */
		cstr = TextController.getCurPhraseContent();	/* 変更前のテキストを保持 */
		// The screen and the encryption object both get the new phrase before doEncryption, so the
		// data is re-encrypted under it.
		TextController.setCurPhraseContent(ntext.getText(), true);
		EncryptionExecuter.getDseobj().setPassPhrase(ntext.getText());

		/* データフレーズを設定し暗号化処理を開始 */
		Outputter.writeMessage("☆各データに対するフレーズ変更処理を開始します。");
		EncryptionExecuter.doEncryption();
		
		/* フレーズ変更完了の通知 */
		Outputter.writeMessage("☆正常にフレーズ変更ができました。");
		
		MessageBoxCreator.createAndOpen("i",
				"正常にフレーズ変更ができました。\n" +
				"続いてバックアップを作成します。",
				shell);
		
		/* ボタンは全て無効に設定 */
		ButtonController.setAllDisable();
		
		/* アクセス情報の更新フラグをオフにします。 */
		AccessDataManager.setAccessinfoUpdateFlag(false);
		
		/* バックアップの実行 */
		BackupExecuter be = new BackupExecuter();
		// The backup needs the shell for its dialogs. A result of 0 from the phrase-change backup
		// clears the new-phrase text afterwards.
		be.setShell(shell);
		int msgrlt = be.doChangePhraseBackup();
		be.doUserBackup();
		PaimLogger.outEncriptionLog("フレーズ変更");
		
		/* バックアップ結果が0の場合は新フレーズをクリア */
		if(0 == msgrlt)
		{
			TextController.getNewPhraseText().setText("");
		}
		
		/* メーセージの表示 */
		Outputter.writeMessage("☆正常にバックアップを保存できました。完了操作を行って下さい。");
	}
	
	/**
	 * 共通アダプター処理終了処理を実行します。
	 */
	@Override
	public void finish()
	{
		// Runs the shared adapter end step, on success, on early return and after an exception.
		finishAdapter();
	}
	
	/**
	 * シェルオブジェクトを取得します。
	 * 
	 * @return シェルオブジェクト
	 */
	public Shell getShell()
	{
		return shell;
	}

	/**
	 * シェルオブジェクトを設定します。
	 * 
	 * @param shell シェルオブジェクト
	 */
	public void setShell(Shell shell)
	{
		this.shell = shell;
	}
}
