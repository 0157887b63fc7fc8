/*
 * Static helpers for checking numeric text, splitting strings while keeping quoted sections whole,
 * replacing and counting substrings, zero-padding numbers, converting text to and from bytes by
 * charset index, and formatting bytes as decimal or hex. The splitting path runs from
 * separateString or separateStringIncludeVacantValueArray into
 * separateStringIncludeVacantValueList. That method calls separateStringByQuotation, which
 * delegates to checkAndSeparateStringByQuotation to cut out quoted runs. It then splits only the
 * unquoted pieces by the separator and uses checkQuotationForSeparation to glue text that touches
 * a quoted run back onto it. The charset methods share the codetype table through getCodeTypeName,
 * and no method keeps state between calls.
 */
package utility;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/*********************************************************************@docEtag
 * Utilities class of the system. 
 */

@SuppressWarnings("restriction")
public final class Utility {

	/*
	 * 登録文字コード
	 */
	private static String[] codetype= {"Windows-31J","SJIS","UTF8","UTF16","ISO8859"};
	
	/*
	 * 整数を形成しうる文字の一覧
	 * 
	 */
	private static final char[] integerChar= {'0','1','2','3','4','5','6','7','8','9','+','-',',','\\','L'};
	
	/*
	 * 引用符となる文字の一覧
	 */
	private static final char[] quotationChar= {'\'','"','`'};
	
	/*
	 * 数値を構成しうる文字の一覧
	 */
	private static final char[] numericalChar= {'0','1','2','3','4','5','6','7','8','9'};
	
	/*
	 * 小数を形成しうる文字の一覧
	 * 
	 */
	private static final char[] bigDecimalChar= {'0','1','2','3','4','5','6','7','8','9','+','-','.',',','\\','L','e','F','D'};
	
	/*
	 * 整数であるかを確認するメソッド
	 */
	public static boolean checkInteger(String value) {
		// Starts true and is cleared only when neither parse succeeds, so the answer depends on
		// parsing and not on the character check alone.
		boolean result = true;
		
		if(value==null||"".equals(value)) {
			return false;
		}
		
		if(!checkIntegerChar(value)) {
			return false;
		}
		
		// The value must fit in a long: "3000000000" fails parseInt but passes parseLong, so it
		// returns true. "1,000" or "12L" pass the character filter, but both parses throw, so they
		// return false.
		try {
			int iTest=Integer.parseInt(value);
		}catch(Exception dummy) {
			//int型から long型に切り替えて確認
			try {
				long lTest=Long.parseLong(value);
			}catch(Exception ignore) {
				//例外処理時にはfalse
				result=false;
			}
		}
		
		return result;
		
	}
	
	/*
	 * 文字列が整数を形成しうる文字列かどうかを確認するメソッド
	 */
	public static boolean checkIntegerChar(String value) {
		
		if(value==null||"".equals(value)) {
			return false;
		}
		
		// Only membership in integerChar is tested, not order or count, so a string like "--1L,"
		// passes here and is left to the parse step to reject.
		for(int i=0;i<value.length();i++) {
			boolean checkResult=false;
			for(int j=0;j<integerChar.length;j++) {
				if(value.charAt(i)==integerChar[j]) {
					checkResult=true;
					break;
				}
			}
			if(!checkResult) {
				return false;
			}
		}
		
		return true;
	}
	
	/*
	 * 文字列が小数を形成しうる文字列かどうかを確認するメソッド
	 */
	private static boolean checkBigDecimalChar(String value) {
		
		if(value==null||"".equals(value)) {
			return false;
		}
		
		// Same membership test as checkIntegerChar but against bigDecimalChar, which also allows
		// '.', 'e', 'F' and 'D'.
		for(int i=0;i<value.length();i++) {
			boolean checkResult=false;
			for(int j=0;j<bigDecimalChar.length;j++) {
				if(value.charAt(i)==bigDecimalChar[j]) {
					checkResult=true;
					break;
				}
			}
			if(!checkResult) {
				return false;
			}
		}
		
		return true;
	}
	
	/*
	 * BigDecimalに変換可能かどうかを確認するメソッド. 
	 */
	public static boolean checkBigDecimal(String value) {

		boolean result = true;
		
		if(value==null||"".equals(value)) {
			return false;
		}
		
		if(!checkBigDecimalChar(value)) {
			return false;
		}
		
		// The BigDecimal constructor decides the result: "1.5e3" passes the filter and parses, so
		// true; "1.5F" passes the filter but the constructor throws, so false.
		try {
			BigDecimal bdTest= new BigDecimal(value);
			
		}catch (Exception ignore) {
			//例外処理時はfalse
			result=false;
		}

		return result;
	}
	
	
	/*
	 * 数字の文字一文字であるかどうかを確認する処理.
	 */
	public static boolean checkNumericChar(char ch) {
		
		boolean result = false;
		
		//数値の文字であるかを確認し、文字一致した場合は結果を文字一致に
        for(int i = 0;i < numericalChar.length;i ++) {
            if(ch == numericalChar[i]) {
                result=true;
                break;
            }
        }     
        
        //数値の文字でなかった場合、数値の可能性のある「.」の文字であるかを確認
        if(!result) {
            // A lone '.' also counts, so the method returns true for the digits 0 to 9 and the
            // decimal point.
            if('.' == ch){
                result=true; //実数である可能性を示す
            }         
        }
        
		return result; //評価が終わっているので、そのままresultを返す
	}
	
	
	/*********************************************************************@docEtag
	 * 全角文字であるかを判断する. 
	 *
	 */
	public static boolean checkZenkaku(char ch) {
				
		String value = Character.toString(ch);
		// A character counts as full-width only when its Windows-31J encoding is exactly two
		// bytes; 'A' encodes to one byte and returns false.
		if(value.getBytes(Charset.forName("Windows-31J")).length==2) {
			return true;
		}

		return false;
	}
	
		
	/*********************************************************************@docEtag
	 * 数値を、変換可能な場合に、指定した小数桁数の文字列(数値型)で出力する処理. 
	 * 元々の数値文字列が整数の場合や、指定された数値より小数桁数が少ない場合は
	 * そのまま変換されずに出力される。 
	 *
	 */
	public static String createNumericStringUsingSpecifiedDigit(String numericString,int numdigit) {
		
		//入力チェック
		if(numericString==null||"".equals(numericString)||numdigit<0) {
			return numericString;
		}
		
		// Trimming is used only to locate the decimal point; every early return hands back the
		// original untrimmed string.
		String trimString=numericString.trim();
		
		//小数点の位置を捜す
		int index=trimString.indexOf('.');
		
		// Digits are cut off, not rounded: "3.14159" with 2 gives index 1, 1+2+1=4, so
		// substring(0,4) is "3.14". With 0 the result is "3." with the point kept, and "3.1" with
		// 3 needs 5 characters but has only 3, so it is returned as is.
		if(index<0) {
			//小数点が見つからなかった場合、そのまま転記して返す
			return numericString;
		}
		
		//小数点の位置から、必要桁分取り出してみる
		if(index+numdigit+1>trimString.length()) {
			//桁数が存在しない場合はそのまま転記して返す
			return numericString;
		}else {
			//現在の参照位置から、必要桁数を足した結果の文字数が存在する
			return trimString.substring(0, index+numdigit+1);
		}
	}
	
	
	/*********************************************************************@docEtag
	 * 文字列に解析を行い、指定の文字列毎に転記して、出力する. 
	 * なお、出力に転記後、空の値は出力しない。
	 *
	 */
	public static List<String> separateString(String instr,String sep) {
		//CRLF,LF,CRのOption指定をしない
		return separateString(instr, sep, false);
	}
	
