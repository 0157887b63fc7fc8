/*
 * Builds and runs the access-data list subwindow: a table of rows from AccessDataManager, plus
 * print, CSV deletion and close buttons whose adapters share one message text field. Sizes and
 * location are static fields that callers must set before execute, which reads them to lay out the
 * shell. execute then runs its own SWT event loop until the list shell is disposed. Whenever
 * AbandonController's over flag is set, the loop forces a close through the close adapter.
 */
package subwindow;

import adapter.CloseButtonSelectionAdapter;
import adapter.CsvDeletionButtonSelectionAdapter;
import adapter.PrintListButtonSelectionAdapter;

import controller.AbandonController;
import controller.ButtonController;
import controller.TextController;
import controller.WindowDialogController;

import creator.ShellCreator;

import holder.FontHolder;
import holder.PrimaryDataHolder;

import java.util.List;

import manager.AccessDataManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * アクセス情報一覧画面クラスです。
 * 
 */
public class AccessDataListDialog {

	//アクセス情報一覧画面情報
	private static Display display;
	private static Shell shell;
	private static Shell listShell;
	
	/**
	 * Needs x at index 0 and y at index 1; execute reads both unchecked.
	 */
	private static int[] listShellLocation;
	private static int listShellWidth;
	private static int listShellHeight;
	
	//アクセス情報一覧画面用コントロール関連定義
	private static int txtHeight;
	private static int txtWidth;
	private static int btnWidth;
	private static int btnHeight;
	private static int tblWidth;
	private static int tblHeight;
	
	/**
	 * Recomputed from TextController's component names on every execute.
	 */
	private static int numColumn;
	/**
	 * Reset to 30 on every execute and set to 0 for a short list, so a value from an earlier run
	 * does not carry over.
	 */
	private static int sliderWidth = 30;
	
	//アクセス情報一覧画面用リストNoの幅
	private static final int noColumnWidth = 60;
	//アクセス情報一覧画面用スライダ表示までの行数
	private static final int numRowSlider = 10;
	
