/*
 * Builds a child dialog of the main shell with a message label, a single-line text field, an OK
 * button and an optional CANCEL button, then blocks in its own event loop until that dialog is
 * disposed. Sizes and position live in static fields set through set() or the setters, so they
 * carry over to every later call. execute resets replyValue to 0 and gives the shell and text
 * widget to adapter objects that handle Enter, OK and CANCEL. textValue and replyValue are kept in
 * statics for the caller to read after execute returns. While the loop runs, a timeout flag from
 * AbandonController makes the dialog press CANCEL, or OK when there is none.
 */
package creator;

import adapter.MessageTextCancelButtonSelectionAdapter;
import adapter.MessageTextKeyAdapter;
import adapter.MessageTextOkButtonSelectionAdapter;

import controller.AbandonController;
import controller.WindowDialogController;

import holder.FontHolder;
import holder.PrimaryDataHolder;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * メッセージ画面の生成、表示、メソッド結果出力のためのユーティリティクラスです。<br>
 * 子ウィンドウを生成し表示します。
 */
public final class MessageAndTextCreator {
	
	/**
	 * Both are reloaded from PrimaryDataHolder at the start of each execute.
	 */
	private static Display display;
	private static Shell shell;
	/**
	 * Shell of the most recent dialog; getCurShell returns it even after it has been disposed.
	 */
	private static Shell curShell;
	
	/**
	 * execute does not clear this, so a value left by an earlier dialog stays until setTextValue
	 * overwrites it.
	 */
	private static String textValue;
	
	/**
	 * Dialog position as {x, y}; defaults to 100,100 until set() receives shellData.
	 */
	private static int[] curShellLocation = {100,100};
	
	/**
	 * Zero until set() supplies them; a value of zero or less makes execute derive the size from
	 * the text and button sizes.
	 */
	private static int curShellWidth;
	private static int curShellHeight;
	
	/**
	 * Both start at zero, so without set() or the setters the label and text field get no size.
	 */
	private static int txtHeight;
	private static int txtWidth;
	
	private static int btnWidth;
	private static int btnHeight;
	
	/**
	 * Set to 0 at the start of every execute, before the dialog opens.
	 */
	private static int replyValue;
	
	/**
	 * メッセージ＆テキスト入力画面のパラメータ設定<br>
	 * nullを除く各数値を適用する<br>
	 * shellData<br>
	 * int[] {xpos, ypos, curShellWidth, curShellHeight}<br>
	 * txtData<br>
	 * int[] {txtHeight, txtWidth}<br>
	 * btnData<br>
	 * int[] {btnWidth, btnHeight}<br>
	 * @param shellData shellの位置(xpos, ypos), shellの大きさ(curShellWidth, curShellHeight)
	 * @param txtData テキストボックスの大きさ(txtHeight, txtWidth)
	 * @param btnData ボタンの大きさ(btnWidth, btnHeight)
	 */
	public static void set(int[] shellData, int[] txtData, int[] btnData) {
		
		// A null array leaves that group of values unchanged; a non-null array shorter than
		// described throws ArrayIndexOutOfBoundsException.
		if( shellData != null ) {
			curShellLocation[0] = shellData[0];
			curShellLocation[1] = shellData[1];
			curShellWidth = shellData[2];
			curShellHeight = shellData[3];
		}
		
		if( txtData != null ) {
			// txtData is ordered {height, width}, the reverse of btnData's {width, height}.
			txtHeight = txtData[0];
			txtWidth = txtData[1];
		}
		
		if( btnData != null ) {
			btnWidth = btnData[0];
			btnHeight = btnData[1];
		}
	}
	
	/**
	 * メッセージ＆テキスト入力画面の作成と表示
	 * @param message メッセージ
	 * @param btnOption ボタンの数(0or1)
	 */
	public static void execute(String message, int btnOption) {
		execute(message, btnOption, null, null);
	}
	
	/**
	 * メッセージ＆テキスト入力画面の作成と表示、結果の取得<br>
	 * 返された結果はtextValue変数に格納されます。<br>
	 * @param message メッセージ
	 * @param btnOption ボタンの数(0or1)
	 * @param initTextValue 初期テキスト
	 */
	public static void execute(String message, int btnOption, String initTextValue) {
		execute(message, btnOption, initTextValue, null);
	}
	
