/*
 * Clears the text area when its button is pressed. The clear runs between the base adapter's
 * shared start and finish steps.
 */
package adapter;

import constant.MessageConstantHolder;

import controller.TextController;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

import utility.Outputter;

public class TextClearButtonSelectionAdapter extends BaseSelectionAdapter implements IAdapter {
	private Shell shell;
	
	/**
	 * Label passed to startAdapter and reused as the prefix for error log lines.
	 */
	private static final String adapterName = "テキストクリア";
	private static final String adapterBStarName = "★"+adapterName;

// ######################################################################################################################			
	@Override
	public void widgetSelected(SelectionEvent e) {
// *****************************************************************
		if(-1==this.start()) return;
// *****************************************************************
		try {
			// finish follows execute whether execute completes or throws. When start returns -1,
			// neither execute nor finish runs.
			this.execute();
			this.finish();
		} catch(Exception ex) {
			// A failure is only logged, with the all-exception message and a stack trace; no
			// dialog is opened.
			Outputter.writeMessage(adapterBStarName+MessageConstantHolder.getAllException());
			ex.printStackTrace();
			this.finish();
		}
	}
// ###################################################################################################################### 	
	@Override
	public int start() {
// *****************************************************************
		// 共通処理 開始
		return this.startAdapter(this.shell, adapterName);
	}
// ###################################################################################################################### 	
	@Override
	public void execute() throws Exception {
		// テキストエリアクリア
		TextController.clearText();
// *****************************************************************
	}
// ###################################################################################################################### 	
	@Override
	public void finish() {
		
		// Closes the shared processing that startAdapter opened in start, so every click that
		// passed start ends here.
		this.finishAdapter();
// *****************************************************************
		
	}
// ###################################################################################################################### 	  
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//                                                    以下getter,setter                                                                          //
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public Shell getShell() {
		return shell;
	}
	public void setShell(Shell shell) {
		this.shell = shell;
	}
}