	/*********************************************************************@docEtag
	 * 文字列に解析を行い、指定の文字列毎に転記して、出力する. 
	 * なお、出力に転記後、空の値は出力しない。
	 *
	 */
	public static List<String> separateString(String instr,String sep,boolean crlfFlag) {
		
		//入力チェック
		if(instr==null||"".equals(instr)) {
			// Null or empty input yields null rather than an empty list, so callers must check for
			// null.
			return null;
		}
		
		// Quote handling and separator splitting are done by the list method; this overload only
		// drops the empty values it produced.
		List<String> list=separateStringIncludeVacantValueList(instr, sep, crlfFlag);
		
		if(list==null||list.size()==0) {
			return null;
		}
		
		List<String> itemlist= new ArrayList<String>();
		
		//転記先リストに空文字を除外して転記
		for(int i=0;i<list.size();i++) {
			// Empty strings from adjacent or trailing separators are removed here; all other
			// values keep their order.
			if(!"".equals(list.get(i))) {
				itemlist.add(list.get(i));
			}
		}
		
		return itemlist;
		
	}
	
	/*********************************************************************@docEtag
	 * 文字列に解析を行い、指定の文字列毎に転記して、出力する. 
	 * なお、区切りによる空の値も出力する。
	 * 文字列引用符を考慮して、処理する. 
	 */
	public static List<String> separateStringIncludeVacantValueList(String instr,String sep,boolean crlfFlag) {
		
		//入力チェック
		if(instr==null||"".equals(instr)) {
			return null;
		}
		
		List<String> itemlistTemp= new ArrayList<String>();

		//まず引用符を考慮して文字列を分割
		List<String> list=separateStringByQuotation(instr);
		
		// The input is first cut into alternating unquoted and quoted pieces, with each quoted
		// piece keeping its quote characters.
		if(list==null||list.size()==0) {
			return null;
		}

		//引用符を考慮したリストを、さらに指定の区切り文字にて分割
		for(int i=0;i<list.size();i++) {
			// Only non-empty pieces that are not themselves quoted are split by the separator; a
			// quoted piece is copied whole, so separators inside quotes are kept.
			if(list.get(i).length()>0//２今回値が空であるか
					 && checkQuotationForSeparation(list,i,false)==0) { //２今回値自身に引用符が存在していないか
				// Pattern.quote makes the separator literal, and the limit -1 keeps trailing empty
				// values, so "a,b," splits into "a", "b" and "".
				String[] temp=list.get(i).split(Pattern.quote(sep),-1);
				
				//２改行を区切り文字にしている場合、CRとLFに対して、別々の指定において分割する処理をプログラムに含める
				//したがって、ファイル種類が定かでない場合は改行文字に統合する。(改行文字はファイルごとの違いがみられる)
				if(crlfFlag) {
					// When line breaks are the separator and crlfFlag is set, the piece is also
					// split on CR alone and on LF alone, and the split with the most parts wins.
					// For example, "a\nb" with separator "\r\n" gives one part, but splitting on
					// LF gives two, so "a" and "b" are used.
					if("\r\n".equals(sep)||"\n\r".equals(sep)) {
						//仮定することにする(改行種類が分からないから)
						
						//２CRのみに構成する固定文字の文字列で分割
						String[] tempCr=list.get(i).split(Pattern.quote("\r"),-1);
						
						//２LFのみに構成する固定文字の文字列で分割
						String[] tempLf=list.get(i).split(Pattern.quote("\n"),-1);
						
						if(tempCr.length>temp.length) {
							temp=tempCr;
						}
						
						if(tempLf.length>temp.length) {
							temp=tempLf;
						}
						
					}
				}
				
				for(int j=0;j<temp.length;j++) {
					//転記先リストにその分割した値を出力する
					itemlistTemp.add(temp[j]);
				}
			}else {
				itemlistTemp.add(list.get(i));
			}
		}
		
		//判定用配列
		int[] quotationFlag=new int[itemlistTemp.size()];
		//今回道理の解析結果を格納する
		for(int i=0;i<itemlistTemp.size();i++) {
			// Each piece is classified against its neighbours: 1 means it is quoted, 3 that the
			// previous piece is quoted, 2 that the next piece is quoted, and 0 that it touches no
			// quoted piece.
			quotationFlag[i]=checkQuotationForSeparation(itemlistTemp,i,true);
		}
		
		StringBuilder sb= new StringBuilder();
		List<String> itemlist= new ArrayList<String>();
		
		//ここの処理は区切り文字のチェックと並行で行う

		for(int i=0;i<itemlistTemp.size();i++) {
			String itemTemp=itemlistTemp.get(i);
			boolean sbout=false;
			boolean addlist=false;
			// Pieces with flag 0 flush any pending buffer and are output on their own; quoted
			// pieces and text touching them go into sb so they join up. Trace for `a,"x y"b,c`
			// with ",": the pieces a, "", "x y" quoted, b, c get flags 0, 2, 1, 3, 0, which gives
			// a, "x y"b, c.
			if(quotationFlag[i]==0) {
				//文字列も引用符も存在しない
				sbout=true;
				addlist=true;
			}else if(1==quotationFlag[i]) {
				//そのまま
			}else if(2==quotationFlag[i]) {
				//今回値でなく、後の値が文字列のみで構成されている
				if("".equals(itemTemp)) {
					//空の値は無視する
					sbout=true;
				}else {
					if(i==0) {
						
					}else {
						// Non-empty text right after a quoted piece (previous flag 1) stays in the
						// buffer, so it joins that quoted piece; otherwise the buffer is flushed
						// first.
						if(1==quotationFlag[i-1]) {
						}else {
							//前の値が、文字列のみで構成されていない
							sbout=true;
						}
					}
				}
			}else if(3==quotationFlag[i]) {
				//今回値でなく、前の値が文字列のみで構成されている
				if("".equals(itemTemp)) {
					//空の値は無視する
					sbout=true;
				}
			}
			
			//文字列のみの処理
			if(sbout) {
				// Flushing skips an empty buffer, so empty values that sit next to quoted pieces
				// do not reach the output.
				if("".equals(sb.toString())){						
				}else {
					itemlist.add(sb.toString());						
				}
				sb.delete(0, sb.length());
			}
			
			if(addlist) {
				if(quotationFlag[i]==0||!"".equals(itemTemp)) {
					itemlist.add(itemTemp);					
				}
			}else {
				sb.append(itemTemp);
			}
		}
		
		// Text still buffered after the last piece, such as a quoted value at the end of the
		// input, is output here.
		if(!"".equals(sb.toString())){						
			itemlist.add(sb.toString());						
		}
		
		return itemlist;
	}
	
	
	/*********************************************************************@docEtag
	 * 文字列に解析を行い、持っている引用符のみを考慮して分割する処理. 
	 * 区切り文字のYen文字も考慮しない。
	 *
	 */
	public static List<String> separateStringByQuotation(String instr) {

		//YEN文字の項目はfalse
		return checkAndSeparateStringByQuotation(instr,false).get(0);
	}
	
