/*
 * Static string helpers for a text-processing program, built around splitting and replacing text
 * while leaving quoted sections intact. checkAndSeparateStringByQuotation cuts text into
 * alternating unquoted and quoted chunks. separateStringIncludeVacantValueList splits only the
 * unquoted chunks on a separator and glues quoted pieces back onto their neighbours.
 * replaceAllExceptQuotationPart runs replaceAllBase only on unquoted chunks. Its function-aware
 * variant first masks the bracket group after each named function with '*' (via
 * getPositionSpecficString and changeStringIntoRange), splits the masked text, then restores the
 * original characters from the recorded ranges. The remaining methods are independent checks and
 * edits (numeric validation, membership, counting, zero padding, trimming, substring clamping); no
 * mutable state is shared, only constant character tables.
 */
package utility;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Holds only static methods and four constant character tables. One is for integer literals
 * (digits, sign, comma, backslash, L), one holds the three quote characters ' " and `, one holds
 * bare digits, and one is for decimal literals, adding dot, e, F and D.
 */
public final class Utility {

	/**
	 * 数値を構成する文字
	 */
	private static final char integerChar[] = new char[] {
		'0','1','2','3','4','5','6','7','8','9','+','-',',','\\','L'
	};

	/**
	 * クォーテーションの文字
	 */
	private static final char quotationChar[] = new char[] {'\'','\"', '`'};

	/**
	 * 数値を構成する文字
	 */
	private static final char numericalChar[] = new char[] {
		'0','1','2','3','4','5','6','7','8','9'
	};

	/**
	 * 数値を構成する文字
	 */
	private static final char bigDecimalChar[] = new char[] {
		'0','1','2','3','4','5','6','7','8','9','+','-','.',',','\\','L','e','F','D'
	};

	/**
	 * 指定した文字列が、Integer型へ変換可能かどうかを調べます
	 *
	 * @param value 文字列
	 * @return true(Integerに変換可能)
	 * @return false(Integerに変換不可)
	 */
	public static boolean checkInteger(String value) {
		if((value)==null||"".equals(value)) {
			return false;
		}

		// The character filter runs first and only narrows the input; "12L" or "1,000" pass it yet
		// fail both parses below and give false.
		if(!checkIntegerChar(value)) {
			return false;
		}

		boolean result = true;
		try {
			Integer.parseInt(value);
		} catch (Exception ne) {
			// A value outside int range such as "3000000000" makes parseInt throw and is then
			// accepted by parseLong, so true means the text fits in a long, not necessarily in an
			// int.
			try {
				Long.parseLong(value);
			} catch (Exception ne2) {
				result = false;
			}
		}
		return result;
	}

