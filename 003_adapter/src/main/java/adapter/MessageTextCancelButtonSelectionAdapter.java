/*
 * Handles Cancel in the message-and-text input dialog. start always returns 0, so the -1 check in
 * widgetSelected never stops it. execute clears the dialog's result values and closes the
 * "mestext" subwindow. finish is empty here, so no finishAdapter call is made for this adapter.
 */
package adapter;

import constant.MessageConstantHolder;

import controller.WindowDialogController;

import creator.MessageAndTextCreator;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

import utility.Outputter;

/**
 * このクラスはメッセージ表示とテキスト値入力ダイアログのCancelボタンが発動された時に動かすAdapterです。
 * 
 */
public class MessageTextCancelButtonSelectionAdapter extends BaseSelectionAdapter implements IAdapter {
	
	/**
	 * 呼び出し元ウィンドウ
	 */
	private Shell shell;
	
	/**
	 * 時間間隔オプション
	 */
	private int timeIntervalOption;
	
	/**
	 * Adapter名
	 */
	private static final String adapterName = "メッセージ表示とテキスト値入力CANCEL";
	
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
		// Nothing is checked before the work runs. The start result is recorded in the base class
		// as 0 and 0 is returned.
		setStartResult(0);
		return 0;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void execute() throws Exception {
		
		/* 戻り値とボタン押下結果をセット */
		MessageAndTextCreator.setTextValue(null);
		// A null text together with reply value -1 marks the dialog as cancelled for whatever
		// reads MessageAndTextCreator after the window closes. The OK and Enter handlers set only
		// the text.
		MessageAndTextCreator.setReplyValue(-1);
		
		/* ウィンドウクローズ */
		WindowDialogController.closeSubwindow(shell, "mestext");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void finish() {}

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
	 * @return the timeIntervalOption
	 */
	public int getTimeIntervalOption() {
		return timeIntervalOption;
	}

	/**
	 * @param timeIntervalOption the timeIntervalOption to set
	 */
	public void setTimeIntervalOption(int timeIntervalOption) {
		this.timeIntervalOption = timeIntervalOption;
	}

}
