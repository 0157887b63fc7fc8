/*
 * Builds the in-process state MainWindow.main builds (settings, widgets, adapters, controller
 * registrations and crypto setup) so tests can drive the program by firing events instead of
 * clicking. The constructor works in a fixed order: start the message-box answerer, write the
 * adjusted settings, load them into the program's holders, create and wire the widgets, register
 * them with TextController and ButtonController, then run the initial routines and open the base
 * window. Tests then use press(), enter() and message(), and steer native boxes with answer(). The
 * answerer timer reads response and counts each box it answers in answered. The program's holders
 * and controllers are static, so a new fixture replaces the previous one's widgets and settings.
 */
package window;

import adapter.*;

import checker.ButtonPasswordChecker;
import checker.MultiStartupChecker;

import constant.ConstantHolder;

import controller.ButtonController;
import controller.TextController;
import controller.WindowDialogController;

import executer.DecryptionExecuter;
import executer.EncryptionExecuter;

import holder.DateHolder;
import holder.EncriptionDataHolder;
import holder.ErrorDataHolder;
import holder.FontHolder;
import holder.KeyObjectHolder;
import holder.OptionHolder;
import holder.PrimaryDataHolder;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.util.Map;

import javax.crypto.Cipher;

import lock.OperationLocker;

import manager.AccessDataManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.internal.Converter;
import org.eclipse.swt.internal.gtk.GTK;
import org.eclipse.swt.internal.gtk.OS;

import property.PropertyDataReader;
import property.PropertyDataSetter;

import utility.Outputter;

/**
 * テスト用にMainWindow.mainと同じ状態(設定、画面項目、アダプタ、暗号関連の初期処理)を作るフィクスチャです。<br>
 * 設定は同梱のpaim.propertiesのパス("../")を一時フォルダに置き換えたものを、プログラムの
 * PropertyDataReader/PropertyDataSetterで読みます(PropertyDataReaderの設定ファイルは作業フォルダ基準の"../prop\…")。<br>
 * ネイティブのメッセージボックスはanswer()で予約した応答で閉じます。同時に生成できるのは1つです(Displayは1つ)。<br>
 * 再起動は前のdisplayをdisposeしてから同じフォルダで生成します(latest.txtは無い時だけ置きます)。
 */
public class MainWindowFixture {

	/**
	 * Only one Display may exist at a time, so callers dispose this before building another
	 * fixture in the same folder.
	 */
	public final Display display;
	public final Shell shell;
	/** 一時フォルダ(設定のパスの基準) */
	public final Path dir;
	/**
	 * Settings read back from the written properties file; also handed to setAlgorithm and
	 * FontHolder.
	 */
	public final Map<String, String[]> pmap;
	/** 完了ボタンのアダプタ(放置時の強制終了で使う) */
	public final CloseButtonSelectionAdapter closebsa;
	/** 用途/区分、名称コンボの選択アダプタ */
	public final ComboSelectionAdapter ucsadp, ncsadp;
	/** 生成後に開いたネイティブメッセージボックスの数 */
	public int answered;
	/**
	 * Response sent to every box the answerer finds; starts as SWT.OK and stays until answer()
	 * changes it.
	 */
	private int response = SWT.OK;

