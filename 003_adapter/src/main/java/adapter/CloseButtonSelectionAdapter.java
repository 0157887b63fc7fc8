package adapter;

import constant.ConstantHolder;
import constant.MessageConstantHolder;

import controller.TextController;
import controller.WindowDialogController;

import creator.MessageBoxCreator;

import holder.DirectoryHolder;

import java.util.Random;

import lock.OperationLocker;

import manager.AccessDataManager;
import manager.FixedLatestDataManager;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

import utility.FileOperator;
import utility.Outputter;

/**
 * 完了ボタン、新規登録完了ボタン、一覧完了ボタン、検索完了ボタン
 * <br/>押下時の処理アダプターです。
 */
public class CloseButtonSelectionAdapter extends BaseSelectionAdapter
		implements IAdapter
{
	/** シェルオブジェクト */
	private Shell shell;
	/** 画面種類 */
	private String type;
	/** 強制終了時の画面種類 */
	private String ttype;
	/** 一覧用メッセージテキスト */
	private StyledText listMessageText;
	/** 検索用メッセージテキスト */
	private StyledText findMessageText;
	
	/** ロックファイル作成用の乱数生成器 */
	private static Random random = new Random();
	
	/** アダプター名 */
	private static final String adapterName = "完了";
	
	/** アダプター（★）名 */
	private static final String adapterBStarName = "★" + adapterName;
	
	/**
	 * 選択時のイベントを実行します。
	 * 
	 * @param e セレクトイベント
	 */
	public void widgetSelected(SelectionEvent e)
	{
		/* 共通処理 */
		if (-1 == start())
		{
			return;
		}
		
		try
		{
			/* ツール終了ボタンの場合の処理 */
			if (null != ttype)
			{
				executeForForcedTermination();
			}
			else
			{
				execute();
			}
			
			/* 終了処理 */
			finish();
		}
		catch (Exception ex)
		{
			if ("base".equals(type))
			{
				Outputter.writeMessage(adapterBStarName + MessageConstantHolder.getAllException());
			}
			else if ("list".equals(type))
			{
				Outputter.writeMessage(adapterBStarName + MessageConstantHolder.getAllException(), listMessageText);
			}		
			else if ("find".equals(type))
			{
				Outputter.writeMessage(adapterBStarName + MessageConstantHolder.getAllException(), findMessageText);
			}	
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
		return 0;
	}
	
	/**
	 * 完了処理を実行します。
	 */
	@Override
	public void execute() throws Exception
	{
		/* 更新情報が存在する場合 */
		if ("base".equals(type) && AccessDataManager.getAccessinfoUpdateFlag())
		{
			int mrlt = MessageBoxCreator.createAndOpen("q",
					"アクセス情報が更新されていますが暗号化操作が行われていません。\n" +
					"更新情報は失われますがよろしいですか？",
					shell);
			
			if(0 != mrlt)
			{
				Outputter.writeMessage("★完了処理は中止されました。");
				return;
			}
		}
		else
		{
			/* 一覧画面の場合は印刷用一覧ファイルが残っていれば中止 */
			if ("list".equals(type))
			{
				String filePath = DirectoryHolder.getAccessinfoOutFilePath();
				if (FileOperator.isFileExist(filePath))
				{
					MessageBoxCreator.createAndOpen("w",
							"印刷用一覧ファイルが残っています。\n" +
							"削除して下さい。完了処理は中止されます。", shell);
					
					Outputter.writeMessage("★印刷用一覧ファイルが残っていたので完了処理はを中止しました。");
					return;
				}
			}
		}
		
		/* アクセス情報、検索情報固定最終項目の出力 */
		if(!"find".equals(type))
		{
			FixedLatestDataManager.outputFixedLatestAccessDataIndex();
			FixedLatestDataManager.outputFixedLatestFindDataIndex();
		}
		
		/* Close時のロックファイル作成 */
		CloseButtonSelectionAdapter.outputFileForLock();
		
		/* クリップボードクリア */
		TextController.clearPasswordToClipBoard(type);
		
		/* 画面を閉じる */
		WindowDialogController.closeWindow(shell, type);
	}
	
	/**
	 * ツール強制終了ボタンイベントを実行します。
	 */
	public void executeForForcedTermination() throws Exception
	{	
		/* 例外は無視する */
		try
		{
			/* アクセス情報、検索情報固定最終項目の出力 */
			if(!"find".equals(type))
			{
				FixedLatestDataManager.outputFixedLatestAccessDataIndex();
				FixedLatestDataManager.outputFixedLatestFindDataIndex();
			}
			
			/* Close時のロックファイル作成 */
			CloseButtonSelectionAdapter.outputFileForLock();
			
			/* 作成した印刷用一覧ファイルを削除 */
			String filePath = DirectoryHolder.getAccessinfoOutFilePath();
			FileOperator.deleteFile(filePath);
		}
		catch (Exception ignore)
		{
			return;
		}
		finally
		{
			/* クリップボードクリア */
			TextController.clearPasswordToClipBoard(type);
			
			/* 画面を閉じる */
			WindowDialogController.closeWindow(shell, type);
		}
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
	 * Closeの際中に出力するファイルを作成します。
	 * 
	 * @throws Exception 例外
	 */
	public static void outputFileForLock() throws Exception
	{
		/* 基準アルファベットの開始値を取得 */
		int startAlphabetic = ConstantHolder.getStartalphabet();
		
		/* 指定アルファベットの長さ分、指定アルファベット番号は
		 * Close時のロックの条件から設定し、それ以外はランダムに
		 * アルファベットを作成 */
		StringBuilder sb = new StringBuilder();
		char ch = '\u0000';
		for (int i = 0; i < ConstantHolder.getAlphabetlength(); ++i)
		{
			if (i == ConstantHolder.getAlphabetpos())
			{
				ch = (char) (startAlphabetic + OperationLocker.getLockCondition());
			}
			else
			{
				int randomValue = random.nextInt(25);
				ch = (char) (startAlphabetic + randomValue);
			}
			sb.append(ch);
		}
		String alpString = sb.toString();
		
		/* ロックファイルを上書きで作成 */
		String outpath = DirectoryHolder.getFilepathForLock();
		FileOperator.outTextFile(alpString, outpath, false);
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
	 * 画面種類を取得します。
	 * 
	 * @return 画面種類
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * 画面種類を設定します。
	 * 
	 * @param type 画面種類
	 */
	public void setType(String type)
	{
		this.type = type;
	}

	/**
	 * 一覧用メッセージテキストを取得します。
	 * 
	 * @return 一覧用メッセージテキスト
	 */
	public StyledText getListMessageText()
	{
		return listMessageText;
	}

	/**
	 * 一覧用メッセージテキストを設定します。
	 * 
	 * @param listMessageText 一覧用メッセージテキスト
	 */
	public void setListMessageText(StyledText listMessageText)
	{
		this.listMessageText = listMessageText;
	}
	
	/**
	 * 検索用メッセージテキストを取得します。
	 * 
	 * @return 検索用メッセージテキスト
	 */
	public StyledText getFindMessageText()
	{
		return findMessageText;
	}

	/**
	 * 検索用メッセージテキストを設定します。
	 * 
	 * @param findMessageText 検索用メッセージテキスト
	 */
	public void setFindMessageText(StyledText findMessageText)
	{
		this.findMessageText = findMessageText;
	}

	/**
	 * 強制終了時の画面種類を取得します。
	 * 
	 * @return 強制終了時の画面種類
	 */
	public String getTtype()
	{
		return ttype;
	}

	/**
	 * 強制終了時の画面種類を設定します。
	 * 
	 * @param ttype 強制終了時の画面種類
	 */
	public void setTtype(String ttype)
	{
		this.ttype = ttype;
	}
}
