package property;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import holder.PrimaryDataHolder;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import utility.Outputter;

/**
 * 初回起動時の paim.properties の暗号化と、以後の起動時の読み込みを、配布する path.properties / paim.properties で確認します。
 */
@Timeout(60)
class PropertyDataReaderTest {

	@Test
	void shippedSettingsAreEncryptedOnFirstStartAndReadBack() throws Exception {

		Display display = new Display();
		Shell shell = new Shell(display);
		PrimaryDataHolder.setDisplay(display);
		PrimaryDataHolder.setShell(shell);
		Outputter.setDisplay(display);
		// path.properties: basedir=.. propdir=%basedir%/prop（作業フォルダ基準）
		Path paim = Paths.get("../prop\\paim.properties");
		Path encrypted = Paths.get("../prop\\accessinfomanager.properties");
		Files.deleteIfExists(encrypted);
		Files.copy(Paths.get(getClass().getResource("/paim.properties").toURI()), paim);

		// 初回：暗号化後の警告ボックス（GTK のダイアログ）を Enter で閉じる
		display.timerExec(200, new Runnable() {
			public void run() {
				Event key = new Event();
				key.type = SWT.KeyDown;
				key.character = SWT.CR;
				display.post(key);
				key.type = SWT.KeyUp;
				display.post(key);
				display.timerExec(200, this);
			}
		});
		Map<String, String[]> first = new PropertyDataReader().getDataMapArray();

		assertFalse(Files.exists(paim));
		List<String> lines = Files.readAllLines(encrypted, StandardCharsets.ISO_8859_1);
		for (String line : lines) {
			assertFalse(line.contains("deflt.cls"), line);
		}
		// 2回目以降：暗号化済みファイルから同じ設定
		Map<String, String[]> again = new PropertyDataReader().getDataMapArray();
		assertEquals(first.keySet(), again.keySet());
		assertArrayEquals(new String[] {"deflt.cls1"}, again.get("default_hider_classpath"));
		assertArrayEquals(new String[] {"925", "790"}, again.get("shell_size"));
		assertArrayEquals(new String[] {"Noto Sans CJK JP"}, again.get("font_name"));
		// 設定の値とフォルダ（作業フォルダ基準の ../keys 等）がそのまま通る
		for (String dir : new String[] {"keys", "data", "out", "backup", "log"}) {
			Files.createDirectories(Paths.get("..", dir));
		}
		PropertyDataSetter pds = new PropertyDataSetter(again);
		pds.setAlgorithm(again);
		assertNull(pds.set());
		assertFalse(Files.exists(Paths.get("../prop\\temp.properties")));
		display.dispose();
	}
}
