/*
 * Walks one user session through the base window by firing button, combo and key events on a
 * single fixture: first login, registration, combo lookup, update and delete, close, restart in
 * the same folder and the idle shutdown. Each test depends on the state the previous one left, so
 * @Order sets the run order and the folder, fixture and data carry over. The fixture answers
 * message boxes; tests compare fx.answered before and after an action to count the boxes it
 * opened.
 */
package window;

import static org.junit.jupiter.api.Assertions.*;

import controller.AbandonController;
import controller.ButtonController;
import controller.TextController;

import holder.ErrorDataHolder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import manager.AccessDataManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * 基本画面の開始・登録・コンボ選択・更新削除・完了・放置終了をボタン操作で順に行うテストです(前のテストの状態を引き継ぎます)。
 */
@Timeout(120)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MainWindowJobsTest {

	private static final String PHRASE = "Kq7#mZ2!vR9@xL4$";

	@TempDir
	static Path dir;
	private static MainWindowFixture fx;

	@BeforeAll
	static void setUp() throws Exception {
		fx = new MainWindowFixture(dir);
	}

	@AfterAll
	static void tearDown() {
		// The idle test starts an abandon timer; it is cancelled before the display goes so it
		// cannot run afterwards.
		AbandonController.cancelTimerAndTask();
		fx.display.dispose();
	}

	/**
	 * values fill getItemsText() from index 0: ID, password, mail, URL, other and comment, as the
	 * stored-entry assertions show; items beyond values.length keep their text.
	 */
	private static void items(String use, String newName, String... values) {
		TextController.getUseCombo().setText(use);
		TextController.getNewNameText().setText(newName);
		for( int i = 0; i < values.length; i++ ) TextController.getItemsText()[i].setText(values[i]);
	}

	/**
	 * Setting the text and then firing Selection stands in for a user picking the item.
	 */
	private static void select(Combo combo, String item) {
		combo.setText(item);
		fx.press(combo);
	}

	/**
	 * Returns index 22 of the lock file's first line; tests compare it with the value expected
	 * after a close.
	 */
	private static char lockChar() throws Exception {
		return Files.readAllLines(dir.resolve("keys\\lsf\\lsf.txt")).get(0).charAt(22);
	}

	/** 初回: フレーズ規則に合わないフレーズは拒否して数え、規則に合う新フレーズでEnterすると空のデータで開始する */
	@Test
	@Order(1)
	void firstLoginByEnterWithNewPhrase() {
		// "abc" breaks the phrase rules: one box, one counted error, and start stays enabled.
		TextController.getCurPhraseText().setText("abc");
		fx.enter(TextController.getCurPhraseText());
		assertEquals(1, fx.answered);
		assertEquals(1, ErrorDataHolder.getLoginErrorCount());
		assertTrue(ButtonController.getStartButton().getEnabled());

		TextController.getCurPhraseText().setText(PHRASE);
		fx.enter(TextController.getCurPhraseText());
		assertEquals("☆正常に開始(ログイン)できました。データは登録されていません。", fx.message());
		assertFalse(ButtonController.getStartButton().getEnabled());
		assertEquals(0, ErrorDataHolder.getLoginErrorCount());
	}

	/** 新規登録→登録: 新名称が空、項目が最大長超過は拒否し、正しい項目は登録日を付けて登録する */
	@Test
	@Order(2)
	void registerRefusesEmptyOrOverlongItems() {
		fx.press(ButtonController.getNewregButton());
		// Baseline for counting the boxes the two refusals open.
		int answered = fx.answered;
		// Refused because the new name is empty.
		items("bank", "", "user01", "Tz8%kW3&nQ6*", "", "", "", "");
		fx.press(ButtonController.getRegButton());
		// Refused because the other item is 246 characters long; each refusal opens one box, hence
		// answered + 2.
		items("bank", "mybank", "user01", "Tz8%kW3&nQ6*", "", "", "x".repeat(246), "");
		fx.press(ButtonController.getRegButton());
		assertEquals(answered + 2, fx.answered);
		assertEquals("★登録処理は中止されました。", fx.message());
		assertEquals(0, AccessDataManager.getDataList().size());

		// Valid registrations open no box, so the count is still answered + 2 afterwards.
		items("bank", "mybank", "user01", "Tz8%kW3&nQ6*", "u@example.com", "https://bank.example", "other1", "note1");
		fx.press(ButtonController.getRegButton());
		fx.press(ButtonController.getNewregButton());
		items("bank", "shop", "user02", "Hp4!dN7#wS2%", "", "", "", "");
		fx.press(ButtonController.getRegButton());
		assertEquals(answered + 2, fx.answered);
		assertEquals("入力されたアクセス情報は正常に登録されました。", fx.message());
		List<String[]> data = AccessDataManager.getDataList();
		assertEquals(2, data.size());
		assertEquals(Arrays.asList("bank", "mybank", "user01", "Tz8%kW3&nQ6*", "u@example.com", "https://bank.example", "other1"),
				Arrays.asList(data.get(0)).subList(0, 7));
		// The comment item gets the registration date appended after a space.
		assertTrue(data.get(0)[7].startsWith("note1 登録日："));
	}

	/** 用途選択で名称が並び、名称選択(選択またはEnter)で項目が表示され、用途再選択で項目が消える */
	@Test
	@Order(3)
	void useAndNameCombosShowTheEntry() {
		select(TextController.getUseCombo(), "bank");
		// Names under the chosen use are listed in stored order.
		assertEquals(Arrays.asList("mybank", "shop"), Arrays.asList(TextController.getNameCombo().getItems()));
		select(TextController.getNameCombo(), "mybank");
		assertEquals("user01", TextController.getIdText().getText());
		assertEquals("Tz8%kW3&nQ6*", TextController.getPwText().getText());

		// useButton shares the use-combo selection adapter, so this reselects the use and clears
		// the items.
		fx.press(ButtonController.getUseButton());
		assertEquals("", TextController.getIdText().getText());
		TextController.getNameCombo().setText("shop");
		// Enter on the name combo shows the entry just as a selection does.
		fx.enter(TextController.getNameCombo());
		assertEquals("user02", TextController.getIdText().getText());
		assertTrue(ButtonController.getUpdButton().getEnabled());
	}

	/** 表示中の項目を更新し、削除は確認の後に名称から除く */
	@Test
	@Order(4)
	void updateAndDeleteTheShownEntry() {
		TextController.getIdText().setText("user02b");
		fx.press(ButtonController.getUpdButton());
		assertEquals("入力されたアクセス情報は正常に更新されました。", fx.message());
		// Index 1 is the "shop" entry shown above.
		assertEquals("user02b", AccessDataManager.getDataList().get(1)[2]);

		// CANCEL on the delete confirmation leaves both entries.
		fx.answer(SWT.CANCEL);
		fx.press(ButtonController.getDltButton());
		assertEquals(2, AccessDataManager.getDataList().size());
		fx.answer(SWT.OK);
		fx.press(ButtonController.getDltButton());
		assertEquals("入力されたアクセス情報は正常に削除されました。", fx.message());
		assertEquals(1, AccessDataManager.getDataList().size());
		assertEquals("mybank", AccessDataManager.getDataList().get(0)[1]);
	}

	/** 完了: 未保存の変更があれば確認し(キャンセルで継続)、暗号化の後はlatest.txtとロックファイルを書いて閉じる */
	@Test
	@Order(5)
	void closeAsksWhenUnsavedThenWritesLatestAndLock() throws Exception {
		// The update and delete above are unsaved, so close asks; CANCEL keeps the window open.
		select(TextController.getUseCombo(), "bank");
		select(TextController.getNameCombo(), "mybank");
		fx.answer(SWT.CANCEL);
		int answered = fx.answered;
		fx.press(ButtonController.getCloseButton());
		assertEquals(answered + 1, fx.answered);
		assertEquals("★完了処理は中止されました。", fx.message());
		assertFalse(fx.shell.isDisposed());

		// OK confirms encryption, after which the update flag is false and close opens no box.
		fx.answer(SWT.OK);
		fx.press(ButtonController.getEncriptionButton());
		assertFalse(AccessDataManager.getAccessinfoUpdateFlag());
		answered = fx.answered;
		fx.press(ButtonController.getCloseButton());
		assertEquals(answered, fx.answered);
		assertTrue(fx.shell.isDisposed());
		assertEquals('a', lockChar());
		// The close must have rewritten latest.txt, so it no longer holds the listed lines.
		assertNotEquals(List.of("0, 0, 0, 0, 0, 0, 0, 0, 0, 0", "0, 0, 0, 0, 0, 0, 0, 0, 0, 0"),
				Files.readAllLines(dir.resolve("data\\\\latest.txt")));
	}

	/** 次の起動: 誤ったフレーズは数えて拒否し、ロックファイルのロック状態では開始せず、正しいフレーズで保存データを開く */
	@Test
	@Order(6)
	void nextStartRefusesWrongPhraseAndLockThenOpensStoredData() throws Exception {
		// The old display must go before a new one is made; the same folder keeps keys, data and
		// latest.txt.
		fx.display.dispose();
		fx = new MainWindowFixture(dir);
		// A wrong phrase is counted and start stays enabled.
		TextController.getCurPhraseText().setText("Wb5&jX8@fT3#hG6!");
		fx.press(ButtonController.getStartButton());
		assertEquals(1, ErrorDataHolder.getLoginErrorCount());
		assertTrue(ButtonController.getStartButton().getEnabled());

		Path lock = dir.resolve("keys\\lsf\\lsf.txt");
		String unlocked = Files.readString(lock);
		// Only index 22 is changed to 'i'; start then opens one box and does not log in.
		Files.writeString(lock, unlocked.substring(0, 22) + 'i' + unlocked.substring(23));
		TextController.getCurPhraseText().setText(PHRASE);
		int answered = fx.answered;
		fx.press(ButtonController.getStartButton());
		assertEquals(answered + 1, fx.answered);
		assertTrue(ButtonController.getStartButton().getEnabled());

		// Restoring the saved content lets the correct phrase open the stored entry.
		Files.writeString(lock, unlocked);
		TextController.getCurPhraseText().setText(PHRASE);
		fx.press(ButtonController.getStartButton());
		assertEquals("☆正常に開始(ログイン)できました。用途データを復号化できました。", fx.message());
		assertEquals(1, AccessDataManager.getDataList().size());
		assertEquals("user01", AccessDataManager.getDataList().get(0)[2]);
	}

	/** 放置: abandon_time_interval無操作で画面処理が起こされ、強制完了でロックファイルを書いて閉じる */
	@Test
	@Order(7)
	void idleEndClosesAfterAbandonInterval() throws Exception {
		// Deleting the lock file lets the 'a' check below show that the forced close wrote it
		// anew.
		Files.delete(dir.resolve("keys\\lsf\\lsf.txt"));
		AbandonController.setAbandonTimeInterval(10);
		AbandonController.setTimer();
		select(TextController.getUseCombo(), "bank");
		// Without the answerer's 100 ms wake-ups, display.sleep() waits until the abandon timer
		// sets the flag.
		fx.stopAnswering();
		// MainWindow.mainのイベントループと同じ
		while( !AbandonController.getOverFlag() ) {
			if( !fx.display.readAndDispatch() ) fx.display.sleep();
		}
		AbandonController.cancelTimerAndTask();
		// The adapter is called directly with a null event, taking the forced close path instead
		// of the base one.
		fx.closebsa.setTtype("forced");
		fx.closebsa.widgetSelected(null);
		assertTrue(fx.shell.isDisposed());
		assertEquals('a', lockChar());
	}
}