	/*********************************************************************@docEtag
	 * 文字列に解析を行い、持っている引用符のみを考慮して分割する処理. 
	 * Yen文字を論理的に含めるかの、Optionもつけている
	 *
	 */
	public static List<List<String>> checkAndSeparateStringByQuotation(String instr,boolean yenOption) {
		
		//出力値
		List<List<String>> resultList=new ArrayList<List<String>>();

		//入力チェック
		if(instr==null||"".equals(instr)) {
			//結果リストの第一、第二要素ともに空を表す設定
			resultList.add(null);
			resultList.add(null);
			return resultList;
		}
		
		//引用符文字
		char dqchar='\"';
		char sqchar='\'';
		char bqchar='`';
		
		char dyenchar='\"';
		char syenchar='\'';
		char byenchar='`';
		
		if(yenOption) {
			dyenchar='\\';
			syenchar='\\';
			byenchar='\\';
		}
		
		//転記先リスト
		List<String> itemList= new ArrayList<String>();
		
		//今回値として、引用符文字列を含むかを設定しているリスト
		List<String> qtList= new ArrayList<String>();
		
		//引用符文字列にあるかの判定
		boolean qtStart=false;
		int qtCount=0;
		
		//取り出し地点の設定
		int frIndex=-1;
		
		//引用符文字列上の取り出し地点の設定(引用符による文字列において開始行を取得する場合はこちらを使う)
		int qtFrIndex=-1;

		int chtype=-1; //-1:引用符文字列外、0:「"」引用符、1:「'」引用符、2:「`」引用符
		
		//前回読取値、今回読取値、次回読取値の結果を格納している変数
		char prevch=' ';
		
		char ch;
		
		char nextch=' ';
		
		//最後まで達したときの処理にのみ使う
		int lastPosition=0;
		
		//後２処理を端数用として加える
		String inStrWithQuotation=instr+"'";
		
		// A single quote is appended to the input so that a trailing unquoted run is closed by a
		// quote event and output inside the loop. For `a,"x y"b,c` the pieces are "a,", the quoted
		// "x y" with its quotes, and "b,c".
		for(int i=0;i<inStrWithQuotation.length();i++) {
			//前回読取値を取り出す
			if(i>0) {
				prevch=inStrWithQuotation.charAt(i-1);
			}
			//今回読取値を取り出す
			ch=inStrWithQuotation.charAt(i);
			
			//次回読取値を取り出す(最後の文字の場合は空白とする)
			nextch=' ';
			// The initial prevch and the last nextch are spaces, so quotes at either end of the
			// input are treated as having no quote neighbour.
			if(inStrWithQuotation.length()-1>i) {
				nextch=inStrWithQuotation.charAt(i+1);
			}
						
			boolean sepflag=false;//文字分割フラグ
			
			//Yen文字ではなく、引用符を判断する処理をまず初めにやる。
			for(int j=0;j<3;j++) {

				//文字列構成による設定
				boolean typeFlag=false;
				switch(j) {
				case 0:
					// Double quotes are examined whenever no section is open or a double-quoted
					// one is open. The other two quote types are examined only while no section of
					// another type is open and no boundary has been found for this character, so
					// within a section the other quote characters are plain text.
					if(-1==chtype||chtype==0) {
						//未設定もしくは上限設定されている場合はbreakで処理をしなくて良いので、ここでは検討する
						typeFlag=true;
					}
					break;
				case 1:
					if(!sepflag) {
						//区切り済み判断もしくは、文字連続もしくは対象の文字列設定数が一致している場合
						if(-1==chtype||1==chtype) {
							typeFlag=true;
						}
					}
					break;
				case 2:
					if(!sepflag) {
						//区切り済み判断もしくは、文字連続もしくは対象の文字列設定数が一致している場合
						if(-1==chtype||2==chtype) {
							typeFlag=true;
						}
					}
					break;
				}
				
				if(typeFlag) {
				
					char qch=dqchar;
					char ych=dyenchar;
					
					switch(j) {
					case 0:
						qch=dqchar;
						ych=dyenchar;						
						break;
					case 1:
						qch=sqchar;
						ych=syenchar;
						break;
					case 2:
						qch=bqchar;
						ych=byenchar;
						break;
					}
					
					// Inside an open section, qtCount counts every quote character of the current
					// type, plus the yen character when yenOption is set, and this count decides
					// whether a doubled quote can close the section.
					if(qtStart&&(ch==qch||ch==ych)) {
						qtCount++;
					}
					
					// A quote with no matching quote or yen character on either side simply opens
					// or closes a section. Adjacent quotes follow the two rules below instead.
					if(ch==qch) {
						//引用符の文字設定での処理を行う
						
						//一文字前、一文字後が同じく「"」「'」ではないことを確認する
						boolean front=false;
						boolean back=false;
						if(prevch==qch||prevch==ych) {
							front=true;
						}
						if(nextch==qch||nextch==ych) {
							back=true;
						}
						
						if(!front&&!back) {
							//一文字前、一文字後が引用符ではないので、ここから引用符による判定する
							
							sepflag=true;
							
							//引用符処理
							if(qtStart) {
								qtStart=false;
								qtCount=0;
							}else {
								//引用符の設定、区切り文字設定
								qtStart=true;
								qtCount=1;
							}
						}
						
						//現在の位置が文字列の範囲においても、隣接する引用符による処理を行う
						
						//ひとつ後の文字に引用符が存在
						if(!front&&back&&!qtStart) {
							//引用符の開始設定、区切り文字設定
							sepflag=true;
							// A quote followed by another quote outside any section opens one, so
							// text starting with a doubled quote still begins a quoted run.
							qtStart=true;
							qtCount=1;
						}
						
						// A quote preceded by another closes the section only when the count is
						// even. In `"a""b"` the inner pair brings the count to 3, so nothing
						// closes there, and the final quote closes the whole run. With yenOption,
						// `"a\"b"` is also kept as one piece.
						if(front&&!back&&qtCount%2==0) {
							//引用符の終了設定、区切り文字設定
							sepflag=true;
							qtStart=false;
							qtCount=0;
						}						
					}
				
				}
			}
			//Yen文字ではなく、引用符を判断する処理をまず初めにやる(後)
			
			if(sepflag) {
				//区切り処理
				if(-1==qtFrIndex) {
					
					//通常の区切り処理
					if(-1<frIndex) {
						// Closing an unquoted run outputs it without the quote that ends it;
						// lastPosition records how far the output has reached.
						itemList.add(inStrWithQuotation.substring(frIndex, i));						
					}
					if(i>lastPosition) {
						lastPosition=i;
					}
					qtFrIndex=i;
					//通常処理と文字列の区切り処理のフラグ判断を同居させる(typeFlag処理にて、尚且つdq等の別の引用符フラグを作ることなく)
					
					frIndex=-1;
					// The opening character fixes chtype (0 for '"', 1 for the single quote, 2 for
					// '`'), which limits later checks to that quote type until the section closes.
					chtype=0;
					if(ch=='\'') {
						chtype=1;
					}
					if(ch=='`') {
						chtype=2;
					}
				}else {
					//文字列の区切り処理
					//開始、終了の引用符文字も含めた形式で作成する
					itemList.add(inStrWithQuotation.substring(qtFrIndex, i+1));
					// A closed quoted run is output including both of its quote characters, and
					// both indexes reset so the next character can start a new unquoted run.
					if((i+1)>lastPosition) {
						lastPosition=i+1;
					}
					qtFrIndex=-1;
					chtype=-1;
				}
			}else {

				// A new unquoted run starts only when neither kind of run is open.
				if(frIndex==-1&&qtFrIndex==-1) {
					frIndex=i;
				}
			}
			if(i<inStrWithQuotation.length()-1) {
				// One entry is recorded for each original input character, with none for the
				// appended quote, holding whether a quoted section is open after that character.
				qtList.add(String.valueOf(qtStart));
			}
		}
		
		//結果の出力に、最後のものが出ていない場合は出力
		if(inStrWithQuotation.length()-1>lastPosition) {
			// Covers a quote left open at the end: for `a"b` the piece "a" is output at the quote,
			// but no closing quote is found, so `"b` is output here unterminated.
			itemList.add(inStrWithQuotation.substring(lastPosition, inStrWithQuotation.length()-1));
		}
		
		// Element 0 holds the pieces and element 1 the per-character quote states; for empty input
		// both are null.
		resultList.add(itemList);
		resultList.add(qtList);
		
		return resultList;
		
	}
	
	
	
