/*
 * Checks that the phrase, key-hiding and backup classes named in the settings are loaded and
 * called by login, encryption and decryption. The three nested classes record each call in the
 * shared calls list. The test clears that list before each stage and compares the exact call order
 * for that stage.
 */
package window;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import controller.ButtonController;
import controller.TextController;

import executer.DecryptionExecuter;
import executer.UserClassObjectExecuter;

import holder.DirectoryHolder;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import manager.AccessDataManager;

import org.eclipse.swt.SWT;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import user.IUserBackupper;
import user.IUserHider;
import user.IUserPhrase;

/** With phrase_option/key_mixoption=user and user_*_classpath naming classes on the classpath, the program calls them. */
@Timeout(180)
class UserPluginTest {

	/**
	 * Static so every instance the program makes writes to the same list.
	 */
	static final List<String> calls = new ArrayList<String>();

	/** 利用者のフレーズ生成クラス */
	public static class Phrase implements IUserPhrase {
		public String getPhrase() {
			calls.add("getPhrase");
			return "Pf5&Lk8^Qs3!Bz";
		}
	}

	/** 利用者の秘密鍵混合クラス(XORで隠す) */
	public static class Hider implements IUserHider {
		private byte[] key;
		public byte[] getKey() {
			calls.add("getKey");
			return xor(key);
		}
		public byte[] transform(byte[] in) {
			calls.add("transform");
			return xor(in);
		}
		public void setKey(byte[] k) {
			calls.add("setKey");
			key = k;
		}
		public void clear() {
		}
		private static byte[] xor(byte[] in) {
			// Works on a copy, so the caller's array is unchanged; XOR with 0x5A is its own
			// inverse (0x00 to 0x5A and back), so transform undoes what getKey returns.
			byte[] out = in.clone();
			for( int i = 0; i < out.length; i++ ) out[i] ^= 0x5A;
			return out;
		}
	}

	/** 利用者のバックアップクラス */
	public static class Backupper implements IUserBackupper {
		public void backup() {
			calls.add("backup");
		}
		/**
		 * The setters record the value passed, not a method name, which is why file paths appear
		 * in the expected call list.
		 */
		public void setSource(String s) {
			calls.add(s);
		}
		public void setDestination(String s) {
			calls.add(s);
		}
		public void setPassword(String s) {
			calls.add(s);
		}
	}

	@Test
	void userClassesMakeThePhraseHideTheKeyAndBackUp(@TempDir Path dir) throws Exception {
		// "\\$" is "\$" in Java, a literal "$" in the fixture's regex replacement, so the settings
		// hold the binary names such as window.UserPluginTest$Hider; the second setting replaces
		// the key_mixoption line with four lines.
		MainWindowFixture f = new MainWindowFixture(dir, "phrase_option=user",
				"key_mixoption=user\nuser_hider_classpath=window.UserPluginTest\\$Hider"
				+ "\nuser_phrase_classpath=window.UserPluginTest\\$Phrase\nuser_backup_classpath=window.UserPluginTest\\$Backupper");
		try {
			// Selected because key_mixoption is "user", per the fixture's check-button setup.
			assertTrue(ButtonController.getUserDecCheckButton().getSelection());
			// MainWindowと同じ: ユーザクラスのフレーズを伏字で保持
			UserClassObjectExecuter.executeUser("phrase", null);
			TextController.setCurPhraseContent(UserClassObjectExecuter.getResultString(), true);
			f.press(ButtonController.getStartButton());
			assertTrue(f.message().contains("正常に開始(ログイン)"), f.message());

			List<String[]> data = new ArrayList<String[]>();
			data.add(new String[] { "銀行", "みずほ", "user01", "Xk9#pLm2@qWz", "", "", "", "" });
			List<String[]> set = new ArrayList<String[]>();
			set.add(new String[] { "y", "y" });
			// Sets the data and data-set lists directly and enables the button, skipping
			// registration.
			AccessDataManager.setDataList(data);
			AccessDataManager.setDataSetList(set);
			ButtonController.getEncriptionButton().setEnabled(true);
			// Cleared so only encryption's calls are compared.
			calls.clear();
			f.answer(SWT.OK);
			f.press(ButtonController.getEncriptionButton());
			assertTrue(f.message().contains("正常にバックアップを保存できました"), f.message());
			// Encryption asks for the phrase, stores then reads the key, passes the three file
			// paths, then backs up, in exactly this order.
			assertEquals(List.of("getPhrase", "setKey", "getKey", DirectoryHolder.getPublicKeyFilePath(),
					DirectoryHolder.getPrivateKeyFilePath(), DirectoryHolder.getEncriptedDataFilePath(), "backup"), calls);

			// USER指定復号で開始(login)と同じ順にログイン
			calls.clear();
			// Login calls only transform on the stored hidden key.
			assertTrue(DecryptionExecuter.login());
			assertEquals(List.of("transform"), calls);
			assertEquals("銀行", DecryptionExecuter.doDecryptionByBinaryFileAfterLogin().get(0)[0]);
		} finally {
			// Disposed even on failure, since only one Display can exist and later tests build
			// their own.
			f.display.dispose();
		}
	}
}
