/*
 * Exercises AccessInfoChecker.checkUpdate on a main window fixture. Setup logs in with a phrase
 * and registers one entry named mybank; each case then fills the use combo, the new name and the
 * item texts and compares the returned codes, mostly only the first five.
 */
package checker;

import static org.junit.jupiter.api.Assertions.*;

import controller.ButtonController;
import controller.TextController;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import window.MainWindowFixture;

/**
 * 登録・更新・削除の入力チェック(AccessInfoChecker.checkUpdate)のテストです。<br>
 * 結果: [0]最大長超過の項目(-1:なし、8:新名称) [1]用途空(-2) [2]新名称空(-2)/名称未選択(-3)/同一名称の位置 [3]使用不可文字の項目 [4-9]パスワード規則
 */
@Timeout(60)
class AccessInfoCheckerTest {

	@TempDir
	static Path dir;
	private static MainWindowFixture fx;

	@BeforeAll
	static void setUp() throws Exception {
		fx = new MainWindowFixture(dir);
		TextController.getCurPhraseText().setText("Kq7#mZ2!vR9@xL4$");
		// Start logs in with the phrase, and registering mybank gives the duplicate-name checks an
		// existing entry to match.
		fx.press(ButtonController.getStartButton());
		items("bank", "mybank", "user01", "Tz8%kW3&nQ6*", "", "", "", "");
		fx.press(ButtonController.getRegButton());
	}

	@AfterAll
	static void tearDown() {
		fx.display.dispose();
	}

	private static void items(String use, String newName, String... values) {
		TextController.getUseCombo().setText(use);
		TextController.getNewNameText().setText(newName);
		// Sets only as many items as there are values; any remaining item keeps its previous text.
		for( int i = 0; i < values.length; i++ ) TextController.getItemsText()[i].setText(values[i]);
	}

	private static String head(String type) throws Exception {
		// Keeps the first five codes as a string, which makes a failure message easy to read.
		return Arrays.toString(Arrays.copyOf(AccessInfoChecker.checkUpdate(type), 5));
	}

	@Test
	void registrationChecksLengthBlankDuplicateCharactersAndPassword() throws Exception {
		items("bank", "shop", "user02", "Hp4!dN7#wS2%", "", "", "", "");
		// A complete entry with a strong password gives -1 or 0 everywhere, meaning no problem.
		assertArrayEquals(new int[] { -1, 0, -1, -1, 0, 0, 0, 0, 0, 0 }, AccessInfoChecker.checkUpdate("登録"));
		// The fifth item value, 246 characters long, is reported as 6 at index 0.
		items("bank", "shop", "user02", "Hp4!dN7#wS2%", "", "", "x".repeat(246), "");
		assertEquals("[6, 0, -1, -1, 0]", head("登録"));
		items("bank", "s".repeat(246), "user02", "Hp4!dN7#wS2%", "", "", "", "");
		assertEquals("[8, 0, -1, -1, 0]", head("登録"));
		items("", "", "user02", "Hp4!dN7#wS2%", "", "", "", "");
		assertEquals("[-1, -2, -2, -1, 0]", head("登録"));
		// An emoji in the id gives 2 at index 3, mybank matches the entry at position 0, and the
		// short password breaks the first rule.
		items("bank", "mybank", "user\uD83D\uDE00", "Hp4!", "", "", "", "");
		assertEquals("[-1, 0, 0, 2, 1]", head("登録"));
	}

	@Test
	void updateFindsDuplicateNewNameAndDeletionNeedsASelectedName() throws Exception {
		TextController.getNameCombo().setText("mybank");
		items("bank", "mybank", "user01", "Tz8%kW3&nQ6*", "", "", "x".repeat(246), "");
		// For an update, keeping the selected name mybank as the new name still reports position 0
		// at index 2.
		assertEquals("[6, 0, 0, -1, 0]", head("更新"));
		// 削除は長さ・パスワードを見ず、名称の選択だけを見る
		assertEquals("[-1, 0, -1, -1, 0]", head("削除"));
		// With no name selected, deletion reports -3 at index 2 and ignores the overlong item and
		// the weak password.
		TextController.getNameCombo().setText("");
		items("bank", "", "user01", "Hp4!", "", "", "x".repeat(246), "");
		assertEquals("[-1, 0, -3, -1, 0]", head("削除"));
	}
}
