/*
 * Drives JavaLibPathUpdaterMain.main end to end through its window. Each test writes the text-data
 * file that main reads. The first test queues a UI script on main's Display through a helper
 * thread; the script clicks buttons and selects radio buttons, records the batch file after each
 * update and then presses the finish button so main returns. The measurements are handed back to
 * the test thread and asserted there. The second test checks that a text-data file with too few
 * entries makes main print an abort message.
 */
package window;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import controller.ButtonController;
import holder.PrimaryDataHolder;
import utility.Outputter;

/**
 * バッチ内Javaパス更新画面の各処理を、main から画面操作で確認します。
 */
@Timeout(60)
class JavaLibPathUpdaterMainTest {

	/** テキストデータ：作業フォルダ内の C: 名のファイル */
	private static final Path textData = Paths.get("C:\\personacsmanager\\batchupdater\\javadata.txt");

	/**
	 * The batch and text-data files are always written and read in this charset, so both sides
	 * agree on the encoding.
	 */
	private static final Charset ms932 = Charset.forName("Windows-31J");

	/**
	 * Starting batch contents: element 2 is the JAVA_PATH line the update rewrites, and elements 3
	 * and 4 hold the lib paths that the Java17 choice changes.
	 */
	private static final List<String> launcher = List.of(
			"@echo off",
			"rem JAVA_PATH= is set on the next line",
			"set JAVA_PATH=\"C:\\Java\\jdk1.8.0_202\\bin\"",
			"set LIB_DIR=C:\\personacsmanager\\lib",
			"cd /d C:\\personacsmanager/lib/",
			"%JAVA_PATH%\\java.exe -cp %CP% window.MainWindow");

	@TempDir
	Path tmp;

	@AfterEach
	void tearDown() throws Exception {
		// textData lies outside the temp directory, so it must be removed here or it would carry
		// over into the next test.
		Files.deleteIfExists(textData);
		// Drops the message control that Outputter still holds from the window this test closed.
		Outputter.setMessageText(null);
	}

	/** Java検索・ライブラリ選択・バッチ更新（Java17 へ、そして Java810 へ戻す）・完了 */
	@Test
	void searchUpdateToJava17AndBackThenClose() throws Exception {

		// Eight version folders plus docs: the expected count of 8 radio buttons shows that docs
		// is not offered.
		Path javaDir = Files.createDirectory(tmp.resolve("java"));
		for (String name : new String[] {"jdk-17.0.2", "jdk1.8.0_202", "jre-11", "jdk-21", "jdk-9", "jdk-10", "jre-8", "jdk-22"}) {
			Files.createDirectory(javaDir.resolve(name));
		}
		Files.createDirectory(javaDir.resolve("docs"));
		Path bat = tmp.resolve("personacsmanager.bat");
		Files.write(bat, launcher, ms932);
		// The text data points main at the temp java folder and this batch file; the button height
		// 30 in size reappears in the expected group height.
		Files.write(textData, List.of("# test", "javapath=" + javaDir, "javafilepath=bin\\java.exe",
				"batchfile=" + bat, "backupfile=unused.bat", "setkey=JAVA_PATH", "size=640;500;120;30;30;195"), ms932);

		// The script runs on the display thread, so its failure, batch contents and measurements
		// come back through these holders.
		AtomicReference<Throwable> failure = new AtomicReference<>();
		List<List<String>> written = new ArrayList<>();
		int[] grpHeight = new int[1];
		int[] nradio = new int[1];
		Thread mainThread = Thread.currentThread();
		// The script is queued before main starts, and the helper thread keeps retrying until
		// main's Display exists and its shell is visible.
		onDisplay(mainThread, failure, shell -> {
			click(find(shell, "Java検索"));
			List<Button> radios = ButtonController.getRadioButtonList();
			nradio[0] = radios.size();
			grpHeight[0] = ButtonController.getGrp().getSize().y;
			// select marks the one button whose label matches and clears the rest, without firing
			// any listeners.
			select(radios, "jdk-17.0.2");
			select(ButtonController.getRadioButtonLibList(), "Java17");
			// The click runs the listeners synchronously, so the batch file is already rewritten
			// when the next line reads it.
			click(find(shell, "バッチ更新"));
			written.add(Files.readAllLines(bat, ms932));
			select(radios, "jdk1.8.0_202");
			select(ButtonController.getRadioButtonLibList(), "Java810");
			click(find(shell, "バッチ更新"));
			written.add(Files.readAllLines(bat, ms932));
			click(find(shell, "完了"));
		});
		JavaLibPathUpdaterMain.main(new String[0]);

		// Errors inside the script are stored rather than thrown on the display thread, so they
		// are rethrown here.
		if (failure.get() != null) {
			throw new AssertionError(failure.get());
		}
		// 8 バージョン（docs は対象外）、4 列で 2 行、ボタン高さはテキストデータの 30
		assertEquals(8, nradio[0]);
		// Two rows of buttons, each 30 high plus 10 spacing, plus a fixed 38: 2*(30+10)+38 = 118.
		assertEquals(2 * (30 + 10) + 38, grpHeight[0]);
		// After Java17, JAVA_PATH points at the temp jdk-17.0.2 bin folder and both lib references
		// gain the suffix 17.
		assertEquals(List.of(
				"@echo off",
				"rem JAVA_PATH= is set on the next line",
				"set JAVA_PATH=\"" + javaDir + "\\jdk-17.0.2\\bin\"",
				"set LIB_DIR=C:\\personacsmanager\\lib17",
				"cd /d C:\\personacsmanager/lib17/",
				"%JAVA_PATH%\\java.exe -cp %CP% window.MainWindow"), written.get(0));
		// Java810 restores the original lib lines, so only the JAVA_PATH element differs from
		// launcher.
		List<String> back = new ArrayList<>(launcher);
		back.set(2, "set JAVA_PATH=\"" + javaDir + "\\jdk1.8.0_202\\bin\"");
		assertEquals(back, written.get(1));
		// バックアップは更新前の内容（Java17 の状態）
		assertEquals(written.get(0), Files.readAllLines(tmp.resolve("personacsmanager_backup.bat"), ms932));
		assertTrue(PrimaryDataHolder.getDisplay().isDisposed());
	}

