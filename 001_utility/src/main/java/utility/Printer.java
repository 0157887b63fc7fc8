/*
 * Writes labelled debug lines to standard output for scalar values, arrays, lists, sets, maps and
 * SWT text widgets. Each line has the same shape: the title, a colon, the value and a closing
 * semicolon. Collection elements add a dash and a 1-based position after the title, and nested
 * collections add a second position. printBasicObject reads the runtime simple class name of any
 * object and hands the object to one of the typed printers. Of those printers, only
 * printListStringMap and printListStringArrayMap call further, passing each element to the
 * single-map printers. No state is shared, so calls can come in any order.
 */
package utility;

import holder.ConstantHolder;

import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

/**
 * Holds only static methods, so callers use it without creating an instance.
 */
public final class Printer {

	/**
	 * title付きでコンソールに出力
	 * 
	 * 各型に応じた出力処理へ飛ばす
	 * 
	 * @param title
	 * @param obj
	 */
	public static void printBasicObject(String title, Object obj) {
		// The builder starts empty, so in the null-title branch the emptiness check never assigns
		// and title stays null; in the other branch the title passes through the builder
		// unchanged.
		StringBuilder sb = new StringBuilder();
		if(title==null){
			if (!"".equals(sb.toString()))
				title = sb.toString();
		}else{
			sb.append(title);
			title = sb.toString();
		}
		// A null object has to be handled here because the dispatch below calls obj.getClass().
		if(obj == null){
			if (title != null){
				System.out.println(title +":null;");
			}else{
				System.out.println("null;");
			}
			return;
		}
		// Dispatch compares the simple class name, not the type, so the package is ignored.
		// java.util.Date and java.sql.Date both match "Date", while other implementations such as
		// LinkedList or TreeMap fall through to the unsupported-type message.
		String className = obj.getClass().getSimpleName();
		
		// A Character is printed through its toString, so 'a' with title "c" gives "c:a;".
		if("Character".equals(className)){
			Printer.printString(title,obj.toString());
		}else if("int[]".equals(className)){
			Printer.printIntArray(title,(int[]) obj);
		}else if("Integer".equals(className)){
			Printer.printInteger(title,(Integer)obj);
		}else if("Long".equals(className)){
			Printer.printLong(title,(Long)obj);
		}else if("Float".equals(className)){
			Printer.printFloat(title,(Float)obj);
		}else if("Double".equals(className)){
			Printer.printDouble(title,(Double) obj);
		}else if("Boolean".equals(className)){
			Printer.printBoolean(title,(Boolean) obj);
		}else if("boolean[]".equals(className)){
			Printer.printBooleanArray(title,(boolean[]) obj);
		}else if("String".equals(className)){
			Printer.printString(title,(String) obj);
		}else if("String[]".equals(className)){
			Printer.printStringArray(title,(String[]) obj);
		}else if("Date".equals(className)){
			Printer.printDate(title,(Date) obj);
		}else if("Timestamp".equals(className)){
			Printer.printTimestamp(title,(Timestamp) obj);
		}else if("Date[]".equals(className)){
			Printer.printDateArray(title,(Date[]) obj);

		// ここからList系
		}else if("ArrayList".equals(className)){
			List<Object> list = (List<Object>) obj;
			if (list.size() == 0) {
				if (title != null)
					System.out.println(title +":"+ "size0;");
				else
					System.out.println("size0;");
				return;
			}
			// The element type of the whole list is decided by the first element alone. A null
			// first element yields "null", which matches no branch and reaches the depth-2
			// unsupported message.
			String listElementType = list.get(0) == null ? "null" : list.get(0).getClass().getSimpleName();
			if("String".equals(listElementType)){
				Printer.printStringList(title,(List<String>) obj);
			}else if("Integer".equals(listElementType)){
				Printer.printIntegerList(title,(List<Integer>) obj);
			}else if("Long".equals(listElementType)){
				Printer.printLongList(title,(List<Long>) obj);
			}else if("Float".equals(listElementType)){
				Printer.printFloatList(title,(List<Float>) obj);
			}else if("Double".equals(listElementType)){
				Printer.printDoubleList(title,(List<Double>) obj);
			}else if("HashMap".equals(listElementType)){
				Printer.printListStringMap(title,(List<Map<String,String>>) obj);
			}else if("LinkedHashMap".equals(listElementType)){
				Printer.printListStringMap(title,(List<Map<String,String>>) obj);
			
			// ここからList<List<Object>>系
			}else if("ArrayList".equals(listElementType)){
				List<List<Object>> secondlist = (List<List<Object>>) obj;
				if (secondlist.size() == 0) {
					if(title !=null)
						System.out.println(title +":"+ "size0;");
					else
						System.out.println("size0;");
					return;
				}
				// An empty first inner list defaults to "String", so [[], ["a"]] with title "t"
				// prints only "t-2-1:a;".
				String secondListElementType = secondlist.get(0).isEmpty() ? "String" : secondlist.get(0).get(0).getClass().getSimpleName();
				
				// ここからList<List<String>>系
				if ("String".equals(secondListElementType)) {
					Printer.printStringListList(title,(List<List<String>>) obj);
				}else{
					// Unsupported types do not throw; the type name is printed under a marker
					// message in place of the title, so the call still completes.
					Printer.printString("★Printer.printBasicObjectでは対応していない深度３の型です。",secondListElementType);
				}
			}else{
				Printer.printString("★Printer.printBasicObjectでは対応していない深度２の型です。",listElementType);
			}
		// ここからMap系
		}else if("HashMap".equals(className)){
			Printer.printStringMap(title,(Map<String,String>) obj);
		}else{
			Printer.printString("★Printer.printBasicObjectでは対応していない型です。",className);
		}
	}
	
