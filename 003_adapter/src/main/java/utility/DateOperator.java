package utility;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * 現在日時を取得するクラス。
 * 
 *
 */
public final class DateOperator {

	/**
	 * 現在の日付を取得する。
	 * 
	 * @return
	 * @throws Exception
	 */
	public static Date getNowDate() throws Exception {
		return new Date();
	}

	/**
	 * 現在の時間を取得する。
	 * 
	 * @return
	 * @throws Exception
	 */
	public static long getNowTime() throws Exception {
		return new Date().getTime();
	}

	/**
	 * 現在の日付を文字列で取得する。
	 * 
	 * @param sep
	 * @return
	 * @throws Exception
	 */
	public static String getNowDateByString(String sep) throws Exception {
		StringBuilder sb = new StringBuilder();
		// sep goes into the SimpleDateFormat pattern unquoted, so letters in it are read as
		// pattern letters; "/" gives yyyy/MM/dd.
		sb.append("yyyy");
		sb.append(sep);
		sb.append("MM");
		sb.append(sep);
		sb.append("dd");
		return new SimpleDateFormat(sb.toString()).format(new Date());
	}

	/**
	 * 現在の日付を文字列で取得する。
	 * 
	 * @param sepym
	 * @param sepmd
	 * @param sepdd
	 * @return
	 * @throws Exception
	 */
	public static String getNowDateByString(String sepym, String sepmd, String sepdd) throws Exception {
		StringBuilder sb = new StringBuilder();
		sb.append("yyyy");
		sb.append(sepym);
		sb.append("MM");
		sb.append(sepmd);
		sb.append("dd");
		// sepdd is appended after the day, so it ends the formatted string.
		sb.append(sepdd);
		return new SimpleDateFormat(sb.toString()).format(new Date());
	}

	/**
	 * 現在の日付と時間を取得する。
	 * 
	 * @return
	 */
	public static String getNowTimeByString() {
		// Never throws; any failure yields the fixed text "timestamp-exception".
		String exceptTimestamp = "";
		try {
			// Produces the pattern yyyy.MM.dd HH:mm:ss.
			exceptTimestamp = getNowTimeByString(" ", ".", ":", false);
		} catch (Exception ignore) {
			exceptTimestamp = "timestamp-exception";
		}
		return exceptTimestamp;
	}

	/**
	 * 現在の日付と時間を指定された区切り文字で区切って取得する。
	 * 
	 * @param sep
	 * @param sepdate
	 * @param septime
	 * @param millisecFlag
	 * @return
	 * @throws Exception
	 */
	public static String getNowTimeByString(String sep, String sepdate, String septime, boolean millisecFlag)
			throws Exception {
		StringBuilder sb = new StringBuilder();
		sb.append("yyyy");
		sb.append(sepdate);
		sb.append("MM");
		sb.append(sepdate);
		sb.append("dd");
		sb.append(sep);
		sb.append("HH");
		sb.append(septime);
		sb.append("mm");
		sb.append(septime);
		sb.append("ss");
		if (millisecFlag) {
			// Milliseconds reuse septime, giving HH:mm:ss:SSS for ":".
			sb.append(septime);
			sb.append("SSS");
		}
		return new SimpleDateFormat(sb.toString()).format(new Date());
	}

	/**
	 * 現在の日付と時間を指定された区切り文字で区切って取得する。
	 * 
	 * @param sepdateym
	 * @param sepdatemd
	 * @param sepdatedd
	 * @param septimehm
	 * @param septimems
	 * @param septimess
	 * @param millisecFlag
	 * @return
	 * @throws Exception
	 */
	public static String getNowTimeByString(String sepdateym, String sepdatemd, String sepdatedd, String septimehm,
			String septimems, String septimess, boolean millisecFlag) throws Exception {
		StringBuilder sb = new StringBuilder();
		sb.append("yyyy");
		sb.append(sepdateym);
		sb.append("MM");
		sb.append(sepdatemd);
		sb.append("dd");
		sb.append(sepdatedd);
		sb.append("HH");
		sb.append(septimehm);
		sb.append("mm");
		sb.append(septimems);
		sb.append("ss");
		sb.append(septimess);
		if (millisecFlag) {
			// Unlike the four-argument version, milliseconds have no separator of their own and
			// follow septimess directly.
			sb.append("SSS");
		}
		return new SimpleDateFormat(sb.toString()).format(new Date());
	}

	/**
	 * 日付文字列を日付に変換する。
	 * 
	 * @param dateString
	 * @param dateFormat
	 * @return
	 * @throws Exception
	 */
	public static Date createDateFromString(final String dateString, final String dateFormat) throws Exception {
		SimpleDateFormat sdfDateFrom = new SimpleDateFormat(dateFormat);
		Date date = null;
		try {
			// A parse failure returns null, but an invalid dateFormat still throws from the
			// constructor.
			date = sdfDateFrom.parse(dateString);
		} catch (Exception e) {
			// ignore
		}
		return date;

	}
}
