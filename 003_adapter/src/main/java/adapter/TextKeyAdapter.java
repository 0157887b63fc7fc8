/*
 * Lets the Enter key in a text field trigger the start or find action. keyReleased reacts only to
 * a carriage return and wraps the call in this adapter's own start and finish. execute forwards to
 * the start or find execution adapter, chosen by the component name given at construction. It
 * calls that adapter's widgetSelected with a null event, so that adapter runs its own steps nested
 * inside this one.
 */
package adapter;

import constant.MessageConstantHolder;

import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Shell;

import utility.Outputter;

public class TextKeyAdapter extends BaseKeyAdapter implements IAdapter {
	private Shell shell;
	/**
	 * Chooses the target in execute: "start" or "find". Any other value makes Enter run only start
	 * and finish.
	 */
	private String cmpName;
	/**
	 * Shown in parentheses in error messages. execute sets it to an empty string first, so those
	 * messages read "()".
	 */
	private String cName;
	
	/**
	 * The matching target must be set through setStartbsa or setExebsa before Enter is pressed in
	 * that field.
	 */
	private StartButtonSelectionAdapter startbsa;
	private FindExecutionButtonSelectionAdapter exebsa;
	
	private static final String adapterName = "テキストキー操作";
	private static final String adapterBStarName = "★"+adapterName;

	public TextKeyAdapter(String cmpName){
		this.cmpName = cmpName;
	}
// ######################################################################################################################
	
	@Override
	public void keyReleased(KeyEvent e) {
		// Only a carriage return triggers the action; every other key is ignored.
		if(e.character == '\r'){
// *****************************************************************
			if(-1==this.start()) return;
// *****************************************************************
			try {
				this.execute();
				this.finish();
			} catch(Exception ex) {
				Outputter.writeMessage(adapterBStarName+"("+this.cName+")"+MessageConstantHolder.getAllException());
				ex.printStackTrace();
				this.finish();
			}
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

		this.cName = "";
		
// ######################################################################################################################			
		if("start".equals(this.cmpName)){
			// The null event is passed on, and the start adapter's widgetSelected never reads its
			// event.
			this.startbsa.widgetSelected(null);
		} else if("find".equals(this.cmpName)) {
			this.exebsa.widgetSelected(null);
		}
		
// *****************************************************************
	}
// ###################################################################################################################### 	
	@Override
	public void finish() {
		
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

	public StartButtonSelectionAdapter getStartbsa() {
		return startbsa;
	}

	public void setStartbsa(StartButtonSelectionAdapter startbsa) {
		this.startbsa = startbsa;
	}

	public FindExecutionButtonSelectionAdapter getExebsa() {
		return exebsa;
	}

	public void setExebsa(FindExecutionButtonSelectionAdapter exebsa) {
		this.exebsa = exebsa;
	}
}
