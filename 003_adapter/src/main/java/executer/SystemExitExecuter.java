/*
 * Shuts the application down: clears the clipboard password, closes windows, disposes the live SWT
 * display, releases the multi-start lock, cancels the idle timer, then exits the JVM with exitno.
 */
package executer;

import checker.MultiStartupChecker;

import controller.AbandonController;
import controller.TextController;
import controller.WindowDialogController;

import holder.PrimaryDataHolder;

import org.eclipse.swt.widgets.Display;

public class SystemExitExecuter {
	
	public static void exit(int exitno){
		
		TextController.clearPasswordToClipBoard(null);
		
		//ウィンドウ系のクローズ
		WindowDialogController.closeAllWindowsForFinish();
		
		//表示系のクローズ
		Display display=PrimaryDataHolder.getDisplay();
		if(display!=null&&!display.isDisposed()){
			display.dispose();
		}
		
		//多重起動の防止の解除
		try {
			// Failures are swallowed so that timer cancellation and System.exit still run.
			MultiStartupChecker.doNotActive();
		} catch (Exception e) {
		}
		
		//放置タイマーのキャンセル
		AbandonController.cancelTimerAndTask();
		
		System.exit(exitno);
	}
	
}
