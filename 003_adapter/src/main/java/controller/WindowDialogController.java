package controller;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.widgets.Shell;

/*********************************************************************
 * This is shell controller for base, operation for file, and general dialog.
 * 
 *********************************************************************/
public final class WindowDialogController {
	/*
	 * the map for state of shells 
	 */
	private static Map<String, String> statemap = new HashMap<String, String>();
	/*
	 * the map for shells 
	 */
	private static Map<String, Shell>  shellmap = new HashMap<String, Shell>();
	/*
	 * key for map of base
	 */
	private static final String basekey  = "base"  ;
	/*
	 * key for map of find
	 */
	private static final String findkey  = "find"  ;
	/*
	 * key for map of list
	 */
	private static final String listkey  = "list"  ;
	/*
	 * key for map of mestext
	 */
	private static final String mestextkey = "mestext" ;
	/*
	 * key for map of dialog
	 */
	private static final String dialogkey = "dialog" ;
	/*
	 * state open of map
	 */
	private static final String openstr = "open" ;
	/*
	 * state close of map
	 */
	private static final String closestr = "close" ;

	
	/********************************************************
	 * This method makes Shell base window to an open state
	 * @param shell	Shell [in]
	 * 		Shell for base window
	 * @see	Shell
	 ********************************************************/
	public static void  openBaseWindow(Shell shell) {
		// A null shell is ignored and no state is recorded.
		if (shell != null) {
			shell.open();
			statemap.put(basekey, openstr);
			shellmap.put(basekey, shell);
		}
	}
	/********************************************************
	 * This method makes Shell sub window to an open state
	 * @param subshell	Shell  [in]
	 * 		Shell for sub window
	 * @param windowName  String  [in]
	 * 		key for shell map
	 * @see	Shell
	 ********************************************************/
	public static void openSubwindow(Shell subshell, String windowName) {
		if (subshell != null) {
			subshell.open();
			// Any name is stored, but closeWindow only recognises list, find and mestext. Sub
			// windows under other names are never closed by closeAllSubWindowsForFinish.
			statemap.put(windowName, openstr);
			shellmap.put(windowName, subshell);
		}
	}
	/********************************************************
	 * This method makes dialog to an open state
	 ********************************************************/
	public static void setOpenStateOfDialog() {
		// This is only a state flag; no Shell is held for the dialog, so the finish routines never
		// close it.
		statemap.put(dialogkey, openstr);
	}
	/********************************************************
	 * This method makes Shell base window to a closed state
	 * @param shell  Shell [in]
	 * 		Shell for base window
	 * @see	Shell
	 ********************************************************/
	public static void  closeBaseWindow(Shell shell) {
		if (shell != null) {
			shell.dispose();
			statemap.put(basekey, closestr);
			// The key is kept with a null shell rather than removed, so statemap still records the
			// window as closed.
			shellmap.put(basekey, null);
		}
	}
	/********************************************************
	 * This method makes Shell sub window to a closed state
	 * @param subshell	Shell  [in]
	 * 		Shell for sub window
	 * @param windowName  String  [in]
	 * 		key for shell map
	 * @see Shell
	 ********************************************************/
	public static void closeSubwindow(Shell subshell, String windowName) {
		if (subshell != null) {
			subshell.dispose();
			statemap.put(windowName, closestr);
			shellmap.put(windowName, null);
		}
	}
	/********************************************************
	 * This method makes dialog to a closed state
	 ********************************************************/
	public static void setCloseStateOfDialog() {
		statemap.put(dialogkey, closestr);
	}
	/********************************************************
	 * This method closes the base window or a sub window
	 *  (list, find or mestext) by its key
	 * @param shell  Shell  [in]
	 * 		Shell for base or sub window
	 * @param windowName  key  [in]
	 * 		key for shell map
	 * @see	Shell
	 ********************************************************/
	public static void closeWindow(Shell shell, String windowName) {
		// A null shell or a blank name does nothing, and unknown names are ignored as well.
		if (shell == null || windowName == null || "".equals(windowName)) {
			return;
		}
		if (basekey.equals(windowName)) {
			closeBaseWindow(shell);
		} else if (listkey.equals(windowName) 
				|| findkey.equals(windowName) 
				||(mestextkey.equals(windowName))) {
			closeSubwindow(shell, windowName);
		}
	}
	/********************************************************
	 * This method calls closeAllSubWindowsForFinish() and
	 * calls closeBaseWindow()
	 * @return	int  [out]
	 * 		the result of isOpenDialog()
	 * @see	Shell
	 ********************************************************/
	public static int closeAllWindowsForFinish() {
		// Sub windows are closed first, then the base window.
		closeAllSubWindowsForFinish();
		if (statemap.get(basekey) != null && openstr.equals(statemap.get(basekey))) {
			closeBaseWindow(shellmap.get(basekey));
		}
		return isOpenDialog();
	}
	/********************************************************
	 * This method closes all of opened windows other than
	 *  base window and dialog
	 * @see	statemap
	 * @see shellmap
	 ********************************************************/
	public static void closeAllSubWindowsForFinish() {
		// closeWindow only replaces the value of a key already present, which is not a structural
		// change, so iterating keySet here does not throw ConcurrentModificationException. Adding
		// a new key inside this loop would throw.
		for (String key : statemap.keySet()) {
			if (!basekey.equals(key) && !dialogkey.equals(key)
					&& statemap.get(key) != null && openstr.equals(statemap.get(key))) {
				// If the stored shell is null, closeWindow returns early and the state stays open.
				closeWindow(shellmap.get(key), key);
			}
		}

	}
	/********************************************************
	 * This method checks whether dialog is opened or not.
	 * @return	ret  [out]
	 * 		 0: none of dialog is opened
	 * 		 2: dialog is opened
	 ********************************************************/
	public static int isOpenDialog() {
		// The result is only ever 0 or 2.
		int result = 0;
		if (statemap.get(dialogkey) != null
		 && openstr.equals(statemap.get(dialogkey))) {
			result += 2;
		}
		return result;
	}
}