	/**
	 * アクセス情報一覧画面を実行します。
	 * @exception Exception 実行例外
	 */
	public static void execute() throws Exception {
		
		display = PrimaryDataHolder.getDisplay();
		shell = PrimaryDataHolder.getShell();
		
		ShellCreator sc = new ShellCreator();
		ShellCreator.setShell(shell);
		// Six strings for createSubshell, in the order title, "0", x, y, width and height.
		String[] listwindat = new String[6];
		listwindat[0] = "アクセス情報一覧画面";
		listwindat[1] = "0";
		listwindat[2] = String.valueOf(listShellLocation[0]);
		listwindat[3] = String.valueOf(listShellLocation[1]);
		listwindat[4] = String.valueOf(listShellWidth);
		listwindat[5] = String.valueOf(listShellHeight);
		//アクセス情報一覧画面ウインドウの作成
		listShell = sc.createSubshell(listwindat);

		List<String[]> dataList = AccessDataManager.getDataList();

		//スライダが表示されない行数ならスライダ幅を確保しない
		sliderWidth = 30;
		// With 1 to 9 rows no scroll bar is expected, so its 30 pixels go to the columns; an empty
		// or null list keeps the 30.
		if(dataList != null &&
				(dataList.size() > 0 && dataList.size() < numRowSlider)) {
			sliderWidth = 0;
		}
		
		int posxinit = 10;
		int posyinit = 10;
		int posx = posxinit;
		int posy = posyinit;

		final Table table = new Table(listShell, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.FULL_SELECTION);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		table.setBounds(posx, posy, tblWidth, tblHeight);
		table.setFont(FontHolder.getFont());
		String[] cmbName = TextController.getTextCompName();
		// Titles come from component names at indexes 2 through length-2, leaving out the first
		// two and the last. For example, 9 names give numColumn 6 and seven titles, counting "no".
		numColumn = cmbName.length - 3;
		String[] colTitle = new String[numColumn + 1];
		colTitle[0] = "no";
		for (int i = 1; i < numColumn + 1; i++) {
			colTitle[i] = cmbName[i + 1];
		}
		// Titles 1 and 2 are swapped, and each row's cells 1 and 2 are swapped the same way below
		// so that data stays under its title.
		String wk = colTitle[2];
		colTitle[2] = colTitle[1];
		colTitle[1] = wk;
		int totalLength = 0;
		for (int i = 0; i < colTitle.length - 1; i++) {
			TableColumn col = new TableColumn(table, SWT.LEFT);
			col.setText(colTitle[i]);
			// Each column but the last gets an equal, truncated share of the width left after the
			// no column and the scroll bar. For example, tblWidth 700, slider 30 and numColumn 6
			// give 101, so the widths are 60, 101, 71, 71, 101 and 131.
			int colWidth = (int) ((float)(tblWidth - noColumnWidth - sliderWidth) / numColumn);
			if(i == 0) {
				colWidth = noColumnWidth;
			} else if(2 == i || 3 == i) {
				colWidth -= 30;
			} else if(5 == i || 6 == i) {
				colWidth += 30;
			}
			totalLength += colWidth;
			col.setWidth(colWidth);
		}
		// The last column takes whatever remains less 4 pixels, which absorbs the truncation: 700
		// - 535 - 30 - 4 = 131 in the example above.
		int lastLength = tblWidth - totalLength - sliderWidth - 4;
	    TableColumn col = new TableColumn(table, SWT.LEFT);
    	col.setText(colTitle[colTitle.length - 1]);
		col.setWidth(lastLength);
		
		if(dataList != null && dataList.size() > 0) {
			int numberRow = dataList.size();
			String[] rowData = new String[colTitle.length];
			
			for (int i = 0; i < numberRow; i++) {
				TableItem item = new TableItem(table, SWT.NONE);
				String[] data = dataList.get(i);
				// Cell 0 shows the 1-based row number, and data[j] goes to cell j+1; data elements
				// beyond the table's columns are ignored.
				rowData[0] = String.valueOf(i+1);
				for (int j = 0; j < rowData.length - 1; j++) {
					if(j + 1 < rowData.length && j < data.length) {
						rowData[j + 1] = data[j];
					}
				}
				wk = rowData[2];
				rowData[2] = rowData[1];
				rowData[1] = wk;
				item.setText(rowData);
				
			}
		}

		//ボタン群の設定
		posx = 10;	//初期化
		// The buttons sit in one row 10 pixels below the table, each 10 pixels right of the
		// previous one; the message text goes 10 pixels below them.
		posy = posy + tblHeight + 10;
		Button printListButton = new Button(listShell, SWT.NONE);
		printListButton.setText(ButtonController.getButtonName()[9]);
		printListButton.setBounds(posx, posy, btnWidth, btnHeight);
		printListButton.setFont(FontHolder.getFont());

		posx = posx + btnWidth + 10;
		Button csvDeleteButton = new Button(listShell, SWT.NONE);
		csvDeleteButton.setText(ButtonController.getButtonName()[14]);
		csvDeleteButton.setBounds(posx, posy, btnWidth, btnHeight);
		csvDeleteButton.setFont(FontHolder.getFont());
    	
		posx = posx + btnWidth + 10;
		Button closeButton = new Button(listShell, SWT.NONE);
		closeButton.setText(ButtonController.getButtonName()[8]);
		closeButton.setBounds(posx, posy, btnWidth, btnHeight);
		// SWT colors hold system resources, so this one is disposed together with the shell.
		final Color closeColor = new Color(display, 0, 255, 0);
		closeButton.setBackground(closeColor);
		//画面を閉じたら色を解放
		listShell.addDisposeListener(e -> closeColor.dispose());
		closeButton.setFont(FontHolder.getFont());

		posx = 10;
		posy = posy + btnHeight + 10;
		StyledText messageText = new StyledText(listShell,
				SWT.SINGLE | SWT.BORDER);
		messageText.setBounds(posx, posy, txtWidth - posx,
				txtHeight);
		messageText.setText("");
		
		//各ボタンへアダプタの追加
		PrintListButtonSelectionAdapter plistbsa = new PrintListButtonSelectionAdapter();
		plistbsa.setShell(listShell);
		plistbsa.setListMessageText(messageText);
		printListButton.addSelectionListener(plistbsa);

		CsvDeletionButtonSelectionAdapter csvdelbsa = new CsvDeletionButtonSelectionAdapter();
		csvdelbsa.setShell(listShell);
		csvdelbsa.setListMessageText(messageText);
		csvDeleteButton.addSelectionListener(csvdelbsa);
		
		CloseButtonSelectionAdapter closebsa = new CloseButtonSelectionAdapter();
		closebsa.setShell(listShell);
		closebsa.setListMessageText(messageText);
		closebsa.setType("list");
		closeButton.addSelectionListener(closebsa);
		
		plistbsa.setListMessageText(messageText);

		WindowDialogController.openSubwindow(listShell, "list");

		// Each pass checks the over flag before dispatching, so a set flag closes the window
		// through the same adapter as the close button, with type "forced" and a null event.
		while (!listShell.isDisposed()) {
			if(AbandonController.getOverFlag()) {
				closebsa.setTtype("forced");
				closebsa.widgetSelected(null);
			}
			if (!display.readAndDispatch()) {
				display.sleep();
			}
			listShell.isDisposed();
		}		
		
	}

