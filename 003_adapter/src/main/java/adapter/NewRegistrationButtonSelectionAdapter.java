/*
 * Prepares the main window for entering a new record, between the usual startAdapter and
 * finishAdapter calls. execute resets the text fields and keeps the use combo's text. It then
 * switches the buttons so that only registration is possible.
 */
package adapter;

import constant.MessageConstantHolder;

import controller.ButtonController;
import controller.TextController;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

import utility.Outputter;

/**
 * このクラスは新規登録ボタンが発動された時に動かすAdapterです。
 * 
 */
public class NewRegistrationButtonSelectionAdapter extends BaseSelectionAdapter implements IAdapter {
	
	/**
	 * 呼び出し元ウィンドウ
	 */
	private Shell shell;
	
	/**
	 * Adapter名
	 */
	private static final String adapterName = "新規登録";
	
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
		
		/* まずはテキスト初期化 */
		TextController.setTextAfterNameSelection();
		// The use combo's text is read before clearComboAndText and written back after it. The
		// clear empties everything else, but the chosen use stays.
		String usestr = TextController.getUseCombo().getText();
		TextController.clearComboAndText();
		TextController.getUseCombo().setText(usestr);
		
		/* ボタン処理制御関連 */
		TextController.getNewNameText().setEnabled(true);
		// With the new-name field editable, only the register button is left enabled; update and
		// delete are turned off.
		ButtonController.getRegButton().setEnabled(true);
		ButtonController.getUpdButton().setEnabled(false);
		ButtonController.getDltButton().setEnabled(false);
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