	/**
	 * 一時フォルダdirに設定を置き、MainWindow.mainと同様に画面項目を作ってログイン前の状態にします。
	 * @param dir 一時フォルダ
	 * @param settings paim.propertiesの置き換え("key=value"、同じキーの行を置き換え)
	 */
	public MainWindowFixture(Path dir, String... settings) throws Exception {
		this.dir = dir;
		DateHolder.setDateTime();
		display = new Display();
		shell = new Shell(display);
		PrimaryDataHolder.setDisplay(display);
		PrimaryDataHolder.setShell(shell);
		Outputter.setDisplay(display);
		// Started before anything that can open a message box; without it the settings load below
		// would block on its warning box.
		display.timerExec(100, answerer);

		// 同梱設定を一時フォルダ向けにして配置(初回読込で暗号化され、警告ボックスが出る)
		Charset cs = Charset.forName("Windows-31J");
		String props;
		try( InputStream in = getClass().getResourceAsStream("/paim.properties") ) {
			// Every "../" becomes the temp folder plus "/", so "../keys" turns into "<dir>/keys"
			// and all configured paths point into dir.
			props = new String(in.readAllBytes(), cs).replace("../", dir.toString() + "/");
		}
		for( String s : settings ) {
			// The text up to and including "=" forms the regex ^key=.*$, so "phrase_option=user"
			// replaces the whole phrase_option line and a key that is absent adds nothing. The
			// setting is a regex replacement string, so "$" and "\" in it must be escaped, and a
			// setting holding newlines inserts several lines in place of one.
			props = props.replaceAll("(?m)^" + s.substring(0, s.indexOf('=') + 1) + ".*$", s);
		}
		// createDirectories leaves existing directories alone, so a restart in the same folder
		// works.
		for( String d : new String[] { "keys", "data", "out", "backup", "log", "personacsmanager" } ) {
			Files.createDirectories(dir.resolve(d));
		}
		// Written only when absent, so a restart keeps the latest.txt that the previous close
		// wrote.
		if( !Files.exists(dir.resolve("data\\\\latest.txt")) ) {
			try( InputStream in = getClass().getResourceAsStream("/latest.txt") ) {
				Files.write(dir.resolve("data\\\\latest.txt"), in.readAllBytes());
			}
		}
		PropertyDataReader pdr = new PropertyDataReader();
		// The settings go where PropertyDataReader reads them, outside dir, and must be written
		// before getDataMapArray below.
		Files.write(Path.of(pdr.getpPath() + "\\" + ConstantHolder.getPaimpropertyfilename() + ".properties"), props.getBytes(cs));
		pmap = pdr.getDataMapArray();
		PropertyDataSetter pds = new PropertyDataSetter(pmap);
		pds.setAlgorithm(pmap);
		String setResult = pds.set();
		// set() returns null on success and a message otherwise; any message stops construction.
		if( setResult != null ) throw new IllegalStateException("setting: " + setResult);
		// setPropertyData is private and static, so it is opened by reflection and invoked with a
		// null target.
		Method spd = MainWindow.class.getDeclaredMethod("setPropertyData", PropertyDataSetter.class);
		spd.setAccessible(true);
		spd.invoke(null, pds);
		MultiStartupChecker.setCheckFilePath(pds.getStartupFilePath());
		FontHolder.setFont(display, pmap);

		// 画面項目(MainWindow.mainと同じ種類、同じ並び)
		StyledText curPhraseText = text();
		TextController.setCurPhraseText(curPhraseText);
		TextController.setCurPhraseContent("", true);
		Button userDecCheckButton = new Button(shell, SWT.CHECK);
		// Checked when the key mix option is "user" in any letter case; UserPluginTest depends on
		// this.
		userDecCheckButton.setSelection("user".equals(OptionHolder.getPrivateKeyMixOption().toLowerCase()));
		Button startButton = button(0), phraseCopyButton = button(11), phraseClearButton = button(18),
			userPhraseButton = button(16), changeButton = button(1), ahButton = button(27), brbButton = button(26);
		StyledText newPhraseText = text();
		Button findNameButton = button(20), csvRegButton = button(21), newRegButton = button(15),
			comboClearButton = button(13), textClearButton = button(12), nameCopyButton = button(10), useChangeButton = button(19);
		Combo useCombo = new Combo(shell, SWT.DROP_DOWN | SWT.V_SCROLL);
		Button useButton = button(24);
		Combo nameCombo = new Combo(shell, SWT.DROP_DOWN | SWT.V_SCROLL);
		Button fixedHistoryForwardButton = new Button(shell, SWT.NONE), fixedHistoryBackwardButton = new Button(shell, SWT.NONE);
		StyledText newNameText = text();
		newNameText.setText("登録・更新時に使用可能です。");
		newNameText.setEnabled(false);
		StyledText idText = text(), pwText = text(), mlText = text(), urlText = text(), otherText = text(), commentText = text();
		Button copyButton = button(2), regButton = button(3), updButton = button(4), dltButton = button(5),
			listButton = button(7), encriptionButton = button(6), closeButton = button(8);
		// Handed to both Outputter and TextController, so program output lands where message()
		// reads it.
		StyledText messageText = new StyledText(shell, SWT.BORDER | SWT.SINGLE);
		Outputter.setMessageText(messageText);

		// アダプタ(MainWindow.mainと同じ関連付け)
		ucsadp = new ComboSelectionAdapter(useCombo, "use");
		ucsadp.setShell(shell);
		useCombo.addSelectionListener(ucsadp);
		ComboKeyAdapter uckadp = new ComboKeyAdapter(useCombo, "use");
		uckadp.setShell(shell);
		useCombo.addKeyListener(uckadp);
		ncsadp = new ComboSelectionAdapter(nameCombo, "name");
		ncsadp.setShell(shell);
		// Each name-combo adapter holds the matching use-combo adapter, the selection one here and
		// the key one below.
		ncsadp.setUsecomboadp(ucsadp);
		nameCombo.addSelectionListener(ncsadp);
		ComboKeyAdapter nckadp = new ComboKeyAdapter(nameCombo, "name");
		nckadp.setShell(shell);
		nckadp.setUsecomboadp(uckadp);
		nameCombo.addKeyListener(nckadp);
		FindNameButtonSelectionAdapter findnamebsa = new FindNameButtonSelectionAdapter();
		findnamebsa.setShell(shell);
		findnamebsa.setDisplay(display);
		findNameButton.addSelectionListener(findnamebsa);
		StartButtonSelectionAdapter startbsa = new StartButtonSelectionAdapter();
		add(startButton, startbsa);
		add(phraseCopyButton, new PhraseCopyButtonSelectionAdapter());
		add(userPhraseButton, new UserPhraseButtonSelectionAdapter());
		add(phraseClearButton, new PhraseClearButtonSelectionAdapter());
		add(newRegButton, new NewRegistrationButtonSelectionAdapter());
		add(csvRegButton, new CsvRegistrationButtonSelectionAdapter());
		add(nameCopyButton, new NameCopyButtonSelectionAdapter());
		add(useChangeButton, new UseChangeButtonSelectionAdapter());
		// useButton shares ucsadp, so pressing it runs the same handler as picking a use in the
		// combo.
		useButton.addSelectionListener(ucsadp);
		// Builds two history adapters, the forward one for the forward button and the other for
		// the backward button.
		for( boolean forward : new boolean[] { true, false } ) {
			FixedHistoryAccessButtonSelectionAdapter fxhistorybsa = new FixedHistoryAccessButtonSelectionAdapter();
			fxhistorybsa.setShell(shell);
			fxhistorybsa.setUcsadp(ucsadp);
			fxhistorybsa.setNcsadp(ncsadp);
			fxhistorybsa.setForward(forward);
			(forward ? fixedHistoryForwardButton : fixedHistoryBackwardButton).addSelectionListener(fxhistorybsa);
		}
		add(comboClearButton, new ComboClearButtonSelectionAdapter());
		add(textClearButton, new TextClearButtonSelectionAdapter());
		add(changeButton, new ChangePhraseButtonSelectionAdapter());
		AhButtonSelectionAdapter ahbsa = new AhButtonSelectionAdapter();
		ahbsa.setShell(shell);
		ahButton.addSelectionListener(ahbsa);
		BrbButtonSelectionAdapter brbbsa = new BrbButtonSelectionAdapter();
		brbbsa.setShell(shell);
		brbButton.addSelectionListener(brbbsa);
		add(copyButton, new CopyButtonSelectionAdapter());
		add(regButton, new RegistrationButtonSelectionAdapter());
		add(updButton, new UpdateButtonSelectionAdapter());
		add(dltButton, new DeletionButtonSelectionAdapter());
		add(encriptionButton, new EncriptionButtonSelectionAdapter());
		ListButtonSelectionAdapter lstbsa = new ListButtonSelectionAdapter();
		lstbsa.setDisplay(display);
		add(listButton, lstbsa);
		closebsa = new CloseButtonSelectionAdapter();
		closebsa.setType("base");
		add(closeButton, closebsa);
		// The "start" key adapter holds the start adapter, which is how enter() on the phrase text
		// starts the login.
		TextKeyAdapter stkadp = new TextKeyAdapter("start");
		stkadp.setShell(shell);
		stkadp.setStartbsa(startbsa);
		curPhraseText.addKeyListener(stkadp);

		EncriptionDataHolder.setNumberEncData(3);
		// Registering every widget lets the adapters and the tests reach it through the controller
		// getters.
		TextController.setNewPhraseText(newPhraseText);
		TextController.setUseCombo(useCombo);
		TextController.setNameCombo(nameCombo);
		TextController.setNewNameText(newNameText);
		TextController.setIdText(idText);
		TextController.setPwText(pwText);
		TextController.setMlText(mlText);
		TextController.setUrlText(urlText);
		TextController.setOtherText(otherText);
		TextController.setCommentText(commentText);
		TextController.setMessageText(messageText);
		ButtonController.setStartButton(startButton);
		ButtonController.setPhrasecpButton(phraseCopyButton);
		ButtonController.setPhraseclrButton(phraseClearButton);
		ButtonController.setUserPhraseButton(userPhraseButton);
		ButtonController.setNewregButton(newRegButton);
		ButtonController.setCsvRegButton(csvRegButton);
		ButtonController.setNamecpButton(nameCopyButton);
		ButtonController.setUsechgButton(useChangeButton);
		ButtonController.setComboclearButton(comboClearButton);
		ButtonController.setTextclearButton(textClearButton);
		ButtonController.setChangeButton(changeButton);
		ButtonController.setAhButton(ahButton);
		ButtonController.setBrbButton(brbButton);
		ButtonController.setCopyButton(copyButton);
		ButtonController.setRegButton(regButton);
		ButtonController.setUpdButton(updButton);
		ButtonController.setDltButton(dltButton);
		ButtonController.setListButton(listButton);
		ButtonController.setEncriptionButton(encriptionButton);
		ButtonController.setCloseButton(closeButton);
		ButtonController.setUserDecCheckButton(userDecCheckButton);
		ButtonController.setFindNameButton(findNameButton);
		ButtonController.setUseButton(useButton);
		ButtonController.setFixedHistoryForwardButton(fixedHistoryForwardButton);
		ButtonController.setFixedHistoryBackwardButton(fixedHistoryBackwardButton);

		KeyObjectHolder.setFactory(KeyFactory.getInstance(ConstantHolder.getAlgorithm()));
		KeyObjectHolder.setCipher(Cipher.getInstance(ConstantHolder.getTransformation()));
		ButtonController.setInitial();
		TextController.setInitial();
		// Each fixture starts at zero failed logins; tests count from here.
		ErrorDataHolder.setLoginErrorCount(0);
		EncryptionExecuter.doInitial();
		DecryptionExecuter.doInitial();
		AccessDataManager.setComboAndText();
		ButtonPasswordChecker.setFixPhrase(null);
		WindowDialogController.openBaseWindow(shell);
		OperationLocker.setTime();
		// Reset last so answered counts only boxes opened after construction, not the settings
		// warning.
		answered = 0;
	}

