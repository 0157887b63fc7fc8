/*
 * Reacts to the Enter key on the use combo or the name combo, chosen by cmpName. For "use", it
 * fills the name combo with the names for the chosen use. For "name", it decrypts the access data
 * for the chosen name. In the name case it reads the use from the use-combo adapter passed to
 * setUsecomboadp, which must be set before Enter is pressed there. Both cases can update the
 * latest-data entry, and both end with the shared combo step, whose result is kept in cName for
 * error messages.
 */
package adapter;

import constant.MessageConstantHolder;

import controller.TextController;

import executer.DecryptionExecuter;

import manager.FixedLatestDataManager;

import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Shell;

import utility.Outputter;

/**
 * 用途名称・アクセス先名称コンボ選択時の処理アダプターです。
 */
public class ComboKeyAdapter extends BaseKeyAdapter
		implements IAdapter
{
	/** シェルオブジェクト */
	private Shell shell;
	/** コンボオブジェクト */
	private Combo combo;
	/** コンボ名 */
	private String cmpName;
	/** 処理用コンボ名 */
	private String cName;
	/** 用途選択時の選択した用途 */
	private String use;
	/** アクセス先名選択時の選択したアクセス先名 */
	private String name;
	/** アクセス先名選択時用の用途コンボアダプター */
	private ComboKeyAdapter usecomboadp;
	
	/** アダプター名 */
	private static final String adapterName = "コンボキー操作";
	
	/** アダプター（★）名 */
	private static final String adapterBStarName = "★" + adapterName;
	
	/**
	 * With this constructor combo and cmpName stay null, so execute matches neither branch.
	 */
	public ComboKeyAdapter(){};
	
	public ComboKeyAdapter(Combo combo, String cmpName)
	{
		this.combo = combo;
		this.cmpName = cmpName;
	}
	
	/**
	 * キーリリース時（Enterキー）のイベントを実行します。
	 * 
	 * @param e キーイベント
	 */
	public void keyReleased(KeyEvent e)
	{
		// Only the Enter key, seen as a carriage return, triggers processing; every other key
		// release is ignored.
		if (e.character == '\r')
		{
			/* 共通処理 */
			if (-1 == start())
			{
				return;
			}
			
			try
			{
				execute();
				finish();
			}
			catch (Exception ex)
			{
				// cName is reset to "" at the start of execute and only set by the last step, so a
				// failure earlier shows empty brackets.
				Outputter.writeMessage(adapterBStarName + "(" + cName + ")"
						+ MessageConstantHolder.getAllException());
				ex.printStackTrace();
				finish();
			}
		}
	}

	/**
	 * 共通アダプター処理開始処理を実行します。
	 */
	@Override
	public int start()
	{
		return startAdapter(shell, adapterName);
	}
	
	/**
	 * 最終データを更新してキーリリース実行処理を実行します。
	 */
	@Override
	public void execute() throws Exception
	{
		// Calls execute(1), so a key-driven selection always updates the latest data; a value of 0
		// or less would skip that update.
		execute(1);
	}
	
	/**
	 * キーリリース実行処理を実行します。
	 * 
	 * @param lastOption 作成した最終データを更新するオプション
	 */
	public void execute(int lastOption) throws Exception
	{
		/* 初期化 */
		cName = "";
		
		/* 名称を取得 */
		if ("use".equals(cmpName))
		{
			/* 名称コンボクリア、テキストクリア */
			TextController.clearNameCombo();
			// The name combo and the texts are cleared first, so old entries from the last use do
			// not stay visible.
			TextController.clearText();
			
			Outputter.writeMessageToText("☆名称を生成中です。しばらくお待ちください。");
			
			/* 用途が選択されたときは、その用途の名称を設定 */
			use = TextController.getUseCombo().getText();
			
			/* 名称コンボに選択した用途の名称リストを設定し、 */
			/* 更新オプションが有効で名称が取得できた場合のみ最終項目を上書き */
			String oneItemName = DecryptionExecuter.setDecryptedNameUsingUse(use);
			// The latest entry is updated only when the option is positive and the decryption
			// returned a name; a null result leaves the stored entry as it was.
			if (lastOption > 0 && null != oneItemName)
			{
				/* 選択された用途・最終アクセス先項目(画面)を更新します。 */
				FixedLatestDataManager.updateLatestData(use, oneItemName);
			}
			
			/* 用途選択後のテキストを設定 */
			TextController.setTextAfterUseSelection();
			
			/* 用途コンボの選択状態を設定 */
			TextController.setComboSelection("use", use);
		}
		else if ("name".equals(cmpName))
		{
			/* 用途コンボの選択を解除し、テキストクリア */
			TextController.getUseCombo().setText("");
			// The use combo's text is blanked, but the use is read below from the use-combo
			// adapter's field, not from the combo itself.
			TextController.clearText();
			
			// This notice is written before decryption starts, so it shows while that slower step
			// runs.
			Outputter.writeMessageToText("☆アクセス情報を生成中です。しばらくお待ちください。");
			
			/* 用途コンボアダプターより用途を取得しておく */
			use = usecomboadp.getUse();
			
			/* 選択されたアクセス先名を取得 */
			name = TextController.getNameCombo().getText();
			
			/* アクセス先に対するアクセス情報を復号化 */
			DecryptionExecuter.setDecryptedDataUsingName(name);
			
			/* アクセス先名選択後のテキストを設定 */
			TextController.setTextAfterNameSelection();
			
			/* 更新オプションが有効な場合のみ最終データを更新します。 */
			if (lastOption > 0)
			{
				/* 選択された用途・最終アクセス先項目(画面)を更新します。 */
				FixedLatestDataManager.updateLatestData(use, name);
			}
		}
		
		/* 共通コンボ処理を実行 */
		cName = doCommonComboProcessing(cmpName, combo);
	}
	
	/**
	 * 共通アダプター処理終了処理を実行します。
	 */
	@Override
	public void finish()
	{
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

	/**
	 * アクセス先名選択時用の用途コンボアダプターを取得します。
	 * 
	 * @return アクセス先名選択時用の用途コンボアダプター
	 */
	public ComboKeyAdapter getUsecomboadp() {
		return usecomboadp;
	}

	/**
	 * アクセス先名選択時用の用途コンボアダプターを設定します。
	 * 
	 * @param usecomboadp アクセス先名選択時用の用途コンボアダプター
	 */
	public void setUsecomboadp(ComboKeyAdapter usecomboadp) {
		this.usecomboadp = usecomboadp;
	}

	/**
	 * 用途選択時に選択した用途を取得します。
	 * 
	 * @return 選択した用途
	 */
	public String getUse() {
		return use;
	}

	/**
	 * 用途選択時に選択した用途を設定します。
	 * 
	 * @param use 選択した用途
	 */
	public void setUse(String use) {
		// Lets the use field be set without a key event, which the name branch then reads through
		// getUse.
		this.use = use;
	}
}