	/** テキストデータの行数不足は、画面を開かずにメッセージで終了します（戻り値 1） */
	@Test
	void tooFewTextDataLinesEndsWithMessage() throws Exception {

		// Only four entries, one short of the five the message requires.
		Files.write(textData, List.of("javapath=x", "javafilepath=bin\\java.exe", "batchfile=a.bat", "setkey=JAVA_PATH"), ms932);
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Console output is captured to find the message, and the finally block restores it even
		// if main throws.
		System.setOut(new PrintStream(buf, true));
		try {
			JavaLibPathUpdaterMain.main(new String[0]);
		}
		finally {
			System.setOut(out);
			// A Display exists on this path too, and it is disposed so that later tests can create
			// their own.
			PrimaryDataHolder.getDisplay().dispose();
		}
		assertTrue(buf.toString().contains("★テキストデータ数が5以上でありません。処理を中止します。"), buf.toString());
	}

	/**
	 * Lets the UI script throw checked exceptions such as file I/O errors.
	 */
	interface Script {
		void run(Shell shell) throws Exception;
	}

	/** main が作る Display 上で、画面が開いた後に操作を一度だけ実行します（Display 生成中の依頼は失われるため繰り返し依頼） */
	private static void onDisplay(Thread mainThread, AtomicReference<Throwable> failure, Script script) {
		// Ensures the script runs once, since the helper thread may queue several copies before
		// the first one executes.
		AtomicBoolean started = new AtomicBoolean();
		Runnable once = () -> {
			Shell shell = PrimaryDataHolder.getShell();
			// Waits until the window is shown; getAndSet claims the single run atomically.
			if (shell == null || shell.isDisposed() || !shell.isVisible() || started.getAndSet(true)) {
				return;
			}
			try {
				script.run(shell);
			}
			catch (Throwable e) {
				failure.set(e);
			}
			// A script that fails before pressing finish still closes the window here.
			if (!shell.isDisposed()) {
				shell.dispose();
			}
		};
		Thread t = new Thread(() -> {
			// Polls every 200 ms until the script starts; findDisplay returns null until main has
			// created its Display.
			while (!started.get()) {
				Display display = Display.findDisplay(mainThread);
				try {
					if (display != null) {
						// asyncExec can throw while the Display is being created or after it is
						// disposed; the catch below ignores that and the loop retries.
						display.asyncExec(once);
					}
					Thread.sleep(200);
				}
				catch (InterruptedException e) {
					return;
				}
				catch (RuntimeException e) {
					// Display の生成途中・破棄後
				}
			}
		});
		// A daemon thread, so the poller cannot keep the JVM alive if the script never runs.
		t.setDaemon(true);
		t.start();
	}

	/**
	 * Searches depth-first but descends only into Group children, so buttons in other composites
	 * are not found, and null means no match.
	 */
	private static Button find(Composite parent, String text) {
		for (Control c : parent.getChildren()) {
			if (c instanceof Button && text.equals(((Button) c).getText())) {
				return (Button) c;
			}
			if (c instanceof Group) {
				Button b = find((Group) c, text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	private static void click(Button button) {
		// Fires the Selection listeners directly with an empty Event instead of a real mouse
		// click.
		button.notifyListeners(SWT.Selection, new Event());
	}

	private static void select(List<Button> radios, String text) {
		for (Button b : radios) {
			b.setSelection(text.equals(b.getText()));
		}
	}
}
