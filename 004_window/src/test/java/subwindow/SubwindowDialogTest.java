/*
 * Drives the modal list and find-name dialogs after logging in once with a new phrase and
 * registering three entries. inDialog arms a timer before pressing the opener, since the press
 * blocks while the dialog runs; the timer polls for the dialog shell, runs the steps inside the
 * dialog's event loop, keeps any failure and disposes the dialog so the press returns. Controls
 * are found by type and position among the dialog's children, and buttons by the label
 * ButtonController's name table gives for an index.
 */
package subwindow;

import static org.junit.jupiter.api.Assertions.*;

import controller.ButtonController;
import controller.TextController;

import holder.DirectoryHolder;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.function.Consumer;

import manager.FixedLatestDataManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import window.MainWindowFixture;

/**
 * 一覧表示(一覧印刷、CSV削除、完了)と名称検索(検索、選択、完了)のダイアログのテストです。<br>
 * 新しいフレーズでログインし3件登録した状態で、ダイアログをタイマーから操作します(ダイアログを残しません)。
 */
@Timeout(60)
class SubwindowDialogTest {

	@TempDir
	static Path dir;
	private static MainWindowFixture fx;
	/**
	 * Set in the timer callback and rethrown by inDialog after the press returns.
	 */
	private static Throwable failure;

	@BeforeAll
	static void login() throws Exception {
		fx = new MainWindowFixture(dir);
		TextController.getCurPhraseText().setText("Qz7#mWp2vK9!xRb4");
		fx.press(ButtonController.getStartButton());
		register("Bank", "AlphaBank", "user01", "Kq8#vNz3Lm5!", "note1");
		register("Bank", "BetaBank", "user02", "Wr6$pLx9Tz2@", "note2");
		register("Shop", "AlphaShop", "user03", "Hn4%cBm8Qy7&", "a,b");
	}

	private static void register(String use, String name, String id, String pw, String comment) {
		fx.press(ButtonController.getNewregButton());
		TextController.getUseCombo().setText(use);
		TextController.getNewNameText().setText(name);
		// The six item fields take id, password, mail, URL, other and comment; the comment "a,b"
		// later shows CSV quoting.
		String[] items = { id, pw, id + "@example.com", "https://" + name + ".example", "other", comment };
		for( int i = 0; i < items.length; i++ ) {
			TextController.getItemsText()[i].setText(items[i]);
		}
		fx.press(ButtonController.getRegButton());
		assertTrue(fx.message().contains("正常に登録されました"), fx.message());
	}

	/** opener押下で開くダイアログをタイマーからstepsで操作し、閉じていなければ閉じます。 */
	private static Shell inDialog(Button opener, Consumer<Shell> steps) throws Throwable {
		Shell[] dialog = new Shell[1];
		failure = null;
		Runnable driver = new Runnable() {
			public void run() {
				// The dialog may not be open yet, so the timer re-arms every 100 ms until the main
				// shell has a child shell.
				if( 0 == fx.shell.getShells().length ) {
					fx.display.timerExec(100, this);
					return;
				}
				dialog[0] = fx.shell.getShells()[0];
				try {
					steps.accept(dialog[0]);
				} catch( Throwable t ) {
					failure = t;
				} finally {
					// Disposing even when the steps fail ends the dialog's loop, so fx.press can
					// return.
					if( !dialog[0].isDisposed() ) dialog[0].dispose();
				}
			}
		};
		fx.display.timerExec(100, driver);
		fx.press(opener);
		// A timerExec time of -1 cancels the driver if it is still pending, for example when no
		// dialog opened.
		fx.display.timerExec(-1, driver);
		if( null != failure ) throw failure;
		assertNotNull(dialog[0], "dialog not opened");
		return dialog[0];
	}

	private static <T extends Control> T child(Shell s, Class<T> type, int n) {
		// Returns the n-th child of the given type, counting in the order the children were
		// created.
		return type.cast(Arrays.stream(s.getChildren()).filter(type::isInstance).toArray()[n]);
	}

	private static Button button(Shell s, int nameIndex) {
		// Takes the label for the index from the name table and returns the first button showing
		// that text.
		String name = ButtonController.getButtonName()[nameIndex];
		return (Button) Arrays.stream(s.getChildren()).filter(c -> c instanceof Button && name.equals(((Button) c).getText())).findFirst().get();
	}