	/*********************************************************************@docEtag
	 * 分割された値を、分割プロセスにて検査し、
	 * 値が文字列のみで構成されているかを判定する。また、前後の値も文字列のみで構成されているかを判定する。 
	 *	0の場合は上記の条件に当てはまらない。
	 *	1の場合は、文字列のみで構成されている。一文字の場合も考慮に入れる
	 *	2の場合は、自身以外が文字列のみで構成されている状態。自身自体値は空である可能性がある
	 *	3の場合は、自身以外が文字列のみで構成されている状態。自身自体値は空である可能性がある。指定の位置は自身より前の位置を指す。
	 */
	public static int checkQuotationForSeparation(List<String> list,int index,boolean frontBackOption) {
		
		//今回値を取得して、文字列のみか否かのチェック
		if(list.get(index).trim().length()>0) {
			String temp=list.get(index).trim();
			
			for(int i=0;i<quotationChar.length;i++) {
				//２文字列のみか否かの条件は、先頭と末尾に同じ引用符を使っているか否かを確認すれば十分。
				if(quotationChar[i]==temp.charAt(0)&&quotationChar[i]==temp.charAt(temp.length()-1)) {
					return 1;
				}
			}
			
		}
		
		// Without the neighbour option only the value itself is judged, so the result is either 1
		// or 0.
		if(!frontBackOption) {
			//処理を中断。
			return 0;
		}
		//２現在の値が文字列のみでない場合は、前後の文字列のみか否かも確認する
		if(index>0&&list.get(index-1).trim().length()>0) {
			// The previous piece is checked before the next one, so when both neighbours are
			// quoted the result is 3.
			String temp=list.get(index-1).trim();
			
			for(int i=0;i<quotationChar.length;i++) {
				//２文字列のみか否かの条件は、先頭と末尾に同じ引用符を使っているか否かを確認すれば十分。
				if(quotationChar[i]==temp.charAt(0)&&quotationChar[i]==temp.charAt(temp.length()-1)) {
					return 3;
				}
			}
			
		}
		
		// The next piece is checked only when one exists; the result 2 means the next piece is
		// quoted.
		if(list.size()-1>index&&list.get(index+1).trim().length()>0) {
			String temp=list.get(index+1).trim();
			for(int i=0;i<quotationChar.length;i++) {
				//２文字列のみか否かの条件は、先頭と末尾に同じ引用符を使っているか否かを確認すれば十分。
				if(quotationChar[i]==temp.charAt(0)&&quotationChar[i]==temp.charAt(temp.length()-1)) {
					return 2;
				}
			}
	
		}
		
		return 0;
	}
	
		
	/*********************************************************************@docEtag
	 * 配列の存在確認を行う。 
	 *
	 */
	public static boolean checkExistenceByArray(String text,String[] array) {
		
		return checkExistenceByArray(text,array,false);

	}
	
