/*
 * Finds installed Java versions and rebuilds the version radio buttons in the main shell.
 * setJavaRadioButton takes a version label from the last path segment of JAVA_HOME and of each
 * sub-directory under the semicolon-separated parents held in JavaLibHolder. It stores a map from
 * label to bin directory back into JavaLibHolder, then disposes the previous group and buttons and
 * lays out a new group in a four-column grid. The shell from PrimaryDataHolder, the Java path
 * settings and the inposx/inposy origin must be set before the call, and the new group and buttons
 * are registered in ButtonController.
 */
package creator;

import controller.ButtonController;

import holder.JavaLibHolder;
import holder.PrimaryDataHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;

import utility.FileOperator;
import utility.Utility;

//========================================================================================
/**
 * Javaバージョン操作クラス<br>Java version operation class
 */
public class JavaVersionCreator {

	//---------------------------------------------------------------------
	/** X座標<br>X coordinate */
	private static int inposx;
	/** Y座標<br>Y coordinate */
	private static int inposy;
	/** JDKキー<br>JDK key */
	private static final String jvkey = "jdk";
	/** JREキー<br>JRE key */
	private static final String jrkey = "jre";
	/**
	 * Javaバージョン文字列長さ最大値<br>Maximum Java version string length
	 */
	private static final int jversionMaxLength = 17;

	//---------------------------------------------------------------------
	/**
	 * Javaバージョンのラジオボタンを設定します。
	 *
	 * @return Javaバージョンのラジオボタンの個数<br>Number of Java version radio buttons
	 * @throws Exception 例外
	 */
	public static int setJavaRadioButton() throws Exception {

		Shell shell = PrimaryDataHolder.getShell();
		int btnWidth = ButtonController.getBtnwidth();
		int btnHeight = ButtonController.getBtnheight();

		int shellWidth = shell.getSize().x;
		List<String> jlist = new ArrayList<String>();
		Map<String, String> jmap = new HashMap<String, String>();

		//Preserve JAVA_HOME
		String javaHome = System.getenv("JAVA_HOME");
		// Joins JAVA_HOME and the configured Java file path with a backslash, the separator
		// assumed throughout this class.
		String javaHomeFilePath = javaHome + "\\" + JavaLibHolder.getJavaFilePath();

		if (javaHome != null && !"".equals(javaHome) && FileOperator.isFileExist(javaHomeFilePath)) {

			String jversion = getJavaVersion(javaHome);
			// The map key is cut to 17 characters, the same cut applied to the radio button text,
			// so a button label can be looked up in jmap.
			String jversionMap = jversion.substring(0, Math.min(jversion.length(), jversionMaxLength));

			if (jversion != null) {
				jlist.add(jversion);
				// Drops the last segment, the executable, leaving its directory as the map value.
				String jbinpath = javaHomeFilePath.substring(0, javaHomeFilePath.lastIndexOf("\\"));
				jmap.put(jversionMap, jbinpath);
			}
		}

		//Java path list
		List<String> jpathList = Utility.separateString(JavaLibHolder.getJavaPath(), ";");
		List<String> javapathList = new ArrayList<String>();

		//List of the file path associated with the corresponding javapathlist element(when ; are multiple).
		List<Integer> javapathIndexList = new ArrayList<Integer>();

		if (jpathList != null) {

			for (int i = 0; i < jpathList.size(); i++) {

				List<String> sdirList = FileOperator.getSubDirectoryList(jpathList.get(i));

				if (sdirList != null) {

					for (int j = 0; j < sdirList.size(); j++) {

						javapathList.add(sdirList.get(j));
						// Records which parent each sub-directory came from, keeping both lists
						// the same length so the parent entry can be prefixed again when the full
						// path is built below.
						javapathIndexList.add(Integer.valueOf(i));
					}
				}
			}
		}

		for (int i = 0; i < javapathList.size(); i++) {

			String jversion = getJavaVersion(javapathList.get(i));
			String jversionMap = jversion.substring(0, Math.min(jversion.length(), jversionMaxLength));

			// Keeps only labels not seen yet, with JAVA_HOME counted first, and only directories
			// whose name contains jdk or jre in any case; for example jdk1.8.0 passes while
			// eclipse is skipped.
			if ((jversion != null && !jlist.contains(jversion) &&
				(-1 < javapathList.get(i).toLowerCase().indexOf(jvkey) || -1 < javapathList.get(i).toLowerCase().indexOf(jrkey)))) {

				jlist.add(jversion);
				StringBuilder sb = new StringBuilder();
				sb.append(jpathList.get(javapathIndexList.get(i)));
				sb.append("\\");
				sb.append(javapathList.get(i));
				sb.append("\\");
				sb.append(JavaLibHolder.getJavaFilePath());

				String jbinpath = sb.toString().substring(0, sb.toString().lastIndexOf("\\"));
				jmap.put(jversionMap, jbinpath);
			}
		}

		// Sorts labels in reverse string order, so jdk1.8 comes before jdk1.7; the comparison is
		// by characters, not by version number.
		Collections.sort(jlist, Collections.reverseOrder());
		JavaLibHolder.setJmap(jmap);

		List<Button> prevRadioButtonList = ButtonController.getRadioButtonList();

		// Disposes the buttons and group from an earlier call so that repeated calls do not stack
		// widgets on the shell.
		if (prevRadioButtonList != null) {

			for (int i = 0; i < prevRadioButtonList.size(); i++) {

				prevRadioButtonList.get(i).dispose();
			}
		}

		Group prevGroup = ButtonController.getGrp();

		if (prevGroup != null) {
			prevGroup.dispose();
		}

		int posx = inposx;
		int posy = inposy;
		int nrow = 0;
		int ncol = 0;

		//Keep align 4 columns
		int numcol = 4;
		int ybias = 120;
		// Rows are the ceiling of the count over four with a minimum of one: 5 versions give 5/4+1
		// = 2 rows, 8 give 2, and 0 give 1.
		int maxnrow = jlist.size() % numcol;

		if (maxnrow != 0) {
			maxnrow = jlist.size() / numcol + 1;
		} else {
			maxnrow = Math.max(1, jlist.size() / numcol);
		}

		List<Button> radioButtonList = new ArrayList<Button>();
		// Each row takes the button height plus 10, and 38 is added for the frame; with height 28
		// and 2 rows this is 2*38+38 = 114.
		int grpHeight = maxnrow * (btnHeight + 10) + 38;
		Group grp = new Group(shell, SWT.NONE);
		grp.setText("Java" + "バージョン");
		grp.setLayout(new FillLayout(SWT.HORIZONTAL));
		grp.setBounds(posx, posy, shellWidth - 35, grpHeight);

		if (jlist.size() > 0) {

			for (int i = 0; i < jlist.size(); i++) {

				// Grid cell from the index: i = 5 gives row 1, column 1, so x = inposx + 145 with
				// the default width 100, and y is lifted by ybias 120; the coordinates are
				// relative to the group, which is the buttons' parent.
				nrow = i / numcol;
				ncol = i - nrow * numcol;
				posx = inposx + ncol * (btnWidth + 45);
				posy = inposy + nrow * (btnHeight + 10) - ybias;

				Button radioButtonJava = new Button(grp, SWT.RADIO);
				int nmax = Math.min(jlist.get(i).length(), jversionMaxLength);
				// The label shown is cut to 17 characters to match the jmap key.
				radioButtonJava.setText(jlist.get(i).substring(0, nmax));
				radioButtonJava.setBounds(posx, posy, btnWidth + 40, btnHeight);
				radioButtonList.add(radioButtonJava);
			}
		}

		ButtonController.setGrp(grp);
		ButtonController.setRadioButtonList(radioButtonList);

		// Returns the number of versions found; with none, the empty group is still created one
		// row high.
		return jlist.size();
	}

