package controller;

import java.util.List;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Group;

//========================================================================================
/**
 * ボタン制御クラス<br>Class of button control
 */
public final class ButtonController {

	//---------------------------------------------------------------------
	/** RadioButtonグループ<br>RadioButton Group */
	private static Group grp;
	/** Libraryセレクトボタングループ<br>Library selection button group */
	private static Group grplib;
	/** RadioButtonリスト<br>RadioButton List */
	private static List<Button> radioButtonList;
	/** RadioButtonリスト（ライブラリフォルダ用）<br>RadioButton List for library folder */
	private static List<Button> radioButtonLibList;
	/** ボタン横幅<br>Button width */
	private static int btnWidth = 100;
	/** ボタン高さ<br>Button height */
	private static int btnHeight = 28;

	//---------------------------------------------------------------------
	/**
	 * 初期化<br>Initialize
	 */
	public static void setInitial() {
	}

	//---------------------------------------------------------------------
	/**
	 * 幅を取得します。
	 *
	 * @return 幅<br>Width
	 */
	public static int getBtnwidth() {
		return btnWidth;
	}

	//---------------------------------------------------------------------
	/**
	 * 高さを取得します。
	 *
	 * @return 高さ<br>Height
	 */
	public static int getBtnheight() {
		return btnHeight;
	}

	//---------------------------------------------------------------------
	/**
	 * 幅と高さを設定します。
	 *
	 * @param btnWidth 幅<br>Width
	 * @param btnHeight 高さ<br>Height
	 */
	public static void setBtnsize(int btnWidth, int btnHeight) {
		// Only stores the size. Existing buttons keep their bounds, and the values are read again
		// each time setJavaRadioButton lays out buttons.
		ButtonController.btnWidth = btnWidth;
		ButtonController.btnHeight = btnHeight;
	}

	//---------------------------------------------------------------------
	/**
	 * RadioButtonリストを取得します。
	 *
	 * @return RadioButtonリスト<br>RadioButton List
	 */
	public static List<Button> getRadioButtonList() {
		// Null until set. JavaVersionCreator disposes every button in this list before building
		// new ones, so it must hold the buttons currently on screen.
		return radioButtonList;
	}

	//---------------------------------------------------------------------
	/**
	 * RadioButtonリストを設定します。
	 *
	 * @param radioButtonList RadioButtonリスト
	 *        <br>RadioButton List
	 */
	public static void setRadioButtonList(List<Button> radioButtonList) {
		ButtonController.radioButtonList = radioButtonList;
	}

	//---------------------------------------------------------------------
	/**
	 * RadioButtonグループを取得します。
	 *
	 * @return RadioButtonグループ<br>RadioButton Group
	 */
	public static Group getGrp() {
		return grp;
	}

	//---------------------------------------------------------------------
	/**
	 * RadioButtonグループを設定します。
	 *
	 * @param grp RadioButtonグループ<br>RadioButton Group
	 */
	public static void setGrp(Group grp) {
		// JavaVersionCreator disposes the group held here before creating a new one, so this must
		// point at the live group.
		ButtonController.grp = grp;
	}

	//---------------------------------------------------------------------
	/**
	 * Libraryセレクトボタングループを取得します。
	 *
	 * @return Libraryセレクトボタングループ<br>Library select button group
	 */
	public static Group getGrplib() {
		return grplib;
	}

	//---------------------------------------------------------------------
	/**
	 * Libraryセレクトボタングループを設定します。
	 *
	 * @param grplib Libraryセレクトボタングループ<br>Library select button group
	 */
	public static void setGrplib(Group grplib) {
		ButtonController.grplib = grplib;
	}

	//---------------------------------------------------------------------
	/**
	 * ライブラリOn/OffセレクトボタンListを取得します。
	 *
	 * @return ライブラリOn/Offセレクトボタンリスト
	 *         <br>Library On / Off select button list
	 */
	public static List<Button> getRadioButtonLibList() {
		return radioButtonLibList;
	}

	//---------------------------------------------------------------------
	/**
	 * ライブラリOn/OffセレクトボタンListを設定します。
	 *
	 * @param radioButtonLibList ライブラリOn/Offセレクトボタンリスト
	 *        <br>Library On / Off select button list
	 */
	public static void setRadioButtonLibList(List<Button> radioButtonLibList) {
		// Stores the reference only; no method of this class creates or disposes these buttons.
		ButtonController.radioButtonLibList = radioButtonLibList;
	}
}
