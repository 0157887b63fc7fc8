/*
 * Static helpers for clamped substring extraction, escaping line breaks and tabs, comparing and
 * printing byte arrays, padding strings, searching text while ignoring quoted sections, and
 * copying lists and maps. The substring methods clamp their bounds and then pass through
 * getBaseSubstring. The quote-aware searches rely on changeStringIntoQuotation, which replaces
 * each quoted character with '*' and keeps exactly one output character per input character, so
 * any index found in the masked text is also valid in the original. The copy helpers replace the
 * target's contents, and the ForDoc variants keep one list or map per page number inside a
 * caller-supplied map.
 */
package utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PersonalAccessUtility {
	/**
	 * Returns the characters from sposition up to but not including eposition. Both bounds are
	 * first clamped to 0..length, so for example "abcdef" with 2 and 10 becomes 2 and 6, which
	 * gives getBaseSubstring(…, 2, 4) and the result "cdef".
	 */
	public static String getStandardSubstring(String content, int sposition, int eposition) {
		if (content == null || "".equals(content)) {
			return content;
		}
		
		if (sposition < 0) {
			sposition = 0;
		}
		if (eposition < 0) {
			eposition = 0;
		}
		if (sposition > content.length()) {
			sposition = content.length();
		}
		if (eposition > content.length()) {
			eposition = content.length();
		}
		
		// Reversed or equal bounds, including two bounds clamped to the same end, give an empty
		// string rather than an exception.
		if (sposition >= eposition) {
			return "";
		}
		
		int len = eposition - sposition;
		
		return getBaseSubstring(content, sposition, len);
	}
	
	/**
	 * Returns the tail of the string starting at position. Position is clamped to 0..length, so
	 * any position past the end gives "".
	 */
	public static String getStandardSubstring(String content, int position) {
		if (content == null || "".equals(content)) {
			return content;
		}
		
		if (position < 0) {
			position = 0;
		}
		
		if (position > content.length()) {
			position = content.length();
		}
		
		int length = content.length() - position;
		
		return getBaseSubstring(content, position, length);
	}
	
	/**
	 * Returns up to numberChar characters starting at position. An end past the string is cut back
	 * to its length, so "abc" with 1 and 5 gives "bc". A start past the last character becomes
	 * length, which yields "".
	 */
	public static String getBaseSubstring(String content, int position, int numberChar) {
		String abstraction = "";
		if (numberChar <= 0) {
			return abstraction;
		}
		
		int positionFrom = position;
		int positionTo = position + numberChar;
		
		if ((content.length()-1) < positionFrom) {
			positionFrom = content.length();
		}
		if ((content.length()-1) < positionTo) {
			positionTo = content.length();
		}
		
		abstraction = content.substring(positionFrom, positionTo);
		
		return abstraction;
	}
	
	/**
	 * The begin position of front is equal to (position - numberChar).
	 * 
	 * @param content
	 * @param position
	 * @param numberChar
	 * @return
	 */
	public static String getBaseFrontSubstring(String content, int position, int numberChar) {
		String abstraction = "";
		if (numberChar <= 0) {
			return abstraction;
		}
		
		// The window ends just before position and reaches numberChar characters back from it. For
		// example "abcdef" with 4 and 3 spans 1..4 and gives "bcd". A start below zero is raised
		// to 0, so 2 and 5 gives "ab".
		int positionFrom = position - numberChar;
		int positionTo = position;
		
		if (positionFrom < 0) {
			positionFrom = 0;
		} else if ((content.length()-1) < positionFrom) {
			positionFrom = content.length();
		}
		
		if ((content.length()-1) < positionTo) {
			positionTo = content.length();
		}
		
		abstraction = content.substring(positionFrom, positionTo);
		
		return abstraction;
	}
	
	/**
	 * Returns five entries: the text up to numberChar characters before position, the text up to
	 * numberChar characters from position, a window reaching numberChar-1 characters each side,
	 * and that window's start and end as strings. For "abcdef" with 3 and 2 this gives "bc", "de",
	 * "cd", "2" and "4".
	 */
	public static String[] getSubstring(String content, int position, int numberChar) {
		String[] abstraction = new String[5];
		abstraction[0] = "";
		abstraction[1] = "";
		abstraction[2] = "";
		
		// On any of these early returns, entries 0 to 2 are empty strings and entries 3 and 4 stay
		// null.
		if (position < 0) {
			return abstraction;
		}
		if (position > content.length()) {
			return abstraction;
		}
		
		if (numberChar <= 0) {
			return abstraction;
		}
		
		int minusPositionFrom = position - numberChar;
		int minusPositionTo = position;
		
		if (minusPositionFrom < 0) {
			minusPositionFrom = 0;
		}
		
		int plusPositionFrom = position;
		int plusPositionTo = position + numberChar;
		
		if ((content.length()-1) < plusPositionFrom) {
			plusPositionFrom = content.length();
		}
		
		if ((content.length()-1) < plusPositionTo) {
			plusPositionTo = content.length();
		}
		
		// The combined window is narrower by one character on each side than the before and after
		// parts, so numberChar 1 gives an empty window at the position itself.
		int minusPosition = position - (numberChar - 1);
		int plusPosition = position + (numberChar - 1);
		
		if (minusPosition < 0) {
			minusPosition = 0;
		}
		
		if (content.length() < plusPosition) {
			plusPosition = content.length();
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append(content.substring(minusPosition, position));
		
		if (position <= plusPosition) {
			sb.append(content.substring(position, plusPosition));
		}
		
		abstraction[0] = content.substring(minusPositionFrom, minusPositionTo);
		abstraction[1] = content.substring(plusPositionFrom, plusPositionTo);
		abstraction[2] = sb.toString();
		abstraction[3] = String.valueOf(minusPosition);
		abstraction[4] = String.valueOf(plusPosition);
		
		return abstraction;
	}
	
	/**
	 * With repOption true, each CR, LF or tab is written as the two-character escape text
	 * backslash-r, backslash-n or backslash-t. With repOption false, those characters are dropped.
	 * All other characters pass through unchanged.
	 */
	public static String replaceCarriageReturnLineFeedTab(String instr, boolean repOption) {
		if (instr == null || "".equals(instr)) {
			return instr;
		}
		
		StringBuilder sb = new StringBuilder();
		
		for (int i=0; i<instr.length(); i++) {
			if (instr.charAt(i) != '\r' &&
					instr.charAt(i) != '\n' &&
					instr.charAt(i) != '\t') {
				sb.append(instr.charAt(i));
			} else {
				if (repOption) {
					if (instr.charAt(i) == '\r') {
						sb.append("\\r");
					} else if (instr.charAt(i) == '\n') {
						sb.append("\\n");
					} else if (instr.charAt(i) == '\t') {
						sb.append("\\t");
					}
				}
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * Two null arrays count as equal, and exactly one null counts as unequal. Otherwise the arrays
	 * must have the same length and the same bytes, and the loop stops at the first difference.
	 */
	public static boolean compareByte(byte[] bta, byte[] btb) {
		if (bta == null && btb == null) {
			return true;
		}
		
		if ((bta != null && btb == null) ||
				(bta == null && btb  != null)) {
			return false;
		}
		
		if (bta == null || bta.length != btb.length) {
			return false;
		}
		
		boolean result = true;
		
		for (int i=0; i<bta.length; i++) {
			if (bta[i] != btb[i]) {
				result = false;
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Writes each byte as a signed decimal, with sep placed only between values, so {1,-1} with
	 * "," gives "1,-1". A null array gives null.
	 */
	public static String outputStringFromByteArray(byte[] inbyte, String sep) {
		String outString = null;
		
		if (inbyte != null) {
			StringBuilder sb = new StringBuilder();
			for (int i=0; i<inbyte.length; i++) {
				sb.append(inbyte[i]);
				if (i != inbyte.length - 1) {
					sb.append(sep);
				}
			}
			outString = sb.toString();
		}
		
		return outString;
	}
	
	public static String outputHexStringFromByteArray(byte[] inbyte, String sep, int strLength) {
		String outString = null;
		
		if (inbyte != null) {
			StringBuilder sb = new StringBuilder();
			for (int i=0; i<inbyte.length; i++) {
				// Masking with 0xFF turns a signed byte into 0..255 before the lowercase hex
				// conversion, and the result is then zero-padded at the front to strLength. So
				// {-1,10} with ":" and 2 gives "ff:0a".
				String hexstr = PersonalAccessUtility.fillStringBySpecifiedChar(Integer.toHexString(inbyte[i] & 0xFF), strLength, '0', 0);
				sb.append(hexstr);
				if (i != inbyte.length - 1) {
					sb.append(sep);
				}
			}
			outString = sb.toString();
		}
		
		return outString;
	}
	
	/**
	 * Trims instr, then rebuilds it without any bracket kinds enabled in pflag (index 0 round, 1
	 * curly, 2 square) and without any occurrence of a key. If the kept text then starts and ends
	 * with a matching bracket pair, that outer pair is removed. For example "NOT[a]" with key
	 * {"NOT"} and all flags false keeps "[a]" and returns "a". pflag needs at least three entries.
	 */
	public static String cutSpecifiedStringArray(String instr, String[] key, boolean[] pflag, boolean startCheckOption) {
		if (instr == null || key == null) {
			return null;
		}
		
		String str = instr.trim();
		
		if (startCheckOption) {
			// When startCheckOption is set, the trimmed text must begin with key[0], otherwise the
			// method returns null.
			if (str.indexOf(key[0]) != 0) {
				return null;
			}
		}
		
		int index = 0;
		
		int mlen = 0;
		boolean mflag = false;
		
		StringBuilder sb = new StringBuilder();
		
		char hch = 0;
		char tch = 0;
		
		for (int i=0; i<str.length(); i++) {
			// Characters are read at index rather than i, because a matched key moves index
			// forward by its whole length. The loop then ends through the index check below.
			char ch = str.charAt(index);
			
			if ((pflag[0] && ('(' == ch || ')' == ch)) || 
					(pflag[1] && ('{' == ch || '}' == ch)) || 
					(pflag[2] && ('[' == ch || ']' == ch))) {
				mflag = true;
				mlen = 1;
			} else {
				// Keys are tried in array order at the current index, and the first key that
				// matches decides how many characters are skipped.
				for (int j=0; j<key.length; j++) {
					int eindex = index + key[j].length();
					if (eindex > str.length()) {
						eindex = str.length();
					}
					String part = str.substring(index, eindex);
					if (part.equals(key[j])) {
						mflag = true;
						mlen = key[j].length();
						break;
					}
				}
			}
			
			if (mflag) {
				index += mlen;
				mflag = false;
			} else {
				if (hch == 0) {
					hch = ch;
				}
				tch = ch;
				
				sb.append(ch);
				index++;
			}
			
			if (index >= str.length()) {
				break;
			}
		}
		
		String temp = sb.toString();
		String result = temp;
		
		// hch and tch hold the first and last characters that were kept. Bracket kinds enabled in
		// pflag have already been removed, so only the other kinds can be stripped here.
		if (('(' == hch && ')' == tch) || ('{' == hch && '}' == tch) || ('[' == hch && ']' == tch)) {
			result = temp.substring(1, result.length()-1);
		}
		
		return result;
	}
	
	/**
	 * Returns true as soon as any element contains firstStr or secondStr. A null search string is
	 * simply not tested.
	 */
	public static boolean checkStringList(List<String> inList, String firstStr, String secondStr) {
		if (inList == null) {
			return false;
		}
		
		boolean result = false;
		
		for (int i=0;i<inList.size();i++) {
			int index = -1;
			
			if (firstStr != null) {
				index = inList.get(i).indexOf(firstStr);
				if (index > -1) {
					result = true;
					break;
				}
			}
			
			if (secondStr != null) {
				index = inList.get(i).indexOf(secondStr);
				if (index > -1) {
					result = true;
					break;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * By default the target is cleared first and duplicates are kept.
	 */
	public static void copyStringList(List<String> fromList, List<String> toList) {
		copyStringList(fromList, toList, true, true);
	}
	
	public static void copyStringList(List<String> fromList, List<String> toList, boolean clearOption) {
		copyStringList(fromList, toList, clearOption, true);
	}
	
	public static void copyStringList(List<String> fromList, List<String> toList, boolean clearOption, boolean duplicationOption) {
		if (fromList == null || toList == null) {
			return;
		}
		
		if (clearOption) {
			toList.clear();
		}
		
		// With duplicationOption false, an element is skipped if toList already holds it. This
		// includes elements added earlier in the same call, so [a,b,a] added to [b] without
		// clearing gives [b,a].
		if (duplicationOption) {
			for (int i=0; i<fromList.size(); i++) {
				toList.add(fromList.get(i));
			}
		} else {
			for (int i=0; i<fromList.size(); i++) {
				if (!toList.contains(fromList.get(i))) {
					toList.add(fromList.get(i));
				}
			}
		}
	}
	
	/**
	 * Pads str with spch up to length: at the front when fbOption is 0, at the back when it is 1.
	 * For example "a", 3, '0', 0 gives "00a". Any other fbOption, an empty string, or a string
	 * already at least length long is returned unchanged.
	 */
	public static String fillStringBySpecifiedChar(String str, int length, char spch, int fbOption) {
		if (str == null) {
			return str;
		}
		
		int count = length - str.length();
		
		if ("".equals(str) || count <= 0) {
			return str;
		}
		
		StringBuilder sb = new StringBuilder();
		
		if (0 == fbOption)
		{
			for (int i=0; i<count; i++) {
				sb.append(spch);
			}
		}
		
		sb.append(str);
		
		if (1 == fbOption)
		{
			for (int i=0; i<count; i++) {
				sb.append(spch);
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * Tests whether text occurs inside any array item, not the reverse. When upperLowerFlag is
	 * set, both sides are upper-cased first so that case is ignored.
	 */
	public static boolean checkPartExistenceByArray(String text, String[] array, boolean upperLowerFlag) {
		boolean result = false;
		
		if (text == null || array == null || !(1 <= array.length)) {
			return result;
		}
		
		for (String item : array) {
			if (upperLowerFlag) {
				if (-1 < item.toUpperCase().indexOf(text.toUpperCase())) {
					result = true;
					break;
				}
			} else {
				if (-1 < item.indexOf(text)) {
					result = true;
					break;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * inString includes quotation.
	 * This method does not include the case of two single quotation marks(")("").
	 * 
	 * @param inString
	 * @param str
	 * @param upperLowerOption
	 * @return
	 */
	public static int getSimpleFirstPositionSpecficString(String inString, String str, boolean upperLowerOption) {
		/**
		 * Default option is true --> eliminating quotation marks.
		 */
		return getSimpleFirstPositionSpecficString(inString, str, upperLowerOption, true);
	}
	
	/**
	 * inString includes quotation.
	 * This method does not include the case of two single quotation marks(")("").
	 *  
	 * @param inString
	 * @param str
	 * @param upperLowerOption
	 * @param quotationOption
	 * @return
	 */
	public static int getSimpleFirstPositionSpecficString(String inString, String str, boolean upperLowerOption, boolean quotationOption) {
		int index = -1;
		String changeString = inString;
		
		// Masking quoted sections with '*' hides matches inside quotes. Because the masked text
		// has the same length as the input, the returned index applies to inString itself.
		if (quotationOption) {
			changeString = changeStringIntoQuotation(inString);
		}
		
		if (upperLowerOption) {
			index = changeString.toUpperCase().indexOf(str.toUpperCase());
		} else {
			index = changeString.indexOf(str);
		}
		
		return index;
	}
	
	/**
	 * inString includes quotation.
	 * This method does not include the case of two single quotation marks(")("").
	 * 
	 * @param inString
	 * @param str
	 * @param upperLowerOption
	 * @return
	 */
	public static int getSimpleLastPositionSpecficString(String inString, String str, boolean upperLowerOption) {
		/**
		 * Default option is true --> eliminating quotation marks.
		 */
		return getSimpleLastPositionSpecficString(inString, str, upperLowerOption, true);
	}
	
	/**
	 * inString includes quotation.
	 * This method does not include the case of two single quotation marks(")("").
	 * 
	 * @param inString
	 * @param str
	 * @param upperLowerOption
	 * @param quotationOption
	 * @return
	 */
	public static int getSimpleLastPositionSpecficString(String inString, String str, boolean upperLowerOption, boolean quotationOption) {
		int index = -1;
		String changeString = inString;
		
		// Same masking as the first-position search, but this returns the start of the last match.
		if (quotationOption) {
			changeString = changeStringIntoQuotation(inString);
		}
		
		if (upperLowerOption) {
			index = changeString.toUpperCase().lastIndexOf(str.toUpperCase());
		} else {
			index = changeString.lastIndexOf(str);
		}
		
		return index;
	}
	
	/**
	 * inString includes quotation.
	 * This method does not include the case of a single quotation mark(').
	 * 
	 * @param inString
	 * @param str
	 * @return
	 */
	public static List<String> getPositionSpecficString(String inString, String str) {
		/**
		 * default option is false (case-sensitive search).
		 */
		return getPositionSpecficString(inString, str, false);
	}
	
	/**
	 * inString includes quotation.
	 * This method does not include the case of two single quotation marks('').
	 * 
	 * @param inString
	 * @param str
	 * @param upperLowerOption
	 * @return
	 */
	public static List<String> getPositionSpecficString(String inString, String str, boolean upperLowerOption) {
		List<String> indexTempList = new ArrayList<String>();
		
		if (inString == null || "".equals(inString) || str == null || "".equals(str)) {
			return indexTempList;
		}
		
		String strtrim = str.trim();
		
		// A search string that is itself wrapped in single quotes switches to doubled-quote
		// tracking. In single-quote mode, the opening quote of the match would mark its own start
		// as quoted, and the match would be dropped.
		if ('\'' == str.charAt(0) && '\'' == strtrim.charAt(strtrim.length()-1)) {
			return getPositionSpecficString(inString, str, -1, false, upperLowerOption);
		} else {
			return getPositionSpecficString(inString, str, -1, true, upperLowerOption);
		}
	}
	
	/**
	 * inString includes quotation.
	 * 
	 * @param inString
	 * @param str
	 * @param numberPosition
	 * @param singleQuotationOption
	 * @return
	 */
	public static List<String> getPositionSpecficString(String inString, String str, int numberPosition, boolean singleQuotationOption) {
		/**
		 * default option is false (case-sensitive search).
		 */
		return getPositionSpecficString(inString, str, numberPosition, singleQuotationOption, false);
	}
	
	/**
	 * numberPosition==-1 whole search. 
	 * Otherwise, the first numberPosition matches from the top.
	 * inString includes quotation.
	 * 
	 * @param inString
	 * @param str
	 * @param numberPosition
	 * @param singleQuotationOption
	 * @param upperLowerOption
	 * @return
	 */
	public static List<String> getPositionSpecficString(String inString, String str, int numberPosition, boolean singleQuotationOption, boolean upperLowerOption) {
		List<String> indexTempList = new ArrayList<String>();
		
		if (inString == null || "".equals(inString) || str == null || "".equals(str)) {
			return indexTempList;
		}
		
		// The first pass collects the start of each non-overlapping match from left to right and
		// jumps past each match, so "aaaa" with "aa" yields 0 and 2. The indexes are stored as
		// strings.
		int index = 0;

		for (int i=0; i<inString.length(); i++) {
			String temp = inString.substring(index);
			int tindex = temp.indexOf(str);
			
			// With upperLowerOption set, the case-sensitive result is replaced by a search on
			// upper-cased copies. Without it, a failed match ends the pass.
			if (tindex < 0 || upperLowerOption) {
				if (!upperLowerOption) {
					break;
				} else {
					tindex = temp.toUpperCase().indexOf(str.toUpperCase());
					if (tindex < 0) {
						break;
					}
				}
			}
		
			if (tindex == 0) {
				indexTempList.add(String.valueOf(index));
				index = index + str.length();
			} else {
				index++;
			}
		}
		
		List<String> indexList = new ArrayList<String>();
		
		// The second pass walks the text, tracking whether it is inside single quotes, and keeps a
		// candidate only if its start lies outside them. For example "x 'x' x" with "x" keeps 0
		// and 6 and drops 3.
		if (indexTempList.size() > 0) {
			boolean sqflag = false;
			int lstcount = 0;
			int lstindex = Integer.parseInt(indexTempList.get(0));
			
			for (int i=0; i<inString.length(); i++) {
				// With singleQuotationOption true, every single quote toggles the quoted state.
				// Otherwise only a pair of adjacent quotes does.
				if (singleQuotationOption) {
					if ('\'' == inString.charAt(i)) {
						if (sqflag) {
							sqflag = false;
						} else {
							sqflag = true;
						}
					}
				} else {
					if (inString.length() > i+1) {
						if ('\'' == inString.charAt(i) && '\'' == inString.charAt(i+1)) {
							if (sqflag) {
								sqflag = false;
							} else {
								sqflag = true;
							}
						}
					}
				}
				
				// The quote state is updated before this test, so a quote at the candidate's own
				// index already counts.
				if (i == lstindex) {
					if (!sqflag) {
						indexList.add(indexTempList.get(lstcount));
						// numberPosition is compared with the candidate's place in the first-pass
						// list, which counts dropped candidates too, not with how many have been
						// kept.
						if (-1 != numberPosition && lstcount >= numberPosition-1) {
							break;
						}
					}
					lstcount++;
					if (lstcount < indexTempList.size()) {
						lstindex = Integer.parseInt(indexTempList.get(lstcount));
					}
				}
			}
		}
		
		return indexList;
	}
	
	/**
	 * Replaces every character from an opening quote through its closing quote with '*', so a'bc'd
	 * becomes a****d. The closing quote is masked through qtflag. A quote of one kind inside the
	 * other kind is not a delimiter.
	 */
	public static String changeStringIntoQuotation(String content) {
		int sqtcount = 0;
		int dqtcount = 0;
		boolean qtflag = false;
		boolean sqtflag = false;
		boolean dqtflag = false;
		
		StringBuilder sb = new StringBuilder();
		
		for (int k=0; k<content.length(); k++) {
			char ch = content.charAt(k);
			if ('\'' == ch && !dqtflag) {
				if (sqtflag) {
					sqtflag = false;
				} else {
					sqtflag = true;
				}
				sqtcount++;
			} else if ('"' == ch && !sqtflag) {
				if (dqtflag) {
					dqtflag = false;
				} else {
					dqtflag = true;
				}
				dqtcount++;
			}
			
			if (sqtflag || dqtflag) {
				sb.append('*');
				qtflag = true;
			} else {
				if (qtflag) {
					sb.append('*');
				} else {
					sb.append(ch);
				}
				qtflag = false;
			}
		}
		
		// An odd count of either quote kind means an unclosed quote, and in that case the text is
		// returned unmasked.
		if (sqtcount % 2 != 0 || dqtcount % 2 != 0) {
			return content;
		} else {
			return sb.toString();
		}
	}
	
	/**
	 * Clears the target, then adds a new array for each source array. Later writes to the source
	 * arrays therefore do not show in the target.
	 */
	public static void copyIntegerList(List<Integer[]> fromList, List<Integer[]> toList) {
		if (fromList == null || toList == null) {
			return;
		}
		
		toList.clear();
		
		for (int i=0; i<fromList.size(); i++) {
			Integer[] fritem = fromList.get(i);
			Integer[] toitem = new Integer[fritem.length];
			
			for (int j=0; j<fritem.length; j++) {
				toitem[j] = fritem[j];
			}
			
			toList.add(toitem);
		}
	}
	
	public static void copyIntegerListForDoc(List<Integer[]> fromList, Map<Integer, List<Integer[]>> toDocList, int pageno) {
		if (fromList == null || toDocList == null) {
			return;
		}
		
		List<Integer[]> list = toDocList.get(pageno);
		
		// An existing list for this page is cleared and reused, so anyone already holding that
		// list sees the new contents. Otherwise a new list is created and stored under pageno.
		if (list == null) {
			list = new ArrayList<Integer[]>();
		} else {
			list.clear();
		}
		
		for (int i=0; i<fromList.size(); i++) {
			Integer[] fritem = fromList.get(i);
			Integer[] toitem = new Integer[fritem.length];
			
			for (int j=0; j<fritem.length; j++) {
				toitem[j] = fritem[j];
			}
			
			list.add(toitem);
		}
		
		toDocList.put(pageno, list);
	}
	
	public static void copyStringMap(Map<String, String> fromMap, Map<String, String> toMap) {
		if (fromMap == null || toMap == null) {
			return;
		}
		
		// Replaces the whole target map with the source entries.
		toMap.clear();
		
		toMap.putAll(fromMap);
	}
	
	public static void copyStringMapForDoc(Map<String, String> fromMap, Map<Integer, Map<String, String>> toDocMap, int pageno) {
		if (fromMap == null || toDocMap == null) {
			return;
		}
		
		Map<String, String> map = toDocMap.get(pageno);
		
		// As with the list version, an existing page map is cleared and refilled in place, not
		// replaced.
		if (map == null) {
			map = new HashMap<String, String>();
		} else {
			map.clear();
		}
		
		map.putAll(fromMap);
		
		toDocMap.put(pageno, map);
	}
	
	/**
	 * content includes quotation.
	 * 
	 * @param content
	 * @param pos
	 * @param specString
	 * @return
	 */
	public static boolean checkMatchingOfString(String content, int pos, String specString) {
		boolean result = false;
		
		if (specString == null || content == null) {
			return result;
		}
		
		// The slice is cut off at the end of content, so a specString that runs past the end never
		// matches. An empty specString always matches.
		int toindex = Math.min(pos + specString.length(), content.length()); 
		String temp = content.substring(pos, toindex);
		
		if (specString.equals(temp)) {
			result = true;
		}
		
		return result;
	}
}