	//---------------------------------------------------------------------
	/**
	 * Javaファイルパスからバージョンを取得します。
	 *
	 * @param javaFilePath Javaファイルパス<br>Java file path
	 * @return Javaバージョン<br>Java version
	 */
	private static String getJavaVersion(String javaFilePath) {

		// Returns the text after the last backslash, or the whole string when there is none:
		// C:\java\jdk1.8.0 gives jdk1.8.0.
		return javaFilePath.substring(javaFilePath.lastIndexOf("\\") + 1);
	}

	//---------------------------------------------------------------------
	/**
	 * X座標を取得します。
	 *
	 * @return X座標<br>x coordinate
	 */
	public static int getInposx() {
		return inposx;
	}

	//---------------------------------------------------------------------
	/**
	 * X座標を設定します。
	 *
	 * @param inposx X座標<br>X coordinate
	 */
	public static void setInposx(int inposx) {
		// Sets the left origin used by the next setJavaRadioButton call; widgets already built are
		// not moved.
		JavaVersionCreator.inposx = inposx;
	}

	//---------------------------------------------------------------------
	/**
	 * Y座標を取得します。
	 *
	 * @return Y座標<br>Y coordinate
	 */
	public static int getInposy() {
		return inposy;
	}

	//---------------------------------------------------------------------
	/**
	 * Y座標を設定します。
	 *
	 * @param inposy Y座標<br>Y coordinate
	 */
	public static void setInposy(int inposy) {
		JavaVersionCreator.inposy = inposy;
	}
}
