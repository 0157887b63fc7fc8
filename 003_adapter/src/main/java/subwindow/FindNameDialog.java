/*
 * Builds and runs the name search subwindow, laid out top to bottom: a key combo with an execute
 * button, a name combo that starts disabled, select and close buttons, and a message text. The
 * execute adapter gets both combos and the message text, and the select adapter gets the name
 * combo. A key adapter on the key combo gets the execute adapter. The key combo is also registered
 * with TextController and filled from FixedLatestDataManager's latest find-name list. Static sizes
 * and location must be set before execute, which runs an event loop until the shell is disposed or
 * the over flag forces a close.
 */
package subwindow;

import adapter.CloseButtonSelectionAdapter;
import adapter.FindExecutionButtonSelectionAdapter;
import adapter.FindSelectionButtonSelectionAdapter;
import adapter.TextKeyAdapter;

import controller.AbandonController;
import controller.ButtonController;
import controller.TextController;
import controller.WindowDialogController;

import creator.ShellCreator;

import holder.FontHolder;
import holder.PrimaryDataHolder;

import manager.FixedLatestDataManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * アクセス情報名称検索画面クラスです。
 * 
 */
public class FindNameDialog {

	//アクティブアクセス情報名称検索画面情報
	private static Display display;
	private static Shell shell;
	private static Shell findShell;

	/**
	 * Needs x at index 0 and y at index 1 before execute.
	 */
	private static int[] findShellLocation;
	private static int findShellWidth;
	private static int findShellHeight;
	
	//アクティブアクセス情報名称検索画面用コントロール関連定義
	private static int txtHeight;
	private static int txtWidth;
	private static int btnWidth;
	private static int btnHeight;

	/**
	 * アクティブアクセス情報名称検索画面を実行します。
	 * @exception Exception 実行例外
	 */
	public static void execute() throws Exception {

		display = PrimaryDataHolder.getDisplay();
		shell = PrimaryDataHolder.getShell();

		ShellCreator sc = new ShellCreator();
		ShellCreator.setShell(shell);

		// The combos and the message text use txtWidth minus half of it, with integer division;
		// for example, 301 gives 301 - 150 = 151.
		int txtWidthAdjust = txtWidth / 2;

		// Six strings for createSubshell, in the order title, "0", x, y, width and height.
		String[] findwindat = new String[6];
		findwindat[0] = "名称検索画面";
		findwindat[1] = "0";
		findwindat[2] = String.valueOf(findShellLocation[0]);
		findwindat[3] = String.valueOf(findShellLocation[1]);
		findwindat[4] = String.valueOf(findShellWidth);
		findwindat[5] = String.valueOf(findShellHeight);
		//アクティブアクセス情報名称検索画面ウインドウの作成
		findShell = sc.createSubshell(findwindat);
		
		int posxinit = 10;
		int posyinit = 10;
		int posx = posxinit;
		int posy = posyinit;
		//ファインドキーコンボ座標設定
		Combo findKeyCombo = new Combo(findShell, SWT.DROP_DOWN
				| SWT.V_SCROLL);
		findKeyCombo.setText("");
		findKeyCombo.setBounds(posx, posy, txtWidth - txtWidthAdjust, txtHeight);
		findKeyCombo.setFont(FontHolder.getFont());

		// Each control goes 10 pixels below the one above it; only the close button shares a row,
		// placed 10 pixels right of the select button.
		posy = posy + txtHeight + 10;
		Button findExeButton = new Button(findShell, SWT.NONE);
		findExeButton.setText(ButtonController.getButtonName()[20]);
		findExeButton.setBounds(posx, posy, btnWidth, btnHeight);
		findExeButton.setFont(FontHolder.getFont());

		posx = posxinit;
		posy = posy + btnHeight + 10;
		Combo findNameCombo = new Combo(findShell, SWT.DROP_DOWN
				| SWT.V_SCROLL);
		findNameCombo.setText("");
		findNameCombo.setBounds(posx, posy, txtWidth - txtWidthAdjust, txtHeight);
		findNameCombo.setFont(FontHolder.getFont());
		// Starts disabled; this method never enables it.
		findNameCombo.setEnabled(false);

		posx = posxinit;
		posy = posy + txtHeight + 10;
		Button findSelectionButton = new Button(findShell, SWT.NONE);
		findSelectionButton.setText(ButtonController.getButtonName()[22]);
		findSelectionButton.setBounds(posx, posy, btnWidth, btnHeight);
		findSelectionButton.setFont(FontHolder.getFont());

		posx = posx + btnWidth + 10;
		Button findCloseButton = new Button(findShell, SWT.NONE);
		findCloseButton.setText(ButtonController.getButtonName()[23]);
		findCloseButton.setBounds(posx, posy, btnWidth, btnHeight);
		// The green close color is disposed with the find shell, which releases its system
		// resource.
		final Color closeColor = new Color(display, 0, 255, 0);
		findCloseButton.setBackground(closeColor);
		//画面を閉じたら色を解放
		findShell.addDisposeListener(e -> closeColor.dispose());
		findCloseButton.setFont(FontHolder.getFont());

		posx = posxinit;
		posy = posy + btnHeight + 10;
		StyledText messageText = new StyledText(findShell,
				SWT.SINGLE | SWT.BORDER);
		messageText.setBounds(posx, posy, txtWidth - txtWidthAdjust,
				txtHeight);
		messageText.setText("");

		FindExecutionButtonSelectionAdapter exebsa = new FindExecutionButtonSelectionAdapter();
		exebsa.setShell(findShell);
		exebsa.setFindNameCombo(findNameCombo);
		exebsa.setFindMessageText(messageText);
		findExeButton.addSelectionListener(exebsa);

		FindSelectionButtonSelectionAdapter findselbsa = new FindSelectionButtonSelectionAdapter();
		findselbsa.setShell(findShell);
		findselbsa.setFindMessageText(messageText);
		findSelectionButton.addSelectionListener(findselbsa);

		CloseButtonSelectionAdapter closebsa = new CloseButtonSelectionAdapter();
		closebsa.setShell(findShell);
		closebsa.setFindMessageText(messageText);
		closebsa.setType("find");
		findCloseButton.addSelectionListener(closebsa);

		// The key adapter is created with type "find" and given the main shell from
		// PrimaryDataHolder, not findShell, together with the execute adapter.
		TextKeyAdapter ftkadp = new TextKeyAdapter("find");
		ftkadp.setShell(shell);
		ftkadp.setExebsa(exebsa);
		findKeyCombo.addKeyListener(ftkadp);
		
		exebsa.setFindNameCombo(findNameCombo);
		// The execute adapter receives the key combo here, so it holds both combos by the time the
		// window opens.
		exebsa.setFindKeyCombo(findKeyCombo);
		findselbsa.setFindNameCombo(findNameCombo);
		
		// The key combo is stored in TextController's static state and filled with the latest find
		// names before the window opens.
		TextController.setFindKeyCombo(findKeyCombo);
		TextController.setFindKeyComboMenu(FixedLatestDataManager.getFixedlatestFindnameList());
		
		//アクティブアクセス情報名称検索画面ウインドウを開く
		WindowDialogController.openSubwindow(findShell, "find");
		
		// Checks AbandonController's over flag on each pass and, when it is set, closes the window
		// through the close adapter with type "forced" and a null event.
		while (!findShell.isDisposed()) {
			if(AbandonController.getOverFlag()) {
				closebsa.setTtype("forced");
				closebsa.widgetSelected(null);
			}
			if (!display.readAndDispatch()) {
				display.sleep();
			}
			findShell.isDisposed();
		}
	}

