package utility;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class FileOperatorTest {

	/** 保護フォルダ内のファイルは削除できず、名前の一部が保護フォルダ名に含まれるだけのファイルは削除できます */
	@Test
	void deleteFileRefusesProtectedFolders() throws Exception {
		assertThrows(Exception.class, () -> FileOperator.deleteFile("C:\\Windows\\win.ini"));
		FileOperator.deleteFile("windows");
	}
}