	/**
	 * booleanの表示
	 * 
	 * @param bol
	 */
	public static void printBoolean(String title, boolean bol) {
		if(title != null){
			System.out.println(title +":"+ bol + ";");
		}else{
			System.out.println(bol + ";");
		}
	}
	
	/**
	 * booleanの表示
	 * 
	 * @param bol
	 */
	public static void printBoolean(boolean bol) {
		System.out.println(bol +";");
	}


	/**
	 * intの表示
	 * 
	 * @param numeric
	 */
	public static void printInt(int numeric) {
		System.out.println(numeric+";");
	}

	/**
	 * Integerの表示
	 * 
	 * @param numeric
	 */
	public static void printInteger(Integer numeric) {
		System.out.println(numeric+";");
	}

	/**
	 * intの表示
	 * 
	 * @param numeric
	 */
	public static void printInt(String title, int numeric) {
		if(title != null){
			System.out.println(title +":"+ numeric + ";");
		}else{
			System.out.println(numeric + ";");
		}
	}

	/**
	 * Integerの表示
	 * 
	 * @param numeric
	 */
	public static void printInteger(String title, Integer numeric) {
		if (title != null) {
			System.out.println(title +":"+ numeric + ";");
		} else {
			System.out.println(numeric + ";");
		}
	}

	/**
	 * LongPrimitiveの表示
	 * 
	 * @param numeric
	 */
	public static void printLong(long numeric) {
		System.out.println(numeric+";");
	}

	/**
	 * Longの表示
	 * 
	 * @param numeric
	 */
	public static void printLong(String title, long numeric) {
		if (title != null) {
			System.out.println(title +":"+ numeric + ";");
		} else {
			System.out.println(numeric + ";");
		}
	}

	/**
	 * Longの表示
	 * 
	 * @param numeric
	 */
	public static void printLong(String title, Long numeric) {
		if (title != null) {
			System.out.println(title +":"+ numeric + ";");
		} else {
			System.out.println(numeric + ";");
		}
	}

	/**
	 * Longの表示
	 * 
	 * @param numeric
	 */
	public static void printLong(Long numeric) {
		System.out.println(numeric + ";");
	}

	/**
	 * Floatの表示
	 * 
	 * @param numeric
	 */
	public static void printFloat(String title, Float numeric) {
		// Float and Double print through their toString, so 0.5f prints "0.5" and NaN prints
		// "NaN".
		if (title != null) {
			System.out.println(title +":"+ numeric + ";");
		} else {
			System.out.println(numeric + ";");
		}
	}

