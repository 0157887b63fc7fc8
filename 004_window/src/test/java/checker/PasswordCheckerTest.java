/*
 * Checks the password rules and phrase acceptance under the shipped settings, using one
 * MainWindowFixture built for the whole class in a temporary folder. checkPassword returns six
 * flags, each slot marking one broken rule, so each case appends or removes one kind of character
 * from a valid base. checkPhrase shows a warning box for each refused phrase, and the fixture
 * answers and counts these boxes in its answered field.
 */
package checker;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import window.MainWindowFixture;

/**
 * 同梱設定(password_min_length=12、password_min_type=2、password_max_duplicate=2、全チェックON)での
 * PasswordCheckerの規則と、開始時のフレーズに使うPhraseCheckerの規則のテストです。
 */
@Timeout(60)
class PasswordCheckerTest {

	/**
	 * Twelve characters mixing upper case, lower case, digits and symbols with no three ordered or
	 * adjacent keys, so it breaks no rule and is the base each case changes.
	 */
	private static final String OK = "Tz8%kW3&nQ6*";

	@TempDir
	static Path dir;
	private static MainWindowFixture fx;

	@BeforeAll
	static void setUp() throws Exception {
		fx = new MainWindowFixture(dir);
	}

	@AfterAll
	static void tearDown() {
		// The fixture is static, so its display is disposed once after every test in the class has
		// run.
		fx.display.dispose();
	}

	/** 違反した規則の位置だけが1になる(空は対象外) */
	@Test
	void eachRuleFlagsOnlyItsBreach() {
		int[] none = new int[6];
		assertArrayEquals(none, PasswordChecker.checkPassword(OK));
		assertArrayEquals(none, PasswordChecker.checkPassword(""));
		// Dropping the last symbol leaves eleven characters, one under the minimum of twelve, so
		// only slot 0 is set.
		assertArrayEquals(new int[] { 1, 0, 0, 0, 0, 0 }, PasswordChecker.checkPassword("Tz8%kW3&nQ6"));
		// 記号なし: 種類不足と最低文字数不足
		assertArrayEquals(new int[] { 0, 1, 1, 0, 0, 0 }, PasswordChecker.checkPassword("Tz8gkW3hnQ6p"));
		// With one symbol left, slot 1 clears but slot 2 stays set.
		assertArrayEquals(new int[] { 0, 0, 1, 0, 0, 0 }, PasswordChecker.checkPassword("Tz8%kW3hnQ6p"));
		// Appending "TT" puts T in the password three times, and only slot 3, the duplicate rule
		// with limit two, is set.
		assertArrayEquals(new int[] { 0, 0, 0, 1, 0, 0 }, PasswordChecker.checkPassword(OK + "TT"));
		// 3連続順序(正順、逆順、キーボード横並び)
		assertArrayEquals(new int[] { 0, 0, 0, 0, 1, 0 }, PasswordChecker.checkPassword(OK + "xyz"));
		assertArrayEquals(new int[] { 0, 0, 0, 0, 1, 0 }, PasswordChecker.checkPassword(OK + "543"));
		assertArrayEquals(new int[] { 0, 0, 0, 0, 1, 0 }, PasswordChecker.checkPassword(OK + "DFG"));
		// キーボード縦・斜め隣接
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0, 1 }, PasswordChecker.checkPassword(OK + "rfv"));
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0, 1 }, PasswordChecker.checkPassword(OK + "ZSE"));
	}

	/** フレーズは空、規則違反、全角・半角カナ、ASCII(33-125)外を警告して拒否する */
	@Test
	void phraseRefusesBlankRuleBreachWideAndOutOfRangeCharacters() {
		assertTrue(PhraseChecker.checkPhrase(OK, fx.shell));
		// An accepted phrase raises no warning box, so the counter is still zero.
		assertEquals(0, fx.answered);
		// Refused in turn are blank text, eleven characters, hiragana, half-width kana, the tilde
		// just above 125, and an embedded space.
		for( String bad : new String[] { "  ", "Tz8%kW3&nQ6", OK + "あ", OK + "ｱ", OK + "~", "Tz8% kW3&nQ6*" } ) {
			assertFalse(PhraseChecker.checkPhrase(bad, fx.shell), bad);
		}
		// Each refused phrase raised exactly one warning box.
		assertEquals(6, fx.answered);
	}
}
