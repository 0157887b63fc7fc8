/*
 * Handles the phrase-clear button. When startAdapter does not return -1, execute sets the
 * new-phrase text field from TextController to an empty string. finish calls finishAdapter whether
 * or not an exception was thrown.
 */
package adapter;

import constant.MessageConstantHolder;

import controller.TextController;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

import utility.Outputter;

/**
 * このクラスはフレーズクリアボタンが発動された時に動かすAdapterです。
 * 
 */
public class PhraseClearButtonSelectionAdapter extends BaseSelectionAdapter implements IAdapter {
	
	/**
	 * 呼び出し元ウィンドウ
	 */
	private Shell shell;
	
	/**
	 * Adapter名
	 */
	private static final String adapterName = "フレーズクリア";
	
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
			// A failure is logged under the starred adapter name, and finish still runs.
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
		StyledText nphrtext = TextController.getNewPhraseText();
		// Only the new-phrase field is emptied; the current phrase content and the other fields
		// are not touched.
		nphrtext.setText("");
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