	/**
	 * Doubleの表示
	 * 
	 * @param numeric
	 */
	public static void printDouble(String title, Double numeric) {
		if (title != null) {
			System.out.println(title +":"+ numeric + ";");
		} else {
			System.out.println(numeric + ";");
		}
	}

	/**
	 * Doubleの表示
	 * 
	 * @param numeric
	 */
	public static void printDouble(Double numeric) {
		System.out.println(numeric + ";");
	}

	/**
	 * boolean[]の表示
	 * 
	 * @param array
	 */
	public static void printBooleanArray(String title, boolean[] array) {
		// The untitled forms differ between cases: null prints "null;" while an empty array prints
		// ":size0;" with a leading colon.
		if (array == null) {
			if (title != null)
				System.out.println(title +":null;");
			else
				System.out.println("null;");
			return;
		}
		if (array.length == 0) {
			if (title != null)
				System.out.println(title +":"+ "size0;");
			else
				System.out.println(":size0;");
			return;
		}
		// Positions start at 1, so {true,false} with title "f" prints "f-1:true;" and
		// "f-2:false;". The element lines use title without a null check, so a null title shows as
		// the text null, as in "null-1:true;".
		int index = 1;
		for (boolean str : array) {
			System.out.println(title +"-"+ index + ":" + str+ ";");
			index++;
		}
	}

	/**
	 * Intの配列の表示
	 * 
	 * @param array
	 */
	public static void printIntArray(String title, int[] array) {
		if (array == null) {
			if (title != null)
				System.out.println(title +":null;");
			else
				System.out.println("null;");
			return;
		}
		if (array.length == 0) {
			if (title != null)
				System.out.println(title +":"+ "size0;");
			else
				System.out.println(":size0;");
			return;
		}
		// Same 1-based numbering: {7,9} titled "n" gives "n-1:7;" and "n-2:9;".
		int index = 1;
		for (int str : array) {
			System.out.println(title +"-"+ index + ":" + str+ ";");
			index++;
		}
	}
	/**
	 * longの配列の表示
	 * 
	 * @param array
	 */
	public static void printLongArray(String title, long[] array) {
		if (array == null) {
			if (title != null)
				System.out.println(title +":null;");
			else
				System.out.println("null;");
			return;
		}
		if (array.length == 0) {
			if (title != null)
				System.out.println(title +":"+ "size0;");
			else
				System.out.println(":size0;");
			return;
		}
		int index = 1;
		for (long str : array) {
			System.out.println(title +"-"+ index + ":" + str+ ";");
			index++;
		}
	}

	/**
	 * IntegerList<Integer>の表示
	 * 
	 * @param list
	 */
	public static void printIntegerList(String title, List<Integer> list) {
		if (list == null) {
			if (title != null)
				System.out.println(title +":null;");
			else
				System.out.println("null;");
			return;
		}
		if (list.size() == 0) {
			if (title != null)
				System.out.println(title +":"+ "size0;");
			else
				System.out.println(":size0;");
			return;
		}
		int index = 1;
			// A null element is rendered as null by concatenation, so the loop prints it rather
			// than failing.
			for (Integer str : list) {
				System.out.println(title +"-"+ index + ":" + str+ ";");
				index++;
			}
	}
	
