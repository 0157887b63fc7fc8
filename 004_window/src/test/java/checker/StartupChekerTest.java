/*
 * Exercises StartupCheker's non-interactive checks against a temporary folder: the launcher batch
 * file and the folder it is run from, the startup file holding the confirmation number, and the
 * recorded jar hash. The checker reads its paths and hash algorithm from static holders, so setUp
 * resets them before every test. checkBatch writes the batch lines and swaps user.dir so the
 * checker sees a chosen run folder.
 */
package checker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import helper.FileAttributeHelper;

import holder.DirectoryHolder;
import holder.PrimaryDataHolder;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import processor.StringDecoder;

/**
 * StartupChekerの対話しないチェック(起動バッチファイル、起動時認証ファイル、jarファイル)のテスト
 */
@Timeout(30)
class StartupChekerTest {

	@TempDir
	Path dir;

	/** 起動時認証ファイル(公開鍵フォルダ + "\lsf\hdenc.txt") */
	private Path startupFile;

	/** personacsmanager.jar(ルートパス + "\jar\") */
	private Path jarFile;

	@BeforeEach
	void setUp() throws Exception {
		// The startup file is placed relative to the public key's folder, so a key at
		// keys\public.key puts it at keys\lsf\hdenc.txt.
		DirectoryHolder.setStartupEncFilePath(dir.resolve("keys").resolve("public.key").toString());
		startupFile = dir.resolve("keys\\lsf\\hdenc.txt");
		FileAttributeHelper.setRulePath(dir.resolve("personacsmanager").toString());
		jarFile = dir.resolve("personacsmanager\\jar\\personacsmanager.jar");
		// The jar hash is recorded and compared with this algorithm, so it must be set before
		// checkJarFile runs.
		PrimaryDataHolder.setHashAlgorithmName("SHA3-512");
	}

	/** 起動バッチフォルダに起動バッチファイルを書き、起動フォルダを指定してcheckBatchFileを実行する */
	private int checkBatch(String runFolder, String... lines) throws Exception {
		Files.write(dir.resolve("personacsmanager\\batch\\personacsmanager.bat"), Arrays.asList(lines), Charset.forName("Windows-31J"));
		String userDir = System.getProperty("user.dir");
		// The checker takes its run folder from user.dir.
		System.setProperty("user.dir", dir.resolve(runFolder).toString());
		try {
			return StartupCheker.checkBatchFile();
		} finally {
			// Restoring in finally keeps the real working folder for later tests even when the
			// check throws.
			System.setProperty("user.dir", userDir);
		}
	}

	/**
	 * Returns 0 when the lines call only java.exe through JAVA_PATH, jardecrypter.exe, the
	 * program's own jars and the lib17 folder, in both Windows and shell syntax.
	 */
	@Test
	void launcherUsingOnlyItsOwnExeAndJarsPasses() throws Exception {
		// バッチ内Javaパス更新が書き換えるJAVA_PATH行、lib17行を含む
		assertEquals(0, checkBatch("personacsmanager\\jar",
				"set JAVA_PATH=\"C:\\Program Files\\Java\\jdk-17\\bin\"",
				"set LIB_DIR=C:\\personacsmanager\\lib17",
				"jardecrypter.exe",
				"%JAVA_PATH%\\java.exe -cp ..\\jar\\personacsmanager.jar;..\\jar\\paimuser.jar;..\\jar\\PAIMDEFLT_DEC.JAR;%LIB_DIR%\\* window.MainWindow",
				"\"$JAVA_PATH/java\" -cp \"personacsmanager.jar:paimuser.jar:../lib17/*\" window.MainWindow"));
	}

	@Test
	void launcherUsingAnotherExeOrJarOrPlaceIsRefused() throws Exception {
		// Each kind of refusal has its own code: -3 for a launcher that also starts javaw.exe, and
		// -4 for one that loads an agent jar from lib.
		assertEquals(-3, checkBatch("personacsmanager\\jar", "%JAVA_PATH%\\java.exe -jar personacsmanager.jar", "start \"\" %JAVA_PATH%\\javaw.exe"));
		assertEquals(-4, checkBatch("personacsmanager\\jar", "\"$JAVA_PATH/java\" -javaagent:lib/agent.jar -jar personacsmanager.jar"));
		// 規定外の起動フォルダ、起動バッチファイルの無いバッチフォルダ
		assertEquals(-1, checkBatch("personacsmanager", "java.exe"));
		assertEquals(-2, checkBatch("pleiades\\2022-09\\workspace\\PersonalAccessInfoManager", "java.exe"));
	}

	@Test
	void firstStartRecordsJarAndLaterStartsRefuseAChangedJar() throws Exception {
		Files.write(jarFile, new byte[] { 1, 2, 3 });
		// 初回起動: 起動時認証ファイルを作成し、jarのハッシュ値を記録する
		assertEquals(StringDecoder.decryptString("123456"), StartupCheker.checkStartupConfNumByFile("123456"));
		assertTrue(StartupCheker.checkJarFile());
		// 2回目の起動: 起動確認番号を書き換え、変更の無いjarは通す
		StartupCheker.checkStartupConfNumByFile("654321");
		assertEquals("654321", Files.readAllLines(startupFile).get(0));
		assertTrue(StartupCheker.checkJarFile());
		// jarが変更された場合、無い場合は拒否する
		Files.write(jarFile, new byte[] { 1, 2, 4 });
		assertFalse(StartupCheker.checkJarFile());
		Files.delete(jarFile);
		assertFalse(StartupCheker.checkJarFile());
	}

	@Test
	void stopMarkerInStartupFileStopsEveryStart() throws Exception {
		// While this marker is stored, the check returns "stopstop" and leaves the file untouched.
		Files.write(startupFile, List.of("wxstwxst"));
		assertEquals("stopstop", StartupCheker.checkStartupConfNumByFile("123456"));
		assertEquals(List.of("wxstwxst"), Files.readAllLines(startupFile));
	}

}
