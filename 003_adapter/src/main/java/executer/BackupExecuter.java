/*
 * Runs two kinds of binary-file backup, using objects supplied by ClassObjectCreator and
 * UserClassObjectExecuter, and counts the backup files in the directory given by DirectoryHolder.
 * The shell set through setShell is passed to the backup object and to the confirmation dialog, so
 * it should be set before either backup method runs. The maximum generation count is static, so
 * all instances share one value.
 */
package executer;

import creator.ClassObjectCreator;
import creator.MessageBoxCreator;

import deflt.IDefaultBackupper;

import holder.DirectoryHolder;

import org.eclipse.swt.widgets.Shell;

import utility.FileOperator;

/**
 * パスフレーズ変更前バックアップ用またはユーザ＝バイナリファイルバックアップ用の
 * 処理を実行するクラスです。
 */
public final class BackupExecuter {

	/** 画面 */
	private Shell shell;
	
	/** 最大バックアップファイル世代数 */
	private static int maxBackupFilesSet;
	
	/**
	 * バックアップファイルの数を取得します。
	 * @return バックアップファイル世代数
	 * @exception Exception フォルダの存在確認などのエラー
	 */
	public static int getNumberOfBackupFiles()
			throws Exception {

		// Every entry name returned for the backup folder counts as one generation; a null list
		// counts as zero.
		String[] fileList = FileOperator.getFileNameList(DirectoryHolder.getBackupPath());
		if (fileList == null) {
			return 0;
		} else {
			return fileList.length;
		}
	}
	
	/**
	 * 暗号化用バックアップを行います。
	 * 画面上の情報に基づいてバイナリバックアップファイルを作成します。
	 * @exception Exception バックアップファイル作成時の入出力エラーなど発生しうる全ての例外
	 */
	public void doEncriptionBackup() 
			throws Exception {
		
		IDefaultBackupper clsobj = ClassObjectCreator.getDefaultBackupObject();
		// When no default backup object is available, the call returns without doing anything.
		if (clsobj != null) {
			clsobj.backup(shell);
		}
	}

	/**
	 * パスフレーズ切り替え用バックアップ処理を行います。
	 * @return 処理結果
	 * @exception Exception バックアップファイル作成時の入出力エラーなど発生しうる全ての例外
	 */
	public int doChangePhraseBackup() 
			throws Exception {

		// Stays 0 when no backup object exists, so the caller gets 0 and no dialog is shown.
		int msgrlt = 0;
		IDefaultBackupper clsobj = ClassObjectCreator.getDefaultBackupObject();
		if (clsobj != null) {
			clsobj.backup(shell);
			try {
				// The dialog opens only after backup has returned normally, and its result goes
				// back to the caller.
				msgrlt = MessageBoxCreator.
				createAndOpen(
						 "q2",
						 "バイナリファイルバックアップ完了しました。\n" + 
				         "新しいフレーズの控えをとりましたか？\n" + 
						 "とっていない場合は「いいえ」を押下し必ずこの後とって下さい。\n" + 
				         "控えをとった後に新フレーズテキストの新フレーズを消去して下さい。",
						   shell);
			} catch (Exception ex) {
				throw ex;					
			}
		}
		return msgrlt;
	}
	
	/**
	 * ユーザバイナリファイル用バックアップ処理を行います。
	 * @return 処理結果
	 * @exception Exception ユーザ設定・処理クラスの取得、入出力エラーなど
	 *                      発生しうる全ての例外
	 */
	public int doUserBackup()
			throws Exception {
		
		return UserClassObjectExecuter.executeUser("backup");
	}

	/**
	 * 最大バックアップファイル世代数を取得します。
	 * @return 最大バックアップファイル世代数
	 */
	public static int getMaxBackupFilesSet() {
		return maxBackupFilesSet;
	}

	/**
	 * 最大バックアップファイル世代数を設定します。
	 * @param maxBackupFilesSet 設定する最大バックアップファイル世代数
	 */
	public static void setMaxBackupFilesSet(int maxBackupFilesSet) {
		BackupExecuter.maxBackupFilesSet = maxBackupFilesSet;
	}

	/**
	 * 画面を取得します。
	 * @return 画面
	 */
	public Shell getShell() {
		return shell;
	}

	/**
	 * 画面を設定します。
	 * @param shell 設定する画面
	 */
	public void setShell(Shell shell) {
		this.shell = shell;
	}
}
