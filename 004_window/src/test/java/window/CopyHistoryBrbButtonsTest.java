/*
 * Presses the main window's copy, history, rename, clear, phrase and BRB/AH buttons in a fixed
 * order over one logged-in window with two entries. State carries from test to test: test 1
 * renames web to site, which tests 4 and 5 show again, and test 5 closes the window. A
 * self-rearming timer answers any password dialog with pwAnswer and counts it in asked, and both
 * are reset after each test.
 */
package window;

import static org.junit.jupiter.api.Assertions.*;

import controller.ButtonController;
import controller.TextController;

import creator.MessageAndTextCreator;

import holder.OptionHolder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * コピー、名称コピー↓、用途名変更、TXTクリア、CMBクリア、PHRコピー↓、PHRクリア、ユーザPHR、履歴+/-、BRB/AHの各ボタンを
 * MainWindowと同じ関連付けで押すテストです。ログインして2件登録した状態から始め、最後に完了します。
 */
@Timeout(120)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CopyHistoryBrbButtonsTest {

	private static final String PHRASE = "Tg5%Hw8@Lp3&Zq";
	/**
	 * Each password is fourteen characters, enough to pass the password rules at registration.
	 */
	private static final String PW1 = "Vb4!Nx7#Qm2$Rk", PW2 = "Hp6&Jr3!Wd8%Ty";

	@TempDir
	static Path dir;
	private static MainWindowFixture fx;
	/** パスワード入力画面(MessageAndTextCreator)に入力する値(nullは入力画面なし) */
	private static String pwAnswer;
	/**
	 * Counts the password dialogs answered in the current test.
	 */
	private static int asked;

	/** 開いているパスワード入力画面にpwAnswerを入力してOKを押す */
	private static final Runnable pwAnswerer = new Runnable() {
		public void run() {
			Shell s = MessageAndTextCreator.getCurShell();
			// Only acts when an answer is set and the dialog is visible; otherwise it waits for
			// the next tick.
			if( null != pwAnswer && null != s && !s.isDisposed() && s.isVisible() ) {
				asked++;
				for( Control c : s.getChildren() ) {
					// A text field already showing "*****" is left as it is; every other text
					// field gets the answer.
					if( c instanceof StyledText && !"*****".equals(((StyledText) c).getText()) ) ((StyledText) c).setText(pwAnswer);
				}
				for( Control c : s.getChildren() ) {
					if( c instanceof Button && "OK".equals(((Button) c).getText()) ) {
						// Fires the OK button's selection listeners directly instead of a real
						// click.
						c.notifyListeners(SWT.Selection, new Event());
						break;
					}
				}
			}
			// Re-arms itself every 50 ms for the whole run, so a dialog opened by any later press
			// is answered.
			fx.display.timerExec(50, this);
		}
	};

	@BeforeAll
	static void loginAndRegister() throws Exception {
		fx = new MainWindowFixture(dir);
		// Started before login so that a password dialog opened at any time is answered.
		fx.display.timerExec(50, pwAnswerer);
		TextController.getCurPhraseText().setText(PHRASE);
		fx.press(ButtonController.getStartButton());
		// A disabled start button shows the login worked; on failure the message is shown instead.
		assertFalse(ButtonController.getStartButton().getEnabled(), fx.message());
		register("web", "mailsvc", "user01", PW1);
		register("bank", "bk1", "acct9", PW2);
	}

	private static void register(String use, String name, String id, String pw) {
		fx.press(ButtonController.getNewregButton());
		TextController.getUseCombo().setText(use);
		TextController.getNewNameText().setText(name);
		String[] v = { id, pw, "m@example.com", "http://ex.com", "oth", "note" };
		for( int i = 0; i < v.length; i++ ) TextController.getItemsText()[i].setText(v[i]);
		fx.press(ButtonController.getRegButton());
		assertTrue(fx.message().contains("正常に登録"), fx.message());
	}

	/** 用途/区分コンボで用途を選びます(名称が1件なのでその項目が表示される)。 */
	private static void show(String use) {
		// 0 means the use was found; the press then runs the combo's selection handler to show the
		// one matching entry.
		assertEquals(0, TextController.setComboSelection("use", use));
		fx.press(TextController.getUseCombo());
	}

	private static String clipboard() {
		// A new clipboard object for each read, disposed right after.
		Clipboard cb = new Clipboard(fx.display);
		try {
			return (String) cb.getContents(TextTransfer.getInstance());
		} finally {
			cb.dispose();
		}
	}

	@AfterEach
	void noAnswer() {
		pwAnswer = null;
		asked = 0;
	}

	/** 名称コピー↓は名称を新名称へ、TXTクリアは項目と新名称を、CMBクリアはコンボを空にし、用途名変更は「旧→→新」で用途名を一括変更する */
	@Test
	@Order(1)
	void nameCopyClearsAndUseRename() {
		show("web");
		assertEquals(PW1, TextController.getPwText().getText());
		fx.press(ButtonController.getNamecpButton());
		assertEquals("mailsvc", TextController.getNewNameText().getText());
		fx.press(ButtonController.getTextclearButton());
		assertEquals("", TextController.getNewNameText().getText());
		assertEquals("", TextController.getPwText().getText());
		assertEquals("web", TextController.getUseCombo().getText());
		fx.press(ButtonController.getComboclearButton());
		assertEquals("", TextController.getUseCombo().getText());
		assertEquals("", TextController.getNameCombo().getText());

		TextController.getUseCombo().setText("web");
		fx.press(ButtonController.getUsechgButton());
		// Without "→→" the rename is refused with a message asking for the change instruction.
		assertTrue(fx.message().contains("変更指示文字列"), fx.message());
		TextController.getUseCombo().setText("web→→site");
		fx.press(ButtonController.getUsechgButton());
		// "web→→site" renames the one entry's use, and the combo then lists site instead of web.
		assertTrue(fx.message().contains("1件変更しました"), fx.message());
		assertTrue(Arrays.asList(TextController.getUseCombo().getItems()).contains("site"));
		assertFalse(Arrays.asList(TextController.getUseCombo().getItems()).contains("web"));
		show("site");
		assertEquals(PW1, TextController.getPwText().getText());
	}

	/** PHRコピー↓は現フレーズを新フレーズへ、PHRクリアは新フレーズを空にし、ユーザPHRはuserオプションでパスワード確認の後に実行される */
	@Test
	@Order(2)
	void phraseCopyClearAndUserPhrase() {
		fx.press(ButtonController.getPhrasecpButton());
		assertEquals(PHRASE, TextController.getNewPhraseText().getText());
		fx.press(ButtonController.getPhraseclrButton());
		assertEquals("", TextController.getNewPhraseText().getText());
		fx.press(ButtonController.getUserPhraseButton());
		// Under the default phrase option the button only reports that the option is not user.
		assertTrue(fx.message().contains("userではありません"), fx.message());

		String option = OptionHolder.getPhraseOption();
		// The option is static, so it is restored in finally for later tests.
		OptionHolder.setPhraseOption("user");
		try {
			// An empty answer still counts as one prompt; the press then reports that no user
			// class is set.
			pwAnswer = "";
			fx.press(ButtonController.getUserPhraseButton());
			assertEquals(1, asked);
			assertTrue(fx.message().contains("ユーザクラスが設定されていません"), fx.message());
		} finally {
			OptionHolder.setPhraseOption(option);
		}
	}

	/** BRBで現フレーズ・コンボ・項目を空にし、AHはパスワード誤りでは空のまま、正しいパスワードで再現する */
	@Test
	@Order(3)
	void brbHidesAndAhRestoresAfterPassword() {
		show("bank");
		// BRB empties the current phrase, the combos and the item fields.
		fx.press(ButtonController.getBrbButton());
		assertEquals("", TextController.getUseCombo().getText());
		assertEquals("", TextController.getCurPhraseText().getText());
		assertEquals("", TextController.getIdText().getText());
		// A wrong password keeps the fields empty.
		pwAnswer = "xxxxx";
		fx.press(ButtonController.getAhButton());
		assertEquals("", TextController.getIdText().getText());
		// The first five characters of the phrase, "Tg5%H", pass; asked then counts both prompts.
		pwAnswer = PHRASE.substring(0, 5);
		fx.press(ButtonController.getAhButton());
		assertEquals(2, asked);
		assertEquals("bank", TextController.getUseCombo().getText());
		assertEquals("acct9", TextController.getIdText().getText());
		assertEquals(PW2, TextController.getPwText().getText());
		// The restored phrase is shown masked.
		assertTrue(TextController.getCurPhraseText().getText().startsWith("*"));
	}

	/** 暗号化で確定した最近の表示(新しい順)を+で進み-で戻り、表示した項目のパスワードをクリップボードに置く */
	@Test
	@Order(4)
	void historyMovesThroughRecentEntries() {
		// Encryption fixes the history; forward first shows bank, shown last in test 3, then site,
		// and backward returns to bank.
		fx.press(ButtonController.getEncriptionButton());
		fx.press(ButtonController.getFixedHistoryForwardButton());
		assertEquals("bank", TextController.getUseCombo().getText());
		assertEquals(PW2, clipboard());
		fx.press(ButtonController.getFixedHistoryForwardButton());
		assertEquals("site", TextController.getUseCombo().getText());
		assertEquals("mailsvc", TextController.getNameCombo().getText());
		assertEquals(PW1, clipboard());
		fx.press(ButtonController.getFixedHistoryBackwardButton());
		assertEquals("bank", TextController.getUseCombo().getText());
	}

	/** コピーはキャレットのあるパスワードをクリップボードに置き、完了でクリップボードを消して履歴をlatest.txtに書く */
	@Test
	@Order(5)
	void copyPutsPasswordOnClipboardAndCloseClearsIt() throws Exception {
		show("site");
		Clipboard cb = new Clipboard(fx.display);
		// Preloading "other" shows whether the next copy replaces the clipboard.
		cb.setContents(new Object[] { "other" }, new Transfer[] { TextTransfer.getInstance() });
		cb.dispose();
		// The first copy leaves the clipboard as it was.
		fx.press(ButtonController.getCopyButton());
		assertEquals("other", clipboard());
		// With the caret inside the password field, copy places that password on the clipboard.
		TextController.getPwText().setCaretOffset(3);
		fx.press(ButtonController.getCopyButton());
		assertEquals(PW1, clipboard());

		fx.press(ButtonController.getCloseButton());
		assertTrue(fx.shell.isDisposed());
		// Closing disposes the window and replaces the clipboard with "*".
		assertEquals("*", clipboard());
		String latest = Files.readAllLines(dir.resolve("data\\\\latest.txt")).get(0);
		// The first line holds indexes 1 and 2 in either order, followed by zeros.
		assertTrue(latest.matches("[12], [12], 0(, 0)*"), latest);
	}
}
