/*
 * Tests the common start processing of the selection adapters under OperationLocker. One Display
 * and Shell carry the texts, combos and start button that the controllers need, and each test
 * resets the locker and refills the six item texts. A timer Runnable finds the password dialog,
 * types the current answer and presses OK, counting each dialog it finds, so a blocking start call
 * never hangs the test. The tests then compare return codes, dialog counts, lock condition and
 * item texts.
 */
package adapter;

import static org.junit.jupiter.api.Assertions.*;

import controller.ButtonController;
import controller.TextController;

import creator.MessageAndTextCreator;

import holder.PrimaryDataHolder;

import lock.OperationLocker;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import utility.Outputter;

/**
 * 操作ロック(最大連続処理時間超過・BRB)時の共通開始処理のテストです。<br>
 * パスワード入力ダイアログはタイマーで検出し、入力してOKを押します(ダイアログを残しません)。
 */
@Timeout(30)
class OperationLockAdapterTest {

	/**
	 * Values loaded into the six item texts; a restored screen must show exactly these again.
	 */
	private static final String[] ITEMS = { "id1", "pw1", "ml1", "url1", "other1", "comment1" };

	/**
	 * Shared by all tests: created in setUpWindow and disposed in tearDownWindow.
	 */
	private static Display display;
	private static Shell shell;
	/** 開いたパスワード入力ダイアログの数 */
	private static int asked;
	/** ダイアログに入力するパスワード */
	private static String answer;

	/** 開いているパスワード入力ダイアログにanswerを入力してOKを押す */
	private static final Runnable answerer = new Runnable() {
		// Runs on the UI thread every 50 ms and acts only when a visible dialog shell is current.
		public void run() {
			Shell s = MessageAndTextCreator.getCurShell();
			if( null != s && !s.isDisposed() && s.isVisible() ) {
				asked++;
				// The text is filled before OK is pressed so the OK handler reads the answer; both
				// loops look only at the dialog's direct children.
				for( Control c : s.getChildren() ) {
					if( c instanceof StyledText ) ((StyledText) c).setText(answer);
				}
				for( Control c : s.getChildren() ) {
					if( c instanceof Button && "OK".equals(((Button) c).getText()) ) {
						c.notifyListeners(SWT.Selection, new Event());
						break;
					}
				}
			}
			// Reschedules itself each time, so it keeps watching until tearDown cancels it with
			// timerExec(-1).
			display.timerExec(50, this);
		}
	};

	@BeforeAll
	static void setUpWindow() {
		// The controllers and Outputter are given these widgets before any adapter runs.
		display = new Display();
		shell = new Shell(display);
		PrimaryDataHolder.setDisplay(display);
		PrimaryDataHolder.setShell(shell);
		Outputter.setDisplay(display);
		StyledText messageText = new StyledText(shell, SWT.SINGLE);
		Outputter.setMessageText(messageText);
		TextController.setMessageText(messageText);
		TextController.setCurPhraseText(new StyledText(shell, SWT.SINGLE));
		TextController.setNewPhraseText(new StyledText(shell, SWT.SINGLE));
		TextController.setNewNameText(new StyledText(shell, SWT.SINGLE));
		TextController.setUseCombo(new Combo(shell, SWT.DROP_DOWN));
		TextController.setNameCombo(new Combo(shell, SWT.DROP_DOWN));
		TextController.setIdText(new StyledText(shell, SWT.SINGLE));
		TextController.setPwText(new StyledText(shell, SWT.SINGLE));
		TextController.setMlText(new StyledText(shell, SWT.SINGLE));
		TextController.setUrlText(new StyledText(shell, SWT.SINGLE));
		TextController.setOtherText(new StyledText(shell, SWT.SINGLE));
		TextController.setCommentText(new StyledText(shell, SWT.SINGLE));
		// Called only after every text and combo has been registered.
		TextController.setInitial();
		TextController.setCurPhraseContent("abcdefgh");
		// ログイン後(開始ボタン無効)
		Button startButton = new Button(shell, SWT.PUSH);
		startButton.setEnabled(false);
		ButtonController.setStartButton(startButton);
		// Layout values for the password dialog that answerer fills in.
		MessageAndTextCreator.set(null, new int[] { 30, 600 }, new int[] { 80, 30 });
		shell.open();
	}

	@AfterAll
	static void tearDownWindow() {
		display.dispose();
	}

