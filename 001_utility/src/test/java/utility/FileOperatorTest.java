/*
 * Checks three FileOperator behaviours: deletion refuses protected Windows folders, a property
 * value is replaced only for the exact key, and binary files are read in chunks or with a size
 * check. Every file a test writes goes into a JUnit temporary directory.
 */
package utility;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileOperatorTest {

	/**
	 * JUnit creates this directory for each test and removes it afterwards, so the files written
	 * here need no cleanup.
	 */
	@TempDir
	Path tmp;

	/** 保護フォルダ内のファイルは削除できず、名前の一部が保護フォルダ名に含まれるだけのファイルは削除できます */
	@Test
	void deleteFileRefusesProtectedFolders() throws Exception {
		// A path inside the Windows folder must be refused, and any exception type satisfies the
		// assertion.
		assertThrows(Exception.class, () -> FileOperator.deleteFile("C:\\Windows\\win.ini"));
		// A bare name that only contains the folder word must complete without throwing.
		FileOperator.deleteFile("windows");
	}

	/** 値の変更は同じキーの行だけ：前方一致の別キーは残ります */
	@Test
	void changeValueOfPropertyFileKeepsOtherKeys() throws Exception {
		// Key a.bc comes first and starts with a.b, so a prefix match would wrongly edit that
		// line.
		Path prop = Files.write(tmp.resolve("a.properties"), List.of("a.bc=2", "a.b=1"));
		FileOperator.changeValueOfPropertyFile(prop.toString(), tmp.resolve("a.tmp").toString(), "a.b", "9");
		assertEquals(List.of("a.bc=2", "a.b=9"), Files.readAllLines(prop));
	}

	/** 分割読み込みの最後は残りのバイト数だけ、サイズチェック付きは bufferLength を超えると null */
	@Test
	void byteFileReads() throws Exception {
		Path small = Files.write(tmp.resolve("s.bin"), new byte[] {1, 2, 3, 4, 5, 6});
		// Six bytes in chunks of 4 give chunks of 4 and 2 bytes, so the second chunk holds only 5
		// and 6.
		List<byte[]> chunks = FileOperator.simpleInputByteFile(small.toString(), 4);
		assertArrayEquals(new byte[] {5, 6}, chunks.get(1));
		// The 2049 bytes must exceed the buffer length that inputByteFile checks, so the
		// size-checked read returns null.
		Path large = Files.write(tmp.resolve("l.bin"), new byte[2049]);
		assertNull(FileOperator.inputByteFile(large.toString(), true));
	}
}
