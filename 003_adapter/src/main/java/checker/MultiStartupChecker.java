/*
 * Guards against running the tool twice by combining a marker file at checkFilePath with a count
 * of java.exe and javaw.exe entries that tasklist reports for windows titled with the main window
 * title. setCheckFilePath must be called before checkStartup or doNotActive, since both read that
 * static path. checkStartup takes the process count documented as coming from getNumberTask and
 * returns 1 to stop startup or 0 to continue. On 0 it writes the marker file, and doNotActive
 * deletes it again when the active state is released.
 */
package checker;

import controller.WindowDialogController;

import java.io.InputStream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

import utility.FileOperator;
import utility.Printer;
import utility.Utility;

import window.MainWindow;

public final class MultiStartupChecker {
	
	/** 起動ファイルパス */
	private static String checkFilePath;
	
	/** メッセージ 本ツール多重起動可能性 */
	private static final String multiStartupMessage = "本ツールを多重起動している可能性があります。\n"
			                              + "本起動分は終了します。\n"
			                              + "既起動分をクローズして再度起動して下さい。";

	/** メッセージ 正常終了未実施可能性 */
	private static final String notEndedNormallyMessage = "前回起動のPersonalAccessInfoManagerが正常終了してなかった可能性があります。\n"
			                              + "一旦終了します。\n"
	                                      + "再度起動して下さい。";
	
	/** 生存検査コマンド */
	private static final String[] taskcmd = {"cmd.exe","/c","tasklist /FI \"windowtitle eq " + MainWindow.getWindowtitle() + "\""};
	
	/**
	 * 当ツールの多重起動をチェックします。<br>
	 * @param mainShell　起動画面
	 * @param numberTask　起動中のプロセス数
	 * @return 1:多重起動の可能性あり 0:問題なし
	 * @exception Exception 例外
	 */
	public static int checkStartup(final Shell mainShell,final int numberTask) throws Exception {
		
		// The marker file is checked before the count, so whenever the file exists the result is 1
		// whatever the count, and only the wording of the message depends on the count.
		try{
			
			// メッセージボックス
			MessageBox mboxMultiStartupWarning = new MessageBox(mainShell,SWT.ICON_INFORMATION | SWT.OK);
			
			// 起動ファイルパスが存在する場合
			if(0==FileOperator.isFileDirectoryExist(checkFilePath)){
				// 多重起動ファイルが存在　かつ　プロセス数=1以上の場合は多重起動の可能性あり。
				if(0<numberTask){
					// The count includes this process itself, so with the marker present a count
					// of 1 already selects the multi-start message rather than the
					// abnormal-termination one.
					mboxMultiStartupWarning.setMessage(multiStartupMessage);
				// 多重起動ファイルが存在　かつ　プロセス数=0の場合は
				// 前回起動のPersonalAccessInfoManagerが正常終了してなかった可能性あり。
				}else{
					// Reached only when the marker exists but no matching process was counted,
					// e.g. a count of 0 after a crash left the file behind.
					mboxMultiStartupWarning.setMessage(notEndedNormallyMessage);
				}
				// ダイアログOPEN状態を設定  
				WindowDialogController.setOpenStateOfDialog();
				// 説明メッセージ表示
				mboxMultiStartupWarning.open();
				// ダイアログCLOSE状態を設定  
				WindowDialogController.setCloseStateOfDialog();
				// Returning here leaves the existing marker file in place, so the next start also
				// goes through this branch until the file is removed.
				return 1;
			}
			// 起動プロセス数が1を超えていた場合
			if(1<numberTask){
				// 多重起動の可能性ありメッセージを表示
				mboxMultiStartupWarning.setMessage(multiStartupMessage);
				// ダイアログOPEN状態を設定  
				WindowDialogController.setOpenStateOfDialog();
				// 説明メッセージ表示
				mboxMultiStartupWarning.open();
				// ダイアログCLOSE状態を設定  
				WindowDialogController.setCloseStateOfDialog();
				// Without a marker, a count of 2 (this process plus another) still returns 1,
				// while exactly 1 falls through and is treated as a single start.
				return 1;
			}
			// 起動認証ファイルを作成
			FileOperator.outTextFile("start", checkFilePath, false);
			// The marker is written only on the path that returns 0, so a later doNotActive
			// removes exactly the file this call created.
			return 0;
			
		}catch(Exception ex){
			Printer.printString(null,"★多重起動チェック処理で例外が発生しました。");
			// The exception is logged and rethrown unchanged, so the caller decides how startup
			// ends.
			throw ex;
		}			
	}	
	
	/**
	 * 起動状態の解除を行います。<br>
	 * @exception Exception 例外
	 */
	public static void doNotActive() throws Exception {
		
		// 起動ファイルパスが存在する場合
		if(0==FileOperator.isFileDirectoryExist(checkFilePath)){
			// 起動ファイルを削除
			FileOperator.deleteFile(checkFilePath);
		}
	}	

	/**
	 * 起動中のプロセス数を調べます。<br>
	 * 自分自身を含みます。
	 * @return 起動中のプロセス数
	 * @exception Exception 例外
	 */
	public static int getNumberTask() throws Exception {
		// taskcmd is built once at class load from MainWindow.getWindowtitle(), so the
		// window-title filter uses the title as it was at that moment.
		Process process = Runtime.getRuntime().exec(taskcmd);
		InputStream is = process.getInputStream();
		int size       = 0;
		// バイト配列
		byte[] bf      = new byte[1024];
		int taskcount  = 0;
		// バイト配列に読み込む。読み込むバイト無し：-1を返して終了
		while((size = is.read(bf)) > 0){
			// Each chunk of up to 1024 bytes is decoded separately as Windows-31J, the Windows
			// Japanese code page in which tasklist writes its output.
			String ss = new String(bf, 0, size, "Windows-31J");
			// プロセス数をカウント
			taskcount+=Utility.getNumberExistence(ss, "java.exe");
			// Both executable names are counted in every chunk and summed over all chunks, so the
			// result is the total number of matching lines for the title filter.
			taskcount+=Utility.getNumberExistence(ss, "javaw.exe");
		}
		// プロセスのストリームを閉じて終了させる
		is.close();
		process.getErrorStream().close();
		process.getOutputStream().close();
		// Stdout has already been read to end of stream, so the remaining streams are closed and
		// the child process is destroyed before the count is returned.
		process.destroy();
		return taskcount;
	}
	
	/**
	 * 起動ファイルパスを取得します。<br>
	 * @return getCheckFilePath　起動ファイルパス
	 */
	public static String getCheckFilePath(){
		return checkFilePath;
	}
	
	/**
	 * 起動ファイルパスを設定します。<br>
	 * @param checkFilePath　起動ファイルパス
	 */
	public static void setCheckFilePath(final String checkFilePath){
		MultiStartupChecker.checkFilePath=checkFilePath;
	}
}
