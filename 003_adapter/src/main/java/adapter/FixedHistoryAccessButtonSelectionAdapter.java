package adapter;

import constant.MessageConstantHolder;

import controller.TextController;

import manager.FixedLatestDataManager;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

import utility.Outputter;

/**
 * このクラスは過去アクセス確定ボタンが発動された時に動かすAdapterです。
 * 確定用なので前進用と後退用を切り替えます。
 * 
 */
public class FixedHistoryAccessButtonSelectionAdapter extends BaseSelectionAdapter implements IAdapter {
	
	/**
	 * 呼び出し元ウィンドウ
	 */
	private Shell shell;
	
	/**
	 * 使用目的コンボ
	 */
	private ComboSelectionAdapter ucsadp;
	
	/**
	 * ファイル名コンボ
	 */
	private ComboSelectionAdapter ncsadp;
	
	/**
	 * 遡り方のフラグ
	 */
	private boolean isForward;
	
	/**
	 * Adapter名
	 */
	private static final String adapterName = "確定履歴選択";
	
	/**
	 * Adapter名★
	 */
	private static final String adapterBStarName = "★" + adapterName;


	/**
	 * ダミーメソッド
	 */
	public void FixedHistoryAccessNameButtonSelectionAdapter() {}
	
	/**
	 * {@inheritDoc}<br>{@link #start()}→{@link #execute()}→{@link #finish()}の順番でメソッドを実行します。
	 */
	@Override
	public void widgetSelected(SelectionEvent e) {
		// When start returns -1 the adapter stops here, so execute and finish are both skipped.
		if(-1 == start()) return;
		/* ■実際の処理 */
		try {
			// finish is called on both the normal path and the exception path, so the closing step
			// runs even when execute throws.
			execute();
			finish();
		} catch(Exception ex) {
			// The error goes to the message output prefixed with the ★ adapter name, and the stack
			// trace follows it.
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
		// No password check is made here, unlike the list and phrase-copy adapters.
		return startAdapter(shell, adapterName);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void execute() throws Exception {
		
		/* 前後判断に基づいて処理を実施 */
		int hisresult = 0;
		// Both branches make the same call and differ only in the direction flag passed to
		// displayHistoryAccessData.
		if(isForward) {
			/* 前進処理 */
			hisresult = FixedLatestDataManager.displayHistoryAccessData(ucsadp, ncsadp, true);
		} else {
			/* 後退処理 */
			hisresult = FixedLatestDataManager.displayHistoryAccessData(ucsadp, ncsadp, false);
		}
		
		/* エラーがなかったならパスワードをクリップボードへコピーする */
		if(hisresult == 0) {
			// The copy runs only when displayHistoryAccessData returned 0; any other result leaves
			// the clipboard unchanged.
			TextController.copyPasswordToClipBoard();
		}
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

	/**
	 * @return the ncsadp
	 */
	public ComboSelectionAdapter getNcsadp() {
		return ncsadp;
	}

	/**
	 * @param ncsadp the ncsadp to set
	 */
	public void setNcsadp(ComboSelectionAdapter ncsadp) {
		this.ncsadp = ncsadp;
	}

	/**
	 * @return the ucsadp
	 */
	public ComboSelectionAdapter getUcsadp() {
		return ucsadp;
	}

	/**
	 * @param ucsadp the ucsadp to set
	 */
	public void setUcsadp(ComboSelectionAdapter ucsadp) {
		this.ucsadp = ucsadp;
	}

	/**
	 * @return the isForward
	 */
	public boolean getForward() {
		return isForward;
	}

	/**
	 * @param isForward the isForward to set
	 */
	public void setForward(boolean isForward) {
		this.isForward = isForward;
	}

}
