/*
 * Shows the access information for the name chosen in the search combo. execute clears the main
 * use combo and text fields, has DecryptionExecuter load data for that name and refreshes the main
 * name combo. It then finds the first row whose column 1 equals the name and copies columns 2
 * onward into the item text fields. On a match it sets both combos, records the name as the latest
 * find and copies the password to the clipboard; without one it blanks the fields. The search
 * combo is disabled after each run that passes the empty-name check.
 */
package adapter;

import constant.MessageConstantHolder;

import controller.TextController;

import executer.DecryptionExecuter;

import java.util.List;

import manager.AccessDataManager;
import manager.FixedLatestDataManager;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Shell;

import utility.Outputter;

/*
 * 名称検索選択ボタンアダプタクラス
 */
public class FindSelectionButtonSelectionAdapter extends BaseSelectionAdapter implements IAdapter {
	
/*
 * 親画面
 */
private Shell shell;

/*
 * 名称選択アイテム
 */
private Combo findNameCombo;

/*
 * メッセージテキスト
 */
private StyledText findMessageText;


private static final String adapterName = "名称検索選択";
private static final String adapterBStarName = "★" + adapterName;


/*
 * 指定したアダプタクラス名で名称の検索選択処理を行うアダプタを実行します。<BR>
 * @param　SelectionEvent
 * @return　
 * @see　なし
 */
public void widgetSelected(SelectionEvent e) {
	
	//２．各イベントの開始時の共通処理を行う。
	if(-1 == start()){
		return;
	}
	
	try{
		//３．各イベントの開始時の個別処理を行う。
		execute();
		
		//４．各イベントの終了時の共通処理を行う。
		finish();
	}catch(Exception ex){
		Outputter.writeMessage(adapterBStarName + MessageConstantHolder.getAllException(), findMessageText);
		ex.printStackTrace();
		finish();
		return;
	}
}


/*
 * 名称検索選択処理を行うアダプタを開始します。<BR>
 * @param
 * @return　
 * @see　なし
 */
@Override
public int start(){
	return startAdapter(this.shell, adapterName);	
}


/*
 * 名称検索選択処理を行います。<BR>
 * @param　
 * @return　
 * @see　なし
 */
@Override
public void execute() throws Exception{
	
		// The text is not trimmed, so only a fully empty field is rejected; a name with spaces
		// must match column 1 exactly.
		String selname = findNameCombo.getText();
				
		if("".equals(selname)){
			Outputter.writeMessage("☆名称が指定されていません。名称検索処理は中止します。", findMessageText);
			return;
		}
		
		TextController.getUseCombo().setText("");
		
		TextController.clearText();
		
		Outputter.writeMessage("☆" + "選択処理中です。しばらくお待ちください。", findMessageText);
		
		//選択コンボも表示テキストもまだ未処理
		DecryptionExecuter.setDecryptedDataUsingName(selname);

		TextController.setTextAfterNameSelection();

		
		Combo nameCombo = TextController.getNameCombo();
		doCommonComboProcessing("name", nameCombo);
		
		StyledText[] itemsText = TextController.getItemsText();
		List<String[]> seldataList = AccessDataManager.getDataList();
		
		String useString = "";
		
		String nameString = "";
		
		//同じ名称が複数ある場合は最初に一致したものを表示する
		int count = 0;
		for(int i= 0 ; i < seldataList.size() ; i++){
			String[] items = seldataList.get(i);
			
			// Row layout: items[0] is the use, items[1] is the name and items[2] onward fill
			// itemsText in order, so with 3 text fields items[2], items[3] and items[4] go to
			// fields 0, 1 and 2.
			if(selname.equals(items[1])){
				useString = items[0];
				nameString = items[1];
				
				for(int j = 0 ; j < itemsText.length ; j++){
					itemsText[j].setText(items[j + 2]);
				}
				
				count = 1;
				// break keeps the first matching row when the same name appears more than once, so
				// count is only ever 0 or 1.
				break;
			}
			
		}
		
		findNameCombo.setEnabled(false);
		
				
		// With no match, the item fields and both combos are blanked, whatever the earlier steps
		// put in them.
		if(1 != count){
			for(int j = 0 ; j < itemsText.length ; j++){
				itemsText[j].setText("");
			}
						
			TextController.getUseCombo().setText("");
			TextController.getNameCombo().setText("");
			
			Outputter.writeMessage("☆" + "指定名称のアクセス情報は存在しませんでした。 " + selname, findMessageText);
		
		}else{
			//アクセス情報の利用名称を該当するデータに変更する。
			TextController.getUseCombo().setText(useString);
			TextController.getNameCombo().setText(nameString);
			
			
			//選択した名称をlatestdataへセットする
			FixedLatestDataManager.updateLatestFindData(selname);
			
			TextController.copyPasswordToClipBoard();
			
			Outputter.writeMessage("☆" + "選択された名称からアクセス情報を表示しました。 " + selname, findMessageText);
		}
		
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


public StyledText getFindMessageText() {
	return findMessageText;
}


public void setFindMessageText(StyledText findMessageText) {
	this.findMessageText = findMessageText;
}


public Combo getFindNameCombo() {
	return findNameCombo;
}


public void setFindNameCombo(Combo findNameCombo) {
	this.findNameCombo = findNameCombo;
}



}