	/*********************************************************************@docEtag
	 * 配列の存在確認を行う。 
	 *
	 */
	public static boolean checkExistenceByArray(String text,String[] array,boolean upperLowerFlag) {
		
		boolean result =false;
		
		//入力チェック
		if(text==null||array==null) {
			return result;
		}
		
		// Null or empty array entries are skipped, so empty text never matches. With the flag set,
		// both sides are upper-cased before comparing, which makes the match case-insensitive.
		if(upperLowerFlag) {
			for(int i=0;i<array.length;i++) {
				if(array[i]==null||"".equals(array[i])) {
				}else if(text.toUpperCase().equals(array[i].toUpperCase())) {
					result =true;
					break;
				}
			}			
		}else {
			for(int i=0;i<array.length;i++) {
				if(array[i]==null||"".equals(array[i])) {
				}else if(text.equals(array[i])) {
					result =true;
					break;
				}
			}			
		}
		return result;		
	}
	
	
	/*********************************************************************@docEtag
	 * 単純な文字列の置換を行う(除外文字の指定なしで、文字列の単純置換を行う処理)
	 *　
	 */
	public static String simpleReplaceAll(String instr, String frstr, String tostr) {
		//除外文字のchar[]はnullとして処理を行う
		String[] result=replaceAllBase(instr,frstr,tostr,null,null);
		// Only the replaced string is returned; the replacement count in element 1 is discarded.
		return result[0];
	}
	
	/*********************************************************************@docEtag
	 * 文字列の置換を行う (独自)
	 *　
	 */
	public static String[] replaceAll(String instr, String frstr, String tostr,char[] frontExcpChar,char[] backExcpChar) {
		return replaceAllBase(instr,frstr,tostr,frontExcpChar,backExcpChar);
	}
	
	/*
	 * 除外処理のchar[]を別の変数で受け取る置換処理
	 * 結果配列の第一要素は置換後の文字列、第二要素は置換回数
	 */
	public static String[] replaceAllBase(String instr, String frstr, String tostr,char[] frontExcpChar,char[] backExcpChar) {
		
		String[] result = new String[2];
		if(instr==null||"".equals(instr)) {
			result[0]=instr;
			result[1]=String.valueOf(0);
			return result;
		}
		if(frstr==null||"".equals(frstr)) {
			//置換対象文字列が存在しない場合も、置き換え回数は0を返す
			result[0]=instr;
			result[1]=String.valueOf(0);
			return result;
		}
		
		int index=0;
		int replaceCount=0;
		//現在の見ている位置
		int inIndex=0;
		
		int frstrLength=frstr.length();
		
		String otherPart;
		
		StringBuilder sb = new StringBuilder();
		
		// The counter i only limits the number of passes. Each pass either copies text up to the
		// next match, handles one match, or copies the rest and stops, and every pass consumes at
		// least one character, so instr.length() passes are enough.
		for(int i=0;i<instr.length();i++) {
			// Searching from inIndex means index 0 is a match at the current position, a positive
			// index is plain text before the next match, and -1 means no matches remain.
			index=instr.substring(inIndex).indexOf(frstr);
		
			if(0==index) {
				
				boolean excpFlag=false;
				
				if(frontExcpChar!=null) {
					for(int j=0;j<frontExcpChar.length;j++) {
						// The front check skips spaces back to the nearest other character. For "x
						// = a" with "a" and the front exclusion '=', the nearest character is '=',
						// so the match is kept and the count stays 0.
						if(frontExcpChar[j]==getFrontChar(instr,inIndex,' ')) {
							excpFlag=true;
							break;
						}
					}
				}

				if(!excpFlag) {
				if(backExcpChar!=null) {
					for(int j=0;j<backExcpChar.length;j++) {
						// The back check looks only at the character directly after the match,
						// with no skipping of spaces.
						if(backExcpChar[j]==getNextChar(instr,inIndex+frstrLength-1)) {
							excpFlag=true;
							break;
						}
					}
				}
				}
				
				if(excpFlag) {
					sb.append(frstr);
				}else {
					sb.append(tostr);
					replaceCount++;
				}
				// An excluded match is copied unchanged but still skipped over, so the search
				// never finds the same position twice.
				inIndex+=frstrLength;
			}else if(0<index){
				// Text before the match is copied, and the next pass then finds the match at index
				// 0.
				otherPart=instr.substring(inIndex, inIndex+index);
				
				sb.append(otherPart);
				//置換対象の手前までを転記して、参照位置を置換対象の位置まで進める
				
				inIndex+=index;
			}else if(-1==index) {
				otherPart=instr.substring(inIndex);
				sb.append(otherPart);
				break;
			}
			
		}
		
		//置換後の文字列と置換回数でこの配列を構成する
		result[0]=sb.toString();
		
		result[1]=String.valueOf(replaceCount);
		
		return result;
	}
	
