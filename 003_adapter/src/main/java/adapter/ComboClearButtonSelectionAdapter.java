/*
 * Handles the combo-clear button. After the shared start step it clears every combo and sets its
 * text to empty, then runs the shared finish step. finish also runs after an exception, once the
 * error has been written as a message.
 */
package adapter;

import constant.MessageConstantHolder;

import controller.TextController;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

import utility.Outputter;

/**
 * コンボクリアボタン押下時の処理アダプターです。
 */
public class ComboClearButtonSelectionAdapter extends BaseSelectionAdapter
		implements IAdapter
{
	/** シェルオブジェクト */
	private Shell shell;
	
	/** アダプター名 */
	private static final String adapterName = "コンボクリア";
	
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
			// A start result of -1 skips clearing, and then finish is not called either.
			return;
		}
		
		try
		{
			execute();
			finish();
		}
		catch (Exception ex)
		{
			Outputter.writeMessage(adapterBStarName + MessageConstantHolder.getAllException());
			ex.printStackTrace();
			// finish is called on this path too, so the shared end step is never skipped once
			// start has passed.
			finish();
		}
	}

	/**
	 * 共通アダプター処理開始処理を実行します。
	 */
	@Override
	public int start()
	{
		// Uses the plain start step, with no password check.
		return startAdapter(shell, adapterName);
	}
	
	/**
	 * コンボクリア処理を実行します。
	 */
	@Override
	public void execute() throws Exception
	{
		/* 各コンボをクリアし文字列を空に設定 */
		TextController.clearCombo();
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
}
