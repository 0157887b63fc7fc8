/*
 * Fills the new-phrase field from a user-supplied class when its button is selected. start runs
 * the password-checked variant of the shared start routine. A result of -1 stops the click, and -9
 * shuts the application down. execute acts only when the phrase option is "user" and
 * ClassObjectCreator reports that a phrase class exists; otherwise it just writes a message.
 */
package adapter;

import checker.MultiStartupChecker;

import constant.MessageConstantHolder;

import controller.TextController;
import controller.WindowDialogController;

import creator.ClassObjectCreator;

import executer.SystemExitExecuter;
import executer.UserClassObjectExecuter;

import holder.OptionHolder;
import holder.PrimaryDataHolder;

import lock.OperationLocker;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

import utility.Outputter;

public class UserPhraseButtonSelectionAdapter  extends BaseSelectionAdapter implements IAdapter {
    private Shell shell;
    private static final String adapterName="ユーザフレーズ";
    private static final String adapterBStarName="★ユーザフレーズ";

    @Override
    public void widgetSelected(SelectionEvent e) {
    	int startResult=this.start();
    	if(-1==startResult)return;
    	else if(-9==startResult) {
			WindowDialogController.closeBaseWindow(this.shell);
			PrimaryDataHolder.getDisplay().dispose();
			try {
				MultiStartupChecker.doNotActive();
				OperationLocker.setLockCondition(9);
				CloseButtonSelectionAdapter.outputFileForLock();
			}catch(Exception ignore) {
				Outputter.writeMessage("★PWオーバ処理でエラーが発生いました。");
			}
			SystemExitExecuter.exit(60);
    	}
		try{
			this.execute();
			this.finish();
		}catch(Exception ex) {
			Outputter.writeMessage(new StringBuilder(UserPhraseButtonSelectionAdapter.adapterBStarName).append(MessageConstantHolder.getAllException()).toString());
			ex.printStackTrace();
			this.finish();
		}
    }
    @Override
    public int start() {
    	return this.startAdapterWithPwCheck(shell,UserPhraseButtonSelectionAdapter.adapterName);
    }
    @Override
    public void execute() throws Exception {
		if(!"user".equals(OptionHolder.getPhraseOption())) {
			Outputter.writeMessage  ("★ユーザフレーズオプションがuserではありません。新フレーズへの設定は行われません。");
		}
		else {
			if(ClassObjectCreator.checkExistenceOfPhrase()) {
				// executeUser must run first; getResultString is then read to fill the new phrase
				// field.
				UserClassObjectExecuter.executeUser("phrase");
				TextController.getNewPhraseText().setText(UserClassObjectExecuter.getResultString());
			}
			else {
				Outputter.writeMessage  ("★ユーザクラスが設定されていません。新フレーズへの設定は行われません。");
			}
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