	@Test
	void listShowsEntriesPrintsDeletesAndCloses() throws Throwable {
		Path out = Path.of(DirectoryHolder.getAccessinfoOutFilePath());
		Shell dialog = inDialog(ButtonController.getListButton(), s -> {
			Table table = child(s, Table.class, 0);
			assertEquals(3, table.getItemCount());
			// Column 1 holds the name and column 2 the use, in registration order.
			assertEquals("AlphaShop", table.getItem(2).getText(1));
			assertEquals("Shop", table.getItem(2).getText(2));
			assertEquals("user03", table.getItem(2).getText(3));

			// Button 9 writes the list file in Windows-31J; the password is quoted, and the
			// comment is quoted together with its registration date because it contains a comma.
			fx.press(button(s, 9));
			assertTrue(Files.exists(out));
			String csv = assertDoesNotThrow(() -> new String(Files.readAllBytes(out), Charset.forName("Windows-31J")));
			assertTrue(csv.contains("\nBank,AlphaBank,user01,\"Kq8#vNz3Lm5!\",user01@example.com,"), csv);
			assertTrue(csv.contains(",other,\"a,b 登録日："), csv);

			// 一覧ファイルが残っている間は完了しない
			fx.press(button(s, 8));
			// Button 8 does not close the dialog while the list file exists.
			assertFalse(s.isDisposed());

			// Button 14 deletes the list file and reports it in the dialog's message area.
			fx.press(button(s, 14));
			assertFalse(Files.exists(out));
			assertEquals("☆印刷用一覧ファイルが残っていたので削除しました。", child(s, StyledText.class, 0).getText());
			fx.press(button(s, 8));
			assertTrue(s.isDisposed());
		});
		assertTrue(dialog.isDisposed());
		assertEquals("☆一覧表示処理が終了しました。", fx.message());
	}

	@Test
	void listPrintCancelledAndDeleteWithoutFile() throws Throwable {
		Path out = Path.of(DirectoryHolder.getAccessinfoOutFilePath());
		Files.deleteIfExists(out);
		inDialog(ButtonController.getListButton(), s -> {
			// The cancel answer is given to the next confirmation box, so no list file is written.
			fx.answer(SWT.CANCEL);
			fx.press(button(s, 9));
			assertFalse(Files.exists(out));
			fx.press(button(s, 14));
			// The cancel answer still holds, so the delete is reported as cancelled.
			assertEquals("★印刷用一覧ファイル削除を中止しました。", child(s, StyledText.class, 0).getText());
			fx.answer(SWT.OK);
			fx.press(button(s, 14));
			// With OK but no file, the delete reports there was nothing to remove.
			assertEquals("☆印刷用一覧ファイルはありませんでした。", child(s, StyledText.class, 0).getText());
			fx.press(button(s, 8));
			assertTrue(s.isDisposed());
		});
	}

	@Test
	void findByPartOfNameSelectsAndShowsEntry() throws Throwable {
		Shell dialog = inDialog(ButtonController.getFindNameButton(), s -> {
			Combo key = child(s, Combo.class, 0), names = child(s, Combo.class, 1);
			// Lower-case "alpha" matches both Alpha names, and the found names go into the second
			// combo.
			key.setText("alpha");
			fx.press(button(s, 20));
			assertArrayEquals(new String[] { "AlphaBank", "AlphaShop" }, names.getItems());
			names.select(1);
			// Button 22 shows the selected entry in the main window and puts its name first in the
			// find history.
			fx.press(button(s, 22));
			assertEquals("Shop", TextController.getUseCombo().getText());
			assertEquals("AlphaShop", TextController.getNameCombo().getText());
			assertEquals("user03", TextController.getIdText().getText());
			assertEquals("Hn4%cBm8Qy7&", TextController.getPwText().getText());
			assertEquals("AlphaShop", FixedLatestDataManager.getFindnameList().get(0));
			// Button 23 closes the dialog.
			fx.press(button(s, 23));
			assertTrue(s.isDisposed());
		});
		assertTrue(dialog.isDisposed());
	}

	@Test
	void findKeyBranches() throws Throwable {
		inDialog(ButtonController.getFindNameButton(), s -> {
			Combo key = child(s, Combo.class, 0), names = child(s, Combo.class, 1);
			StyledText msg = child(s, StyledText.class, 0);
			// Enterでも検索し、1件なら選択済み(大文字小文字は区別しない)
			key.setText("BETA");
			// Enter in the key combo also searches, and a single match is selected straight away.
			fx.enter(key);
			assertEquals("BetaBank", names.getText());
			key.setText("zzz");
			fx.enter(key);
			assertEquals(0, names.getItemCount());
			assertEquals("☆指定名称に合う名称がありませんでした。", msg.getText());
			// A key holding only a space is treated as missing.
			key.setText(" ");
			fx.press(button(s, 20));
			assertTrue(msg.getText().contains("キーが指定されていません"), msg.getText());
			// With no name chosen, button 22 stops with a message.
			names.setText("");
			fx.press(button(s, 22));
			assertEquals("☆名称が指定されていません。名称検索処理は中止します。", msg.getText());
		});
	}
}
