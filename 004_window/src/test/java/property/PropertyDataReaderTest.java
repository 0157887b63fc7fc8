/*
 * Checks that the first start through MainWindowFixture encrypts the shipped paim.properties into
 * accessinfomanager.properties and removes the plain file, and that PropertyDataReader then reads
 * the same map back. The second test adds a blank line and a whitespace-only line to the settings
 * and checks that the values still come through.
 */
package property;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import window.MainWindowFixture;

/**
 * 初回起動時に暗号化された同梱設定(paim.properties)が、以後の起動時に同じ値で読み込めることを確認します。
 */
@Timeout(60)
class PropertyDataReaderTest {

	@TempDir
	static Path tmp;

	@Test
	void shippedSettingsAreEncryptedOnFirstStartAndReadBack() throws Exception {

		// 初回: paim.propertiesを暗号化して読み込み(警告ボックスはフィクスチャが閉じる)
		MainWindowFixture fx = new MainWindowFixture(tmp);
		PropertyDataReader pdr = new PropertyDataReader();
		// After the first start the plain settings file no longer exists.
		assertFalse(Files.exists(Path.of(pdr.getpPath() + "\\paim.properties")));
		// ISO_8859_1 turns every byte into one character, so any file content can be searched as
		// text.
		String encrypted = Files.readString(Path.of(pdr.getpPath() + "\\accessinfomanager.properties"), StandardCharsets.ISO_8859_1);
		// A class path value from the plain settings does not appear in the stored file.
		assertFalse(encrypted.contains("deflt.cls"));

		// 以後の起動: 暗号化済みファイルから同じ設定
		Map<String, String[]> again = pdr.getDataMapArray();
		// The map read later must match, key for key and value for value, what the first start
		// loaded.
		assertEquals(fx.pmap.keySet(), again.keySet());
		for (String key : again.keySet()) {
			assertArrayEquals(fx.pmap.get(key), again.get(key), key);
		}
		assertArrayEquals(new String[] {"deflt.cls1"}, again.get("default_hider_classpath"));
		assertTrue(again.get("backup_path")[0].startsWith(tmp.toString()));
		// No temp.properties is left behind after the first start.
		assertFalse(Files.exists(Path.of(pdr.getpPath() + "\\temp.properties")));
		fx.display.dispose();
	}

	@Test
	void blankLinesInSettingsAreEncryptedOnFirstStart(@TempDir Path dir) throws Exception {

		// font_heightの後に空行と空白だけの行
		MainWindowFixture fx = new MainWindowFixture(dir, "font_height=12\n\n \t");
		assertArrayEquals(new String[] {"12"}, fx.pmap.get("font_height"));
		assertArrayEquals(new String[] {"Noto Sans CJK JP"}, fx.pmap.get("font_name"));
		fx.display.dispose();
	}
}
