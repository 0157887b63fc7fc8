/*
 * Enters the BRB state. After the shared start step, execute saves and blanks the five BRB fields,
 * hides the item texts through the shared hide step and clears the clipboard password.
 * AhButtonSelectionAdapter reverses the field swap.
 */
package adapter;

import constant.ConstantHolder;
import constant.MessageConstantHolder;

import controller.TextController;

import lock.OperationLocker;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

import utility.Outputter;

/**
 * このクラスはBRB(一時離席)ボタンが発動された時に動かすAdapterです。<br>
 * 表示中の項目テキストを退避して空にし、BRB状態にします(次の操作でパスワードを再入力させます)。
 * 
 */
public class BrbButtonSelectionAdapter extends BaseSelectionAdapter implements IAdapter {

	/**
	 * 呼び出し元ウィンドウ
	 */
	private Shell shell;

	/**
	 * Adapter名
	 */
	private static final String adapterName = "BRB";

	/**
	 * Adapter名★
	 */
	private static final String adapterBStarName = "★" + adapterName;


	/**
	 * {@inheritDoc}<br>{@link #start()}→{@link #execute()}→{@link #finish()}の順番でメソッドを実行します。
	 */
	@Override
	public void widgetSelected(SelectionEvent e) {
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
		// The five fields are saved only on the first press; saving again while in BRB would store
		// the blanks and lose the real values.
		if(!OperationLocker.getBrb()) {
			/* BRB対象テキストを退避して空にする */
			OperationLocker.setSavedIBrbItemTextValue(AdapterCommonProcessor.exchangeBrbItemTexts(new String[ConstantHolder.getNumberbrbitems()]));
			OperationLocker.setBrb(true);
		}
		/* 項目テキストを退避して空にし、クリップボードのパスワードを消去 */
		AdapterCommonProcessor.hideItemTexts();
		TextController.clearPasswordToClipBoard("base");
		Outputter.writeMessageToText("☆BRB(一時離席)状態にしました。復帰時はAHを押してパスワードを入力して下さい。");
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