	private StyledText text() {
		return new StyledText(shell, SWT.BORDER | SWT.SINGLE | SWT.MAX);
	}

	/**
	 * nameIndex only selects the label text; the button has no listener until add() or a direct
	 * addSelectionListener.
	 */
	private Button button(int nameIndex) {
		Button b = new Button(shell, SWT.NONE);
		b.setText(ButtonController.getButtonName()[nameIndex]);
		return b;
	}

	/**
	 * The adapter's concrete class must have a public setShell(Shell); getMethod throws
	 * NoSuchMethodException otherwise.
	 */
	private void add(Button b, BaseSelectionAdapter a) throws Exception {
		a.getClass().getMethod("setShell", Shell.class).invoke(a, shell);
		b.addSelectionListener(a);
	}

	/** ボタンを押します(選択イベント)。 */
	public void press(Control c) {
		// Listeners run synchronously, so the handler, including any box it opened and the
		// answerer closed, has finished when press() returns.
		c.notifyListeners(SWT.Selection, new Event());
	}

	/** 項目にEnterキーを押します。 */
	public void enter(Control c) {
		// KeyDown and KeyUp both carry CR, so a listener on either event sees Enter.
		Event e = new Event();
		e.keyCode = SWT.CR;
		e.character = '\r';
		c.notifyListeners(SWT.KeyDown, e);
		c.notifyListeners(SWT.KeyUp, e);
	}

