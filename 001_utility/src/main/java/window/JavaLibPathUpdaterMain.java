/*
 * Builds and runs an SWT window for replacing the Java path inside a chosen batch file. main first
 * loads settings through TextDataHolder and stops with a message on result codes 1 to 4 or on any
 * exception. It can then override the default layout sizes from the last-item list and lay out the
 * widgets top to bottom with running posx/posy coordinates. It hands the widgets to
 * ButtonController, TextController, Outputter and JavaVersionCreator, then runs the event loop
 * until the shell is disposed. The static fields hold the display, shell and sizes shared by main
 * and setDisplayShell.
 */
package window;

import adapter.BatchFileButtonSelectionAdapter;
import adapter.BatchUpdateButtonSelectionAdapter;
import adapter.CloseButtonSelectionAdapter;
import adapter.JavaPathButtonSelectionAdapter;
import adapter.JavaVersionButtonSelectionAdapter;

import controller.ButtonController;
import controller.TextController;

import creator.JavaVersionCreator;

import helper.AdapterProcessingHelper;

import holder.JavaLibHolder;
import holder.PrimaryDataHolder;
import holder.TextDataHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

import utility.Outputter;

/**
 * 対象ファイル内のJavaPathを更新する画面.
 */
public class JavaLibPathUpdaterMain {

	/** ディスプレイ */
	private static Display display;

	/** シェル */
	private static Shell shell;

	/** ボタン：幅 */
	private static int btnWidth;

	/** ボタン：高さ */
	private static int btnHeight;

	/** シェル位置（ｘ、ｙ） */
	private static int[] shellPosition = { 100, 20 };

	/** シェル：横幅 */
	private static int shellWidth = 640;

	/** シェル：高さ */
	private static int shellHeight = 500;

	/** テキスト：高さ */
	private static int txtHeight = 30;

	/** 下段スペース高さ */
	private static int heightSpace = 195;

	/** メッセージボックス：OK の戻り値 */
	private static final int mboxOK = SWT.OK;