	/**
	 * アクセス情報一覧画面用テーブルの幅を取得します。
	 * @return tblWidth
	 */
	public static int getTblWidth() {
		return tblWidth;
	}

	/**
	 * アクセス情報一覧画面用テーブルの幅を設定します。
	 * @param tblWidth 
	 */

	public static void setTblWidth(int tblWidth) {
		// Drives the column width calculation in execute, so it must be set before execute runs.
		AccessDataListDialog.tblWidth = tblWidth;
	}

	/**
	 * アクセス情報一覧画面用テーブルの高さを取得します。
	 * @return tblHeight
	 */
	public static int getTblHeight() {
		return tblHeight;
	}

	/**
	 * アクセス情報一覧画面用テーブルの高さを設定します。
	 * @param tblHeight 
	 */
	public static void setTblHeight(int tblHeight) {
		AccessDataListDialog.tblHeight = tblHeight;
	}

	/**
	 * アクセス情報一覧画面用ボタンの幅を取得します。
	 * @return btnWidth
	 */
	public static int getBtnWidth() {
		return btnWidth;
	}

	/**
	 * アクセス情報一覧画面用ボタンの幅を設定します。
	 * @param btnWidth 
	 */
	public static void setBtnWidth(int btnWidth) {
		AccessDataListDialog.btnWidth = btnWidth;
	}

	/**
	 * アクセス情報一覧画面用ボタンの高さを取得します。
	 * @return btnHeight
	 */
	public static int getBtnHeight() {
		return btnHeight;
	}

	/**
	 * アクセス情報一覧画面用ボタンの高さを設定します。
	 * @param btnHeight 
	 */
	public static void setBtnHeight(int btnHeight) {
		AccessDataListDialog.btnHeight = btnHeight;
	}
	
	/**
	 * アクセス情報一覧画面用メッセージテキストの幅を取得します。
	 * @return txtWidth
	 */
	public static int getTxtWidth() {
		return txtWidth;
	}

	/**
	 * アクセス情報一覧画面用メッセージテキストの幅を設定します。
	 * @param txtWidth 
	 */
	public static void setTxtWidth(int txtWidth) {
		AccessDataListDialog.txtWidth = txtWidth;
	}

	/**
	 * アクセス情報一覧画面の位置を取得します。
	 * @return listShellLocation
	 */
	public static int[] getListShellLocation() {
		return listShellLocation;
	}

	/**
	 * アクセス情報一覧画面の位置を設定します。
	 * @param listShellLocation 
	 */
	public static void setListShellLocation(int[] listShellLocation) {
		AccessDataListDialog.listShellLocation = listShellLocation;
	}
	
	/**
	 * アクセス情報一覧画面の幅を取得します。
	 * @return listShellWidth
	 */
	public static int getListShellWidth() {
		return listShellWidth;
	}

	/**
	 * アクセス情報一覧画面の幅を設定します。
	 * @param listShellWidth 
	 */
	public static void setListShellWidth(int listShellWidth) {
		AccessDataListDialog.listShellWidth = listShellWidth;
	}
	
	/**
	 * アクセス情報一覧画面の高さを取得します。
	 * @return listShellHeight
	 */
	public static int getListShellHeight() {
		return listShellHeight;
	}

	/**
	 * アクセス情報一覧画面の高さを設定します。
	 * @param listShellHeight 
	 */
	public static void setListShellHeight(int listShellHeight) {
		AccessDataListDialog.listShellHeight = listShellHeight;
	}
	
	/**
	 * アクセス情報一覧画面用メッセージテキストの高さを取得します。
	 * @return txtHeight
	 */
	public static int getTxtHeight() {
		return txtHeight;
	}

	/**
	 * アクセス情報一覧画面用メッセージテキストの高さを設定します。
	 * @param txtHeight 
	 */
	public static void setTxtHeight(int txtHeight) {
		AccessDataListDialog.txtHeight = txtHeight;
	}

}