	@BeforeEach
	void setUp() {
		// Each test starts with the wrong answer, so a test must switch to abcde itself to pass
		// the password check.
		asked = 0;
		answer = "zzzzz";
		OperationLocker.setBrb(false);
		OperationLocker.clearSavedItemTextValue();
		OperationLocker.clearSavedBrbItemTextValue();
		// Condition 0, interval 480 and a fresh time mark let a start right after setup run
		// without a password.
		OperationLocker.setLockCondition(0);
		OperationLocker.setMaxTimeInterval(480);
		OperationLocker.setTime();
		for( int i = 0; i < ITEMS.length; i++ ) {
			TextController.getItemsText()[i].setText(ITEMS[i]);
		}
		// Starts the answerer for this test; tearDown cancels it so timers do not pile up across
		// tests.
		display.timerExec(50, answerer);
	}

	@AfterEach
	void tearDown() {
		display.timerExec(-1, answerer);
	}

	private static String[] itemTexts() {
		String[] values = new String[ITEMS.length];
		for( int i = 0; i < values.length; i++ ) {
			values[i] = TextController.getItemsText()[i].getText();
		}
		return values;
	}

	/** 最大連続処理時間内はパスワードを求めず、超過後はパスワード入力の後に項目を再現して続行する */
	@Test
	void timeIntervalOverAsksPasswordThenGoesOn() {
		CopyButtonSelectionAdapter copy = new CopyButtonSelectionAdapter();
		copy.setShell(shell);
		// Within the interval, start returns 0 and opens no dialog.
		assertEquals(0, copy.start());
		assertEquals(0, asked);

		// An interval of -1 is always exceeded, which forces the password dialog on the next
		// start.
		OperationLocker.setMaxTimeInterval(-1);
		answer = "abcde";
		assertEquals(0, copy.start());
		assertEquals(1, asked);
		assertArrayEquals(ITEMS, itemTexts());
		// After a correct password the condition stays 1 until finish sets it back to 0.
		assertEquals(1, OperationLocker.getLockCondition());
		copy.finish();
		assertEquals(0, OperationLocker.getLockCondition());
	}

	/** パスワード誤りでは処理を中止し項目は隠したまま、次の正しい入力で元の値を再現する */
	@Test
	void wrongPasswordStopsAndKeepsItemsHiddenUntilRightPassword() {
		CopyButtonSelectionAdapter copy = new CopyButtonSelectionAdapter();
		copy.setShell(shell);
		OperationLocker.setMaxTimeInterval(-1);
		// The wrong answer zzzzz makes start return -1, leaves the items blank and sets the
		// condition to 8.
		assertEquals(-1, copy.start());
		assertEquals(1, asked);
		assertArrayEquals(new String[] { "", "", "", "", "", "" }, itemTexts());
		assertEquals(8, OperationLocker.getLockCondition());

		answer = "abcde";
		// The interval is still -1, so start asks again, and the right answer brings back the
		// saved values.
		assertEquals(0, copy.start());
		assertArrayEquals(ITEMS, itemTexts());
	}

	/** BRBで項目・コンボを空にし、次の操作(AH)でパスワード入力の後に再現してBRBを解除する */
	@Test
	void brbBlanksItemsAndAhRestoresThemAfterPassword() {
		TextController.getUseCombo().setText("use1");
		TextController.getNameCombo().setText("name1");
		BrbButtonSelectionAdapter brb = new BrbButtonSelectionAdapter();
		brb.setShell(shell);
		// The adapters are driven with a null event.
		brb.widgetSelected(null);
		// BRB itself asks for no password; it only blanks the items and both combos.
		assertEquals(0, asked);
		assertTrue(OperationLocker.getBrb());
		assertArrayEquals(new String[] { "", "", "", "", "", "" }, itemTexts());
		assertEquals("", TextController.getUseCombo().getText());
		assertEquals("", TextController.getNameCombo().getText());

		answer = "abcde";
		AhButtonSelectionAdapter ah = new AhButtonSelectionAdapter();
		ah.setShell(shell);
		// The first operation after BRB asks for the password once, clears BRB and restores the
		// items and the combo texts.
		ah.widgetSelected(null);
		assertEquals(1, asked);
		assertFalse(OperationLocker.getBrb());
		assertArrayEquals(ITEMS, itemTexts());
		assertEquals("use1", TextController.getUseCombo().getText());
		assertEquals("name1", TextController.getNameCombo().getText());
	}
}