	/**
	 * 指定した文字列が、数値を構成する文字のみかどうかを調べます
	 *
	 * @param value 文字列
	 * @return true(全て数値を構成する文字)
	 * @return false(数値を構成する文字以外の文字を含む)
	 */
	public static boolean checkIntegerChar(String value) {
		if((value)==null||"".equals(value)) {
			return false;
		}

		// Each character must appear in integerChar; the first one that does not ends the scan
		// with false, so "-12" passes and "1.5" fails on the dot.
		for(int i = 0; i<value.length(); i++) {
			boolean checkResult = false;
			for(int j = 0; j< integerChar.length; j++) {
				if(value.charAt(i)== integerChar[j]) {
					checkResult = true;
					break;
				}
			}
			if(!checkResult) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 指定した文字列が、数値を構成する文字のみかどうかを調べます
	 *
	 * @param value 文字列
	 * @return true(全て数値を構成する文字)
	 * @return false(数値を構成する文字以外の文字を含む)
	 */
	private static boolean checkBigDecimalChar(String value) {
		if((value)==null||"".equals(value)) {
			return false;
		}

		// Same scan as checkIntegerChar but against bigDecimalChar; the table is case-sensitive,
		// so "1e5" passes and "1E5" fails here.
		for(int i = 0; i<value.length(); i++) {
			boolean checkResult = false;
			for(int j = 0; j< bigDecimalChar.length; j++) {
				if(value.charAt(i)== bigDecimalChar[j]) {
					checkResult = true;
					break;
				}
			}
			if(!checkResult) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 指定した文字列が、BigDecimal型へ変換可能かどうかを判別します
	 *
	 * @param value 文字列
	 * @return true(変換可能)
	 * @return false(変換不可)
	 */
	public static boolean checkBigDecimal(String value) {
		if((value) ==null||"".equals(value)) {
			return false;
		}

		if(!checkBigDecimalChar(value)) {
			return false;
		}

		boolean result = true;
		try {
			// The constructor's exception is the real test: "1e5" parses and gives true, while
			// "1.2.3" passes the character filter but throws and gives false.
			new BigDecimal(value);
		} catch (Exception ne) {
			result = false;
		}
		return result;
	}

	/**
	 * 指定した文字が、数値や小数点かどうかを調べます
	 *
	 * @param ch 文字
	 * @return true(数値)
	 * @return false(数値以外)
	 */
	public static boolean checkNumericChar(char ch) {
		boolean result = false;
		// Matches only the ten ASCII digits, and a dot is accepted afterwards, so '7' and '.' give
		// true and '-' gives false.
		for(int i = 0; i<numericalChar.length; i++) {
			if(ch==numericalChar[i]) {
				result = true;
				break;
			}
		}
		if(!result) {
			if('.'==ch) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * 指定された桁数分まで小数に適用して、文字列を作成します以外は除外します
	 *
	 * @param numericString 数値を表す文字列
	 * @param numdigit 小数点以下の桁数
	 * @return 新たな数値を表す文字
	 */
	public static String createNumericStringUsingSpecifiedDigit(String numericString, int numdigit) {
		if(numericString==null||"".equals(numericString)) {
			return numericString;
		}
		if(numdigit<0) {
			return numericString;
		}

		// Truncates rather than rounds, working on the trimmed text: for "3.14159" with 2 the dot
		// is at 1 and 1+2+1=4, giving "3.14"; with 0 the dot is kept, giving "3.".
		String trimString = numericString.trim();
		int index = trimString.indexOf('.');
		// With no dot, or fewer fraction digits than asked ("3.1" with 2 needs 4 characters but
		// has 3), the original untrimmed string is returned unchanged.
		if(index<0||(index+numdigit+1)>trimString.length()) {
			return numericString;
		} else {
			return trimString.substring(0, index+numdigit+1);
		}
	}

	/**
	 * 指定した文字で分割して、フィールドメンバの文字のリストを取得します
	 *
	 * @param instr 入力文字列
	 * @param sep 任意の文字(セパレータ)
	 * @return フィールドメンバの文字のリスト
	 */
	public static List<String> separateString(String instr, String sep) {
		return separateString(instr,sep,false);
	}

	/**
	 * 指定した文字で分割して、フィールドメンバの文字のリストを取得します
	 *
	 * @param instr 入力文字列
	 * @param sep 任意の文字(セパレータ)
	 * @param crlfFlag CR,LFを分割文字として追加の場合true
	 * @return フィールドメンバの文字のリスト
	 */
	public static List<String> separateString(String instr, String sep, boolean crlfFlag) {
		if(instr==null||"".equals(instr)) {
			return null;
		}

		List<String> list = separateStringIncludeVacantValueList(instr,sep,crlfFlag);
		// Same split as separateStringIncludeVacantValueList with every empty field dropped, so
		// "a,,b" gives [a, b]; a split made only of empties gives an empty list rather than null.
		if (list==null||list.size()==0) {
			return null;
		}

		List<String> itemlist = new ArrayList<String>();
		for (int i=0; i<list.size(); i++) {
			if(!"".equals(list.get(i))) {
				itemlist.add(list.get(i));
			}
		}
		return itemlist;
	}

	/**
	 * 指定した文字で分割して、フィールドメンバの文字のリストを取得します
	 *
	 * @param instr 入力文字列
	 * @param sep 任意の文字(セパレータ)
	 * @param crlfFlag CR,LFを分割文字として追加の場合true
	 * @return フィールドメンバの文字のリスト
	 */
	public static List<String> separateStringIncludeVacantValueList(String instr, String sep, boolean crlfFlag) {
		if(instr==null||"".equals(instr)) {
			return null;
		}

		List<String> itemlistTemp = new ArrayList<String>();
		// First pass: cut into unquoted and quoted chunks so that separators inside quotes are
		// never split.
		List<String> list = separateStringByQuotation(instr);
		if (list==null||list.size()==0) {
			return null;
		}

		for (int i=0; i<list.size(); i++) {
			if(list.get(i).length()>0) {
				// A chunk counts as quoted (result 1) when its trimmed text starts and ends with
				// the same quote character; only other chunks are split, with limit -1 so trailing
				// empty fields survive ("a," gives [a, ""]).
				if(checkQuotationForSeparation(list,i,false)==0) {
					String temp[] = list.get(i).split(Pattern.quote(sep),-1);

					if(crlfFlag) {
						// Only for a CR/LF pair separator: the chunk is also split on lone CR and
						// on lone LF, and whichever split yields the most pieces wins, so lines
						// ending in just one of the two still separate.
						if("\r\n".equals(sep)||"\n\r".equals(sep)) {
							String tempCr[] = list.get(i).split(Pattern.quote("\r"),-1);
							String tempLf[] = list.get(i).split(Pattern.quote("\n"),-1);
							if(tempCr.length>temp.length) {
								temp = tempCr;
							}
							if(tempLf.length>temp.length) {
								temp = tempLf;
							}
						}
					}

					for(int j=0; j<temp.length; j++) {
						itemlistTemp.add(temp[j]);
					}
				} else {
					itemlistTemp.add(list.get(i));
				}
			} else {
				itemlistTemp.add(list.get(i));
			}
		}

		// Second pass labels each piece by its neighbours: 1 if it is quoted itself, 3 if the
		// piece before is quoted, 2 if the piece after is, else 0. The previous piece is tested
		// first, so a piece between two quoted ones gets 3.
		int quotationFlag[] = new int[itemlistTemp.size()];

		for (int i=0; i<itemlistTemp.size(); i++) {
			quotationFlag[i] = checkQuotationForSeparation(itemlistTemp,i,true);
		}

		StringBuilder sb = new StringBuilder();
		List<String> itemlist = new ArrayList<String>();
		// Pieces flagged 1, 2 or 3 are glued into sb and emitted as one field when an empty
		// neighbour or a flag-0 piece ends the run; flag-0 pieces are emitted on their own.
		// Example: "a='x',b" with "," gives pieces [a=, 'x', "", b] flagged [2,1,3,0]. "a=" and
		// "'x'" join, the empty piece flushes "a='x'", and the result is [a='x', b].
		for (int i=0; i<itemlistTemp.size(); i++) {
			String itemTemp = itemlistTemp.get(i);

			//StringBuilderの出力実行フラグ
			boolean sbout = false;

			//リスト追加実行フラグ
			boolean addlist = false;

			//クォーテーション囲みに関係しない場合は、即StringBuilderを出力して、
			//そしてリストに追加
			if(quotationFlag[i]==0) {
				sbout = true;
				addlist = true;
			} else if(1==quotationFlag[i]) {
				//クォーテーション囲みの全体の場合は、連結のみ行う
			} else if(2==quotationFlag[i]) {
				//クォーテーション先頭囲みの場合
				//空、又は直前が全体クォーテーションではなければ、
				//StringBuilderを出力（初期化）
				if("".equals(itemTemp)) {
					// An empty piece before a quote marks a field boundary and flushes the run; a
					// non-empty one starts a new run unless the piece before it is quoted, since
					// that quoted piece belongs to the same field.
					sbout = true;
				} else {
					if(i!=0) {
						if(1!=quotationFlag[i-1]) {
							sbout = true;
						}
					}
				}
			} else if(3==quotationFlag[i]) {
				//クォーテーション末尾囲みの場合、空であればStringBuilderを出力する
				if("".equals(itemTemp)) {
					// An empty piece after a quote is what a separator right after the closing
					// quote leaves behind, so it closes the field.
					sbout = true;
				}
			}

			//StringBuilderの出力
			if(sbout) {
				// An empty run is never emitted, so consecutive flushes add nothing.
				if(!"".equals(sb.toString())) {
					itemlist.add(sb.toString());
				}
				sb.delete(0, sb.length());
			}

			if(addlist) {
				//リスト追加
				if(quotationFlag[i]!=0) {
					//非全体クォート囲みの場合、空テキストは処理しない
					if("".equals(itemTemp)) {
						continue;
					} else {
						itemlist.add(itemTemp);
					}
				} else {
					itemlist.add(itemTemp);
				}
			} else {
				//連結
				sb.append(itemTemp);
			}

		}

		// A run still open at the end, such as text ending in a quoted piece, is emitted here.
		if(!"".equals(sb.toString())) {
			itemlist.add(sb.toString());
		}

		return itemlist;
	}

	/**
	 * クォーテーションの取り除きで文字列を分割して、フィールドメンバのリストを取得します
	 *
	 * @param instr 入力文字列
	 * @return 分割されたフィールドメンバのリスト
	 */
	public static List<String> separateStringByQuotation(String instr) {
		// Keeps element 0 (the chunk list) and drops the quote-state list; with yenOption false a
		// doubled quote is the escape.
		return checkAndSeparateStringByQuotation(instr,false).get(0);
	}

	/**
	 * クォーテーションの取り除きで文字列を分割して、フィールドメンバのリストを取得します
	 *
	 * @param instr 入力文字列
	 * @param yenOption true:\,false:'区切りオプション
	 * @return 分割されたフィールドメンバのリスト
	 */
	public static List<String> separateStringByQuotation(String instr, boolean yenOption) {
		return checkAndSeparateStringByQuotation(instr,yenOption).get(0);
	}

	/**
	 * クォーテーションの取り除きでチェックと文字列を分割して、フィールドメンバのリストを取得します
	 *
	 * @param instr 入力文字列
	 * @param yenOption true:\,false:'区切りオプション
	 * @return 分割されたフィールドメンバのリスト
	 */
	public static List<List<String>> checkAndSeparateStringByQuotation(String instr, boolean yenOption) {
		// Always returns two lists. Index 0 holds the chunks; index 1 holds one "true"/"false" per
		// input character, telling whether the scanner is inside a quote after that character.
		// Null or empty input gives [null, null].
		List<List<String>> resultList = new ArrayList<List<String>>();

		if(instr==null||"".equals(instr)) {
			resultList.add(null);
			resultList.add(null);
			return resultList;
		}

		char dqchar = '"';
		char sqchar = '\'';
		char bqchar = '`';
		char dyenchar = '"';
		char syenchar = '\'';
		char byenchar = '`';

		// With yenOption a backslash next to a quote counts as its escape neighbour; otherwise the
		// quote character itself does, so '' inside a single-quoted chunk is text, not a close.
		if(yenOption) {
			dyenchar = '\\';
			syenchar = '\\';
			byenchar = '\\';
		}
	    List<String> itemList = new ArrayList<String>();
	    List<String> qtList = new ArrayList<String>();

	    boolean qtStart = false;
	    int qtCount = 0;

	    //クオートなしテキストの先頭index
	    int frIndex = -1;
	    //クオートあり場合のテキスト先頭index
	    int qtFrIndex = -1;

	    int chtype = -1;

		int lastPosition = 0;

		// A trailing ' is appended as a sentinel: unquoted text running to the end is flushed as a
		// chunk when the sentinel opens a quote.
		String inStrWithQuotation = instr + "\'";

	    //分割処理
		for(int i=0; i<inStrWithQuotation.length(); i++) {

			char prevch = ' ';
			if(i>0) {
				prevch = inStrWithQuotation.charAt(i-1);
			}
			char ch= inStrWithQuotation.charAt(i);
			char nextch = ' ';
			if((inStrWithQuotation.length()-1)>i) {
				nextch = inStrWithQuotation.charAt(i+1);
			}
			boolean sepflag = false;
			// Tries double, single and back quote in turn. Once a quote is open (chtype 0, 1 or 2)
			// only that kind is examined, so other quote characters inside it are plain text; a
			// hit (sepflag) skips the later kinds.
			for (int j=0; j<3; j++) {
				boolean typeFlag = false;
				switch(j) {
				case 0:
					if(-1==chtype||chtype==0) {
						typeFlag = true;
					}
					break;
				case 1:
					if(!sepflag) {
						if(-1==chtype||chtype==1) {
							typeFlag=true;
						}
					}
					break;
				case 2:
					if(!sepflag) {
						if(-1==chtype||chtype==2) {
							typeFlag=true;
						}
					}
					break;
				default:
					break;
				}

				if(typeFlag) {
					char qch = dqchar;
					char ych = dyenchar;
					switch(j) {
					case 1:
						qch = sqchar;
						ych = syenchar;
						break;
					case 2:
						qch = bqchar;
						ych = byenchar;
						break;
					default:
						break;
					}

					if(qtStart) {
						if(ch==qch||ch==ych) {
							// qtCount tallies quote and escape characters since the opening quote;
							// an even tally at a candidate closing quote means the escapes pair
							// up.
							qtCount++;
						}
					}

					if(ch==qch) {
						boolean front = false;
						boolean back = false;

						if(prevch==qch||prevch==ych) {
							front = true;
						}
						if(nextch==qch||nextch==ych) {
							back = true;
						}

						// A lone quote with no quote or escape on either side toggles: it opens
						// outside a quote and closes inside one.
						if(!front&&!back) {
							sepflag = true;
							if(qtStart) {
								qtStart = false;
								qtCount = 0;
							} else {
								qtStart = true;
								qtCount = 1;
							}
						}

						// A quote followed by a quote or escape only opens, as at the start of ''
						// ; inside a quote it is taken as the first half of an escaped pair.
						if(!front&&back) {
							if(!qtStart) {
								sepflag = true;
								qtStart = true;
								qtCount = 1;
							}
						}

						// A quote preceded by a quote or escape closes only on an even tally: in
						// 'a''b' the third quote makes the tally 3 and stays inside.
						if(front&&!back) {
							if((qtCount%2)==0) {
								sepflag = true;
								qtStart = false;
								qtCount = 0;
							}
						}
					}
				}
			}

			// At a boundary with no quoted chunk open, the pending unquoted text is emitted and
			// the quote's kind sets chtype; with one open, the chunk from its opening quote
			// through this closing quote is emitted, quotes included.
			if(sepflag) {
				//クオートなしテキストから、クオートありテキストに変化する時
				if(-1 == qtFrIndex) {
					//クオートなしの部分取得
					//クオートなしテキストが存在する時
					if(-1 < frIndex) {
						itemList.add(inStrWithQuotation.substring(frIndex,i));
					}
					// lastPosition marks the end of everything already emitted, for the tail check
					// after the loop.
					if(i>lastPosition) {
						lastPosition = i;
					}
					qtFrIndex = i;
					frIndex = -1;
					chtype = 0;
					if(ch=='\'') {
						chtype = 1;
					}
					if(ch=='`') {
						chtype = 2;
					}
				} else {
					//クオートありテキストから、クオートなしテキストに変化する時
					itemList.add(inStrWithQuotation.substring(qtFrIndex,i+1));
					if((i+1)>lastPosition) {
						lastPosition = i + 1;
					}
					qtFrIndex = -1;
					chtype = -1;
				}
			} else {
				// Start of an unquoted run, remembered until the next boundary.
				if((frIndex==-1)&&(qtFrIndex==-1)) {
					frIndex = i;
				}
			}
			// The sentinel gets no entry, so qtList has exactly one entry per input character.
			if(i < (inStrWithQuotation.length()-1)) {
				qtList.add(String.valueOf(qtStart));
			}
	    }

		// Text after the last boundary that the sentinel did not flush, such as a quoted chunk
		// never closed, is added here without the sentinel. Example: "a='x',b" yields [a=, 'x',
		// ,b].
		if((inStrWithQuotation.length()-1)>lastPosition) {
			itemList.add(inStrWithQuotation.substring(lastPosition, inStrWithQuotation.length()-1));
		}

		resultList.add(itemList);
		resultList.add(qtList);

		return resultList;
    }

	/**
	 * 指定した文字が、フィールド単位でクオーテーションにより囲まれているかどうかを
	 * 調べて、囲まれていたらその部分が、全体／部分（先頭部分、末尾部分）
	 * であるかを判断し、処理対象となる数値を返します
	 *
	 * @param list 文字列リスト
	 * @param index 対象インデックス
	 * @param frontBackOption 先頭末尾をチェックするかどうかのオプション(true:チェックする)
	 * @return 数値(0=囲まれていない,1=全体囲み,2=先頭のみ,3=末尾のみ)
	 */
	public static int checkQuotationForSeparation(List<String> list,int index,boolean frontBackOption) {
		// The test is on trimmed text, so " 'x' " counts as quoted; a single quote character alone
		// also matches, since its first and last character are the same.
		if(list.get(index).trim().length()>0) {
			String temp = list.get(index).trim();
			for (int i=0; i<quotationChar.length; i++) {
				if(quotationChar[i]==temp.charAt(0)&&quotationChar[i]==temp.charAt(temp.length()-1)) {
					return 1;
				}
			}
		}
		// Without frontBackOption only the piece itself is judged, giving 0 or 1.
		if(!frontBackOption) {
			return 0;
		}
		// The piece before is tried first and wins over the piece after; the first piece has no
		// previous and the last has no next.
		if(index>0) {
			if(list.get(index-1).trim().length()>0) {
				String temp = list.get(index-1).trim();
				for (int i=0; i<quotationChar.length; i++) {
					if(quotationChar[i]==temp.charAt(0)&&quotationChar[i]==temp.charAt(temp.length()-1)) {
						return 3;
					}
				}
			}
		}
		if((list.size()-1)>index) {
			if(list.get(index+1).trim().length()>0) {
				String temp = list.get(index+1).trim();
				for (int i=0; i<quotationChar.length; i++) {
					if(quotationChar[i]==temp.charAt(0)&&quotationChar[i]==temp.charAt(temp.length()-1)) {
						return 2;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * 文字が配列に存在するかどうかを調べます
	 *
	 * @param text 文字列
	 * @param array 配列
	 * @return true(存在) false(存在せず)
	 */
	public static boolean checkExistenceByArray(String text, String[] array) {
		return checkExistenceByArray(text,array,false);
	}

	/**
	 * 文字が配列に存在するかどうかを調べます
	 *
	 * @param text 文字列
	 * @param array 配列
	 * @param upperLowerFlag 配列の大文字小文字を区別しないフラグ(true:しない)
	 * @return true(存在) false(存在せず)
	 */
	public static boolean checkExistenceByArray(String text, String[] array, boolean upperLowerFlag)	{
		boolean result = false;
		// Null text or array means not found; null or empty entries are skipped, so empty text
		// never matches.
		if((text ==null) || (array == null))
			return result;

		if(upperLowerFlag) {
			for(int i = 0; i<array.length; i++) {
				if((array[i]!=null) && !"".equals(array[i])){
					// Case-insensitive mode compares upper-cased copies of both sides.
					if(text.toUpperCase().equals(array[i].toUpperCase())) {
						result = true;
						break;
					}
				}
			}
		} else {
			for(int i = 0; i<array.length; i++) {
				if((array[i]!=null) && !"".equals(array[i])) {
					if(text.equals(array[i])) {
						result = true;
						break;
					}
				}
			}
		}
		return result;
	}

	/**
	 * 文字がリストに存在するかどうかを調べます
	 *
	 * @param text 文字列
	 * @param list リスト
	 * @return true(存在) false(存在せず)
	 */
	public static boolean checkExistenceByList(String text, List<String> list)	{
		return checkExistenceByList(text,list,false);
	}

	/**
	 * 文字がリストに存在するかどうかを調べます
	 *
	 * @param text 文字列
	 * @param list リスト
	 * @param upperLowerFlag 配列の大文字小文字を区別しないフラグ(true:しない)
	 * @return true(存在) false(存在せず)
	 */
	public static boolean checkExistenceByList(String text, List<String> list, boolean upperLowerFlag)	{
		boolean result = false;
		// Unlike the array version, empty entries are not skipped: the case-sensitive branch uses
		// List.contains, so "" is found when the list holds "". Null entries are skipped only by
		// the case-insensitive loop.
		if((text ==null) || (list == null) || (1 > list.size()))
			return result;

		if(upperLowerFlag) {
			for(int i = 0; i<list.size(); i++) {
				if(list.get(i)!=null) {
					if(list.get(i).toUpperCase().equals(text.toUpperCase())) {
						result = true;
						break;
					}
				}
			}
		} else {
			if (list.contains(text)) {
				result = true;
			}
		}

		return result;
	}

	/**
	 * 　文字列の中の文字列を置換します
	 *
	 * @param instr 入力文字列
	 * @param frstr 置換する文字列
	 * @param tostr 置換後文字列
	 * @return 置換済の文字列
	 */
	public static String simpleReplaceAll(String instr,String frstr,String tostr)
	{
		// Passes no exception characters and keeps only the text, dropping the count at index 1.
		String[] result = replaceAllBase(instr,frstr,tostr,null,null);
		return result[0];
	}

	/**
	 * 　文字列の中の文字列を置換します
	 *
	 * @param instr 入力文字列
	 * @param frstr 置換する文字列
	 * @param tostr 置換後文字列
	 * @param frontExcpChar 前方存在なし条件文字(置換しない)
	 * @param backExcpChar 後方存在なし条件文字(置換しない)
	 * @return 置換済の要素の配列(0:文字列,1:置換数)
	 */
	public static String[] replaceAll(String instr, String frstr, String tostr, char[] frontExcpChar, char[] backExcpChar)
	{
		return replaceAllBase(instr,frstr,tostr,frontExcpChar,backExcpChar);
	}

	/**
	 * 　文字列の中の文字列を置換する基本メソッドです
	 *
	 * @param instr 入力文字列
	 * @param frstr 置換する文字列
	 * @param tostr 置換後文字列
	 * @param frontExcpChar 前方存在なし条件文字(置換しない)
	 * @param backExcpChar 後方存在なし条件文字(置換しない)
	 * @return 置換済の要素の配列(0:文字列,1:置換数)
	 */
	public static String[] replaceAllBase(String instr, String frstr, String tostr,
			char[] frontExcpChar, char[] backExcpChar)
	{
		String[] result = new String[2];
		// Null or empty input, or a null or empty search string, returns the input untouched with
		// count "0".
		if(instr==null||"".equals(instr)) {
			result[0] = instr;
			result[1] = String.valueOf(0);
			return result;
		}
		if(frstr==null||"".equals(frstr)) {
			result[0] = instr;
			result[1] = String.valueOf(0);
			return result;
		}

		//置換カウント
		int replaceCount = 0;
		//置換前処理の入力文字列からの抜き出し位置
		int inIndex = 0;

		int frstrLength = frstr.length();
		StringBuilder sb = new StringBuilder();

		// The loop counter only bounds the passes; inIndex is the real cursor. Each pass copies
		// the gap before the next match, handles a match at the cursor, or copies the rest and
		// stops.
		for (int i=0; i<instr.length(); i++) {
			int index=instr.substring(inIndex).indexOf(frstr);
			if(index == 0) {

				//置換実行
				//置換しない条件をチェックのフラグ
				boolean excpFlag = false;

				//前方存在条件文字の検索ループ
				if(frontExcpChar != null) {
					// The front check reads the nearest non-space character before the match; the
					// back check reads the character right after it without skipping spaces.
					// Example: in "x != y = z" with "=" and front exceptions {'!'}, the first '='
					// sees '!' and is kept, the second sees 'y' and is replaced, so the count is
					// 1.
					for(int j=0; j < frontExcpChar.length; j++) {
						if(frontExcpChar[j] == getFrontChar(instr,inIndex,' ')) {
							excpFlag = true;
							break;
						}
					}
				}

				//後方存在条件文字の検索ループ
				if(!excpFlag && backExcpChar != null) {
					for(int j=0; j < backExcpChar.length; j++) {
						if(backExcpChar[j] == getNextChar(instr,inIndex+frstrLength-1)) {
							excpFlag = true;
							break;
						}
					}
				}

				//置換しない場合
				if(excpFlag) {
					// An excluded match is copied unchanged and not counted. In both cases the
					// cursor skips the whole match, so matches never overlap.
					sb.append(frstr);
				} else {
					sb.append(tostr);
					replaceCount++;
				}
				inIndex+=frstrLength;

			} else if(index > 0) {
				String part = instr.substring(inIndex, inIndex+index);
				sb.append(part);
				inIndex+=index;
			} else if(-1 == index) {

				//最後の文字
				String part = instr.substring(inIndex);
				sb.append(part);
				break;
			}
		}

		result[0] = sb.toString();
		result[1] = String.valueOf(replaceCount);

		return result;
	}

	/**
	 * 前方存在文字を取得します
	 *
	 * @param item 文字列
	 * @param index インデックス
	 * @param specChar 特殊文字
	 * @return 対象文字
	 */
	public static char getFrontChar(String item, int index, char specChar) {
		// Walks left from index-1 and returns the first character not equal to specChar, or '\0'
		// when there is none, as at index 0.
		char ch = '\0';
		for(int i=index-1; i>=0; i--) {
			if(specChar!=item.charAt(i)) {
				ch = item.charAt(i);
				break;
			}
		}
		return ch;
	}

	/**
	 * 後方存在文字を取得します
	 *
	 * @param item 文字列
	 * @param index インデックス
	 * @return 対象文字
	 */
	public static char getNextChar(String item, int index) {
		char ch = '\0';
		// Returns the character at index+1 only if it exists; an index at or past the last
		// position gives '\0'.
		if(index <= (item.length()-2)) {
			ch = item.charAt(index+1);
		}
		return ch;
	}

	/**
	 * 後方存在文字を取得します
	 *
	 * @param item 文字列
	 * @param index インデックス
	 * @param specChar 特殊文字
	 * @return 対象文字
	 */
	public static char getBackChar(String item, int index, char specChar) {
		char ch = '\0';
		// Mirror of getFrontChar, walking right from index+1.
		for(int i=index+1; i<item.length(); i++) {
			if(specChar!=item.charAt(i)) {
				ch = item.charAt(i);
				break;
			}
		}
		return ch;
	}

	/**
	 * 指定した文字で分割して、フィールドメンバの文字の配列を取得します
	 *
	 * @param instr 入力文字列
	 * @param sep 任意の文字(セパレータ)
	 * @param trimOption 前後の空白をカットするかどうかのオプション
	 * @return フィールドメンバの文字の配列
	 */
	public static String[] separateStringIncludeVacantValueArray(String instr, char sep, boolean trimOption) {
		return separateStringIncludeVacantValueArray(instr,sep,trimOption,false);
	}

	/**
	 * 指定した文字で分割して、フィールドメンバの文字の配列を取得します
	 *
	 * @param instr 入力文字列
	 * @param sep 任意の文字(セパレータ)
	 * @param trimOption 前後の空白をカットするかどうかのオプション
	 * @param crlfFlag CR,LFを分割文字として追加の場合true
	 * @return フィールドメンバの文字の配列
	 */
	public static String[] separateStringIncludeVacantValueArray(String instr, char sep, boolean trimOption, boolean crlfFlag) {
		// The char separator becomes a one-character string for the list-based splitter, with no
		// extra items.
		String sepString = String.valueOf(sep);
		return separateStringIncludeVacantValueArray(instr,null,sepString,trimOption,crlfFlag);
	}

	/**
	 * 指定した文字で分割して、フィールドメンバの文字の配列を取得します
	 *
	 * @param instr 入力文字列
	 * @param sep 任意の文字(セパレータ)
	 * @param trimOption 前後の空白をカットするかどうかのオプション
	 * @return フィールドメンバの文字の配列
	 */
	public static String[] separateStringIncludeVacantValueArray(String instr, String sep, boolean trimOption) {
		return separateStringIncludeVacantValueArray(instr,null,sep,trimOption,false);
	}

	/**
	 * 指定した文字で分割して、フィールドメンバの文字の配列を取得します
	 *
	 * @param instr 入力文字列
	 * @param sep 任意の文字(セパレータ)
	 * @param trimOption 前後の空白をカットするかどうかのオプション
	 * @param crlfFlag CR,LFを分割文字として追加の場合true
	 * @return フィールドメンバの文字の配列
	 */
	public static String[] separateStringIncludeVacantValueArray(String instr, List<String> additionalList, String sep, boolean trimOption, boolean crlfFlag) {
		// Fields come from separateStringIncludeVacantValueList, so empty fields are kept and
		// quoted separators stay unsplit; a null or empty split gives null.
		List<String> itemlist = separateStringIncludeVacantValueList(instr,sep,crlfFlag);
		if (itemlist==null||itemlist.size()==0) {
			return null;
		}
		int itemListSize = itemlist.size();

		String[] array = null;
		if(additionalList!=null&&additionalList.size()>0) {
			array = new String[itemListSize + additionalList.size()];
		} else {
			array = new String[itemListSize];
		}

		// trimOption trims split fields and extra items alike; items from additionalList follow
		// the split fields in their own order.
		for (int i=0; i<itemListSize; i++) {
			if(trimOption) {
				array[i] = itemlist.get(i).trim();
			} else {
				array[i] = itemlist.get(i);
			}
		}

		if(additionalList!=null&&additionalList.size()>0) {
			for(int i=0; i<additionalList.size(); i++) {
				if(trimOption) {
					array[itemListSize+i] = additionalList.get(i).trim();
				} else {
					array[itemListSize+i] = additionalList.get(i);
				}
			}
		} else {
			return array;
		}

		return array;
	}

	/**
	 * 文字列中の文字が、すべて空白文字列である場合、true を返します。
	 * 使い方は、Character.isWhitespace(char ch)と同じです。整理用のメソッドです。
	 *
	 * @param str 文字列
	 * @return true(すべて空白文字列)
	 * @return false(全て空白文字列ではない)
	 */
	public static boolean checkAllWhitespace(String str) {
		// Null and empty both count as all whitespace; any character failing
		// Character.isWhitespace ends the check with false.
		if(str == null || str.length() == 0)
			return true;
		for (int i = 0; i < str.length(); i++) {
			if(!Character.isWhitespace(str.charAt(i)))
				return false;
		}
		return true;
	}

	/**
	 * リストにおいて、キーの存在数を取得します
	 *
	 * @param list リスト
	 * @param key キー
	 * @return 存在数
	 */
	public static int getNumberExistence(List<String> list, String key) {
		int count = 0;
		// A null list or a null or empty key counts 0; matching uses equals on the key, so null
		// entries never count.
		if (list==null||key==null||"".equals(key)) {
			return count;
		}
		if (list.size()==0) {
			return 0;
		}
		for (int i=0; i<list.size(); i++) {
			if (key.equals(list.get(i))) {
				count++;
			}
		}
		return count;
	}

	/**
	 * 文字列において、キーの存在数を取得します
	 *
	 * @param text 文字列
	 * @param key キー
	 * @return 存在数
	 */
	public static int getNumberExistence(String text, String key) {
		return getNumberExistence(text,key,null);
	}

	/**
	 * 文字列においてキーの存在数を取得します(オプションにより、正式存在かどうかのセパレータ文字指定が可能)
	 *
	 * @param text 文字列
	 * @param key キー
	 * @param frontBack 存在判断用の先頭と末尾のセパレータ文字
	 * @return 存在数
	 */
	public static int getNumberExistence(String text, String key, char[] frontBack) {
		int count = 0;
		while (true) {
			int addnum = 1;
			// Each hit moves the text to one past the hit's start, so overlapping hits all count:
			// "aaa" with key "aa" gives 2.
			int index = text.indexOf(key);
			if (-1 < index) {

				// With frontBack, a hit is not counted when the characters right before and right
				// after it are the same listed separator; a text edge reads as '\0'. Example:
				// "'ab' ab" with key "ab" and {'\''} counts only the second hit, giving 1.
				if(frontBack!=null) {
					char fch = '\0';
					char bch = '\0';
					if(-1 < (index-1)) {
						fch = text.charAt(index-1);
					}
					if(text.length()>(index+key.length())) {
						bch = text.charAt(index+key.length());
					}
					for(int i=0; i<frontBack.length; i++) {
						if(fch==frontBack[i]) {
							if(bch==frontBack[i]) {
								addnum = 0;
								break;
							}
						}
					}
				}

				text = text.substring(index+1);
				count+=addnum;
			} else {
				break;
			}
		}
		return count;
	}

	/**
	 * 数値を頭ゼロ企法に従って変化した文字を取得します
	 *
	 * @param value 文字列
	 * @param valueLength どれぐらいの桁数に
	 * @return 変更された文字
	 */
	public static String changeNumericByFillZero(String value, int valueLength) {
		if(value == null || "".equals(value)) {
			return value;
		}

		// A positive width parses the text as an int, so non-numeric text throws
		// NumberFormatException; a width of 0 or less returns the text unchanged.
		if(valueLength > 0) {
			return changeNumericByFillZero(Integer.parseInt(value),valueLength);
		}

		return value;
	}

	public static String changeNumericByFillZero(int value, int valueLength) {
		String valueTemp = "";

		if(valueLength > 0) {
			StringBuilder zerosb = new StringBuilder();
			for(int i = 0 ;i<valueLength; i++) {
				zerosb.append("0");
			}

			// A pattern of N zeros sets the minimum digit count without cutting: 42 with width 5
			// gives "00042", -42 gives "-00042", and 123456 with width 3 stays "123456".
			DecimalFormat df = new DecimalFormat(zerosb.toString());
			valueTemp = df.format(value);
		} else {
			valueTemp = String.valueOf(value);
		}

		return valueTemp;
	}

	/**
	 * 文字列中の文字区切りを一番最初に出現順上に区切る
	 *
	 * @param instr 文字列
	 * @param sep 区切り文字
	 * @return 区切り後の文字リスト配列
	 */
	public static String[] separateStringByFirstSeparation(String instr, String sep) {
		// Defaults to a case-sensitive search; a missing separator puts the whole text in element
		// 0.
		return separateStringByFirstSeparation(instr,sep,false,true);
	}

	/**
	 * 文字列中の文字区切りを一番最初に出現順上に区切る
	 *
	 * @param instr 文字列
	 * @param sep 区切り文字
	 * @param UpperLowerOption 大文字小文字を区別しないオプション
	 * @return 区切り後の文字リスト配列
	 */
	public static String[] separateStringByFirstSeparation(String instr, String sep, boolean UpperLowerOption) {
		return separateStringByFirstSeparation(instr,sep,UpperLowerOption,true);
	}

	/**
	 * 文字列中の文字区切りを一番最初に出現順上に区切る
	 *
	 * @param instr 文字列
	 * @param sep 区切り文字
	 * @param UpperLowerOption 大文字小文字を区別しないオプション
	 * @param noExistOption セパレータが存在しない場合、メインに回すオプション
	 * @return 区切り後の文字リスト配列
	 */
	public static String[] separateStringByFirstSeparation(String instr, String sep, boolean UpperLowerOption, boolean noExistOption) {
		if(instr == null || "".equals(instr))
			return null;

		// Result is [before, after, index as text]; only the first occurrence splits, so
		// "key=value=x" on "=" gives [key, value=x, 3].
		String[] array = new String[3];

		int index = -1;
		if(UpperLowerOption) {
			// Case-insensitive mode searches upper-cased copies and cuts the original text at the
			// index found.
			index = instr.toUpperCase().indexOf(sep.toUpperCase());
		} else {
			index = instr.indexOf(sep);
		}

		// Not found gives index "-1", with the text in element 0 when noExistOption is true and in
		// element 1 otherwise; the other element is empty.
		if(index < 0) {
			if(noExistOption) {
				array[0] = instr;
				array[1] = "";
			} else {
				array[0] = "";
				array[1] = instr;
			}
		} else {
			if(index == 0) {
				array[0] = "";
				array[1] = instr.substring(sep.length());
			} else {
				array[0] = instr.substring(0, index);
				array[1] = instr.substring(index + sep.length());
			}
		}

		array[2] = String.valueOf(index);

		return array;
	}

	/**
	 * 文字が配列に部分的に存在するかどうかを調べます
	 *
	 * @param text 文字列
	 * @param array 配列
	 * @return true(存在) false(存在せず)
	 */
	public static boolean checkPartExistenceByArray(String text, String[] array, boolean upperLowerFlag) {
		boolean result = false;
		// True when any element contains text as a substring; an empty array gives false.
		if((text ==null) || (array == null) || (1 > array.length))
			return result;

		for(String item: array) {
			if(upperLowerFlag) {
				if(-1 < item.toUpperCase().indexOf(text.toUpperCase())) {
					result = true;
					break;
				}
			} else {
				if(-1 < item.indexOf(text)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * 文字が配列上での存在位置を取得します
	 *
	 * @param text 文字列
	 * @param array 配列
	 * @return 配列存在位置
	 */
	public static int getExistenceIndexByArray(String text, String[] array) {
		int result = -1;
		if(text == null)
			return result;
		// Returns a 1-based position, so {"a","b"} with "b" gives 2, or -1 when absent; null and
		// empty entries are skipped.
		for(int i = 0; i<array.length; i++) {
			if(array[i]!=null && !"".equals(array[i]))
				if(text.equals(array[i])) {
					result = i+1;
					break;
				}
		}
		return result;
	}

	/**
	 * ";"を取り除きます(文字列の最後にある場合のみ)
	 *
	 * @param text 文字列
	 * @return ";"の存在に関わらず、同じ文字列
	 */
	public static String cutLastCharSemiColon(String text) {
		if(text!=null&&!"".equals(text)) {
			// Removes only one trailing ';': "a;;" becomes "a;" and ";" becomes "".
			char ch=text.charAt(text.length()-1);
			if(';'==ch) {
				if(1<text.length()) {
					return text.substring(0,text.length()-1);
				} else {
					return "";
				}
			}
		}
		return text;
	}

	/**
	 * Java文字列に適した部分文字列を取得します
	 *
	 * @param content 全文字列
	 * @param sposition 先頭位置
	 * @param eposition 末尾位致
	 * @return 部分文字列
	 */
	public static String getStandardSubstring(String content,int sposition, int eposition) {
		if(content==null||"".equals(content)) {
			return content;
		}

		int len = 0;
		// Both ends are clamped into 0..length, and an empty or reversed range gives "", so
		// "abcdef" with -2 and 99 returns the whole string.
		if(sposition<0) {
			sposition = 0;
		}
		if(eposition<0) {
			eposition = 0;
		}
		if(sposition>content.length()) {
			sposition=content.length();
		}
		if(eposition>content.length()) {
			eposition=content.length();
		}
		if(sposition>=eposition) {
			return "";
		}

		len = eposition - sposition;
		return getBaseSubstring(content,sposition,len);
	}

	public static String getBaseSubstring(String content,int position,int numberChar) {
		String abstraction = "";
		// Takes numberChar characters from position, cut at the string's end: "abc" with 1 and 5
		// gives "bc", and a start past the end gives "".
		if(numberChar<=0) {
			 return abstraction;
		}

		int positionFrom= position;
		int positionTo = position + numberChar;

		if((content.length()-1)<positionFrom) {
			positionFrom=content.length();
		}

		if((content.length()-1)<positionTo) {
			positionTo = content.length();
		}
		abstraction = content.substring(positionFrom, positionTo);
		return abstraction;
	}

	/**
	 * 全体囲みかどうかを判断します
	 *
	 * @param item 文字列
	 * @return 囲みフラグ
	 */
	public static boolean checkQuotation(String item) {

		boolean qtFlag=false;

		// A one-character string gives false. Unlike checkQuotationForSeparation nothing is
		// trimmed here, so " 'x'" is not whole-quoted.
		char firstChar = item.charAt(0);
		if(1<item.length()) {
			char lastChar = item.charAt(item.length()-1);
			for (int i=0; i<quotationChar.length; i++) {
				if(quotationChar[i]==firstChar&&quotationChar[i]==lastChar) {
					qtFlag=true;
					break;
				}
			}
		}
		return qtFlag;
	}

	/**
	 * 括弧において文字の置き換えます
	 *
	 * @param content 文字列
	 * @param index 先頭オフセット
	 * @param fromchar 括弧の開く文字
	 * @param tochar 括弧の閉じる文字
	 * @param changechar 置換文字
	 * @param count 置換実行する階層数（０は制限なし）
	 * @param changeList 置き換え位置のリスト
	 * @return 変換済の文字列
	 */
	public static String changeStringIntoRange(String content, int index, char fromchar, char tochar, char changechar, int count, List<String> changeList) {
		// Scanning starts at index, and the returned string covers content from index on, without
		// the prefix before it.
		if(content == null || "".equals(content.toString()))
			return content;
		StringBuilder sb = new StringBuilder();
		//括弧の階層数
		int prCount = 0;
		//置き換え中の括弧の閉じのカウント
		int tocount = 0;
		//シングルクォーテーションのフラグ
		boolean sqflag = false;
		boolean prevChgflag = false;
		boolean chgflag = false;
		int chgsindex=0;
		int chgeindex=0;

		for(int i=index; i<content.length(); i++) {
			char ch = content.charAt(i);
			// Every ' toggles the in-quote state, so brackets inside single quotes neither open
			// nor close a level.
			if('\''==ch) {
				if(sqflag) {
					sqflag = false;
				} else {
					sqflag = true;
				}
			}
			if(fromchar==ch && !sqflag) {
				prCount++;
				sb.append(ch);
				chgflag = false;
			} else if(tochar==ch && !sqflag) {
				prCount--;
				sb.append(ch);
				tocount++;
				chgflag = false;
			} else {
				// Inside brackets each character, quote marks included, becomes changechar while
				// the brackets stay. With count above 0, replacing stops once count closing
				// brackets have been seen at any depth; count 0 or less replaces at every level.
				if(prCount > 0) {
					if(count<=0) {
						sb.append(changechar);
						chgflag = true;
					} else if(tocount >= count){
						sb.append(ch);
						chgflag = false;
					} else {
						//階層数カウント加えずに、置き換え文字
						sb.append(changechar);
						chgflag = true;
					}
				} else {
					//括弧の外は置き換えない
					sb.append(ch);
					chgflag = false;
				}
			}

			// Each switch between kept and replaced output records the replaced run as "start:end"
			// in content indices. Example: "f(a*b) c" from 0 with '#' and count 1 gives "f(###) c"
			// and "2:4"; a run still open at the end is not recorded.
			if(prevChgflag == false && chgflag == true) {
				chgsindex = i;
			} else if(prevChgflag == true && chgflag == false) {
				chgeindex = i;
				if(changeList != null)
					changeList.add(chgsindex + ":" + (chgeindex - 1));
			}
			prevChgflag = chgflag;
		}
		return sb.toString();
	}

	/**
	 * 　文字列の中の文字列の先頭位置を取得します
	 *
	 * @param inString 入力文字列
	 * @param str 検索文字列
	 * @return 文字リスト
	 */
	public static List<String> getPositionSpecficString(String inString, String str) {
		return getPositionSpecficString(inString,str,false);
	}

	/**
	 * 　文字列の中の文字列の先頭位置を取得します
	 *
	 * @param inString 入力文字列
	 * @param str 検索文字列
	 * @param upperLowerOption 大文字小文字を区別しないオプション
	 * @return 文字リスト
	 */
	public static List<String> getPositionSpecficString(String inString, String str, boolean upperLowerOption) {
		List<String> indexTempList = new ArrayList<String>();
		if(inString==null||"".equals(inString)) {
			return indexTempList;
		}
		if(str==null||"".equals(str)) {
			return indexTempList;
		}

		// A search string that starts with ' and, after trimming, ends with ' selects pair-based
		// quote tracking; any other selects tracking on every single quote.
		String strtrim = str.trim();
		if('\''==str.charAt(0)&&'\''==strtrim.charAt(strtrim.length()-1)) {
			return getPositionSpecficString(inString,str,-1,false,upperLowerOption);
		} else {
		    return getPositionSpecficString(inString,str,-1,true,upperLowerOption);
		}
	}

	/**
	 * 　文字列の中の文字列の先頭位置を取得します
	 *
	 * @param inString 入力文字列
	 * @param str 検索文字列
	 * @param numberPosition 如何なる数値以上で処理を抜けるかどうか
	 * @param singleQuotationOption シングルクォーテーションの先頭、末尾を区別するためのオプション
	 * @return 文字リスト
	 */
	public static List<String> getPositionSpecficString(String inString, String str, int numberPosition, boolean singleQuotationOption) {
		return getPositionSpecficString(inString,str,numberPosition,singleQuotationOption,false);
	}

	/**
	 * 　文字列の中の文字列の先頭位置を取得します
	 *
	 * @param inString 入力文字列
	 * @param str 検索文字列
	 * @param numberPosition 如何なる数値以上で処理を抜けるかどうか
	 * @param singleQuotationOption シングルクォーテーションの先頭、末尾を区別するためのオプション
	 * @param upperLowerOption 大文字小文字を区別しないオプション
	 * @return 文字リスト
	 */
	public static List<String> getPositionSpecficString(String inString, String str, int numberPosition, boolean singleQuotationOption, boolean upperLowerOption) {

		List<String> indexTempList = new ArrayList<String>();
		if(inString==null||"".equals(inString)) {
			return indexTempList;
		}
		if(str==null||"".equals(str)) {
			return indexTempList;
		}

		//対象文字列の検索index
		int index = 0;

		// First pass collects the start of every non-overlapping hit, stepping past a hit by its
		// length and otherwise by one; case-insensitive mode always searches upper-cased copies.
		for(int i=0; i<inString.length(); i++) {
			String temp = inString.substring(index);
			int tindex=temp.indexOf(str);
			if(tindex<0||upperLowerOption) {
				if(upperLowerOption) {
					tindex = temp.toUpperCase().indexOf(str.toUpperCase());
					if(tindex<0) {
						break;
					}
				} else {
				    break;
				}
			}
			if(tindex==0) {
				indexTempList.add(String.valueOf(index));
				index+=str.length();
			} else {
				index++;
			}
		}

		List<String> indexList = new ArrayList<String>();

		// Second pass tracks whether each position is inside single quotes and keeps only hits
		// starting outside. With singleQuotationOption every ' toggles; without it, only a '
		// followed by another ' does. Example: "a 'a' a" with "a" gives raw hits 0, 3 and 6 and
		// keeps 0 and 6.
		if(indexTempList.size()>0) {
			boolean sqflag = false;
			//取得済のindexカウント
			int lstcount = 0;
			//取得済のindex
			int lstindex = Integer.parseInt(indexTempList.get(0));
			for (int i=0; i<inString.length(); i++) {

				if(singleQuotationOption) {
					if('\''==inString.charAt(i)) {
						if(sqflag) {
							sqflag = false;
						} else {
							sqflag = true;
						}
					}
				} else {
					if((inString.length()>(i+1)) && '\''==inString.charAt(i)&&'\''==inString.charAt(i+1)) {
						if(sqflag) {
							sqflag = false;
						} else {
							sqflag = true;
						}
					}
				}

				if(i==lstindex) {
					if(!sqflag) {
						indexList.add(indexTempList.get(lstcount));
						//指定数値の場合のみ
						if(-1!=numberPosition) {
							//抜け処理
							if(lstcount>=(numberPosition-1)) {
								// For any numberPosition other than -1, the method returns at the
								// first kept hit whose raw ordinal, skipped hits included, reaches
								// numberPosition.
								return indexList;
							}
						}
					}
					// The raw counter advances for every hit, kept or not, so lstindex always
					// points at the next raw start.
					lstcount++;
					if(lstcount<indexTempList.size()) {
						lstindex = Integer.parseInt(indexTempList.get(lstcount));
					}
				}
			}
		}
		return indexList;
	}

	/**
	 * 　文字列の中の対象文字列に隣接する全括弧を特殊文字に置換します
	 *
	 * @param content 文字列
	 * @param changeKey 置換対象文字列
	 * @param changeChar 置換特殊文字
	 * @return 変換済の文字列
	 */
	public static String changeStringAdjacentRange(String content, String changeKey, char changeChar) {
		return changeStringAdjacentRange(content,changeKey,changeChar,null,false);
	}

	/**
	 * 　文字列の中の対象文字列に隣接する全括弧を特殊文字に置換します
	 *
	 * @param content 文字列
	 * @param changeKey 置換対象文字列
	 * @param changeChar 置換特殊文字
	 * @param changeList 置き換え位置のリスト
	 * @return 変換済の文字列
	 */
	public static String changeStringAdjacentRange(String content, String changeKey, char changeChar, List<String> changeList) {
		return changeStringAdjacentRange(content,changeKey,changeChar,changeList,false);
	}

	/**
	 * 　文字列の中の対象文字列に隣接する全括弧を特殊文字に置換します
	 *
	 * @param content 文字列
	 * @param changeKey 置換対象文字列
	 * @param changeChar 置換特殊文字
	 * @param changeList 置き換え位置のリスト
	 * @param upperLowerOption 大文字小文字を区別しないオプション
	 * @return 変換済の文字列
	 */
	public static String changeStringAdjacentRange(String content, String changeKey, char changeChar, List<String> changeList, boolean upperLowerOption) {
		if(content==null||"".equals(content)) {
			return content;
		}
		if(changeKey==null||"".equals(changeKey)) {
			return content;
		}

		// Hits come from the quote-aware search, so keys inside single quotes are left alone.
		List<String> indexList = getPositionSpecficString(content,changeKey,upperLowerOption);
		int lpcount = indexList.size();
		for (int i=0; i<lpcount; i++) {
			int index = Integer.parseInt(indexList.get(i));
			String frontPart = content.substring(0,index);
			// The first bracket group after each key is masked with count 1. Masking keeps the
			// length, so later positions stay valid as content is rebuilt from the untouched
			// prefix plus the changed tail. Example: "f('a') 'f(b)'" with key "f(" and '*' gives
			// "f(***) 'f(b)'" and records "2:4".
			String changedPart = changeStringIntoRange(content,index,'(',')',changeChar,1, changeList);
			StringBuilder sb = new StringBuilder();
			sb.append(frontPart);
			sb.append(changedPart);
			content = sb.toString();
		}
		return content;
	}

	/**
	 * クオーテーションにより囲まれている文字以外の部分を置換します
	 *
	 * @param instr 文字列
	 * @param frstr 置換文字
	 * @param tostr 置換後文字
	 * @return 置換済の文字列
	 */
	public static String replaceAllExceptQuotationPart(String instr, String frstr, String tostr) {
		return replaceAllExceptQuotationPart(instr,frstr,tostr,null,null,null,null)[0];
	}

	/**
	 * クオーテーションにより囲まれている文字以外の部分を置換します
	 *
	 * @param instr 文字列
	 * @param frstr 置換文字
	 * @param tostr 置換後文字
	 * @param yenOption true:\,false:'区切りオプション
	 * @return 置換済の文字列
	 */
	public static String replaceAllExceptQuotationPartWithYenOption(String instr, String frstr, String tostr, boolean yenOption) {
		return replaceAllExceptQuotationPart(instr,frstr,tostr,null,null,null,null,yenOption)[0];
	}

	/**
	 * クオーテーションにより囲まれている文字以外の部分を置換します
	 *
	 * @param instr 文字列
	 * @param frstr 置換文字
	 * @param tostr 置換後文字
	 * @return 置換済の要素の配列(0:文字列,1:置換数)
	 */
	public static String[] replaceAllExceptQuotationPartWithCount(String instr, String frstr, String tostr) {
		return replaceAllExceptQuotationPart(instr,frstr,tostr,null,null,null,null);
	}

	/**
	 * クオーテーションにより囲まれている文字以外の部分を置換します
	 *
	 * @param instr 文字列
	 * @param frstr 置換文字
	 * @param tostr 置換後文字
	 * @param functionNameList 関数リスト
	 * @param headAndTailPart 関数の先頭と末尾の区切り文字(空白もできる)
	 * @return 置換済の文字列
	 */
	public static String replaceAllExceptQuotationPart(String instr, String frstr, String tostr, List<String> functionNameList, String headAndTailPart[]) {
		return replaceAllExceptQuotationPart(instr,frstr,tostr,null,null,functionNameList,headAndTailPart)[0];
	}

	/**
	 * クオーテーションにより囲まれている文字以外の部分を置換します
	 *
	 * @param instr 文字列
	 * @param frstr 置換文字
	 * @param tostr 置換後文字
	 * @param functionNameList 関数リスト
	 * @param headAndTailPart 関数の先頭と末尾の区切り文字(空白もできる)
	 * @return 置換済の要素の配列(0:文字列,1:置換数)
	 */
	public static String[] replaceAllExceptQuotationPartWithCount(String instr, String frstr, String tostr, List<String> functionNameList, String headAndTailPart[]) {
		return replaceAllExceptQuotationPart(instr,frstr,tostr,null,null,functionNameList,headAndTailPart);
	}

	/**
	 * クオーテーションにより囲まれている文字以外の部分を置換します
	 *
	 * @param instr 文字列
	 * @param frstr 置換文字
	 * @param tostr 置換後文字
	 * @param frontExcpChar 前方存在なし条件文字(置換しない)
	 * @param backExcpChar 後方存在なし条件文字(置換しない)
	 * @param functionNameList 関数リスト
	 * @param headAndTailPart 関数の先頭と末尾の区切り文字(空白もできる)
	 * @return 置換済の要素の配列(0:文字列,1:置換数)
	 */
	public static String[] replaceAllExceptQuotationPart(String instr, String frstr, String tostr, char[] frontExcpChar, char[] backExcpChar, List<String> functionNameList, String headAndTailPart[]) {
		return replaceAllExceptQuotationPart(instr,frstr,tostr,frontExcpChar,backExcpChar,functionNameList,headAndTailPart,false);
	}

	/**
	 * クオーテーションにより囲まれている文字以外の部分を置換します
	 *
	 * @param instr 文字列
	 * @param frstr 置換文字
	 * @param tostr 置換後文字
	 * @param frontExcpChar 前方存在なし条件文字(置換しない)
	 * @param backExcpChar 後方存在なし条件文字(置換しない)
	 * @param functionNameList 関数リスト
	 * @param headAndTailPart 関数の先頭と末尾の区切り文字(空白もできる)
	 * @param yenOption true:\,false:'区切りオプション
	 * @return 置換済の要素の配列(0:文字列,1:置換数)
	 */
	public static String[] replaceAllExceptQuotationPart(String instr, String frstr, String tostr, char[] frontExcpChar, char[] backExcpChar, List<String> functionNameList, String headAndTailPart[], boolean yenOption) {

		String resultstr[] = new String[2];
		resultstr[0] = instr;
		resultstr[1] = "0";

		// Null or empty input, a null or empty search string, or a search string not present
		// returns [instr, "0"] without splitting.
		if(instr==null||"".equals(instr)) {
			return resultstr;
		}
		if(frstr==null||"".equals(frstr)) {
			return resultstr;
		}

		if (instr.indexOf(frstr) < 0) {
			//変換対象の文字を含まない場合
			return resultstr;
		}

		List<String> itemList = null;
		// The function-aware splitter is used only when both a name list and delimiters are given,
		// so quotes inside those functions' brackets do not break chunks.
		if(functionNameList!=null&&headAndTailPart!=null) {
			itemList = separateStringByQuotation(instr,functionNameList,headAndTailPart,yenOption);
		} else {
			itemList = separateStringByQuotation(instr,yenOption);
		}

	    StringBuilder sb = new StringBuilder();
	    //置換数
	    int replaceCount = 0;
	    for(String item: itemList) {
	    	// Chunks checkQuotation sees as quoted are copied verbatim; the rest go through
	    	// replaceAll with the exception characters, and their counts are summed. Example:
	    	// "a='a'" replacing "a" with "b" gives "b='a'" with count 1.
	    	boolean qtFlag = checkQuotation(item);
	    	if(!qtFlag) {
	    		//クオーテーションで囲まれていない場合
	    		String changeItem[] = replaceAll(item,frstr,tostr,frontExcpChar,backExcpChar);
	    		sb.append(changeItem[0]);
	    		replaceCount+=Integer.parseInt(changeItem[1]);
	    	} else {
	    		sb.append(item.substring(0,item.length()));
	    	}
	    }
	    resultstr[1] = String.valueOf(replaceCount);
	    resultstr[0] = sb.toString();
	    return resultstr;
	}

	/**
	 * 関数の括弧内を考慮して、クオーテーションにより文字列を分割します
	 *
	 * @param sql 文字列
	 * @param functionNameList 関数リスト
	 * @param headAndTailPart 関数の先頭と末尾の区切り文字(空白もできる)
	 * @return 分割されたフィールドメンバのリスト
	 */
	public static List<String> separateStringByQuotation(String sql, List<String> functionNameList, String headAndTailPart[]) {
		return separateStringByQuotation(sql,functionNameList,headAndTailPart,false);
	}

	/**
	 * 関数の括弧内を考慮して、クオーテーションにより文字列を分割します
	 *
	 * @param sql 文字列
	 * @param functionNameList 関数リスト
	 * @param headAndTailPart 関数の先頭と末尾の区切り文字(空白もできる)
	 * @param yenOption true:\,false:'区切りオプション
	 * @return 分割されたフィールドメンバのリスト
	 */
	public static List<String> separateStringByQuotation(String sql, List<String> functionNameList, String headAndTailPart[], boolean yenOption) {
		//一時的に関数のスター記号解決のために変換した使った文字列
		String changedSqlByStar = sql;
		//変換した開始位置と終位置のインデックスリスト
		List<String> changeNumberList = new ArrayList<String>();
		// Each name is wrapped in headAndTailPart[0] and [1] when at least two entries exist. The
		// bracket group after each occurrence is masked with '*', so quotes inside it cannot split
		// the text, and each masked range goes into changeNumberList.
		if(functionNameList != null && functionNameList.size() > 0) {
			for(int i=0; i<functionNameList.size(); i++) {
				StringBuilder concsb = new StringBuilder();
				if(headAndTailPart != null && 1 < headAndTailPart.length) {
					concsb.append(headAndTailPart[0]);
					concsb.append(functionNameList.get(i));
					concsb.append(headAndTailPart[1]);
				} else {
					concsb.append(functionNameList.get(i));
				}
				changedSqlByStar = changeStringAdjacentRange(changedSqlByStar,concsb.toString(),'*',changeNumberList);
			}
		}

		//クオーテーションの"、'記号により分割
		List<String> separatedResult = checkAndSeparateStringByQuotation(changedSqlByStar,yenOption).get(0);
		// The masked text is split by quotes; the quote-state list is not used.
		if(separatedResult == null || separatedResult.size() == 0) {
			return null;
		}

		//現在分割済の合計文字列長さを移行
		int currentLength = 0;
		//元通りの問い合わせ文字列に戻して、分割した最終結果リスト
		List<String> separatedItemList = new ArrayList<String>();

		for(int i = 0; i< separatedResult.size(); i++) {
			//分割された結果の一部のみの文字列
			String separatedPart = separatedResult.get(i);
			// Masking kept all lengths, so currentLength, the summed length of earlier chunks,
			// maps chunk offsets back to positions in sql. A range is restored only when it starts
			// within this chunk and ends before the chunk's last character.
			if(changeNumberList.size() > 0) {
				for(int j=0; j<changeNumberList.size(); j++) {
					int spindex = changeNumberList.get(j).indexOf(':');
					int sindex = Integer.parseInt(changeNumberList.get(j).substring(0, spindex));
					int eindex = Integer.parseInt(changeNumberList.get(j).substring(spindex+1));
					// chgPart is the unmasked text of the range, taken from sql.
					String chgPart = sql.substring(sindex, eindex+1);
					//削除したスター記号を元の位置に移行
					if((sindex-currentLength)>=0 && separatedPart.length()>(eindex+1-currentLength)) {
						StringBuilder csb = new StringBuilder();
						csb.append(separatedPart.substring(0,sindex-currentLength));
						csb.append(chgPart);
						csb.append(separatedPart.substring(eindex+1-currentLength));
						separatedPart = csb.toString();

					}
				}
			}
			separatedItemList.add(separatedPart);
			currentLength += separatedPart.length();
		}

		return separatedItemList;
	}

	/**
	 * ";"スペースを取り除く（部分的にある場合も取り除く）
	 *
	 * @param text 文字列
	 * @return トリム済文字列
	 */
	public static String cutTailSemiColon(String text) {
		return cutTailSemiColon(text,false);
	}

	/**
	 * ";"スペースを取り除く（部分的にある場合も取り除く）
	 *
	 * @param text 文字列
	 * @param crOption CRLF取り除きオプション
	 * @return トリム済文字列
	 */
	public static String cutTailSemiColon(String text, boolean crOption) {
		if(text==null||"".equals(text)) {
			return text;
		}
		// Scans from the end for the last character that is not a space or ';' (nor CR or LF with
		// crOption) and cuts just after it, so "a ; ;" gives "a". If the last character is already
		// outside that set, text comes back as is.
		int index = (text.length()-1);
		for(int i=0; i<text.length(); i++) {
			char ch = text.charAt(text.length()-i-1);
			if(crOption) {
				if(' '!=ch && ';'!=ch && '\n'!=ch && '\r'!=ch) {
					index = text.length()-i;
					break;
				}
			} else {
				if(' '!=ch && ';'!=ch) {
					index = text.length()-i;
					break;
				}
			}
		}
		if(text.length()==index) {
			return text;
		}
		return text.substring(0,index);
	}

	/**
	 * 両端の"を取り除く
	 *
	 * @param text 文字列
	 * @return 両端の"を取り除いた後の文字列
	 */
	public static String cutHeadAndTailDoubleQuotation(String text) {
		// Double quotes only, without requiring the two ends to match.
		return cutHeadAndTailSpecialCharactor(text,"dq",false);
	}

	/**
	 * 両端の括弧やクォーテーションを取り除く
	 *
	 * @param text 文字列
	 * @param key 対象の種類(p:括弧,sq:',bq:`,dq:",aq:全クォーテーション)
	 * @param pairFlag 前後が対応している場合のみ取り除くフラグ
	 * @return 取り除いた後の文字列
	 */
	public static String cutHeadAndTailSpecialCharactor(String text, String key, boolean pairFlag) {
		if(text==null||"".equals(text)) {
			return text;
		}
		String temp = text;
		//開始位置
		int sindex = -1;
		//開始チェックのフラグ
		boolean sflag = false;
		//開始インデックスをカットしたあとの文字列
		String scutpart = null;
		//前のchar
		char pch = '\0';
		// The kept text starts at the first position that either follows an opener of the chosen
		// kind or holds anything but a space or such an opener. So leading spaces and at most one
		// opener are dropped, while spaces after the opener stay.
		for(int i=0; i<text.length(); i++) {
			char ch = text.charAt(i);
			if("p".equals(key)) {
				if(pch=='{'||pch=='('||pch=='['||(' '!=ch && '{'!=ch && '('!=ch && '['!=ch)) {
					sindex = i;
					sflag = true;
					break;
				}
			} else if ("sq".equals(key)) {
				if(pch=='\''||(' '!=ch && '\''!=ch)) {
					sindex = i;
					sflag = true;
					break;
				}
			} else if ("bq".equals(key)) {
				if(pch=='`'||(' '!=ch && '`'!=ch)) {
					sindex = i;
					sflag = true;
					break;
				}
			} else if ("dq".equals(key)) {
				if(pch=='"'||(' '!=ch && '"'!=ch)) {
					sindex = i;
					sflag = true;
					break;
				}
			} else if ("aq".equals(key)) {
				if(pch=='\''||pch=='"'||pch=='`'||(' '!=ch && '\''!=ch && '"'!=ch && '`'!=ch)) {
					sindex = i;
					sflag = true;
					break;
				}
			}
			pch = ch;
		}

		if(-1<sindex) {
			temp = text.substring(sindex);
			scutpart = text.substring(0,sindex);
		}

		String result = temp;
		//カットした後の終了位置
		int eindex = (temp.length()-1);
		//終了チェックのフラグ
		boolean eflag = false;
		pch = '\0';
		// Mirror scan from the end, with the closers for "p" and the same quote for the other
		// kinds; eindex is the length of the kept text, so trailing spaces and one closer go.
		for(int i=0; i<temp.length(); i++) {
			char ch = temp.charAt(temp.length()-i-1);
			if("p".equals(key)) {
				if(pch=='}'||pch==')'||pch==']'||(' '!=ch && '}'!=ch && ')'!=ch && ']'!=ch)) {
					eindex = temp.length()-i;
					eflag = true;
					break;
				}
			} else if ("sq".equals(key)) {
				if(pch=='\''||(' '!=ch && '\''!=ch)) {
					eindex = temp.length()-i;
					eflag = true;
					break;
				}
			} else if ("bq".equals(key)) {
				if(pch=='`'||(' '!=ch && '`'!=ch)) {
					eindex = temp.length()-i;
					eflag = true;
					break;
				}
			} else if ("dq".equals(key)) {
				if(pch=='"'||(' '!=ch && '"'!=ch)) {
					eindex = temp.length()-i;
					eflag = true;
					break;
				}
			} else if ("aq".equals(key)) {
				if(pch=='\''||pch=='"'||pch=='`'||(' '!=ch && '\''!=ch && '"'!=ch && '`'!=ch)) {
					eindex = temp.length()-i;
					eflag = true;
					break;
				}
			}
			pch = ch;
		}

		// With pairFlag, the dropped head and tail, trimmed and joined, must form a matching pair
		// of the chosen kind, else text is returned unchanged. Example: " (abc) " gives "abc"
		// either way, while "(abc]" gives "abc" only without pairFlag.
		if(pairFlag) {
			//前後の対応指定のチェック
			if(!sflag||!eflag) {
				return text;
			}

			//前後が対応であるうかをチェック
			String ecutpart = null;
			if(temp.length()>=eindex) {
				ecutpart = temp.substring(eindex);
			}
			if(scutpart==null||ecutpart==null) {
				return text;
			}
			String sestr = new StringBuilder(scutpart.trim()).append(ecutpart.trim()).toString();
			if("p".equals(key)) {
				if(!("()".equals(sestr)||"{}".equals(sestr)||"[]".equals(sestr))) {
					return text;
				}
			} else if ("sq".equals(key)) {
				if(!("''".equals(sestr))) {
					return text;
				}
			} else if ("bq".equals(key)) {
				if(!("``".equals(sestr))) {
					return text;
				}
			} else if ("dq".equals(key)) {
				if(!("\"\"".equals(sestr))) {
					return text;
				}
			} else if ("aq".equals(key)) {
				if(!("''".equals(sestr)||"\"\"".equals(sestr)||"``".equals(sestr))) {
					return text;
				}
			}
		}

		if(temp.length()!=eindex) {
			result = temp.substring(0,eindex);
		}
		return result;
	}

	/**
	 * 文字列が文字列配列の中に存在するどうかをチェックします
	 *
	 * @param instr 入力文字列
	 * @param strarray 文字列配列
	 * @param nullFlag NULLエラーオプション(true:NULL->存在する,false:NULL->存在しない)
	 * @return 存在フラグ
	 */
	public static boolean checkExistenceByStringArray(String instr, String strarray[], boolean nullFlag) {
		return checkExistenceByStringArray(instr,strarray,nullFlag,false);
	}

	/**
	 * 文字列が文字列配列の中に存在するどうかをチェックします
	 *
	 * @param instr 入力文字列
	 * @param strarray 文字列配列
	 * @param nullFlag NULLエラーオプション(true:NULL->存在する,false:NULL->存在しない)
	 * @param upperLowerOption 大文字小文字を区別しないオプション
	 * @return 存在フラグ
	 */
	public static boolean checkExistenceByStringArray(String instr, String strarray[], boolean nullFlag, boolean upperLowerOption) {
		boolean result = false;
		// Null input returns nullFlag directly; otherwise a null or empty array gives false.
		if(instr==null) {
			if(nullFlag) {
				return true;
			} else {
				return false;
			}
		}
		if(strarray==null||strarray.length==0) {
			return false;
		}
		// Each element is compared exactly first and, with upperLowerOption, again on upper-cased
		// copies.
		for(String str: strarray) {
			if(instr.equals(str)) {
				result = true;
				break;
			}
			if(upperLowerOption) {
				if(instr.toUpperCase().equals(str.toUpperCase())) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * 指定数値範囲内でランダムな数値を取得します
	 *
	 * @param frint 範囲開始
	 * @param toint 範囲終了
	 * @return ランダムな数値
	 */
	public static int getIntRandomNumber(int frint, int toint) {
		// Scales Math.random's [0,1) by the span size and truncates, so each integer from frint to
		// toint inclusive can come out: with 1 and 6 the product lies in [0,6), truncates to 0..5,
		// and adding 1 gives 1..6.
		return (int)(Math.random() * (toint - frint + 1)) + frint;
	}
}
