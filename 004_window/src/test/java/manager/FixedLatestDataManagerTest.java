/*
 * Tests how FixedLatestDataManager reads latest.txt into history lists, updates them and writes
 * them back as 1-based indexes into the fixed data list. setUp writes three fixed entries and
 * empties all eight static lists, so each test starts from the same state, and calling it again
 * mid-test acts as a fresh start over the file already written. The access line maps to each
 * entry's use and name, the find line to the name alone.
 */
package manager;

import static org.junit.jupiter.api.Assertions.*;

import holder.DirectoryHolder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * 履歴(latest.txt)の読込・更新・出力の規則のテストです。latest.txtは1行目がアクセス履歴、2行目が検索履歴の
 * 1始まりの確定データ番号(0は無し)を10個ずつ持ちます。
 */
@Timeout(30)
class FixedLatestDataManagerTest {

	/**
	 * Seven more zeros, so three leading numbers plus ZEROS make the ten items each line needs.
	 */
	private static final String ZEROS = ", 0, 0, 0, 0, 0, 0, 0";

	@TempDir
	Path dir;
	private Path latest;

	@BeforeEach
	void setUp() {
		// latest.txt sits in the same data folder as the encrypted data file.
		DirectoryHolder.setEncriptedDataFilePath(dir.resolve("data").resolve("accessdata.dat").toString());
		latest = dir.resolve("data\\\\latest.txt");
		List<String[]> data = new ArrayList<>();
		for( String[] d : new String[][] { { "web", "mail" }, { "bank", "bk1" }, { "web", "shop" } } ) {
			// Each entry has eight columns: use, name, id, password and four empty ones.
			data.add(new String[] { d[0], d[1], "id", "pw", "", "", "", "" });
		}
		AccessDataManager.setFixedDataList(data);
		// The lists are static and keep earlier values, so each is replaced with an empty one.
		FixedLatestDataManager.setFixedlatestDataIndexList(new ArrayList<>());
		FixedLatestDataManager.setFixedlatestFindIndexList(new ArrayList<>());
		FixedLatestDataManager.setLoopuseList(new ArrayList<>());
		FixedLatestDataManager.setLoopnameList(new ArrayList<>());
		FixedLatestDataManager.setFindnameList(new ArrayList<>());
		FixedLatestDataManager.setFixedlatestLoopuseList(new ArrayList<>());
		FixedLatestDataManager.setFixedlatestLoopnameList(new ArrayList<>());
		FixedLatestDataManager.setFixedlatestFindnameList(new ArrayList<>());
	}

	/** latest.txtが無い(-3)、2行未満(-1)、1行の項目が10未満(-2)ならログインを止める値を返す */
	@Test
	void malformedLatestFileIsRefused() throws Exception {
		// No file yet gives -3.
		assertEquals(-3, FixedLatestDataManager.createStartFixedLatestAccessData());
		Files.writeString(latest, "0, 0, 0" + ZEROS + "\n");
		// One line only gives -1.
		assertEquals(-1, FixedLatestDataManager.createStartFixedLatestAccessData());
		Files.writeString(latest, "0, 0, 0" + ZEROS + "\n0, 0\n");
		// A short second line gives -2; the next case shows a short first line does too.
		assertEquals(-2, FixedLatestDataManager.createStartFixedLatestAccessData());
		Files.writeString(latest, "0, 0\n0, 0, 0" + ZEROS + "\n");
		assertEquals(-2, FixedLatestDataManager.createStartFixedLatestAccessData());
	}

	/** 番号は確定データの1始まりの位置で、0と範囲外は空の履歴になる */
	@Test
	void indexesMapToEntriesAndZeroOrOutOfRangeToEmpty() throws Exception {
		Files.writeString(latest, "2, 0, 9, 1" + ZEROS.substring(3) + "\n3, 1, 0" + ZEROS + "\n");
		assertEquals(0, FixedLatestDataManager.createStartFixedLatestAccessData());
		// The find history is built only by its own call, after the access history is read.
		FixedLatestDataManager.createStartFixedLatestFindData();
		assertEquals(Arrays.asList("bank", "", "", "web"), FixedLatestDataManager.getFixedlatestLoopuseList().subList(0, 4));
		assertEquals(Arrays.asList("bk1", "", "", "mail"), FixedLatestDataManager.getFixedlatestLoopnameList().subList(0, 4));
		assertEquals(Arrays.asList("shop", "mail", ""), FixedLatestDataManager.getFixedlatestFindnameList().subList(0, 3));
	}

	/** 表示した順に新しいものを先頭にし、同じ項目は1つに、確定データに無い項目は除いて番号を書き、次の読込で同じ履歴になる */
	@Test
	void recentEntriesAreWrittenNewestFirstWithoutDuplicatesAndReadBack() throws Exception {
		Files.writeString(latest, "0, 0, 0" + ZEROS + "\n0, 0, 0" + ZEROS + "\n");
		assertEquals(0, FixedLatestDataManager.createStartFixedLatestAccessData());
		FixedLatestDataManager.createStartFixedLatestFindData();
		FixedLatestDataManager.updateLatestData("web", "mail");
		// "old"/"gone" is not in the fixed data, so it is dropped when indexes are written.
		FixedLatestDataManager.updateLatestData("old", "gone");
		FixedLatestDataManager.updateLatestData("bank", "bk1");
		// Showing web again moves it back to the front rather than adding a copy, so the line
		// becomes 1, 2.
		FixedLatestDataManager.updateLatestData("web", "mail");
		FixedLatestDataManager.updateLatestFindData("shop");
		FixedLatestDataManager.outputFixedLatestAccessDataIndex();
		FixedLatestDataManager.outputFixedLatestFindDataIndex();
		assertEquals(Arrays.asList("1, 2, 0" + ZEROS, "3, 0, 0" + ZEROS), Files.readAllLines(latest));

		// Resets the lists but keeps the written file, so the read that follows shows what the
		// next start would load.
		setUp();
		assertEquals(0, FixedLatestDataManager.createStartFixedLatestAccessData());
		assertEquals(Arrays.asList("web", "bank", ""), FixedLatestDataManager.getFixedlatestLoopuseList().subList(0, 3));
		assertEquals(Arrays.asList("mail", "bk1", ""), FixedLatestDataManager.getFixedlatestLoopnameList().subList(0, 3));
	}
}
