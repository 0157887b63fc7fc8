/*
 * Joins the default hider, backup and string-exchange classes the way the program does, creating
 * them through ClassObjectCreator from the class paths set in ClassPathHolder. It checks three
 * round trips: an item through encryption, one RSA block and decryption; the private key hidden
 * under a phrase and restored from that phrase's hash; and a backup copying three files. setUp
 * sets the hash algorithm and class paths before any object is created and makes one RSA key pair
 * shared by all tests. Each test sets the DirectoryHolder paths it needs because that holder is
 * static.
 */
package deflt;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import constant.ConstantHolder;
import controller.ButtonController;
import controller.TextController;
import creator.ClassObjectCreator;
import executer.BackupExecuter;
import holder.ClassPathHolder;
import holder.DirectoryHolder;
import holder.EncriptionDataHolder;
import holder.PrimaryDataHolder;
import key.KeyHandler;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import utility.CharacterManipulator;

/** The default classes (cls1 hider, cls2 backupper, cls3 string encrypter) as the program joins them. */
@Timeout(120)
class DefaultClassesTest {

	/** key_size / max_data_size of the shipped paim.properties: every encrypt output must fit one RSA block. */
	static final int KEY_SIZE = 3072, MAX_DATA_SIZE = 245;

	/**
	 * Twelve characters that pass the password rules, used both to hide and to restore.
	 */
	static final String PHRASE = "Kq7#mVx2$Lp9";

	/**
	 * Generated once in setUp and shared by all tests.
	 */
	static KeyPair pair;

	@BeforeAll
	static void setUp() throws Exception {
		// The hash algorithm name is held in hex form and converted to text first.
		PrimaryDataHolder.setHashAlgorithmName(CharacterManipulator.changeHexCodeToString(ConstantHolder.getPropertyhash()));
		ClassPathHolder.setDefaultHiderClasspath("deflt.cls1");
		ClassPathHolder.setDefaultBackupClasspath("deflt.cls2");
		ClassPathHolder.setDefaultExchangeClasspath("deflt.cls3");
		KeyPairGenerator generator = KeyPairGenerator.getInstance(ConstantHolder.getAlgorithm());
		generator.initialize(KEY_SIZE);
		pair = generator.generateKeyPair();
	}

	/** Items go encrypt → getBytes() → one RSA block → Shift_JIS → decrypt (EncryptionExecuter / DecryptionExecuter). */
	@Test
	void itemsSurviveTheRsaRoundTripUpToMaxDataSize() throws Exception {
		// Wide kana 10 bytes, the wave dash and circled one 2 each, two half-width kana 2,
		// backslash, tilde and space 3, plus 113 kanji at 2 each, total exactly 245 bytes.
		String longest = "パスワード～①ｶﾅ\\~ " + "漢".repeat(113);
		assertEquals(MAX_DATA_SIZE, longest.getBytes("Windows-31J").length);
		IDefaultStringEncrypter dse = ClassObjectCreator.getDefaultExchangeObject();
		dse.setPassPhrase(PHRASE);
		Cipher cipher = Cipher.getInstance(ConstantHolder.getTransformation());
		// Covers empty text, leading and trailing spaces, a line break and the longest allowed
		// item.
		for (String item : new String[] {"", " id@example.jp ", "備考\r\n2行目", longest}) {
			String enc = dse.encrypt(item);
			// The output uses only ASCII 33 to 125, so getBytes and the later Shift_JIS decoding
			// give back the same characters.
			assertTrue(enc.matches("[!-}]+"), enc);
			// The one cipher alternates modes, so it is initialised again for each item.
			cipher.init(Cipher.ENCRYPT_MODE, pair.getPublic());
			// doFinal throws if the encrypted text is longer than one RSA block, so this step also
			// checks the size limit.
			byte[] rsa = cipher.doFinal(enc.getBytes());
			cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
			assertEquals(item, dse.decrypt(new String(cipher.doFinal(rsa), "Shift_JIS")));
		}
	}

