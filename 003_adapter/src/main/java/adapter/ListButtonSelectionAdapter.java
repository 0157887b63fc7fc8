/*
 * Handles the list-display button. start runs the password-checked startAdapterWithPwCheck, and a
 * -1 result stops at once. A -9 result tears down the base window and the display, records the
 * lock state and exits. Any other result lets execute decrypt all data through DecryptionExecuter
 * and open AccessDataListDialog, with a progress message written before and after. finish follows
 * on both the normal and the exception path.
 */
package adapter;

import checker.MultiStartupChecker;

import constant.MessageConstantHolder;

import controller.WindowDialogController;

import executer.DecryptionExecuter;
import executer.SystemExitExecuter;

import holder.PrimaryDataHolder;

import lock.OperationLocker;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import subwindow.AccessDataListDialog;

import utility.Outputter;

/**
 * このクラスは一覧表示ボタンが発動された時に動かすAdapterです。
 * 
 */
public class ListButtonSelectionAdapter extends BaseSelectionAdapter implements IAdapter {
	
	/**
	 * 表示
	 */
	private Display display;
	
	/**
	 * 呼び出し元ウィンドウ
	 */
	private Shell shell;
	
	/**
	 * Adapter名
	 */
	private static final String adapterName = "一覧表示";
	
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
			// The base window is closed and the display from PrimaryDataHolder is disposed before
			// the startup and lock steps below run.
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
		Outputter.writeMessageToText("☆データ復号化のため表示までしばらくお待ちください。");
		// All data is decrypted before the dialog opens, so the list is shown from decrypted data.
		// The wait message above is written first because the user sees nothing else until this
		// step ends.
		DecryptionExecuter.setDecryptedAllData();
		AccessDataListDialog.execute();
		Outputter.writeMessageToText("☆一覧表示処理が終了しました。");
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

	/**
	 * @return the display
	 */
	public Display getDisplay() {
		return display;
	}

	/**
	 * @param display the display to set
	 */
	public void setDisplay(Display display) {
		this.display = display;
	}

}
