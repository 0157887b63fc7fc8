/*
 * Copies the public key file, the private key file and the encrypted data file into the backup
 * directory. Each copy is named with one shared timestamp plus the source file name, so the three
 * copies of one call form a set.
 */
package deflt;

import holder.DirectoryHolder;

import java.io.File;

import org.eclipse.swt.widgets.Shell;

import utility.DateOperator;
import utility.FileOperator;

/**
 * 既定のバックアップクラスです。<br>
 * 暗号化済みの公開鍵ファイル・秘密鍵ファイル・データファイルの3ファイルを
 * バックアップディレクトリに「日時_元のファイル名」でコピーします(3ファイルで1世代)。
 */
public class cls2 implements IDefaultBackupper {

	/**
	 * 暗号化済みの3ファイルをバックアップディレクトリにコピーします。
	 * @param shell 画面本体の親となるオブジェクト(未使用)
	 * @exception Exception ファイルが存在しない場合など入出力エラー
	 */
	public void backup(Shell shell) throws Exception {
		// The stamp is taken once before the loop, so all three copies carry the same prefix even
		// if the clock ticks between copies.
		String stamp = DateOperator.getNowTimeByString("", "", "", "", "", "", true);
		String[] paths = {DirectoryHolder.getPublicKeyFilePath(), DirectoryHolder.getPrivateKeyFilePath(),
				DirectoryHolder.getEncriptedDataFilePath()};
		for (String path : paths) {
			// Only the file name of each source is kept, so the backups land flat in the backup
			// directory.
			File backupFile = new File(DirectoryHolder.getBackupPath(), stamp + "_" + FileOperator.getFileName(path));
			FileOperator.copyFile(path, backupFile.getPath());
		}
	}
}
