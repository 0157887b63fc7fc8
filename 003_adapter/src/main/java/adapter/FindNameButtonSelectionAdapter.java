/*
 * Opens the name search dialog, wrapping FindNameDialog.execute in start and end messages inside
 * the base adapter's shared start and finish steps. The display field is only stored and returned;
 * no method in this class reads it.
 */
package adapter;

import constant.MessageConstantHolder;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import subwindow.FindNameDialog;

import utility.Outputter;

/*
 * 名称検索処理ボタンアダプタクラス
 */
public class FindNameButtonSelectionAdapter extends BaseSelectionAdapter implements IAdapter {

	/*
	 * 親ディスプレイ
	 */
	private Display display;
	
	/*
	 * 親画面
	 */
	private Shell shell;
	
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
			// A -1 from start ends the event without opening the dialog or calling finish.
			return;
		}
		
		try{
			//３．各イベントの開始時の個別処理を行う。
			execute();
			
			//４．各イベントの終了時の共通処理を行う。
			finish();
		}catch(Exception ex){
			// Exceptions from the dialog are written to the default output, and finish still runs
			// so the shared end step is not skipped.
			Outputter.writeMessage(adapterBStarName + MessageConstantHolder.getAllException());
			ex.printStackTrace();
			finish();
			return;
		}
		
	}


	/*
	 * 指定したアダプタクラス名で名称の検索処理を行うアダプタを開始します。<BR>
	 * @param
	 * @return　
	 * @see　なし
	 */
	@Override
	public int start(){
		
		return startAdapter(this.shell, adapterName);
		
	}
	
	/*
	 * 名称の検索処理を行います。<BR>
	 * @param
	 * @return　
	 * @see　なし
	 */
	@Override
	public void execute() throws Exception{
		Outputter.writeMessageToText("☆" + adapterName + "処理を開始します。");
		FindNameDialog.execute();
		Outputter.writeMessageToText("☆" + adapterName + "処理が終了しました。");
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


	public Display getDisplay() {
		return display;
	}


	public void setDisplay(Display display) {
		this.display = display;
	}
	
	
}
