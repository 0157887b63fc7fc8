/*
 * Fills the search name combo with every name that contains the typed key, ignoring case. execute
 * trims the key and collects the distinct use values from column 0 of the current data list. It
 * asks DecryptionExecuter to rebuild the list for each use, then takes the distinct names from
 * column 1 of the rebuilt list and adds each one that contains the key. Status messages go to
 * findMessageText. Both combos must be set through their setters before the button fires, since
 * execute dereferences them.
 */
package adapter;

import constant.MessageConstantHolder;

import executer.DecryptionExecuter;

import java.util.ArrayList;
import java.util.List;

import manager.AccessDataManager;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Shell;

import utility.Outputter;

/*
 * 名称検索処理ボタンアダプタクラス
 */
public class FindExecutionButtonSelectionAdapter extends BaseSelectionAdapter implements IAdapter {
	
/*
 * 親画面
 */
private Shell shell;

/*
 * 名称選択アイテム
 */
private Combo findKeyCombo;
private Combo findNameCombo;

/*
 * メッセージテキスト
 */
private StyledText findMessageText;


private static final String adapterName = "名称検索";
private static final String adapterBStarName = "★" + adapterName;


/*
 * 指定したアダプタクラス名で名称の検索処理を行うアダプタを実行します。<BR>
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
 * 名称検索処理を行うアダプタを開始します。<BR>
 * @param
 * @return　
 * @see　なし
 */
@Override
public int start(){
	return startAdapter(this.shell, adapterName);	
}


/*
 * 名称検索処理を行います。<BR>
 * @param　
 * @return　
 * @see　なし
 */
@Override
public void execute() throws Exception{
	
	
		String findkey = findKeyCombo.getText().trim();
				
		// An empty or all-space key clears the name combo and stops before any data is read.
		if("".equals(findkey)){
			findNameCombo.removeAll();
			Outputter.writeMessage(adapterBStarName + "キーが指定されていません。名称検索を中止します。", findMessageText);
			return;
		}
		
		List<String[]> dataList = AccessDataManager.getDataList();
		
		List<String> useList = new ArrayList<String>();
		
		//利用の重複を除き、利用リストを作ります。
		for(int i = 0 ; i < dataList.size() ; i++){
			
			// Column 0 holds the use, and contains keeps the first-seen order, so the rows
			// (A,x),(B,y),(A,z) give useList [A,B].
			String useItem = dataList.get(i)[0];
			
			if(!useList.contains(useItem)){
				useList.add(dataList.get(i)[0]);
			}
			
		}
		
		
		if(null == useList || 0 == useList.size()){
			Outputter.writeMessage("★現在用途が１つ以上存在していません。名称検索を中止します。", findMessageText);
			return;
		}
			
		Outputter.writeMessage("☆" + "アクセス情報をセットしています。しばらくお待ちください。", findMessageText);
		
		// The list is fetched again below instead of reusing dataList, so the names come from what
		// AccessDataManager holds after these calls.
		for(int i = 0 ; i < useList.size() ; i++){
			//これは用途+名称のセットでデータリストを作り直す
			DecryptionExecuter.setDecryptedNameUsingUse(useList.get(i));
		}
		
		
		List<String[]> decdataList = AccessDataManager.getDataList();
				
		if(null == decdataList || 0 == decdataList.size()){
			Outputter.writeMessage("☆現在データが１つ以上存在していません。名称検索を中止します。", findMessageText);
			return;
		}
		
		List<String> nameList = new ArrayList<String>();
		
		//名称の重複を除き、名称リストを作ります。
		for(int i = 0 ; i < decdataList.size() ; i++){
			
			String nameItem = decdataList.get(i)[1];
			
			if(!nameList.contains(nameItem)){
				nameList.add(nameItem);
			}
			
		}
		
		
		if(null == nameList || 0 == nameList.size()){
			Outputter.writeMessage("☆現在名称が１つ以上存在していません。名称検索を中止します。", findMessageText);
			return;
		}
		
		this.findNameCombo.setEnabled(true);
		this.findNameCombo.removeAll();
		
		//大文字小文字を必ず区別しない
				
		int count = 0;
		for(int i = 0 ; i < nameList.size() ; i++){
			// Both sides are lowercased and the key may occur anywhere, so the key "Mail" matches
			// "gmail" and "MAILBOX".
			if(-1 < nameList.get(i).toLowerCase().indexOf(findkey.toLowerCase())){
				this.findNameCombo.add(nameList.get(i));
				count++;
			}
		}
		
		//再びブランクに設定しなければならない。
		findNameCombo.setText("");
		
		// count is the number of matching names: 0 leaves the combo empty, 1 selects index 0, and
		// more than 1 shows a prompt and leaves the choice to the user.
		if(0 == count){
			Outputter.writeMessage("☆" + "指定名称に合う名称がありませんでした。", findMessageText);
		}else if(1 == count){
			//該当が１件のみの場合は選択状態にする
			findNameCombo.select(0);
			Outputter.writeMessage("☆" + "正常に名称検索処理ができました。OKであれば選択操作を行って下さい。", findMessageText);
		}else{
			findNameCombo.setText("名称を選択して下さい。");
			Outputter.writeMessage("☆" + "正常に名称検索処理ができました。コンボボックスから名称を選択して選択操作を行って下さい。", findMessageText);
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


public Combo getFindKeyCombo() {
	return findKeyCombo;
}


public void setFindKeyCombo(Combo findKeyCombo) {
	this.findKeyCombo = findKeyCombo;
}



}