	public static char getFrontChar(String item,int index,char specChar) {

		char ch='\0';
		
		// Walks left from the character before index, skipping every copy of specChar; '\0' means
		// index is 0 or only specChar lies to the left.
		for(int i=index-1;i>=0;i--) {
			if(specChar!=item.charAt(i)) {
				ch=item.charAt(i);
				break;
			}
		}
        
        return ch;
    }
	
	public static char getNextChar(String item,int index) {

        char ch='\0';
        
        // Returns the character right after index, or '\0' when index is the last position or
        // beyond it.
        if(index<=item.length()-2) {
        	ch=item.charAt(index+1);        	
        }

        return ch;
    }
    
    
    public static char getBackChar(String item,int index,char specChar) {

        char ch='\0';
        
		// Mirror of getFrontChar: walks right from index+1 past copies of specChar and returns
		// '\0' if none remain.
		for(int i=index+1;i<item.length();i++) {
			if(specChar!=item.charAt(i)) {
				ch=item.charAt(i);
				break;
			}
		}
    
        return ch;
    }
	
    /*
     * 
     *  区切り文字を文字列で指定する場合は、String型のsepを受け取るメソッドを使う。
     *  区切り文字が複数文字になる可能性も考慮する。
     */
    
	/*********************************************************************@docEtag
	 * 文字列に解析を行い、指定の区切り文字毎に転記して、配列に受け取る処理. 
	 * なお、区切り文字の指定が出来るうえ、文字列遷移の際にスペースを除去するOptionに対応する。
	 */
    public static String[] separateStringIncludeVacantValueArray(String instr,char sep,boolean trimOption) {
		
		//CRLF,LF,CRのOption指定をしない
		return separateStringIncludeVacantValueArray(instr, sep, trimOption, false);
    }
    public static String[] separateStringIncludeVacantValueArray(String instr,char sep,boolean trimOption,boolean crlfFlag) {
    
    	// The char separator is turned into a one-character string, and there is no extra list to
    	// append.
    	return separateStringIncludeVacantValueArray(instr,null,String.valueOf(sep),trimOption,crlfFlag);
    }
    
	/*********************************************************************@docEtag
	 * 文字列に解析を行い、指定の区切り文字毎に転記して、配列に受け取る処理. 
	 * なお、区切り文字の指定が出来るうえ、文字列遷移の際にスペースを除去するOptionに対応する。
	 */
    public static String[] separateStringIncludeVacantValueArray(String instr,String sep,boolean trimOption) {
    	return separateStringIncludeVacantValueArray(instr,null,sep,trimOption,false);
    }

	/*********************************************************************@docEtag
	 * 文字列に解析を行い、指定の区切り文字毎に転記して、配列に受け取る処理. 
	 * なお、区切り文字の指定が出来るうえ、文字列遷移の際にスペースを除去するOptionに対応する。
	 * 追加リストの値は、分割結果の後ろに追加する。
	 */
    public static String[] separateStringIncludeVacantValueArray(String instr,List<String> additionalList,String sep,boolean trimOption,boolean crlfFlag) {
    	//入力チェック
		
    	List<String> itemlist=separateStringIncludeVacantValueList(instr,sep, crlfFlag);
    	
    	// Null or empty input, or a split that yields nothing, returns null instead of an empty
    	// array.
    	if(itemlist==null||itemlist.size()==0) {
    		return null;
    	}
    	
    	int itemListSize=itemlist.size();
    	String[] array=null;
    	
    	// The array is sized so that the values from additionalList follow the split values in
    	// their own order.
    	if(additionalList!=null&&additionalList.size()>0) {
    		array = new String[itemListSize+additionalList.size()];
    	}else {
    		array = new String[itemListSize];
    	}

    	for(int i=0;i<itemListSize;i++) {
    		if(trimOption) {
    			// The trimOption applies both to the split values and to the appended values.
    			array[i]=itemlist.get(i).trim();
    		}else {
    			array[i]=itemlist.get(i);
    		}
    	}
    	
    	if(additionalList!=null&&additionalList.size()>0) {

    		for(int i=0;i<additionalList.size();i++) {
        		if(trimOption) {
        			array[itemListSize+i]=additionalList.get(i).trim();
        		}else {
        			array[itemListSize+i]=additionalList.get(i);
        		}
        	}
    		
    		return array;
    	}else {
    		return array;
    	}
    }

	/*********************************************************************@docEtag
	 * 文字列が全てWhitespaceによる文字列であることに対して、trueを返す処理
	 */
    public static boolean checkAllWhitespace(String str) {
    	 
		// Null and empty strings count as all whitespace and return true.
		if(str==null||str.length()==0) {
    		return true;
    	}
    	for(int index=0;index<str.length();index++) {
    		if(!Character.isWhitespace(str.charAt(index))) {
    			return false;
    		}
    	}
    	return true;
    }
    
	/*********************************************************************@docEtag
	 * 第一変数に対して、第二変数が存在する個数をカウントして、返す処理. 
	 */
    public static int getNumberExistence(List<String> list, String key) {
    	
    	int count=0;
    	
    	// A null list, a null key or an empty key gives 0; null elements never match, because
    	// key.equals(null) is false.
    	if(list==null || key==null || "".equals(key)) {
    		return count;
    	}
    	
    	if(list.size()==0) {
    		return count;
    	}
    	
    	for(int i=0;i<list.size();i++) {
    		if(key.equals(list.get(i))) {
    			count++;
    		}
    	}
    	
    	return count;
    }
    
