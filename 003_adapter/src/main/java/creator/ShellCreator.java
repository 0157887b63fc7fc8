/*
 * Creates child shells of a shared static parent and makes the close button refuse to close them.
 * A close request shows an information box and vetoes the close, with WindowDialogController's
 * dialog state marked open and then closed around the box. createSubshell reads title, modality,
 * position and size from a six-string array, and setShell should be called first to choose the
 * parent. setCloseDialog adds the same refusal to an existing shell.
 */
package creator;

import controller.WindowDialogController;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * 子ウィンドウを作成するためのユーティリティクラスです。<br>
 * ShellのListener用(×ボタン押下時用)メッセージボックスを作成します。
 */
public final class ShellCreator {
	
	/**
	 * One parent for every instance; when it is null the new Shell is top-level.
	 */
	private static Shell shell;
	
	private MessageBox submbox;
	
	private static final String submsg = "閉じるボタン(×ボタン)は使用できません。";
	
	/**
	 * 子ウィンドウを作成します。<br>
	 * ウィンドウリスナークラスを追加し適用します。<br>
	 * 参照コンテキスト[shell]<br>
	 * String[] {TITLE, SHELLSTYLE, XPOS, YPOS, WIDTH, HEIGHT}<br>
	 * SHELLSTYLE文字列は数値(0:モーダル,0以外:モーダルなし)で渡されます。<br>
	 * @param subwindat String[] ウィンドウ設定・取得文字列
	 * @return Shell Shellオブジェクト
	 */
	public Shell createSubshell(String[] subwindat) {
		
		Shell subShell = null;
		
		// parseInt throws NumberFormatException for non-numeric text; "0" gives a modal shell, any
		// other number a modeless one.
		if(Integer.parseInt(subwindat[1]) == 0) {
			subShell = new Shell(shell, SWT.TITLE | SWT.CLOSE | SWT.MIN | SWT.APPLICATION_MODAL);
		} else {
			subShell = new Shell(shell, SWT.TITLE | SWT.CLOSE | SWT.MIN);
		}
		
		// ×ボタン押下時のメッセージボックスを準備
    	submbox = new MessageBox(subShell, SWT.OK | SWT.ICON_INFORMATION);
        submbox.setMessage(submsg);
        
        // ×ボタンで閉じられないようにするリスナーを設定する
        subShell.addShellListener(new ShellAdapter() {
          public void shellClosed(ShellEvent e) {
        	WindowDialogController.setOpenStateOfDialog();
        	submbox.open();
        	WindowDialogController.setCloseStateOfDialog();
            // Cancels the close, so these shells can only be removed by code that calls dispose().
            e.doit = false;
          }
        });
        
        subShell.setLocation(Integer.parseInt(subwindat[2]), Integer.parseInt(subwindat[3]));
        subShell.setSize(Integer.parseInt(subwindat[4]), Integer.parseInt(subwindat[5]));
        subShell.setText(subwindat[0]);
        // With a null layout, children show only where their bounds are set explicitly.
        subShell.setLayout(null);
        
        return subShell;
        
	}
	
	/**
	 * ダイアログに\"閉じるボタンを使用できない\"処理を加える。
	 * @param dgshell 変換対象のShell
	 */
	public static void setCloseDialog(Shell dgshell) {
		
		MessageBox submbox = new MessageBox(dgshell, SWT.OK | SWT.ICON_INFORMATION);
		submbox.setMessage(submsg);
		
		// Vetoes closing just as createSubshell does, using a box created here for dgshell.
		dgshell.addShellListener(new ShellAdapter() {
			public void shellClosed(ShellEvent e) {
				WindowDialogController.setOpenStateOfDialog();
				submbox.open();
				WindowDialogController.setCloseStateOfDialog();
				e.doit = false;
			}
		});
		
	}

	public static Shell getShell() {
		return shell;
	}

	public static void setShell(Shell shell) {
		ShellCreator.shell = shell;
	}

}