	/**
	 * LongList<Long>の表示
	 * 
	 * @param list
	 */
	public static void printLongList(String title, List<Long> list) {
		if (list == null) {
			if (title != null)
				System.out.println(title +":null;");
			else
				System.out.println("null;");
			return;
		}
		if (list.size() == 0) {
			if (title != null)
				System.out.println(title +":"+ "size0;");
			else
				System.out.println(":size0;");
			return;
		}
		int index = 1;
		for (Long str : list) {
			System.out.println(title + "-" + index + ":" + str + ";");
			index++;
		}
	}
	/**
	 * FloatList<Float>の表示
	 * 
	 * @param list
	 */
	public static void printFloatList(String title, List<Float> list) {
		if (list == null) {
			if (title != null)
				System.out.println(title +":null;");
			else
				System.out.println("null;");
			return;
		}
		if (list.size() == 0) {
			if (title != null)
				System.out.println(title +":"+ "size0;");
			else
				System.out.println(":size0;");
			return;
		}
		int index = 1;
		for (Float str : list) {
			System.out.println(title + "-" + index + ":" + str + ";");
			index++;
		}
	}
	/**
	 * DoubleList<Double>の表示
	 * 
	 * @param list
	 */
	public static void printDoubleList(String title, List<Double> list) {
		if (list == null) {
			if (title != null)
				System.out.println(title +":null;");
			else
				System.out.println("null;");
			return;
		}
		if (list.size() == 0) {
			if (title != null)
				System.out.println(title +":"+ "size0;");
			else
				System.out.println(":size0;");
			return;
		}
		int index = 1;
		for (Double str : list) {
			System.out.println(title + "-" + index + ":" + str + ";");
			index++;
		}
	}
	/**
	 * BigDecimalList<BigDecimal>の表示
	 * 
	 * @param list
	 */
	public static void printBigDecimalList(String title, List<BigDecimal> list) {
		if (list == null) {
			if (title != null)
				System.out.println(title +":null;");
			else
				System.out.println("null;");
			return;
		}
		if (list.size() == 0) {
			if (title != null)
				System.out.println(title +":"+ "size0;");
			else
				System.out.println(":size0;");
			return;
		}
		int index = 1;
		// Each BigDecimal is rendered by its toString, which may use exponent notation for some
		// scales.
		for (BigDecimal str : list) {
			System.out.println(title + "-" + index + ":" + str + ";");
			index++;
		}
	}

	/**
	 * List<Map<String,String>>の表示
	 * 
	 * @param list
	 */
	public static void printListStringMap(String title, List<Map<String,String>> list) {
		if (list == null) {
			if (title != null)
				System.out.println(title +":null;");
			else
				System.out.println("null;");
			return;
		}
		// There is no size0 branch here, so an empty list prints nothing at all.
		for(int i =0 ;i<list.size();i++){
			// Each map gets the prefix title-map-(i+1), so in title "rows" the second map holding
			// k=v prints "rows-map-2-1:k=v;".
			Printer.printStringMap(title+"-map"+"-"+(i+1),list.get(i));
		}
	}
	
	/**
	 * List<Map<String, String[]>>の表示
	 * 
	 * @param list
	 */
	public static void printListStringArrayMap(String title, List<Map<String, String[]>> list) {
		if (list == null) {
			if (title != null)
				System.out.println(title +":null;");
			else
				System.out.println("null;");
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			// Nested numbering stacks: entry k=[a,b] in the first map titled "rows" prints
			// "rows-map-1-1-1:k=a;" and "rows-map-1-1-2:k=b;".
			Printer.printStringArrayMap(title+"-map"+"-"+(i+1), list.get(i));
		}
	}

	
	/**
	 * String型の表示
	 * 
	 * @param str
	 */
	public static void printString(String str) {
		if (str == null) {
			System.out.println("null;");
			return;
		}
		System.out.println(str + ";");
	}

	/**
	 * String型の表示
	 * 
	 * @param str
	 */
	public static void printString(String title,String str) {
		// Besides direct calls, printBasicObject uses this overload for Character values and for
		// its unsupported-type messages.
		if (str == null) {
			if (title != null) {
				System.out.println(title + ":null;");
			} else {
				System.out.println("null;");
			}
			return;
		}
		if (title != null) {
			System.out.println(title + ":" + str + ";");
		} else {
			System.out.println(str + ";");
		}
	}

	/**
	 * 文字毎のString型の表示
	 * 
	 * @param str
	 */
	public static void printStringByChar(String title,String str) {
		if (str == null) {
			if (title != null) {
				System.out.println(title + ":null;");
			} else {
				System.out.println("null;");
			}
			return;
		}
		// Each character gets its 1-based position, and an empty string prints no lines. A null
		// title again shows as the text null in each line.
		for (int i = 0; i < str.length(); i++) {
			// A character equal to the value from ConstantHolder.getCharcr() is printed as the
			// label CR, and one equal to getCharlf() as LF; CR is tested first.
			if (ConstantHolder.getCharcr() == str.charAt(i)) {
				System.out.println(title + "-" + (i+1) + ":" + "CR" + ";");
			} else if (ConstantHolder.getCharlf() == str.charAt(i)) {
				System.out.println(title + "-" + (i+1) + ":" + "LF" + ";");
			} else {
				System.out.println(title + "-" + (i+1) + ":" + str.charAt(i) + ";");
			}
		}
	}

