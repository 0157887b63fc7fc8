/*
 * Drives CSV registration, encryption and phrase change in that order against one fixture and one
 * temporary folder, and checks the list file the program writes. The tests run by @Order and share
 * static state: test 1 leaves two entries, test 2 writes them out, test 3 saves them encrypted and
 * test 4 re-encrypts them under a new phrase. A repeating timer, chooser, answers the file chooser
 * dialog that the CSV button opens, using whatever path csv() last stored in chosen. For that
 * reason csv() must run before each press of that button.
 */
package window;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import controller.ButtonController;
import controller.TextController;

import executer.DecryptionExecuter;
import executer.EncryptionExecuter;

import helper.CsvHelper;

import holder.DirectoryHolder;
import holder.EncriptionDataHolder;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import manager.AccessDataManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.internal.Converter;
import org.eclipse.swt.internal.gtk.GTK;
import org.eclipse.swt.internal.gtk.OS;
import org.eclipse.swt.internal.gtk3.GTK3;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** CSV登録, 暗号化 and PHR変更 in turn on one data set, and the CsvHelper list format that CSV登録 reads back. */
@Timeout(180)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CryptoCsvJobsTest {

	/**
	 * PHRASE logs in at setup; NEW_PHRASE replaces it in test 4 and is then the only phrase that
	 * logs in.
	 */
	static final String PHRASE = "Tq8#Vm3!Zp6wKe", NEW_PHRASE = "Wn4%Hd7*Jr2=Sx";
	/**
	 * CSV input and the list file are both encoded in this charset, so the Japanese items
	 * round-trip byte for byte.
	 */
	static final Charset CS = Charset.forName("Windows-31J");
	static final String HEADER = "用途/区分,名称,ID,パスワード,メール,URL/TEL,その他,備考補足";
	/**
	 * The quoted item holding a comma must stay one item; ROW2 ends in two empty items, which test
	 * 1 expects to be kept.
	 */
	static final String ROW1 = "銀行,みずほ,user01,\"Xk9#pLm2@qWz\",a@example.com,https://bank.example,\"支店,本店\",メモ1";
	static final String ROW2 = "メール,Gmail,g.user,\"Rt5$vBn8&yUi\",g@example.com,https://mail.example,,";

	/**
	 * Static, so one folder serves all tests and files from earlier tests are still there for
	 * later ones.
	 */
	@TempDir
	static Path dir;
	static MainWindowFixture f;
	/** ファイル選択ダイアログに返すファイル */
	static String chosen;

	@BeforeAll
	static void setUp() throws Exception {
		f = new MainWindowFixture(dir);
		// Started before login so it is already polling when test 1 presses the CSV button; each
		// run reschedules itself 300 ms later.
		f.display.timerExec(300, chooser);
		TextController.getCurPhraseText().setText(PHRASE);
		// The folder is new, so this start finds no stored data, which test 1 checks first.
		f.press(ButtonController.getStartButton());
	}

	@AfterAll
	static void tearDown() {
		f.display.dispose();
	}

	/** 開いているファイル選択ダイアログで chosen を選び「開く」を返すタイマー */
	static final Runnable chooser = new Runnable() {
		public void run() {
			// Each tick walks all GTK top-level windows; only a visible GtkFileChooserDialog is
			// acted on.
			long list = GTK.gtk_window_list_toplevels();
			for( long l = list; l != 0; l = OS.g_list_next(l) ) {
				long w = OS.g_list_data(l);
				if( GTK.gtk_widget_get_visible(w)
						&& "GtkFileChooserDialog".equals(Converter.cCharPtrToJavaString(OS.G_OBJECT_TYPE_NAME(w), false)) ) {
					GTK3.gtk_file_chooser_set_uri(w, Converter.wcsToMbcs(Path.of(chosen).toUri().toString(), true));
					// Reading the filename back confirms the URI was taken; only then is the
					// returned C string freed and ACCEPT sent, otherwise the dialog waits for the
					// next tick.
					long name = GTK3.gtk_file_chooser_get_filename(w);
					if( name != 0 ) {
						OS.g_free(name);
						OS.g_signal_emit_by_name(w, "response\0".getBytes(), GTK.GTK_RESPONSE_ACCEPT);
					}
				}
			}
			OS.g_list_free(list);
			f.display.timerExec(300, this);
		}
	};

	static Path csv(String name, String... rows) throws Exception {
		Path p = dir.resolve(name);
		// Layout the CSV button reads: a first line "phrase", the header, then the rows, each
		// ended by CRLF.
		Files.write(p, ("phrase\r\n" + HEADER + "\r\n" + String.join("\r\n", rows) + "\r\n").getBytes(CS));
		chosen = p.toString();
		return p;
	}

	@Test
	@Order(1)
	void csvRegistrationImportsEntriesAfterRefusingAShortRow() throws Exception {
		assertTrue(f.message().contains("データは登録されていません"), f.message());
		// The second row has only 3 items, short of the 8 needed.
		csv("short.csv", ROW1, "メール,Gmail,g.user");
		f.press(ButtonController.getCsvRegButton());
		assertTrue(f.message().contains("必要項目数(8)がないものがあります。行：2"), f.message());
		// The whole file is refused: even the valid ROW1 is not imported.
		assertEquals(0, AccessDataManager.getDataList().size());

		csv("in.csv", ROW1, ROW2);
		f.press(ButtonController.getCsvRegButton());
		List<String[]> data = AccessDataManager.getDataList();
		assertEquals(2, data.size(), f.message());
		assertEquals(List.of("銀行", "みずほ", "user01", "Xk9#pLm2@qWz", "a@example.com", "https://bank.example", "支店,本店", "メモ1"),
				List.of(data.get(0)));
		// A trailing empty item is kept as "" rather than dropped, so the entry still has 8 items.
		assertEquals("", data.get(1)[7]);
		assertTrue(ButtonController.getEncriptionButton().getEnabled());

		// 登録済みの後は一括登録しない
		f.press(ButtonController.getCsvRegButton());
		assertTrue(f.message().contains("データ未登録（初期）状態からの一括登録が条件"), f.message());
		assertEquals(2, AccessDataManager.getDataList().size());
	}

	@Test
	@Order(2)
	void listFileHasThePhraseHeaderAndQuotedItemsThatCsvRegistrationReads() throws Exception {
		CsvHelper.outPrintList();
		Path out = Path.of(DirectoryHolder.getAccessinfoOutFilePath());
		List<String> lines = Files.readAllLines(out, CS);
		Files.delete(out);
		assertEquals(List.of(PHRASE, HEADER, ROW1, ROW2), lines.subList(0, 4));
	}

	@Test
	@Order(3)
	void encryptionSavesKeysAndDataEncryptedAndMakesABackup() throws Exception {
		// OK answers the confirmation boxes that encryption opens.
		f.answer(SWT.OK);
		f.press(ButtonController.getEncriptionButton());
		assertTrue(f.message().contains("正常にバックアップを保存できました"), f.message());
		byte[] data = Files.readAllBytes(Path.of(DirectoryHolder.getEncriptedDataFilePath()));
		// The expected size is 2 * (32 + 3072) = 6208 bytes.
		assertEquals(2 * (8 * 4 + 8 * 384), data.length);
		assertFalse(new String(data, CS).contains("user01"));
		assertTrue(Files.exists(Path.of(DirectoryHolder.getPublicKeyFilePath())));
		// Each backup run adds three files here; test 4 expects six after the second run.
		assertEquals(3, Files.list(Path.of(DirectoryHolder.getBackupPath())).count());
		assertFalse(ButtonController.getEncriptionButton().getEnabled());
	}

	@Test
	@Order(4)
	void phraseChangeReencryptsSoThatOnlyTheNewPhraseLogsIn() throws Exception {
		// Kept to show that the phrase change rewrites the private key file.
		byte[] before = Files.readAllBytes(Path.of(DirectoryHolder.getPrivateKeyFilePath()));
		TextController.getNewPhraseText().setText(NEW_PHRASE);
		// YES confirms the phrase change.
		f.answer(SWT.YES);
		f.press(ButtonController.getChangeButton());
		assertTrue(f.message().contains("正常にバックアップを保存できました"), f.message());
		assertFalse(java.util.Arrays.equals(before, Files.readAllBytes(Path.of(DirectoryHolder.getPrivateKeyFilePath()))));
		assertEquals(6, Files.list(Path.of(DirectoryHolder.getBackupPath())).count());

		// 開始(login)と同じ順: フレーズのハッシュを渡してログイン
		EncriptionDataHolder.setKeyHiderAddByte(EncryptionExecuter.getDseobj().createPhraseHash(PHRASE));
		// The phrase hash must be in the holder before login(); the old phrase's hash no longer
		// logs in.
		assertFalse(DecryptionExecuter.login());
		EncriptionDataHolder.setKeyHiderAddByte(EncryptionExecuter.getDseobj().createPhraseHash(NEW_PHRASE));
		assertTrue(DecryptionExecuter.login());
		EncryptionExecuter.getDseobj().setPassPhrase(NEW_PHRASE);
		List<String[]> dec = DecryptionExecuter.doDecryptionByBinaryFileAfterLogin();
		// Sorted so the check does not depend on the order of the decrypted entries.
		assertEquals(List.of("メール", "銀行"), dec.stream().map(d -> d[0]).sorted().toList());
	}
}