	/**
	 * アクティブアクセス情報名称検索画面用ボタンの幅を取得します。
	 * @return btnWidth
	 */
	public static int getBtnWidth() {
		return btnWidth;
	}

	/**
	 * アクティブアクセス情報名称検索画面用ボタンの幅を設定します。
	 * @param btnWidth
	 */
	public static void setBtnWidth(int btnWidth) {
		FindNameDialog.btnWidth = btnWidth;
	}

	/**
	 * アクティブアクセス情報名称検索画面用ボタンの高さを取得します。
	 * @return btnHeight
	 */
	public static int getBtnHeight() {
		return btnHeight;
	}

	/**
	 * アクティブアクセス情報名称検索画面用ボタンの高さを設定します。
	 * @param btnHeight
	 */
	public static void setBtnHeight(int btnHeight) {
		FindNameDialog.btnHeight = btnHeight;
	}

	/**
	 * アクティブアクセス情報名称検索画面用テキストの幅を取得します。
	 * @return txtWidth
	 */
	public static int getTxtWidth() {
		return txtWidth;
	}

	/**
	 * アクティブアクセス情報名称検索画面用テキストの幅を設定します。
	 * @param txtWidth
	 */
	public static void setTxtWidth(int txtWidth) {
		FindNameDialog.txtWidth = txtWidth;
	}

	/**
	 * アクティブアクセス情報名称検索画面用テキストの高さを取得します。
	 * @return txtHeight
	 */
	public static int getTxtHeight() {
		return txtHeight;
	}

	/**
	 * アクティブアクセス情報名称検索画面用テキストの高さを設定します。
	 * @param txtHeight
	 */
	public static void setTxtHeight(int txtHeight) {
		FindNameDialog.txtHeight = txtHeight;
	}

	/**
	 * アクティブアクセス情報名称検索画面を取得します。
	 * @return findShell
	 */
	public static Shell getFindShell() {
		return findShell;
	}

	/**
	 * アクティブアクセス情報名称検索画面を設定します。
	 * @param findShell
	 */
	public static void setFindShell(Shell findShell) {
		// Lets other code replace the shell that execute stored, and execute overwrites this field
		// with each new shell it creates.
		FindNameDialog.findShell = findShell;
	}

	/**
	 * アクティブアクセス情報名称検索画面の位置を取得します。
	 * @return findShellLocation
	 */
	public static int[] getFindShellLocation() {
		return findShellLocation;
	}

	/**
	 * アクティブアクセス情報名称検索画面の位置を設定します。
	 * @param findShellLocation
	 */
	public static void setFindShellLocation(int[] findShellLocation) {
		FindNameDialog.findShellLocation = findShellLocation;
	}

	/**
	 * アクティブアクセス情報名称検索画面の幅を取得します。
	 * @return findShellWidth
	 */
	public static int getFindShellWidth() {
		return findShellWidth;
	}

	/**
	 * アクティブアクセス情報名称検索画面の幅を設定します。
	 * @param findShellWidth
	 */
	public static void setFindShellWidth(int findShellWidth) {
		FindNameDialog.findShellWidth = findShellWidth;
	}

	/**
	 * アクティブアクセス情報名称検索画面の高さを取得します。
	 * @return findShellHeight
	 */
	public static int getFindShellHeight() {
		return findShellHeight;
	}

	/**
	 * アクティブアクセス情報名称検索画面の高さを設定します。
	 * @param findShellHeight
	 */
	public static void setFindShellHeight(int findShellHeight) {
		FindNameDialog.findShellHeight = findShellHeight;
	}

}