	/** 以降に開くネイティブメッセージボックスに返す応答(SWT.OK、SWT.YES、SWT.NO、SWT.CANCEL)を指定します。 */
	public void answer(int swtResponse) {
		response = swtResponse;
	}

	/** メッセージボックスへの応答を止めます(応答用タイマーでイベント待ちを起こさないようにする)。 */
	public void stopAnswering() {
		// In SWT a negative delay cancels the pending run; after this no box is answered and
		// display.sleep() is no longer woken every 100 ms.
		display.timerExec(-1, answerer);
	}

	/** 出力域のメッセージ */
	public String message() {
		return TextController.getMessageText().getText();
	}

	/** 開いているネイティブメッセージボックス(GtkMessageDialog)に予約した応答を返すタイマー */
	private final Runnable answerer = new Runnable() {
		// Runs every 100 ms and must fire while a box is open, since the handler that opened it
		// waits until the box gets a response.
		public void run() {
			long list = GTK.gtk_window_list_toplevels();
			for( long l = list; l != 0; l = OS.g_list_next(l) ) {
				long w = OS.g_list_data(l);
				if( GTK.gtk_widget_get_visible(w)
						&& "GtkMessageDialog".equals(Converter.cCharPtrToJavaString(OS.G_OBJECT_TYPE_NAME(w), false)) ) {
					answered++;
					// The trailing \0 ends the signal name as a C string; the code sent is
					// whatever answer() last set.
					OS.g_signal_emit_by_name(w, "response\0".getBytes(), response);
				}
			}
			// The window list is freed on every run.
			OS.g_list_free(list);
			display.timerExec(100, this);
		}
	};
}
