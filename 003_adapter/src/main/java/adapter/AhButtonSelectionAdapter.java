/*
 * Leaves the BRB (temporary away) state. The shared start step asks for the password when the lock
 * applies. execute then puts back the five fields saved by the BRB adapter and clears the BRB
 * flag, and finish runs afterward even if execute throws.
 */
package adapter;

import constant.MessageConstantHolder;

import lock.OperationLocker;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

import utility.Outputter;

/**
 * このクラスはAH(復帰)ボタンが発動された時に動かすAdapterです。<br>
 * 開始処理のパスワード再入力の後、BRBで退避したテキストを再現しBRB状態を解除します。
 * 
 */
public class AhButtonSelectionAdapter extends BaseSelectionAdapter implements IAdapter {

	/**
	 * 呼び出し元ウィンドウ
	 */
	private Shell shell;

	/**
	 * Adapter名
	 */
	private static final String adapterName = "AH";

	/**
	 * Adapter名★
	 */
	private static final String adapterBStarName = "★" + adapterName;


	/**
	 * {@inheritDoc}<br>{@link #start()}→{@link #execute()}→{@link #finish()}の順番でメソッドを実行します。
	 */
	@Override
	public void widgetSelected(SelectionEvent e) {
		// A -1 from start returns without finish, so the lock condition left by the start step
		// stays as it is.
		if(-1 == start()) return;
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
		return startAdapter(shell, adapterName);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void execute() throws Exception {
		if(!OperationLocker.getBrb()) {
			Outputter.writeMessageToText("☆BRB(一時離席)状態ではありません。");
			return;
		}
		/* 退避したBRB対象テキストを再現してBRB状態を解除 */
		AdapterCommonProcessor.exchangeBrbItemTexts(OperationLocker.getSavedBrbItemTextValue());
		OperationLocker.clearSavedBrbItemTextValue();
		OperationLocker.setBrb(false);
		Outputter.writeMessageToText("☆BRB(一時離席)状態を解除しました。");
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