	/** Save hides the private key under the phrase (KeyHandler → cls1.hidePrivateKey); login restores it from createPhraseHash (cls1.restorePrivateKey). */
	@Test
	void hiddenPrivateKeyComesBackOnlyWithTheRightPhrase(@TempDir Path dir) throws Exception {
		// A check button is registered in ButtonController before KeyHandler runs; the shell only
		// owns it and is disposed in finally.
		Shell shell = new Shell(Display.getDefault());
		ButtonController.setUserDecCheckButton(new Button(shell, SWT.CHECK));
		DirectoryHolder.setPublicKeyFilePath(dir.resolve("public.key").toString());
		DirectoryHolder.setPrivateKeyFilePath(dir.resolve("private.key").toString());
		try {
			KeyHandler save = new KeyHandler();
			save.setDkhobj(ClassObjectCreator.getDefaultHiderObject());
			save.setPublicKeyBytes(pair.getPublic().getEncoded());
			save.setPrivateKeyBytes(pair.getPrivate().getEncoded());
			save.setPrivateKeyMixOption("default");
			save.setHashAlgorithmName(PrimaryDataHolder.getHashAlgorithmName());
			// The phrase is taken from TextController, as if the user had typed it.
			TextController.setCurPhraseContent(PHRASE);
			save.outputMixedPrivateKeyByteToFile(new String[] {DirectoryHolder.getPublicKeyFilePath(), DirectoryHolder.getPrivateKeyFilePath()});

			KeyHandler login = new KeyHandler();
			login.setDkhobj(ClassObjectCreator.getDefaultHiderObject());
			KeyFactory factory = KeyFactory.getInstance(ConstantHolder.getAlgorithm());
			// Login hides nothing itself; it restores with the phrase hash placed in
			// EncriptionDataHolder, and the right phrase gives the key back byte for byte.
			EncriptionDataHolder.setKeyHiderAddByte(ClassObjectCreator.getDefaultExchangeObject().createPhraseHash(PHRASE));
			assertArrayEquals(pair.getPrivate().getEncoded(), login.createPrivateKeyFromBinaryFile(factory).getEncoded());
			// One extra character changes the hash, and restoring then throws.
			EncriptionDataHolder.setKeyHiderAddByte(ClassObjectCreator.getDefaultExchangeObject().createPhraseHash(PHRASE + "x"));
			assertThrows(Exception.class, () -> login.createPrivateKeyFromBinaryFile(factory));
		} finally {
			shell.dispose();
		}
	}

	/** A backup (BackupExecuter → cls2) is three files in backup_path, as the login's count expects. */
	@Test
	void backupWritesThreeFiles(@TempDir Path dir) throws Exception {
		String[] names = {"public.key", "private.key", "accessdata.bin"};
		for (String name : names) {
			// Each file holds its own name, so each copy can be matched to its source.
			Files.write(dir.resolve(name), name.getBytes());
		}
		DirectoryHolder.setPublicKeyFilePath(dir.resolve(names[0]).toString());
		DirectoryHolder.setPrivateKeyFilePath(dir.resolve(names[1]).toString());
		DirectoryHolder.setEncriptedDataFilePath(dir.resolve(names[2]).toString());
		DirectoryHolder.setBackupPath(Files.createDirectory(dir.resolve("backup")).toString());
		new BackupExecuter().doEncriptionBackup();
		assertEquals(3, BackupExecuter.getNumberOfBackupFiles());
		for (File copy : new File(DirectoryHolder.getBackupPath()).listFiles()) {
			// A copy's name has a prefix ending at the first underscore, so "x_private.key" gives
			// "private.key".
			String name = copy.getName().substring(copy.getName().indexOf('_') + 1);
			assertArrayEquals(Files.readAllBytes(dir.resolve(name)), Files.readAllBytes(copy.toPath()));
		}
	}
}