	/**
	 * Date型の表示
	 * 
	 * @param dt
	 */
	public static void printDate(String title, Date dt) {
		if (dt == null) {
			if (title != null)
				System.out.println(title + ":null;");
			else
				System.out.println("null;");
			return;
		}
		if (title != null) {
			// The value's own toString is used, so a plain java.util.Date prints in the JVM
			// default time zone and a java.sql.Date prints its own date-only form.
			System.out.println(title + ":" + dt.toString() + ";");
		} else {
			System.out.println(dt.toString() + ";");
		}
	}
	/**
	 * Timestamp型の表示
	 * 
	 * @param ts
	 */
	public static void printTimestamp(String title, Timestamp ts) {
		if (ts == null) {
			if (title != null)
				System.out.println(title + ":null;");
			else
				System.out.println("null;");
			return;
		}
		if (title != null) {
			// Timestamp.toString includes the fractional seconds, so sub-second differences stay
			// visible.
			System.out.println(title + ":" + ts.toString() + ";");
		} else {
			System.out.println(ts.toString() + ";");
		}
	}

	/**
	 * StringArray<String[]>の表示
	 * 
	 * @param array
	 */
	public static void printStringArray(String title, String[] array) {
		if (array == null) {
			if (title != null)
				System.out.println(title + ":null;");
			else
				System.out.println("null;");
			return;
		}
		if (array.length == 0) {
			if (title != null)
				System.out.println(title + ":" + "size0;");
			else
				System.out.println(":size0;");
			return;
		}
		int index = 1;
			for (String str : array) {
				System.out.println(title + "-" + index + ":" + str + ";");
				index++;
			}
	}
	/**
	 * StringList<String>の表示
	 * 
	 * @param list
	 */
	public static void printStringList(String title, List<String> list) {
		if (list == null) {
			if (title != null)
				System.out.println(title + ":null;");
			else
				System.out.println("null;");
			return;
		}
		if (list.size() == 0) {
			if (title != null)
				System.out.println(title + ":" + "size0;");
			else
				System.out.println(":size0;");
			return;
		}
		int index = 1;
			for (String str : list) {
				System.out.println(title + "-" + index + ":" + str + ";");
				index++;
			}
	}
	
	/**
	 * DateArray<Date[]>の表示
	 * 
	 * @param array
	 */
	public static void printDateArray(String title, Date[] array) {
		if (array == null) {
			if (title != null)
				System.out.println(title + ":null;");
			else
				System.out.println("null;");
			return;
		}
		if (array.length == 0) {
			if (title != null)
				System.out.println(title + ":" + "size0;");
			else
				System.out.println(":size0;");
			return;
		}
		int index = 1;
		for (Date dt : array) {
			// Null entries print the word null, so the numbering stays aligned with array
			// positions.
			if(dt !=null){
				System.out.println(title + "-" + index + ":" + dt.toString() + ";");
			}else{
				System.out.println(title + "-" + index + ":" + "null" + ";");
			}
			index++;
		}
	}

	/**
	 * StringArrayList<String[]>の表示
	 * 
	 * @param list
	 */
	public static void printStringArrayList(String title, List<String[]> list) {
		if (list == null) {
			if (title != null)
				System.out.println(title + ":null;");
			else
				System.out.println("null;");
			return;
		}
		if (list.size() == 0) {
			if (title != null)
				System.out.println(title + ":" + "size0;");
			else
				System.out.println(":size0;");
			return;
		}
		int lindex = 1;
		for (String[] str : list) {
			// A null inner array prints nothing but still advances lindex, so [null, {"x"}] titled
			// "a" prints only "a-2-1:x;".
			if (str != null) {
				int aindex = 1;
				for (String string : str) {
					System.out.println(title + "-" + (lindex) + "-" + aindex + ":" + string + ";");
					aindex++;
				}
			}
			lindex++;
		}
	}

