/*
 * Renames a use name across the decrypted access data in one pass. The use combo text holds the
 * old and new names joined by a configured separator. execute splits that text, and stops with a
 * message when the separator is missing, either side is empty or the two names are identical.
 * Otherwise it asks DecryptionExecuter to replace the name and reports how many entries changed. A
 * start result of -1 skips the click, and finish follows execute even after an exception.
 */
package adapter;

import constant.ConstantHolder;
import constant.MessageConstantHolder;

import controller.ButtonController;
import controller.TextController;

import executer.DecryptionExecuter;

import manager.AccessDataManager;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

import utility.Outputter;

public class UseChangeButtonSelectionAdapter  extends BaseSelectionAdapter implements IAdapter {
    private Shell shell;
    /**
     * The separator is read once when the class loads, so later changes in ConstantHolder do not
     * reach this adapter.
     */
    private static final String sep=ConstantHolder.getUsechangesep();
    private static final String adapterName="用途変更";
    private static final String adapterBStarName="★用途変更";

    @Override
    public void widgetSelected(SelectionEvent e) {
    	if(-1==this.start())return;
		try{
			this.execute();
			this.finish();
		}catch(Exception ex) {
			Outputter.writeMessage(new StringBuilder(UseChangeButtonSelectionAdapter.adapterBStarName).append(MessageConstantHolder.getAllException()).toString());
			ex.printStackTrace();
			this.finish();
		}
    }
    @Override
    public int start() {
    	return this.startAdapter(this.shell,UseChangeButtonSelectionAdapter.adapterName);
    }
    @Override
    public void execute() throws Exception {
		String useName=TextController.getUseCombo().getText().trim();
		// indexOf finds the first separator, and only the whole text is trimmed. With separator S,
		// the text " aS bSc " gives fromName "a" and toName " bSc", so the inner space and any
		// later separators stay in the new name.
		int index=useName.indexOf(UseChangeButtonSelectionAdapter.sep);
		if(0>index) {
			Outputter.writeMessageToText(new StringBuilder("★変更指示文字列(").append(UseChangeButtonSelectionAdapter.sep).append(")が指定されていないので用途名一括変更処理は中止しました。").toString());
			return;
		}
		String fromName=useName.substring(0,index);
		String toName=useName.substring(index+UseChangeButtonSelectionAdapter.sep.length());
		if("".equals(fromName)) {
			Outputter.writeMessageToText("★変更前名称が指定されていないので用途名一括変更処理は中止しました。");
			return;
		}
		else if("".equals(toName)) {
			Outputter.writeMessageToText("★変更後名称が指定されていないので用途名一括変更処理は中止しました。");
			return;
		}
		else if(toName.equals(fromName)) {
			Outputter.writeMessageToText("★変更前名称が変更後名称と同一なので用途名一括変更処理は中止しました。");
			return;
		}
		// A count above zero enables encryption and raises the update flag. Zero, or any
		// non-positive count, only reports that the old name was not found.
		int changeCount=DecryptionExecuter.changeDecryptedUseData(fromName,toName);
		if(changeCount>0) {
			Outputter.writeMessageToText(new StringBuilder("☆用途名一括変更処理が完了しました。 ").append(changeCount).append("件変更しました。").toString());
			ButtonController.getEncriptionButton().setEnabled(true);
			AccessDataManager.setAccessinfoUpdateFlag(true);
		}
		else {
			Outputter.writeMessageToText(new StringBuilder("☆指定した用途名(").append(fromName).append(")が存在しませんでした。").toString());
		}
	}
    @Override
    public void finish() {
    	this.finishAdapter();
    }
	public Shell getShell() {
		return shell;
	}
	public void setShell(Shell shell) {
		this.shell = shell;
	}
}