	/**
	 * メッセージ＆テキスト入力画面の作成と表示、結果の取得<br>
	 * 返された結果はtextValue変数に格納されます。<br>
	 * @param message メッセージ
	 * @param btnOption ボタンの数(0or1)
	 * @param initTextValue 初期テキスト
	 * @param title タイトル
	 */
	public static void execute(String message, int btnOption, String initTextValue, String title) {
		
		display = PrimaryDataHolder.getDisplay();
		shell = PrimaryDataHolder.getShell();
		ShellCreator shellCreator = new ShellCreator();
		// The parent is static in ShellCreator, so this also sets the parent for any other
		// ShellCreator that is used afterward.
		ShellCreator.setShell(shell);
		
		// The label and the text field both use half of txtWidth; for example, txtWidth 400 gives
		// 200, and an unset shell width becomes 240.
		int txtWidthMessage = txtWidth / 2;
		// set()で大きさが指定されていなければテキストとボタンの大きさから求める
		int shellWidth = (curShellWidth > 0) ? curShellWidth : txtWidthMessage + 40;
		// Example: txtHeight 20 and btnHeight 30 give 20*2 + 30 + 120 = 190.
		int shellHeight = (curShellHeight > 0) ? curShellHeight : (txtHeight * 2) + btnHeight + 120;
		
		// Order follows createSubshell's {TITLE, SHELLSTYLE, XPOS, YPOS, WIDTH, HEIGHT}.
		String[] curWindowData = new String[6];
	    
		// タイトル
	    if( title == null ) {
	    	curWindowData[0] = "メッセージ・テキスト入力画面";
	    } else {
	    	curWindowData[0] = title;
	    }
	    
	    // "0" makes createSubshell use APPLICATION_MODAL.
	    curWindowData[1] = "0";
	    curWindowData[2] = String.valueOf(curShellLocation[0]);
	    curWindowData[3] = String.valueOf(curShellLocation[1]);
	    curWindowData[4] = String.valueOf(shellWidth);
	    curWindowData[5] = String.valueOf(shellHeight);
	    
	    curShell = shellCreator.createSubshell(curWindowData);
	    
	    // Absolute layout, since the subshell has a null layout: the label at y 20, the text field
	    // 10 px below it, the buttons 15 px below the text field.
	    int posx = 10;
	    int posy = 20;
	    
	    Label messageLabel = new Label(curShell, SWT.LEFT);
	    messageLabel.setBounds(posx, posy, txtWidthMessage, txtHeight);
	    messageLabel.setText(message);
	    messageLabel.setFont(FontHolder.getFont());
	    
	    posy = posy + txtHeight + 10;
	    
	    StyledText valueText = new StyledText(curShell, SWT.BORDER | SWT.SINGLE);
	    valueText.setBounds(posx, posy, txtWidthMessage, txtHeight);
	    valueText.setText("");
	    
	    posy = posy + txtHeight + 15;
	    
	    Button okButton = new Button(curShell, SWT.NULL);
	    okButton.setText("OK");
	    okButton.setBounds(posx, posy, btnWidth, btnHeight);
	    okButton.setFont(FontHolder.getFont());
	    
	    Button cancelButton = null;
	    
	    // CANCEL is placed to the right of OK with a 10 px gap, on the same row.
	    if( btnOption > 0 ) {
	    	
	    	posx = posx + btnWidth + 10;
	    	
		    cancelButton = new Button(curShell, SWT.NULL);
		    cancelButton.setText("CANCEL");
		    cancelButton.setBounds(posx, posy, btnWidth, btnHeight);
		    cancelButton.setFont(FontHolder.getFont());
		    
	    }
	    
	    MessageTextKeyAdapter keyAdapter = new MessageTextKeyAdapter();
	    keyAdapter.setShell(curShell);
	    keyAdapter.setValueText(valueText);
	    valueText.addKeyListener(keyAdapter);
	    
	    MessageTextOkButtonSelectionAdapter okAdapter = new MessageTextOkButtonSelectionAdapter();
	    okAdapter.setShell(curShell);
	    okAdapter.setValueText(valueText);
	    okButton.addSelectionListener(okAdapter);
	    
	    MessageTextCancelButtonSelectionAdapter cancelAdapter = null;
	    
	    // cancelAdapter is non-null only under this condition, and the timeout branch below tests
	    // the same condition before using it.
	    if( btnOption > 0 ) {
	    	
		    cancelAdapter = new MessageTextCancelButtonSelectionAdapter();
		    cancelAdapter.setShell(curShell);
		    cancelButton.addSelectionListener(cancelAdapter);
		    
	    }
	    
	    replyValue = 0;
	    // 初期テキスト
	    if( (initTextValue != null) && (!"".equals(initTextValue)) ) {
	    	valueText.setText(initTextValue);
	    }
	    
	    WindowDialogController.openSubwindow(curShell, "mestext");
	    
	    // Blocks the caller; readAndDispatch handles pending events, and sleep waits when none are
	    // queued.
	    while( !curShell.isDisposed() ) {
	    	// 時間切れ処理
	    	if( AbandonController.getOverFlag() ) {
	    		if( btnOption > 0 ) {
	    			cancelAdapter.widgetSelected(null);
	    		} else {
	    			okAdapter.widgetSelected(null);
	    		}
	    	}
	      if( !display.readAndDispatch() ) {
	        display.sleep();
	      }
	    }
	    
	}

	public static String getTextValue() {
		return textValue;
	}

	public static void setTextValue(String textValue) {
		MessageAndTextCreator.textValue = textValue;
	}
	
	public static Shell getCurShell() {
		return curShell;
	}

	public static int getTxtHeight() {
		return txtHeight;
	}

	public static void setTxtHeight(int txtHeight) {
		MessageAndTextCreator.txtHeight = txtHeight;
	}

	public static int getTxtWidth() {
		return txtWidth;
	}

	public static void setTxtWidth(int txtWidth) {
		MessageAndTextCreator.txtWidth = txtWidth;
	}

	public static int getBtnWidth() {
		return btnWidth;
	}

	public static void setBtnWidth(int btnWidth) {
		MessageAndTextCreator.btnWidth = btnWidth;
	}

	public static int getBtnHeight() {
		return btnHeight;
	}

	public static void setBtnHeight(int btnHeight) {
		MessageAndTextCreator.btnHeight = btnHeight;
	}

	public static int getReplyValue() {
		return replyValue;
	}

	public static void setReplyValue(int replyValue) {
		MessageAndTextCreator.replyValue = replyValue;
	}
	
}