	/**
	 * StringListList<List<String>>の表示
	 * 
	 * @param list
	 */
	public static void printStringListList(String title, List<List<String>> list) {
		if (list == null) {
			if (title != null)
				System.out.println(title + ":null;");
			else
				System.out.println("null;");
			return;
		}
		if (list.size() == 0) {
			if (title != null)
				System.out.println(title + ":" + "size0;");
			else
				System.out.println(":size0;");
			return;
		}
		int lindex = 1;
		for (List<String> sublist : list) {
			// Numbering is outer then inner position: [["a","b"],["c"]] titled "t" prints
			// "t-1-1:a;", "t-1-2:b;" and "t-2-1:c;".
			if (sublist != null) {
				int aindex = 1;
				for (String string : sublist) {
					System.out.println(title + "-" + (lindex) + "-" + aindex + ":" + string + ";");
					aindex++;
				}
			}
			lindex++;
		}
	}
	
	/**
	 * Set<String>の表示
	 * 
	 * @param set
	 */
	public static void printStringSet(String title,Set<String> set) {
		if (set == null) {
			if (title != null)
				System.out.println(title + ":null;");
			else
				System.out.println("null;");
			return;
		}
		if (set.size() == 0) {
			if (title != null)
				System.out.println(title + ":" + "size0;");
			else
				System.out.println(":size0;");
			return;
		}
		int index = 1;
		// Positions follow the set's iteration order, which for a HashSet is unspecified, so the
		// same contents can be numbered differently.
		for (String str : set) {
			System.out.println(title +"-"+ index + ":" + str+ ";");
			index++;
		}
	}

