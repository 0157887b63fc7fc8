package controller;

import constant.ConstantHolder;

import java.util.List;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Combo;

import utility.Utility;

/*********************************************************************
 * This is textcomponent controller for modifying text item.
 * 
 *********************************************************************/
public final class TextController { // NO_UCD
	/*
	 *  the style text component of text item for current phrase
	 */
	private static StyledText curPhraseText	;
	/*
	 *  the style text component of text item for new phrase
	 */
	private static StyledText newPhraseText	;
	/*
	 *  the combo component for use item
	 */
	private static Combo useCombo			;
	/*
	 *  the combo component for name item
	 */
	private static Combo nameCombo			;
	/*
	 *  the style text component of text item for new name item
	 */
	private static StyledText nnText		;
	/*
	 *  the style text component of text item for id item
	 */
	private static StyledText idText		;
	/*
	 *  the style text component of text item for password item
	 */
	private static StyledText pwText		;
	/*
	 *  the style text component of text item for mail address  item
	 */
	private static StyledText mlText		;
	/*
	 *  the style text component of text item for url item
	 */
	private static StyledText urlText		;
	/*
	 *  the style text component of text item for other item
	 */
	private static StyledText otherText		;
	/*
	 *  the style text component of text item for comment item
	 */
	private static StyledText commentText	;
	/*
	 *  the style text component of text item for message to user
	 */
	private static StyledText messageText	;
	/*
	 *  the style text components of the text items of access
	 *   information
	 */
	private static StyledText[] itemsText =
			new StyledText[ConstantHolder.getNumberitems()];
	/*
	 *  the array of item label name
	 */
	private static String[] textCompName = 
			ConstantHolder.getTextCompName();
	/*
	 *  the combo component for find key item
	 */
	private static Combo findKeyCombo		;
	/*
	 *  the content of current phrase
	 */
	private static String curPhraseContent	;
	/*
	 *  the number of text items of access information
	 */
	private static final int numberItems      = 
			ConstantHolder.getNumberitems();
	/*
	 *  the number of access information item
	 */
	private static final int numberAccessInfo = 
			ConstantHolder.getNumberaccessinfo();
	/*
	 *  the title for user defined item of access information item
	 */
	private static String[] accessTitle = null;
	/*
	 *  the sequential number for item of password  
	 */
	private static int pwseqno;
	
