package adapter;

import checker.AccessInfoChecker;
import checker.ButtonPasswordChecker;
import checker.PasswordChecker;

import controller.TextController;

import creator.MessageBoxCreator;

import holder.PrimaryDataHolder;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Shell;

/**
 * 選択アダプターの基底クラスです。共通の開始・終了処理と入力チェック処理を提供します。
 * 
 */
public abstract class BaseSelectionAdapter extends SelectionAdapter {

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
	 * パスワードチェック付きの共通開始処理です。
	 * @param shell シェル
	 * @param adapterName アダプター名
	 * @return 0:処理続行 -1:処理中止 -9:PWオーバ(呼び出し元で終了処理)
	 */
	protected int startAdapterWithPwCheck(Shell shell, String adapterName) {
		if( -1 == startAdapter(shell, adapterName) ) {
			return -1;
		}
		this.startResult = ButtonPasswordChecker.checkPassword(adapterName, shell);
		return this.startResult;
	}

	/**
	 * 共通終了処理です。
	 */
	protected void finishAdapter() {
		AdapterCommonProcessor.finishAdapter();
	}

	/**
	 * 登録・更新・削除時の入力チェックを行い、問題があれば警告を表示します。
	 * @param adapterName 演算区分文字列("登録"、"更新"、"削除")
	 * @param shell シェル
	 * @return 0:処理続行 -1:処理中止
	 * @throws Exception 例外
	 */
	protected int checkForCommonUpdateProcessing(String adapterName, Shell shell) throws Exception {
		int[] r = AccessInfoChecker.checkUpdate(adapterName);
		String[] cn = TextController.getTextCompName();
		StringBuilder sb = new StringBuilder();
		if( -1 != r[0] ) {
			sb.append(cn[r[0] + 2]).append("入力データが規定されている最大長(").append(PrimaryDataHolder.getMaxDataSize()).append("バイト)を超えています。\n");
		}
		if( -2 == r[1] ) {
			sb.append("用途が空値です。指定して下さい。\n");
		}
		if( -2 == r[2] ) {
			sb.append("新名称が空値です。入力して下さい。\n");
		} else if( -3 == r[2] ) {
			sb.append("名称が選択されていません。\n");
		} else if( -1 != r[2] ) {
			sb.append("同一名称がすでに登録されています。\n");
		}
		if( -1 != r[3] && !"削除".equals(adapterName) ) {
			sb.append(cn[r[3] + 2]).append("に使用できない文字が含まれています。\n");
		}
		if( 0 < sb.length() ) {
			MessageBoxCreator.createAndOpen("w", sb.toString(), shell);
			return -1;
		}
		return confirmPasswordRules(r, 4, adapterName, shell);
	}

	/**
	 * フレーズ変更時の新フレーズチェックを行い、問題があれば警告を表示します。
	 * @param shell シェル
	 * @return 0:処理続行 -1:処理中止
	 * @throws Exception 例外
	 */
	protected int checkForPhraseChangeProcessing(Shell shell) throws Exception {
		int[] r = AccessInfoChecker.changeCheck();
		if( -1 != r[0] ) {
			MessageBoxCreator.createAndOpen("w", "新フレーズが規定されている最大長(" + PrimaryDataHolder.getMaxDataSize() + "バイト)を超えています。", shell);
			return -1;
		}
		return confirmPasswordRules(r, 1, "フレーズ変更", shell);
	}

	/**
	 * パスワードルール違反があれば違反内容を示して続行するか確認します。
	 * @param r チェック結果
	 * @param offset パスワードルールチェック結果の開始位置
	 * @param procname 処理名
	 * @param shell シェル
	 * @return 0:処理続行 -1:処理中止
	 */
	private int confirmPasswordRules(int[] r, int offset, String procname, Shell shell) {
		String[] titles = PasswordChecker.getCheckTitle();
		StringBuilder sb = new StringBuilder();
		for( int i = 0; i < titles.length; i++ ) {
			if( 1 == r[offset + i] ) {
				sb.append(titles[i]).append(" ");
			}
		}
		if( 0 < sb.length() && 0 != MessageBoxCreator.createAndOpen("q", "パスワードルールに違反しています：" + sb + "\nこのまま" + procname + "しますか？", shell) ) {
			return -1;
		}
		return 0;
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
