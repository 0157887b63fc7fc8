/*
 * Handles the phrase-copy button. start goes through startAdapterWithPwCheck, and a -1 result
 * stops. A -9 result closes the base window, disposes the display, records lock condition 9 and
 * exits with 60. Otherwise execute copies the current phrase content into the new-phrase text
 * field. finish runs on both the normal and the exception path.
 */
package adapter;

import checker.MultiStartupChecker;

import constant.MessageConstantHolder;

import controller.TextController;
import controller.WindowDialogController;

import executer.SystemExitExecuter;

import holder.PrimaryDataHolder;

import lock.OperationLocker;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

import utility.Outputter;

/**
 * このクラスはフレーズコピーボタンが発動された時に動かすAdapterです。
 * 
 */
public class PhraseCopyButtonSelectionAdapter extends BaseSelectionAdapter implements IAdapter {
	
	/**
	 * 呼び出し元ウィンドウ
	 */
	private Shell shell;
	
	/**
	 * Adapter名
	 */
	private static final String adapterName = "フレーズコピー";
	
	/**
	 * Adapter名★
	 */
	private static final String adapterBStarName = "★" + adapterName;


	/**
	 * {@inheritDoc}<br>{@link #start()}→{@link #execute()}→{@link #finish()}の順番でメソッドを実行します。
	 */
	@Override
	public void widgetSelected(SelectionEvent e) {
		int startResult = start();
		if(-1 == startResult) return;
		
		/* PWオーバの処理 */
		if(-9 == startResult) {
			// Teardown happens in this order: window, display, then the startup and lock state.
			// Errors in that last group are only logged, so the exit call is still reached.
			WindowDialogController.closeBaseWindow(shell);
			PrimaryDataHolder.getDisplay().dispose();
			try {
				/* 起動状態の解除とロック状態の出力 */
				MultiStartupChecker.doNotActive();
				OperationLocker.setLockCondition(9);
				CloseButtonSelectionAdapter.outputFileForLock();
			} catch(Exception ignore) {
				Outputter.writeMessage("★PWオーバ処理でエラーが発生いました。");
			}
			SystemExitExecuter.exit(60);
		}
		
		/* ■実際の処理 */
		try {
			execute();
			finish();
		} catch(Exception ex) {
			// An exception from execute is logged with the starred adapter name before finish
			// runs.
			Outputter.writeMessage(adapterBStarName + MessageConstantHolder.getAllException());
			ex.printStackTrace();
			finish();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int start() {
		return startAdapterWithPwCheck(shell, adapterName);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void execute() throws Exception {
		StyledText nwphtxt = TextController.getNewPhraseText();
		// The whole current phrase content replaces whatever the new-phrase field held.
		nwphtxt.setText(TextController.getCurPhraseContent());
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void finish() {
		finishAdapter();
	}

	/**
	 * @return the shell
	 */
	public Shell getShell() {
		return shell;
	}

	/**
	 * @param shell the shell to set
	 */
	public void setShell(Shell shell) {
		this.shell = shell;
	}

}
