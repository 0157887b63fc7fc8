package adapter;

import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Shell;

/**
 * キーアダプターの基底クラスです。共通の開始・終了処理を提供します。
 * 
 */
public abstract class BaseKeyAdapter extends KeyAdapter {

	/**
	 * 開始処理結果
	 */
	private int startResult;

	/**
	 * 共通開始処理です。最大連続処理時間を超えた場合(BRB状態を含む)はパスワードを再入力させます。
	 * @param shell シェル
	 * @param adapterName アダプター名
	 * @return 0:処理続行 -1:処理中止
	 */
	protected int startAdapter(Shell shell, String adapterName) {
		this.startResult = AdapterCommonProcessor.startAdapter(shell, adapterName);
		return this.startResult;
	}

	/**
	 * 共通終了処理です。
	 */
	protected void finishAdapter() {
		AdapterCommonProcessor.finishAdapter();
	}

	/**
	 * コンボ選択時の共通処理です。
	 * @param cmpName コンボ名(use/name)
	 * @param combo コンボ
	 * @return イベント発生コンポーネント名
	 * @throws Exception 例外
	 */
	protected String doCommonComboProcessing(String cmpName, Combo combo) throws Exception {
		return AdapterCommonProcessor.doCommonComboProcessing(cmpName, combo);
	}

	/**
	 * @param startResult the startResult to set
	 */
	public void setStartResult(int startResult) {
		this.startResult = startResult;
	}
}