	/**
	 * MapStringKeyの表示
	 * 
	 * @param map
	 */
	public static void printStringMapKey(String title,Map<String, String> map) {
		if (map == null) {
			if (title != null)
				System.out.println(title + ":null;");
			else
				System.out.println("null;");
			return;
		}
		// Unlike the null case, the empty case concatenates title without checking it, so a null
		// title prints "null:size0;".
		if (map.size() == 0) {
			System.out.println(title + ":" + "size0;");
			return;
		}
		int index = 1;
		// Only the keys are printed, numbered in the order the map's entry set iterates.
		Set<Map.Entry<String, String>> set = map.entrySet();
		Iterator<Map.Entry<String, String>> iter = set.iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String> element = iter.next();
			String strKey = element.getKey();
			System.out.println(title + "-" + index + ":" + strKey+ ";");
			index++;
		}
	}
	/**
	 * MapBufferedImageKeyの表示
	 * 
	 * @param map
	 */
	public static void printBufferedImageMapKey(String title,Map<String, BufferedImage> map) {
		if (map == null) {
			if (title != null)
				System.out.println(title + ":null;");
			else
				System.out.println("null;");
			return;
		}
		if (map.size() == 0) {
			System.out.println(title + ":" + "size0;");
			return;
		}
		int index = 1;
		Set<Map.Entry<String, BufferedImage>> set = map.entrySet();
		Iterator<Map.Entry<String, BufferedImage>> iter = set.iterator();
		while (iter.hasNext()) {
			Map.Entry<String, BufferedImage> element = iter.next();
			// Only the key is printed; the images themselves are never read.
			String strKey = element.getKey();
			System.out.println(title + "-" + index + ":" + strKey+ ";");
			index++;
		}
	}

	/**
	 * Map<String, String>の表示
	 * 
	 * @param map
	 */
	public static void printStringMap(String title,Map<String, String> map) {
		if (map == null) {
			if (title != null)
				System.out.println(title + ":null;");
			else
				System.out.println("null;");
			return;
		}
		if (map.size() == 0) {
			System.out.println(title + ":" + "size0;");
			return;
		}
		int index = 1;
		Set<Map.Entry<String, String>> set = map.entrySet();
		Iterator<Map.Entry<String, String>> iter = set.iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String> element = iter.next();
			String strKey = element.getKey();
			// The value is held as Object and printed by concatenation, so a null value shows as
			// key=null.
			Object strValue = element.getValue();
			System.out.println(title + "-" + index + ":" + strKey+ "=" + strValue+ ";");
			index++;
		}
	}
	/**
	 * Map<String,List<String>>の表示
	 * 
	 * @param map
	 */
	public static void printStringListMap(String title, Map<String, List<String>> map) {
		if (map == null) {
			if (title != null)
				System.out.println(title + ":null;");
			else
				System.out.println("null;");
			return;
		}
		if (map.size() == 0) {
			System.out.println(title + ":" + "size0;");
			return;
		}
		int index = 1;
		Set<Map.Entry<String, List<String>>> set = map.entrySet();
		Iterator<Map.Entry<String, List<String>>> iter = set.iterator();
		while (iter.hasNext()) {
			Map.Entry<String, List<String>> element = iter.next();
			String strKey = element.getKey();
			List<String> strValue = element.getValue();
			// A key with a null or empty list prints no line, yet index still advances. For
			// {a=[x,y], b=[], c=[z]} iterated in that order and titled "m", the lines are
			// "m-1-1:a=x;", "m-1-2:a=y;" and "m-3-1:c=z;".
			if (strValue != null && strValue.size() > 0) {
				for (int i = 0; i < strValue.size(); i++) {
					System.out.println(title + "-" + index + "-" + (i+1) + ":" + strKey+ "=" + strValue.get(i)+ ";");
				}
			}
			index++;
		}
	}

	/**
	 * Map<String, String[]>の表示
	 * 
	 * @param map
	 */
	public static void printStringArrayMap(String title,Map<String, String[]> map) {
		if (map == null) {
			if (title != null)
				System.out.println(title + ":null;");
			else
				System.out.println("null;");
			return;
		}
		if (map.size() == 0) {
			System.out.println(title + ":" + "size0;");
			return;
		}
		int index = 1;
		Set<Map.Entry<String, String[]>> set = map.entrySet();
		Iterator<Map.Entry<String, String[]>> iter = set.iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String[]> element = iter.next();
			String strKey = element.getKey();
			String[] strValue = element.getValue();
			// Each array element gets its own line that repeats the key, and a null or empty array
			// prints nothing while still consuming an index.
			if (strValue != null && strValue.length > 0) {
				for (int i = 0; i < strValue.length; i++) {
					System.out.println(title + "-" + index + "-" + (i+1) + ":" + strKey+ "=" + strValue[i]+ ";");
				}
			}
			index++;
		}
	}

	/**
	 * Map<String, String[]>のKeyの表示
	 * 
	 * @param map
	 */
	public static void printStringArrayMapKey(String title,Map<String, String[]> map) {
		if (map == null) {
			if (title != null)
				System.out.println(title + ":null;");
			else
				System.out.println("null;");
			return;
		}
		if (map.size() == 0) {
			System.out.println(title + ":" + "size0;");
			return;
		}
		int index = 1;
		Set<Map.Entry<String, String[]>> set = map.entrySet();
		Iterator<Map.Entry<String, String[]>> iter = set.iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String[]> element = iter.next();
			String strKey = element.getKey();
			// Keys only; the arrays are not inspected, so a null value is never dereferenced.
			System.out.println(title + "-" + index + ":" + strKey+ ";");
			index++;
		}
	}
	/**
	 * Textの表示
	 * 
	 * @param text
	 */
	public static void printText(String title,Text text) {
		if (text == null) {
			if (title != null)
				System.out.println(title + ":null;");
			else
				System.out.println("null;");
			return;
		}
		if (title != null) {
			// Text.getText is an SWT widget call, so it must run on the widget's UI thread; SWT
			// throws an exception on other threads or after the widget is disposed.
			System.out.println(title + ":" + text.getText() + ";");
		} else {
			System.out.println(text.getText() + ";");
		}
	}
	/**
	 * Comboの表示
	 * 
	 * @param combo
	 */
	public static void printCombo(String title, Combo combo) {
		if (combo == null) {
			if (title != null)
				System.out.println(title + ":null;");
			else
				System.out.println("null;");
			return;
		}
		if (title != null) {
			// Prints the combo's current text rather than its list of items, under the same SWT
			// threading rule as printText.
			System.out.println(title + ":" + combo.getText() + ";");
		} else {
			System.out.println(combo.getText() + ";");
		}
	}
}
