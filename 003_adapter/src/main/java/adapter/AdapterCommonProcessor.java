/*
 * Shared start, lock, restore and finish steps for the selection and key adapters, working on
 * static state in OperationLocker and the widgets TextController hands out. startAdapter runs
 * before an adapter's work: once the interval is exceeded it blanks the item texts, asks for the
 * password, restores the texts on success and sets condition 1. finishAdapter then turns that 1
 * into 0. exchangeBrbItemTexts swaps the five BRB fields in one call, so the same call both saves
 * and restores them.
 */
package adapter;

import checker.ButtonPasswordChecker;
import checker.MultiStartupChecker;

import controller.AbandonController;
import controller.ButtonController;
import controller.TextController;
import controller.WindowDialogController;

import executer.SystemExitExecuter;

import holder.PrimaryDataHolder;

import lock.OperationLocker;

import manager.AccessDataManager;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Shell;

import utility.Outputter;

/**
 * BaseSelectionAdapterとBaseKeyAdapterに共通のアダプター開始・終了処理クラスです。
 * 
 */
final class AdapterCommonProcessor {

	/**
	 * 共通開始処理です。放置時間を更新し、最大連続処理時間を超えた場合(BRB状態を含む)は
	 * 項目テキストを隠してパスワードを再入力させ、正しければ項目テキストを再現します。
	 * @param shell シェル
	 * @param adapterName アダプター名
	 * @return 0:処理続行 -1:処理中止
	 */
	static int startAdapter(Shell shell, String adapterName) {
		AbandonController.setOperationTime();
		/* ログイン前(開始ボタン有効時)は操作ロックを行わない */
		if( ButtonController.getStartButton().getEnabled() || !OperationLocker.checkTimeInterval() ) {
			return 0;
		}
		hideItemTexts();
		int pwresult = ButtonPasswordChecker.checkPassword("操作ロック解除", adapterName, shell, 1);
		/* PWオーバの処理 */
		if( -9 == pwresult ) {
			WindowDialogController.closeBaseWindow(PrimaryDataHolder.getShell());
			PrimaryDataHolder.getDisplay().dispose();
			try {
				MultiStartupChecker.doNotActive();
				OperationLocker.setLockCondition(9);
				CloseButtonSelectionAdapter.outputFileForLock();
			} catch(Exception ignore) {
				Outputter.writeMessage("★PWオーバ処理でエラーが発生しました。");
			}
			SystemExitExecuter.exit(60);
		}
		if( 0 != pwresult ) {
			return -1;
		}
		/* 隠した項目テキストを再現してロックを解除 */
		StyledText[] items = TextController.getItemsText();
		String[] saved = OperationLocker.getSavedItemTextValue();
		for( int i = 0; i < items.length; i++ ) {
			// A slot that was never saved comes back as an empty string rather than null.
			items[i].setText(null == saved[i] ? "" : saved[i]);
		}
		OperationLocker.clearSavedItemTextValue();
		TextController.clearTextSelection();
		TextController.clearTextCaret();
		// Condition 1 marks the texts as just restored until finishAdapter clears it; setTime
		// restarts the interval.
		OperationLocker.setLockCondition(1);
		OperationLocker.setTime();
		return 0;
	}

	/**
	 * 項目テキストを退避(未退避の場合のみ)して空にし、ロック状態(8)にします。
	 */
	static void hideItemTexts() {
		StyledText[] items = TextController.getItemsText();
		String[] saved = OperationLocker.getSavedItemTextValue();
		// Saving only while slot 0 is empty keeps a second hide, such as BRB pressed while already
		// locked, from overwriting the real values with the blanks left by the first.
		if( null == saved[0] ) {
			for( int i = 0; i < items.length; i++ ) {
				saved[i] = items[i].getText();
				items[i].setText("");
			}
		}
		OperationLocker.setLockCondition(8);
	}

	/**
	 * BRB対象テキスト(現フレーズ、新フレーズ、用途、名称、新名称)に値を設定し、設定前の値を返します。
	 * @param values 設定値(nullは空文字)
	 * @return 設定前の値
	 */
	static String[] exchangeBrbItemTexts(String[] values) {
		StyledText cp = TextController.getCurPhraseText();
		StyledText np = TextController.getNewPhraseText();
		Combo use = TextController.getUseCombo();
		Combo name = TextController.getNameCombo();
		StyledText nn = TextController.getNewNameText();
		String[] prev = { cp.getText(), np.getText(), use.getText(), name.getText(), nn.getText() };
		String[] v = new String[prev.length];
		for( int i = 0; i < v.length; i++ ) {
			// values needs at least five entries; null becomes an empty string, so an all-null
			// array clears the fields and the returned array holds what they showed.
			v[i] = null == values[i] ? "" : values[i];
		}
		cp.setText(v[0]);
		np.setText(v[1]);
		use.setText(v[2]);
		name.setText(v[3]);
		nn.setText(v[4]);
		return prev;
	}

	/**
	 * 共通終了処理です。放置時間を更新し、再現直後の状態(1)を通常(0)に戻します。
	 * 画面部品には触れません(クローズ後にも呼ばれるため)。
	 */
	static void finishAdapter() {
		AbandonController.setOperationTime();
		if( 1 == OperationLocker.getLockCondition() ) {
			OperationLocker.setLockCondition(0);
		}
	}

	/**
	 * コンボ選択時の共通処理です。
	 * @param cmpName コンボ名(use/name)
	 * @param combo コンボ
	 * @return イベント発生コンポーネント名
	 */
	static String doCommonComboProcessing(String cmpName, Combo combo) {
		// The use branch updates buttons before reloading data, the name branch after; any other
		// name returns an empty string with no side effects.
		if( "use".equals(cmpName) ) {
			ButtonController.setButtonAfterUseSelection();
			AccessDataManager.selectUseCombo();
			return TextController.getTextCompName()[2];
		} else if( "name".equals(cmpName) ) {
			AccessDataManager.selectNameCombo();
			ButtonController.setButtonAfterNameSelection();
			return TextController.getTextCompName()[3];
		}
		return "";
	}
}
