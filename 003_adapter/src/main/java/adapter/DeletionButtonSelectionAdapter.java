/*
 * Handles the delete button: after the shared start step succeeds, it runs a common update check,
 * asks for confirmation, then calls AccessDataManager.delete and updates the screen. A result of
 * -1 or -2 from delete ends the run with a message. Success refreshes the text fields, swaps which
 * buttons are enabled and raises the access-info update flag. Exceptions are logged, and finish
 * still runs.
 */
package adapter;

import constant.MessageConstantHolder;

import controller.ButtonController;
import controller.TextController;

import creator.MessageBoxCreator;

import manager.AccessDataManager;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

import utility.Outputter;

/*
 * 削除ボタンアダプタクラス
 */
public class DeletionButtonSelectionAdapter extends BaseSelectionAdapter implements IAdapter {
	
/*
 * 親画面
 */
private Shell shell;


private static final String adapterName = "削除";
private static final String adapterBStarName = "★" + adapterName;


/*
 * 指定したアダプタクラス名でアクセス情報の削除処理を行うアダプタを実行します。<BR>
 * @param　SelectionEvent
 * @return　
 * @see　なし
 */
public void widgetSelected(SelectionEvent e) {
	
	// A -1 from start means the shared start step refused the event, so neither execute nor finish
	// runs.
	if(-1 == start()){
		return;
	}
	
	try{
		execute();
		finish();
	}catch(Exception ex){
		Outputter.writeMessage(adapterBStarName + MessageConstantHolder.getAllException());
		ex.printStackTrace();
		finish();
		return;
	}
}



/*
 * 削除処理を行うアダプタを開始します。<BR>
 * @param
 * @return　
 * @see　なし
 */
@Override
public int start(){
	return startAdapter(this.shell, adapterName);
}


/*
 * 削除を行います。<BR>
 * @param
 * @return　
 * @see　なし
 */
@Override
public void execute() throws Exception{
			
		// Any nonzero result from the shared update check stops the deletion before the
		// confirmation dialog appears.
		if(0 != checkForCommonUpdateProcessing(adapterName, shell)){
			Outputter.writeMessage(adapterBStarName + "処理は中止されました。");
			return;
		}
		
		
		
		int mrlt = MessageBoxCreator.createAndOpen("q", "削除すると再度利用するには新たな登録が必要となります。\nよろしいですか？", shell);
				
		// Only a 0 from the question dialog lets the deletion go ahead; any other result cancels
		// it.
		if(0 != mrlt){
			Outputter.writeMessage(adapterBStarName + "処理は中止されました。");
			return;
		}


		int deleteResult = AccessDataManager.delete();
		
		if(-1 == deleteResult){
			Outputter.writeMessage(adapterBStarName + "指定された名称がブランクです。");
			return;
		}else if(-2 == deleteResult){
			Outputter.writeMessage(adapterBStarName + "指定された名称が存在しません。");
			return;
		}
			
		TextController.setTextValueAfterEvent("dlt");
		
		ButtonController.getCsvRegButton().setEnabled(false);
		ButtonController.getEncriptionButton().setEnabled(true);
		Outputter.writeMessageToText("入力されたアクセス情報は正常に削除されました。");
	
		
		// Set last, so the flag is raised only when delete returned neither -1 nor -2 and the
		// screen updates did not throw.
		AccessDataManager.setAccessinfoUpdateFlag(true);
		
}


/*
 * アダプタクラスの最終処理を行います<BR>
 * @param
 * @return　
 * @see　なし
 */
@Override
public void finish(){
	finishAdapter();
}


public Shell getShell() {
	return shell;
}


public void setShell(Shell shell) {
	this.shell = shell;
}


}
