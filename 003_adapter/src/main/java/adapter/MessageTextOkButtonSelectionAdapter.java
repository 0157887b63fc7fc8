/*
 * Handles OK in the message-and-text input dialog in the same way as the Enter key handler. start
 * always returns 0. execute copies the input field's text into MessageAndTextCreator and then
 * closes the "mestext" subwindow. finish does nothing.
 */
package adapter;

import constant.MessageConstantHolder;

import controller.WindowDialogController;

import creator.MessageAndTextCreator;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

import utility.Outputter;

/**
 * このクラスはメッセージ表示とテキスト値入力ダイアログのOkボタンが発動された時に動かすAdapterです。
 * 
 */
public class MessageTextOkButtonSelectionAdapter extends BaseSelectionAdapter implements IAdapter {
	
	/**
	 * 呼び出し元ウィンドウ
	 */
	private Shell shell;
	
	/**
	 * 入力テキスト
	 */
	private StyledText valueText;
	
	/**
	 * Adapter名
	 */
	private static final String adapterName = "メッセージ表示とテキスト値入力OK";
	
	/**
	 * Adapter名★
	 */
	private static final String adapterBStarName = "★" + adapterName;


	/**
	 * {@inheritDoc}<br>{@link #start()}→{@link #execute()}→{@link #finish()}の順番でメソッドを実行します。
	 */
	@Override
	public void widgetSelected(SelectionEvent e) {
		// start returns 0 unconditionally, so this guard never returns early for this adapter.
		if(-1 == start()) return;
		/* ■実際の処理 */
		try {
			execute();
			finish();
		} catch(Exception ex) {
			// The text is set before the window closes. If reading valueText throws, the exception
			// lands here and nothing is closed.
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
		setStartResult(0);
		return 0;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void execute() throws Exception {
		
		/* テキストのみセット */
		MessageAndTextCreator.setTextValue(valueText.getText());
		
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
	 * @return the valueText
	 */
	public StyledText getValueText() {
		return valueText;
	}

	/**
	 * @param valueText the valueText to set
	 */
	public void setValueText(StyledText valueText) {
		this.valueText = valueText;
	}

}