	/*********************************************************************@docEtag
	 * 第一変数に対して、第二変数が存在する個数をカウントして、返す処理. 
	 */
    public static int getNumberExistence(String text, String key) {

    	return getNumberExistence(text,key,null);
    }
    
    
    public static int getNumberExistence(String text, String key,char[] frontBack) {
    	
    	int count=0;
    	
    	int addnum=1;
    	
    	char fch;
    	char bch;
    	
    	while(true) {
        	// After each hit the text is cut just after the first character of the match, so
        	// matches may overlap: "aaa" with "aa" counts 2.
        	int index=text.indexOf(key);
        	if(-1<index) {
        		
        		//----------
        		
        		if(frontBack==null) {
        			//----------	
        		}else {
        			addnum=1;
    	    		
    	    		fch='\0';
    	    		
    	    		bch='\0';
    	    		
        			//前後の文字が同じ指定文字で囲まれている場合はカウントしない
        			
    	    		if(-1<index-1) {
    	    			fch=text.charAt(index-1);
    	    		}    	    		

    	    		if(text.length()>index+key.length()) {
    	    			bch=text.charAt(index+key.length());
    	    		}

    				for(int i=0;i<frontBack.length;i++) {
    					// A hit is not counted when the same listed character sits directly before
    					// and after it. For `'a' a` with key "a" and the quote character, the
    					// first "a" is skipped and the second is counted, giving 1.
    					if(fch==frontBack[i]&&bch==frontBack[i]) {
    						addnum=0;
    						break;
    					}
    				}
        		}
        		//----------
        		text=text.substring(index+1);
        		
        		count+=addnum;
        	}else {
        		break;
        	}
    	}
    	
    	return count;
    }
    
	/*********************************************************************@docEtag
	 * 数値をフォーマッティングして、指定位置まで0に充填することで、同じ幅の数値として変換する. 
	 */
    public static String changeNumericByFillZero(String value,int valueLength) {
    	
    	if(value==null||"".equals(value)) {
    		return value;
    	}
    	
    	if(valueLength>0) {
    		// Text that is not an int, such as "1.5", makes Integer.parseInt throw
    		// NumberFormatException; a length of 0 or less returns the text unchanged.
    		return changeNumericByFillZero(Integer.parseInt(value),valueLength);
    	}
    	
    	return value;

    }    
    
	/*********************************************************************@docEtag
	 * 数値をフォーマッティングして、指定位置まで0に充填することで、同じ幅の数値として変換する. 
	 */
    public static String changeNumericByFillZero(int value,int valueLength) {
    	
		if(valueLength>0) {
       	    StringBuilder zerosb= new StringBuilder();
    		
    		for(int i=0;i<valueLength;i++) {
    			zerosb.append("0");
    		}
    		
    		// A pattern of valueLength zeros pads to at least that many digits but never cuts
    		// digits: 7 with 3 gives "007", and 12345 with 3 gives "12345".
    		DecimalFormat df= new DecimalFormat(zerosb.toString());
    		
    		return df.format(value);
		}
		
		return String.valueOf(value);
    }
    
    
	/*********************************************************************@docEtag
	 * 文字列を最初の区切り文字の位置で前後に分割し、配列にする。
	 * 第三要素には区切り文字の位置を格納する。
	 * 大文字小文字の区別はせず、見つからない場合は第一要素に文字列すべてを渡す。
	 */
    public static String[] separateStringByFirstSeparation(String instr,String sep) {
    	// The defaults are a case-sensitive search, and the whole text goes in the first element
    	// when the separator is absent.
    	return separateStringByFirstSeparation(instr,sep,false,true);
    }
    
	/*********************************************************************@docEtag
	 * 文字列を最初の区切り文字の位置で前後に分割し、配列にする。
	 * 第三要素には区切り文字の位置を格納する。
	 * 大文字小文字を区別しないで検索するかを選択できる。
	 */
    public static String[] separateStringByFirstSeparation(String instr,String sep,boolean UpperLowerOption) {
    	return separateStringByFirstSeparation(instr,sep,UpperLowerOption,true);
    }

	/*********************************************************************@docEtag
	 * 文字列を最初の区切り文字の位置で前後に分割し、配列にする。
	 * 第三要素には区切り文字の位置を格納する。
	 * 大文字小文字を区別しないで検索するかを選択できる。
	 * 場合に応じて、見つからないときの挙動も選択できるようにする
    	本処理にてnoExistOptionをtrueとした場合は、見つからないときに１要素目に文字列すべてを渡す。
    	noExistOptionをfalseとした場合は、見つからないときに２要素目に文字列すべてを渡す。
     */
    public static String[] separateStringByFirstSeparation(String instr,String sep,boolean UpperLowerOption,boolean noExistOption) {
    	
    	//入力チェック
    	if(instr==null||"".equals(instr)) {
    		return null;
    	}
    	
    	//出力配列作成(第三要素はこの中の第一要素の区切り文字位置を表す)
    	String[] array = new String[3];
    	
    	//区切り文字の第一インデックス位置
    	int index=-1;
    	
    	// The case-insensitive search upper-cases both strings and uses the index found in the
    	// upper-cased text to cut the original text.
    	if(UpperLowerOption) {
    		// 文字を大文字小文字区別しないで考えた場合
    		index=instr.toUpperCase().indexOf(sep.toUpperCase());
    	}else {
    		index=instr.indexOf(sep);
    	}
    	// When the separator is absent, noExistOption decides whether the whole text goes in
    	// element 0 or element 1, and the other element becomes "".
    	if(index<0) {
    		//区切り文字が存在しない場合(区切り文字のインデックスが負)
    		
    		if(noExistOption) {
    			//区切り文字の存在しない場合、一要素目に文字列すべてを渡す
        		array[0]=instr;
        		array[1]="";        		
    		}else {
        		//区切り文字の存在しない場合、二要素目に文字列すべてを渡す
        		array[0]="";
        		array[1]=instr;    			
    		}

    	}else if(index==0){
    		//区切り文字が初めにある場合
    		array[0]="";
    		array[1]=instr.substring(sep.length());
    		
    	}else {
    		//文字列が初めに存在する場合
        	array[0]=instr.substring(0, index);
        	array[1]=instr.substring(index+sep.length());
    	}
		// Element 2 is the separator index as text, "-1" when it is absent. For example,
		// "key=value" with "=" gives "key", "value" and "3".
		array[2]=String.valueOf(index);

    	return array;

    }
    
