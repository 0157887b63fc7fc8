/*
 * Runs the update action when its button is selected: start gates the run, execute validates and
 * applies the change to the access data, and finish is called after execute on both the normal and
 * the exception path. A start result of -1 skips both execute and finish. execute refreshes the
 * decrypted name data before the common update checks, so those checks see the current names.
 */
package adapter;

import constant.MessageConstantHolder;

import controller.ButtonController;
import controller.TextController;

import executer.DecryptionExecuter;

import manager.AccessDataManager;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

import utility.Outputter;

public class UpdateButtonSelectionAdapter extends BaseSelectionAdapter  implements IAdapter {
    private Shell shell;
    private static final String adapterName="更新";
    private static final String adapterBStarName="★更新";

    @Override
    public void widgetSelected(SelectionEvent e) {
    	if(-1==this.start())return;
		try{
			this.execute();
			this.finish();
		}catch(Exception ex) {
			Outputter.writeMessage(new StringBuilder(UpdateButtonSelectionAdapter.adapterBStarName).append(MessageConstantHolder.getAllException()).toString());
			ex.printStackTrace();
			this.finish();
		}
    }
    @Override
    public int start() {
    	return this.startAdapter(this.shell,UpdateButtonSelectionAdapter.adapterName);
    }
    @Override
    public void execute() throws Exception {
		DecryptionExecuter.setDecryptedNameData();
		int result=this.checkForCommonUpdateProcessing(UpdateButtonSelectionAdapter.adapterName,this.shell);
		// Any nonzero result from the common check aborts before AccessDataManager.update is
		// called.
		if(0!=result){
			Outputter.writeMessage("★更新処理は中止されました。");
			return;
		}
		else {
			// As the messages state, update reports -1 for a blank name, -2 for a name that does
			// not exist and -3 for a manual change to the registration date; any other value is
			// handled as success.
			int updateResult=AccessDataManager.update();
			if(-1==updateResult) {
				Outputter.writeMessage("★指定された名称がブランクです。 更新処理は中止されました。");
				return;
			}
			else if(-2==updateResult) {
				Outputter.writeMessage("★指定された名称が存在しません。 更新処理は中止されました。");
				return;
			}
			else if(-3==updateResult) {
				Outputter.writeMessage("★登録日を手動で追加・変更することはできません。 更新処理は中止されました。");
				return;
			}
			// Only the success path refreshes the text fields, disables CSV registration, enables
			// encryption and raises the access-info update flag.
			TextController.setTextValueAfterEvent("upd");
			ButtonController.getCsvRegButton().setEnabled(false);
			ButtonController.getEncriptionButton().setEnabled(true);
			Outputter.writeMessageToText("入力されたアクセス情報は正常に更新されました。");
			AccessDataManager.setAccessinfoUpdateFlag(true);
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