	/********************************************************
	 * This method sets title name for user defined item of access
	 *  infomation to text component name
	 ********************************************************/
	public static void setTitle() {
		// accessTitle must be set with setAccessTitle first; a null array throws here. Title i
		// replaces textCompName[i + 4], the label that getTextForCopy pairs with itemsText[i].
		// Null or empty titles keep the existing label. The array must have at most
		// textCompName.length - 4 entries.
		for (int i = 0; i < accessTitle.length; i++) {
			if (accessTitle[i] != null 
					&& ! "".equals(accessTitle[i])) {
				textCompName[i + 4] = accessTitle[i];
			}
		}
	}
	/********************************************************
	 * This method sets the editors for items of access information
	 *  to initial state that current phrase and message to user
	 *   are available and others are disabled
	 ********************************************************/
	public static void setInitial() {
		// This must run before any other method that loops over itemsText, since the slots stay
		// empty until here. The slot order is the layout used throughout: itemsText[i] is labelled
		// textCompName[4 + i], fills values[i + 2] in getTextValues, and pwseqno counts from 1
		// into it. Exactly six slots are filled, so numberItems must be 6: fewer overflows the
		// array here, and more leaves null slots that the loops below throw on.
		itemsText[0] = idText;
		itemsText[1] = pwText;
		itemsText[2] = mlText;
		itemsText[3] = urlText;
		itemsText[4] = otherText;
		itemsText[5] = commentText;
		curPhraseText.setEnabled(true);
		newPhraseText.setEnabled(false);
		useCombo.setEnabled(false);
		nameCombo.setEnabled(false);
		for (int i = 0; i < numberItems; i++) {
			itemsText[i].setEnabled(false);
		}
		messageText.setEnabled(true);
	}
	/********************************************************
	 * This method enables the use combo and the new phrase text
	 *  and disables the name combo and the new name text after login
	 ********************************************************/
	public static void setComboAfterLogin() {
		useCombo.setEnabled(true);
		nameCombo.setEnabled(false);
		newPhraseText.setEnabled(true);
		nnText.setEnabled(false);
	}
	/********************************************************
	 * This method sets the combos and text components
	 *  to those after the selection of use
	 ********************************************************/
	public static void setTextAfterUseSelection() {
		nameCombo.setEnabled(true);
		nnText.setEnabled(true);
		for (int i = 0; i < numberItems; i++) {
			itemsText[i].setEnabled(true);
		}
		clearTextSelection();
		// With every caret back at 0, getTextForCopy finds no item until the user places a caret
		// in one.
		clearTextCaret();
	}
	/********************************************************
	 * This method sets the combos and text components
	 *  to those after the selection of name
	 ********************************************************/
	public static void setTextAfterNameSelection() {
		for (int i = 0; i < numberItems; i++) {
			itemsText[i].setEnabled(true);
		}
		clearTextSelection();
		clearTextCaret();
		// The name combo is locked once a name is chosen; setTextAfterUseSelection enables it
		// again.
		nameCombo.setEnabled(false);
	}
	/********************************************************
	 * This method keeps the copied string of selected text item
	 *@param selectedText	 	String[] [out]
	 *@return	the StyledText of selected text 
	 ********************************************************/
	public static StyledText getTextForCopy(String[] selectedText) {
		// selectedText needs at least two slots. On a hit, [0] gets the item's label and [1] its
		// full text.
		StyledText stext = null;
		for (int i = 0; i < ConstantHolder.getNumberitems(); i++) {
			// The first item whose caret is past offset 0 counts as the one to copy, so a caret
			// left at the very start of a field is not detected. With no such item this returns
			// null and leaves selectedText unchanged.
			if (itemsText[i].getCaretOffset() > 0) {
				stext = itemsText[i];
				selectedText[0] = textCompName[4 + i];
				selectedText[1] = itemsText[i].getText();
				break;
			}
		}
		// Resetting the carets after a hit keeps the next call from picking the same item again.
		if (stext != null) {
			clearTextSelection();
			clearTextCaret();
		}
		return stext;
	}
	/********************************************************
	 * This method clears the state of selection for all of text
	 *  components
	 ********************************************************/
	public static void clearTextSelection() {
		for (int i = 0; i < numberItems; i++) {
			itemsText[i].setSelection(0, 0);
		}
	}
	/********************************************************
	 * This method clears the caret location for all of text of
	 *  components
	 ********************************************************/
	public static void clearTextCaret() {
		for (int i = 0; i < numberItems; i++) {
			itemsText[i].setCaretOffset(0);
		}
	}
	/********************************************************
	 * This method clears the text for all of combos and text
	 *  components
	 ********************************************************/
	public static void clearComboAndText() {
		useCombo.setText("");
		clearNameCombo();
		for (int i = 0; i < numberItems; i++) {
			itemsText[i].setText("");
		}
		nnText.setText("");
		clearTextSelection();
		clearTextCaret();
	}
	/********************************************************
	 * This method clears the text for all of combos other than
	 *  text components
	 ********************************************************/
	public static void clearCombo() {
		useCombo.setText("");
		clearNameCombo();
	}
	/********************************************************
	 * This method clears the selected text of name combo component
	 *  by setting its menu again
	 ********************************************************/
	public static void clearNameCombo() {
		// Removing and re-adding the same items drops the current selection and text but keeps the
		// menu. getItems hands back a separate array, so the saved items survive removeAll.
		String[] nameItems = nameCombo.getItems();
		nameCombo.removeAll();
		for (int i = 0; i < nameItems.length; i++) {
			nameCombo.add(nameItems[i]);
		}
	}
	/********************************************************
	 * This method clears the text string for all of text components
	 ********************************************************/
	public static void clearText() {
		for (int i = 0; i < numberItems; i++) {
			itemsText[i].setText("");
		}
		nnText.setText("");
		clearTextSelection();
		clearTextCaret();
	}
	/********************************************************
	 * This method sets the text components to disable
	 ********************************************************/
	public static void setTextToDisable() {
		for (int i = 0; i < numberItems; i++) {
			itemsText[i].setEnabled(false);
		}
		clearTextSelection();
		clearTextCaret();
	}
	/********************************************************
	 * This method gets the text string data for all of access
	 *  information items from the components
	 *@return	the String array of access information
	 ********************************************************/
	public static String[] getTextValues() {
		// Layout is [0] use, [1] name, then the items in itemsText order. numberAccessInfo must
		// therefore be at least numberItems + 2, which is 8 with the six items; any extra slots
		// stay null.
		String[] values = new String[numberAccessInfo];
		values[0] = useCombo.getText();
		values[1] = nameCombo.getText();
		for (int i = 0; i < numberItems; i++) {
			values[i + 2] = itemsText[i].getText();
		}
		return values;
	}
	/********************************************************
	 * This method sets the text component after the operation
	 *  for the text component
	 * @param type		String	[in]
	 * 		reg : clears new name
	 * 		upd : clears new name
	 * 		dlt : clears combo for use and name and text for use
	 ********************************************************/
	public static void setTextValueAfterEvent(String type) {
		// reg and upd both only clear the new-name field. A null or any other type changes
		// nothing.
		if ("reg".equals(type)) {
			nnText.setText("");
    	} else if ("upd".equals(type)) {
			nnText.setText("");
    	} else if ("dlt".equals(type)) {
			// dlt resets both combos and every field, while the name menu keeps its entries.
			useCombo.clearSelection();
			nameCombo.clearSelection();
    		clearComboAndText();
    	}
	}
	/********************************************************
	 * This method sets star mark to the string of current
	 *  phrase content
	 ********************************************************/
	public static void setStarToCurPhraseText() {
		// This writes one star per char of the stored content, so "abc" shows "***". length counts
		// UTF-16 units, so a character outside the BMP shows as two stars. curPhraseContent must
		// already be set, or this throws.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < curPhraseContent.length(); i++) {
			sb.append('*');
		}
		curPhraseText.setText(sb.toString());
	}
	/********************************************************
	 * This method keeps the content of current phrase and, if
	 *  the option is true, displays it as star marks on the current
	 *  phrase text component
	 * @param phrase	String	[in]
	 * 		content of current phrase
	 * @param staroption boolean	[in]
	 * 		the state of display of star mark on the text component
	 *       if the option is true the star mark is displayed
	 ********************************************************/
	public static void setCurPhraseContent(String phrase, boolean staroption) {
		// The content is stored whether or not it is shown; with staroption false the component
		// keeps its current text. phrase must not be null when staroption is true.
		curPhraseContent = phrase;
		if (staroption) {
			int len = phrase.length();
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < len; i++) {
				sb.append('*');
			}
			curPhraseText.setText(sb.toString());
		}
	}
	/********************************************************
	 * This method selects the given menu in the named combo
	 *  component
	 * @param cmbmenu	String	[in]
	 * 		the String for selection 
	 * @param cmbname	String	[in]
	 * 		the name of combo component
	 * @return	int
	 * 		 0: execution succeeded
	 * 		-1: abnormal termination 
	 ********************************************************/
	public static int setComboSelection(String cmbname, String cmbmenu) {
		// Arguments run name first and menu second, the reverse of the order listed above. Only
		// "use" and "name" are recognised.
		Combo selcmb = null;
		if ("use".equals(cmbname)) {
			selcmb = useCombo;
		} else if ("name".equals(cmbname)){
			selcmb = nameCombo;
		} else {
			return -1;
		}
		int selindex = -1;
		String[] items = selcmb.getItems();
		if (items != null) {
			// The utility's result is shifted down by one to get the combo index. Any result below
			// 1 makes selindex negative, and the call returns -1 without touching the combo.
			selindex = 
					Utility.getExistenceIndexByArray(cmbmenu, items) - 1;
		}
		if (selindex < 0) {
			return -1;
		}
		selcmb.setText(cmbmenu);
		selcmb.select(selindex);
		return 0;
	}
	/********************************************************
	 * This method sets menu list to the combo for find key
	 * @param nameList	List [in]
	 * 		menu list
	 ********************************************************/
	public static void setFindKeyComboMenu(List<String> nameList) {
		findKeyCombo.removeAll();
		// A blank first entry lets the find key be left empty, which puts nameList.get(i) at combo
		// index i + 1. nameList must not be null.
		findKeyCombo.add("");
		for (int i = 0; i < nameList.size(); i++) {
			findKeyCombo.add(nameList.get(i));
		}
	}
	/********************************************************
	 * This method copy the password belongs to current access
	 *  information item to clip board
	 ********************************************************/
	public static void copyPasswordToClipBoard() {
		// pwseqno is a 1-based position in itemsText; 0 or below means there is no password item,
		// and nothing is copied.
		if (1 > pwseqno) {
			return;
		}
		StyledText pwtext = itemsText[pwseqno - 1];
		// copy() takes only the selection, so the whole text is selected first. The selection is
		// reset afterwards so the field is not left highlighted.
		pwtext.setSelection(0, pwtext.getText().length());
		pwtext.copy();
		pwtext.setSelection(0, 0);
	}
	/********************************************************
	 * This method clears the password copied in clip board
	 *  if the option is null or base the attempt of clear is done
	 * @param type		String	[in]
	 * 		null or 'base' means clear attempt
	 ********************************************************/
	public static void clearPasswordToClipBoard(String type) {
		// Only null or "base" triggers the clear; any other type is ignored.
		if (type == null || "base".equals(type)) {
			StyledText pwtext = null;
			// Without a password item, the current phrase field carries the overwrite instead.
			if (1 > pwseqno) {
				pwtext = curPhraseText;
			} else {
				pwtext = itemsText[pwseqno - 1];
			}
	    	// The call can come after the widget is disposed, and using a disposed SWT widget
	    	// throws.
	    	if (pwtext != null && ! pwtext.isDisposed()) {
	    		// "*" is copied to overwrite the raw data of phrase in clip board
				pwtext.setText("*");
				// From here on the field itself shows "*", and its earlier content is gone from
				// the widget.
				pwtext.setSelection(0, pwtext.getText().length());
				pwtext.copy();
			}
    	}
	}
	/**
	 * ************************************************
	 * @return the curPhraseText
	 * **************************************************
	 */
	public static StyledText getCurPhraseText() {
		return curPhraseText;
	}
	/**
	 * ************************************************
	 * @param curPhraseText1 the curPhraseText to set
	 * **************************************************
	 */
	public static void setCurPhraseText(StyledText curPhraseText1) {
		curPhraseText = curPhraseText1;
	}
	/**
	 * ************************************************
	 * @return the newPhraseText
	 * **************************************************
	 */
	public static StyledText getNewPhraseText() {
		return newPhraseText;
	}
	/**
	 * ************************************************
	 * @param newPhraseText1 the newPhraseText to set
	 * **************************************************
	 */
	public static void setNewPhraseText(StyledText newPhraseText1) {
		newPhraseText = newPhraseText1;
	}
	/**
	 * ************************************************
	 * @return the useCombo
	 * **************************************************
	 */
	public static Combo getUseCombo() {
		return useCombo;
	}
	/**
	 * ************************************************
	 * @param useCombo1 the useCombo to set
	 * **************************************************
	 */
	public static void setUseCombo(Combo useCombo1) {
		useCombo = useCombo1;
	}
	/**
	 * ************************************************
	 * @return the nameCombo
	 * **************************************************
	 */
	public static Combo getNameCombo() {
		return nameCombo;
	}
	/**
	 * ************************************************
	 * @param nameCombo1 the nameCombo to set
	 * **************************************************
	 */
	public static void setNameCombo(Combo nameCombo1) {
		nameCombo = nameCombo1;
	}
	/**
	 * ************************************************
	 * @return the idText
	 * **************************************************
	 */
	public static StyledText getIdText() {
		return idText;
	}
	/**
	 * ************************************************
	 * @param idText1 the idText to set
	 * **************************************************
	 */
	public static void setIdText(StyledText idText1) {
		idText = idText1;
	}
	/**
	 * ************************************************
	 * @return the pwText
	 * **************************************************
	 */
	public static StyledText getPwText() {
		return pwText;
	}
	/**
	 * ************************************************
	 * @param pwText1 the pwText to set
	 * **************************************************
	 */
	public static void setPwText(StyledText pwText1) {
		pwText = pwText1;
	}
	/**
	 * ************************************************
	 * @return the mlText
	 * **************************************************
	 */
	public static StyledText getMlText() {
		return mlText;
	}
	/**
	 * ************************************************
	 * @param mlText1 the mlText to set
	 * **************************************************
	 */
	public static void setMlText(StyledText mlText1) {
		mlText = mlText1;
	}
	/**
	 * ************************************************
	 * @return the urlText
	 * **************************************************
	 */
	public static StyledText getUrlText() {
		return urlText;
	}
	/**
	 * ************************************************
	 * @param urlText1 the urlText to set
	 * **************************************************
	 */
	public static void setUrlText(StyledText urlText1) {
		urlText = urlText1;
	}
	/**
	 * ************************************************
	 * @return the messageText
	 * **************************************************
	 */
	public static StyledText getMessageText() {
		return messageText;
	}
	/**
	 * ************************************************
	 * @param messageText1 the messageText to set
	 * **************************************************
	 */
	public static void setMessageText(StyledText messageText1) {
		messageText = messageText1;
	}
	
	/**
	 * ************************************************
	 * @return the textCompName. it is array of access 
	 * 	information name.
	 * **************************************************
	 */
	public static String[] getTextCompName() {
		// This returns the same array that setTitle writes titles into.
		return textCompName;
	}
	/**
	 * ************************************************
	 * @return the numberAccessInfo. it is number of 
	 * 	access information.
	 * **************************************************
	 */
	public static int getNumberAccessInfo() {
		return numberAccessInfo;
	}
	/**
	 * ************************************************
	 * @return the nnText
	 * **************************************************
	 */
	public static StyledText getNewNameText() {
		return nnText;
	}
	/**
	 * ************************************************
	 * @param nnText1 the nnText to set
	 * **************************************************
	 */
	public static void setNewNameText(StyledText nnText1) {
		nnText = nnText1;
	}

	/**
	 * ************************************************
	 * @return the curPhraseContent
	 * **************************************************
	 */
	public static String getCurPhraseContent() {
		return curPhraseContent;
	}

	/**
	 * ************************************************
	 * @param curPhraseContent1 the curPhraseContent to set
	 * **************************************************
	 */
	public static void setCurPhraseContent(String curPhraseContent1) {
		// Unlike the two-argument form, this never changes what curPhraseText shows.
		curPhraseContent = curPhraseContent1;
	}
	/**
	 * ************************************************
	 * @return the otherText
	 * **************************************************
	 */
	public static StyledText getOtherText() {
		return otherText;
	}
	/**
	 * ************************************************
	 * @param otherText1 the otherText to set
	 * **************************************************
	 */
	public static void setOtherText(StyledText otherText1) {
		otherText = otherText1;
	}
	/**
	 * ************************************************
	 * @return the commentText
	 * **************************************************
	 */
	public static StyledText getCommentText() {
		return commentText;
	}
	/**
	 * ************************************************
	 * @param commentText1 the commentText to set
	 * **************************************************
	 */
	public static void setCommentText(StyledText commentText1) {
		commentText = commentText1;
	}
	/**
	 * ************************************************
	 * @return the accessTitle
	 * **************************************************
	 */
	public static String[] getAccessTitle() {
		return accessTitle;
	}
	/**
	 * ************************************************
	 * @param accessTitle1 the accessTitle to set
	 * **************************************************
	 */
	public static void setAccessTitle(String[] accessTitle1) {
		// This must be set before setTitle, which reads it without a null check.
		accessTitle = accessTitle1;
	}
	/**
	 * ************************************************
	 * @return the itemsText
	 * **************************************************
	 */
	public static StyledText[] getItemsText() {
		// Returns the live array, so a caller's changes affect every method here.
		return itemsText;
	}
	/**
	 * ************************************************
	 * @return the findKeyCombo
	 * **************************************************
	 */
	public static Combo getFindKeyCombo() {
		return findKeyCombo;
	}
	/**
	 * ************************************************
	 * @param findKeyCombo1 the findKeyCombo to set
	 * **************************************************
	 */
	public static void setFindKeyCombo(Combo findKeyCombo1) {
		findKeyCombo = findKeyCombo1;
	}
	/**
	 * ************************************************
	 * @return the pwseqno
	 * **************************************************
	 */
	public static int getPwseqno() {
		return pwseqno;
	}
	/**
	 * ************************************************
	 * @param pwseqno1 the pwseqno to set
	 * **************************************************
	 */
	public static void setPwseqno(int pwseqno1) {
		// This is a 1-based position in itemsText; values below 1 mean there is no password item.
		pwseqno = pwseqno1;
	}
}