	/*********************************************************************@docEtag
	 * デフォルトで設定されている文字エンコーディングを返す処理. 
	 */
    public static String getDefaultCodeName() {
    	// Reads the JVM's file.encoding system property, which getCodeTypeName also uses for
    	// unknown indexes.
    	return System.getProperty("file.encoding");
    }
    
	/*********************************************************************@docEtag
	 * 文字エンコーディングの名前を返す処理. 
	 */
    public static String getCodeTypeName(int codeIndex) {
    	
    	String codeTypeName = null;
    	
		switch(codeIndex) {
		case 0:
			codeTypeName=codetype[codeIndex];
			break;
		case 1:
			codeTypeName=codetype[codeIndex];
			break;
		case 2:
			// Indexes 2 to 4 return the standard canonical names (UTF-8, UTF-16, ISO-8859-1)
			// rather than the table entries; 0 and 1 use the table, and any other index falls back
			// to the default encoding.
			codeTypeName=StandardCharsets.UTF_8.name();
			break;
		case 3:
			codeTypeName=StandardCharsets.UTF_16.name();
			break;
		case 4:
			codeTypeName=StandardCharsets.ISO_8859_1.name();
			break;
		default:
			codeTypeName= getDefaultCodeName();
			break;
		}
		
		return codeTypeName;
		
    }

	/*********************************************************************@docEtag
	 * 文字列をバイト配列のものに変換する処理. 
	 */
    public static byte[] getByteArrayOfString(String instr,int codeIndex) throws Exception {

    	byte[] outbyte=null;
    	
    	// Only indexes 0 to 4 of the table encode, and any other index returns null. Java's UTF-16
    	// charset (index 3) writes a big-endian byte-order mark first.
    	if(codeIndex>=0&&codetype.length>codeIndex) {
    		outbyte=instr.getBytes(getCodeTypeName(codeIndex));
    	}
		return outbyte;
    }   
    
	/*********************************************************************@docEtag
	 * バイト配列の形式で持っているものを文字列として出力する処理. 
	 */
    public static String getStringFromByteArray(byte[] inbyte,int codeIndex) throws Exception {

    	String outString=null;
    	
    	if(inbyte!=null) {
    		// Unlike encoding, any index is accepted here, because an unknown index decodes with
    		// the default encoding; a null array gives null.
    		outString=new String(inbyte,getCodeTypeName(codeIndex));
    	}
    	
		return outString;
    }
   
	/*********************************************************************@docEtag
	 * バイト配列の各値を10進数の文字列にして、区切り文字で連結して出力する処理. 
	 */
    public static String outputStringByteArray(byte[] inbyte,String sep) {
    	
    	String outString=null;
    	
    	if(inbyte!=null) {
    		StringBuilder sb = new StringBuilder();
    		
    		for(int i=0;i<inbyte.length;i++) {
    			// Bytes are appended as signed decimals, so 0xFF prints as -1, and the separator
    			// goes only between values.
    			sb.append(inbyte[i]);
    			//最後以外にはsepを付ける
    			if(i!=inbyte.length-1) {
        			sb.append(sep);
    			}
    			
    		}
    		
    		outString=sb.toString();
    	}
    	
		return outString;
    }
    
	/*********************************************************************@docEtag
	 * バイト配列の各値を16進数の文字列にして、区切り文字で連結して出力する処理. 
	 */
    public static String outputHexStringByteArray(byte[] inbyte,String sep) {
    	
    	String outString=null;
    	
    	if(inbyte!=null) {
    		StringBuilder sb = new StringBuilder();
    		
    		for(int i=0;i<inbyte.length;i++) {
    			// Masking with 0xff gives unsigned values, but toHexString is lowercase and not
    			// padded: 0x0A gives "a" and 0xFF gives "ff".
    			sb.append(Integer.toHexString(inbyte[i] & 0xff));
    			//最後以外にはsepを付ける
    			if(i!=inbyte.length-1) {
        			sb.append(sep);
    			}
    			
    		}
    		
    		outString=sb.toString();
    	}
    	
		return outString;
    }

//	int値を4バイト(ビッグエンディアン)のbyte配列に変換
	public static byte[] intToByte(int val) {

		// Writes big-endian, so 258 becomes the bytes 0, 0, 1, 2.
		return ByteBuffer.allocate(4).putInt(val).array();

	}

//4バイト(ビッグエンディアン)のbyte配列をint値に変換
    public static int byteToInt(byte[] intbyte) {
		// Reads the first four bytes as a big-endian int and ignores any extra bytes; fewer than
		// four bytes makes ByteBuffer throw BufferUnderflowException.
		return ByteBuffer.wrap(intbyte).getInt();

	}
	public static String byteToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
        	// Each byte becomes two uppercase hex digits followed by a space, including the last:
        	// 0x0A and 0xFF give "0A FF ".
        	sb.append(String.format("%02X", bytes[i]));
        	sb.append(" ");
        }
        return sb.toString();
    }
	public static byte[] hexToByte(String hexString) {
		if (hexString == null || "".equals(hexString)) {
			return null;
		}

        // Splitting on single spaces drops the trailing empty string, so the output of byteToHex
        // reads back; "FF" is cast to the byte -1.
        String[] hexStringArray = hexString.split(" ");
        byte[] bytes = new byte[hexStringArray.length];
        for (int i = 0; i < hexStringArray.length; i++) {
        	String str = hexStringArray[i];
			bytes[i] = (byte) Integer.parseInt(str, 16);
        }

        return bytes;
    }

}
