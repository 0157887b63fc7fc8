/*
 * Writes a CSV list file for printing after the user confirms. execute opens a question box with
 * handling instructions and proceeds only on result 0. It then calls CsvHelper.outPrintList, logs
 * success to the list message area and shows an info box. Messages on the exception path also go
 * to listMessageText.
 */
package adapter;

import constant.MessageConstantHolder;

import creator.MessageBoxCreator;

import helper.CsvHelper;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

import utility.Outputter;

/**
 * このクラスは一覧印刷ボタンが発動された時に動かすAdapterです。
 * 
 */
public class PrintListButtonSelectionAdapter extends BaseSelectionAdapter implements IAdapter {
	
	/**
	 * 呼び出し元ウィンドウ
	 */
	private Shell shell;
	
	/**
	 * メッセージ表示エリア
	 */
	private StyledText listMessageText;
	
	/**
	 * Adapter名
	 */
	private static final String adapterName = "一覧印刷";
	
	/**
	 * Adapter名★
	 */
	private static final String adapterBStarName = "★" + adapterName;


	/**
	 * {@inheritDoc}<br>{@link #start()}→{@link #execute()}→{@link #finish()}の順番でメソッドを実行します。
	 */
	@Override
	public void widgetSelected(SelectionEvent e) {
		if(-1 == start()) return;
		/* ■実際の処理 */
		try {
			execute();
			finish();
		} catch(Exception ex) {
			Outputter.writeMessage(adapterBStarName + MessageConstantHolder.getAllException(), listMessageText);
			ex.printStackTrace();
			finish();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int start() {
		return startAdapter(shell, adapterName);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void execute() throws Exception {
		/* 実施確認 */
		int mrlt = MessageBoxCreator.createAndOpen("q",
				"CSV形式の一覧ファイルが出力されます。\n"
				+ "このファイルは印刷用(or外部媒体保存用)ですので、\n"
				+ "完了操作前までに印刷(保存)し、印刷(保存)後直ちに削除して下さい。\n"
				+ "PC内に保存しないで下さい。\n"
				+ "遵守できない場合は処理を実施しないで下さい。", shell);
		// Any result other than 0 cancels. The abort is logged and execute returns normally, so
		// widgetSelected still calls finish.
		if(mrlt != 0) {
			Outputter.writeMessage(adapterBStarName + "処理は中止されました。");
			return;
		}
		/* 実処理 */
		CsvHelper.outPrintList();
		// This runs only if outPrintList returned without throwing. A thrown exception skips both
		// success messages and is reported in listMessageText instead.
		Outputter.writeMessage("☆正常に一覧印刷用CSVファイルを出力できました。", listMessageText);
		// The info box opens after the file is written and repeats that the file must be printed
		// or saved and then deleted before the completion operation.
		MessageBoxCreator.createAndOpen("i",
				"一覧印刷用CSVファイルが作成されました。\n"
				+ "完了操作前までに印刷(保存)し、印刷(保存)後直ちに削除して下さい。", shell);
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
	 * @return the listMessageText
	 */
	public StyledText getListMessageText() {
		return listMessageText;
	}

	/**
	 * @param listMessageText the listMessageText to set
	 */
	public void setListMessageText(StyledText listMessageText) {
		this.listMessageText = listMessageText;
	}

}