	/**
	 * Main処理
	 *
	 * @param args	実行時引数
	 */
	public static void main(String[] args) {
		System.out.println("処理開始 ");

		long startTime = new Date().getTime();
		display = new Display();
		shell = new Shell(display);

		// PrimaryDataHolder　データ領域へ display / shell をセット
		setDisplayShell();

		// 閉じるボタンの制御
		shell.addShellListener(new ShellAdapter() {
			// A title-bar close is cancelled when the box returns OK (e.doit = false keeps the
			// shell open); any other return value lets the close go ahead and logs a
			// forced-termination message.
			public void shellClosed(ShellEvent e) {

				MessageBox closembox = new MessageBox(shell, SWT.ICON_INFORMATION | SWT.OK);
				closembox.setMessage("閉じるボタンは原則使用できません。");

				int boxResult = closembox.open();

				if (mboxOK == boxResult) {
					e.doit = false;
				}
				else {
					Outputter.writeMessage("☆閉じるボタンで強制終了しました。",true);
				}
			}
		});

		// テキストデータ読み込み / 戻り値：1 = データ数不足、2 = ファイル不正、3 = 空ファイル、4 = サイズ値不正
		try {
			// Any result other than 1 to 4 falls through and continues building the window.
			int readResult = TextDataHolder.readTextData();

			if (1 == readResult) {
				Outputter.writeMessage("★テキストデータ数が" + TextDataHolder.getNumdata() + "以上でありません。処理を中止します。", false);
				return;
			}
			else if (2 == readResult) {
				Outputter.writeMessage("★テキストデータが適切に配置されていません。処理を中止します。", false);
				return;
			}
			else if (3 == readResult) {
				Outputter.writeMessage("★テキストデータの値が設定されていません。処理を中止します。", false);
				return;
			}
			else if (4 == readResult) {
				Outputter.writeMessage("★テキストデータのサイズ値設定が適切でありません。処理を中止します。", false);
				return;
			}

		}
		catch(Exception e) {
			Outputter.writeMessage("★テキストデータ読み込みでエラーが発生しました。処理を中止します。", true);
			e.printStackTrace();
			return;

		}

		// テキストデータが読み込まれているかの確認
		List<String> lastitemList = TextDataHolder.getLastitemList();

		// Needs at least six entries, read by index 0 to 5 as shell width, shell height, button
		// width, button height, text height and bottom space. Otherwise the defaults (640x500,
		// text 30, space 195) remain and the button size is read from ButtonController.
		if (null != lastitemList && 5 < lastitemList.size()) {
			shellWidth = Integer.parseInt(lastitemList.get(0));			// シェル幅
			shellHeight = Integer.parseInt(lastitemList.get(1));		// シェル高さ
			btnWidth = Integer.parseInt(lastitemList.get(2));			// ボタン幅
			btnHeight = Integer.parseInt(lastitemList.get(3));			// ボタン高さ
			txtHeight = Integer.parseInt(lastitemList.get(4));			// テキスト高さ
			heightSpace = Integer.parseInt(lastitemList.get(5));		// 下段スペース高さ
			// Stores the parsed button size in ButtonController so its values match the ones used
			// here.
			ButtonController.setBtnsize(btnWidth, btnHeight);
		}
		else {
			btnWidth = ButtonController.getBtnwidth();
			btnHeight= ButtonController.getBtnheight();
		}

		// シェルの設定
		shell.setText("バッチ内Javaパス更新画面");
		shell.setSize(shellWidth, shellHeight);
		shell.setLocation(shellPosition[0], shellPosition[1]);

		// 座標
		int posx = 10;
		int posy = 20;

		// ボタン：JavaPathButton を生成、各種設定
		Button buttonJavaPath = new Button(shell, SWT.NONE);
		buttonJavaPath.setText("Javaパス選択");
		JavaPathButtonSelectionAdapter bsaJavaPath = new JavaPathButtonSelectionAdapter();
		buttonJavaPath.addSelectionListener(bsaJavaPath);
		buttonJavaPath.setEnabled(true);
		// The button is btnWidth + 10 wide and the text starts at btnWidth + 20, leaving a 10 px
		// gap. For example, with btnWidth 100 the button spans x 10 to 120 and the text starts at
		// x 130 with width 640 - 130 - 25 = 485 at the default shell width.
		buttonJavaPath.setBounds(posx, posy, (btnWidth + 10), btnHeight);
		bsaJavaPath.setShell(shell);

		// テキスト：Javaパス 表示
		posx = posx + btnWidth + 20;

		StyledText javaPathText = new StyledText(shell, SWT.BORDER | SWT.READ_ONLY | SWT.SINGLE);
		javaPathText.setBounds(posx, posy, (shellWidth - posx - 25), txtHeight);
		String javapath = JavaLibHolder.getJavaPath();

		// A null path is shown as an empty field rather than passed to setText.
		if (null != javapath) {
			javaPathText.setText(javapath);
		}
		else {
			javaPathText.setText("");
		}

		// ボタン：BatchFileButton を生成、各種設定
		posx = 10;
		// Next row: the previous y plus the text height plus a 10 px margin (20 + 30 + 10 = 60
		// with defaults).
		posy = posy + txtHeight + 10;

		Button buttonBatchFIle = new Button(shell, SWT.NONE);
		buttonBatchFIle.setText("バッチファイル選択");
		BatchFileButtonSelectionAdapter bsaBatchFile = new BatchFileButtonSelectionAdapter();
		buttonBatchFIle.addSelectionListener(bsaBatchFile);
		buttonBatchFIle.setEnabled(true);
		buttonBatchFIle.setBounds(posx, posy, (btnWidth + 10), btnHeight);
		bsaBatchFile.setShell(shell);

		// テキスト：バッチファイル 表示
		posx = posx + btnWidth + 20;

		StyledText batchFileText = new StyledText(shell, SWT.BORDER | SWT.READ_ONLY | SWT.SINGLE);
		batchFileText.setBounds(posx, posy, (shellWidth - posx - 25), txtHeight);
		String batchFile = JavaLibHolder.getBatchFilePath();

		if (null != batchFile) {
			batchFileText.setText(batchFile);
		}
		else {
			batchFileText.setText("");
		}

		// ボタン：JavaVersion と、「表示用画面作成」を生成
		posx = 10;
		// With defaults, the search button sits at y = 60 + 30 + 15 = 105.
		posy = posy + txtHeight + 15;

		Button buttonJavaVersion = new Button(shell, SWT.NONE);
		buttonJavaVersion.setText("Java検索");
		JavaVersionButtonSelectionAdapter bsaJavaVersion = new JavaVersionButtonSelectionAdapter();
		buttonJavaVersion.addSelectionListener(bsaJavaVersion);
		buttonJavaVersion.setEnabled(true);
		buttonJavaVersion.setBounds(posx, posy, btnWidth, btnHeight);
		bsaJavaVersion.setShell(shell);

		// JavaVersionCreator receives the point just below the search button (105 + btnHeight + 10
		// with defaults) as its starting position.
		posy = posy + btnHeight + 10;
		JavaVersionCreator.setInposx(posx);
		JavaVersionCreator.setInposy(posy);

		// グループ：ライブラリ を生成、各種設定
		posx = 10;
		// The library group is anchored from the bottom rather than the running y, for example 500
		// - 195 = 305 with defaults.
		posy = shellHeight - heightSpace;

		int grpHeight = btnHeight + 25;

		Group grplib = new Group (shell, SWT.NONE);
		grplib.setText("ライブラリ");
		// The width fits two radio buttons of btnWidth + 10 each plus 15 px of padding.
		grplib.setBounds(posx, posy, (btnWidth + 10) * 2 + 15, grpHeight);

		// ラジオボタン：個別に グループ内へ設定
		Button radioButtonJ810 = new Button(grplib, SWT.RADIO);
		radioButtonJ810.setText("Java810");
		// Radio bounds are relative to the group, so y 18 sits below the group's title and posx 10
		// acts as the inner margin.
		radioButtonJ810.setBounds(posx, 18 , btnWidth + 10, btnHeight);

		Button radioButtonJ17 = new Button(grplib, SWT.RADIO);
		radioButtonJ17.setText("Java17");
		radioButtonJ17.setBounds(posx + btnWidth + 10, 18, btnWidth + 10, btnHeight);

		// Group / Button をセット / 初期設定
		ButtonController.setGrplib(grplib);

		// List order matters to readers of ButtonController: index 0 is Java810 and index 1 is
		// Java17.
		List<Button> radioButtonLibList = new ArrayList<Button>();
		radioButtonLibList.add(radioButtonJ810);
		radioButtonLibList.add(radioButtonJ17);
		ButtonController.setRadioButtonLibList(radioButtonLibList);

		// Java810 starts selected.
		radioButtonJ810.setSelection(true);
		radioButtonJ17.setSelection(false);

		// ボタン：BatchUpdate と、「閉じる」を生成
		posx = 10;
		// The action buttons sit 75 px below the group's top, for example y 380 with defaults.
		posy = posy + 75;

		Button buttonBatchUpdate = new Button(shell, SWT.NONE);
		buttonBatchUpdate.setText("バッチ更新");
		BatchUpdateButtonSelectionAdapter bsaBatchUpdate = new BatchUpdateButtonSelectionAdapter();
		buttonBatchUpdate.addSelectionListener(bsaBatchUpdate);
		buttonBatchUpdate.setEnabled(true);
		buttonBatchUpdate.setBounds(posx, posy, btnWidth, btnHeight);
		bsaBatchUpdate.setShell(shell);

		posx = posx + btnWidth + 10;

		Button closeButton = new Button(shell, SWT.NONE);
		closeButton.setText("完了");
		closeButton.setBounds(posx, posy, btnWidth, btnHeight);

		CloseButtonSelectionAdapter closebsa = new CloseButtonSelectionAdapter();
		closebsa.setShell(shell);
		closeButton.addSelectionListener(closebsa);

		// テキスト：メッセージ 表示
		posx = 10;
		posy = posy + 40;

		// Unlike the path fields, this field is not read-only.
		StyledText messageText = new StyledText(shell, SWT.BORDER | SWT.SINGLE);
		messageText.setBounds(posx, posy, (shellWidth - 35), txtHeight);
		messageText.setText("");

		// Registers the message field with Outputter as the widget its messages can be shown in.
		Outputter.setMessageText(messageText);

		// JavaPath / バッチファイルパス displayTextをセット
		TextController.setJavaPathText(javaPathText);
		TextController.setBatchFileText(batchFileText);

		// ========== GUI動作開始 ========== //

		shell.open();
		try{
			// Standard SWT loop: dispatch pending events and sleep when none are queued, until the
			// shell is disposed.
			while(!shell.isDisposed()){
				if(!display.readAndDispatch()){
					display.sleep();
				}
			}
		}
		catch(OutOfMemoryError omex) {
			Outputter.writeMessage("★Javaヒープメモリ不足でエラーが発生しました。");

			if (null == AdapterProcessingHelper.getExceptionMessage()) {
				AdapterProcessingHelper.exceptProcessing("main", omex);
			}
		}
		catch (Exception e) {
			if (null == AdapterProcessingHelper.getExceptionMessage()) {
				AdapterProcessingHelper.exceptProcessing("main", e);
			}
		}
		finally {
			// Runs on normal exit and after either catch, releasing the display's resources.
			display.dispose();
		}

		// Prints the elapsed milliseconds since startTime.
		System.out.println("処理完了 " + (new Date().getTime() - startTime));

	}


	/**
	 * PrimaryDataHolder　データ領域へ displayShell をセット
	 */
	private static void setDisplayShell() {
		PrimaryDataHolder.setDisplay(display);
		PrimaryDataHolder.setShell(shell);
		Outputter.setDisplay(display);
	}

}
