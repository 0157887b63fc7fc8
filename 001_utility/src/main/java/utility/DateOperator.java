package utility;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日付、時刻、あるいは時間そのものに対し各種操作をするクラスです。<br>
 *
 */
public final class DateOperator {

	/**
	 * 現在の日時を取得します。
	 * @return Date型 現在の日時
	 */
	public static Date getNowDate() throws Exception {
		// The single source of the current time for every formatter below.
		return new Date();
	}

	/**
	 * エポック秒(1970年1月1日 00:00)からの経過時間を取得します。<br>
	 * @return long型 エポック秒からの経過時間(ミリ秒)
	 */
	public static long getNowTime() throws Exception {
		// Milliseconds since the epoch in UTC, independent of the time zone.
		return new Date().getTime();
	}

	/**
	 * 現在の日時を取得します。<br>
	 * 引数による日付の区切り文字は自由に変更できます。
	 * @param sep 日付の区切り文字
	 * @return String型 現在の日時(yyyyMMddで取得)
	 */
	public static String getNowDateByString(final String sep) throws Exception {

		// Separators go into the SimpleDateFormat pattern unquoted. "-" gives "yyyy-MM-dd", but an
		// ASCII letter is read as a pattern letter or rejected with IllegalArgumentException.
		StringBuilder sb = new StringBuilder();
		sb.append("yyyy");
		sb.append(sep);
		sb.append("MM");
		sb.append(sep);
		sb.append("dd");

		// A new formatter is made per call because SimpleDateFormat is not thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat(sb.toString());

		return (sdf.format(getNowDate()));
	}

	/**
	 * 現在の日時を取得します。<br>
	 * 引数による年、月、日の区切り文字は自由に変更できます。
	 * @param sepym 年月の区切り文字
	 * @param sepmd 月日の区切り文字
	 * @param sepdd 日時の区切り文字
	 * @return String型 現在の日時(yyyyMMddで取得)
	 */
	public static String getNowDateByString(final String sepym, final String sepmd, final String sepdd) throws Exception {

		StringBuilder sb = new StringBuilder();
		sb.append("yyyy");
		sb.append(sepym);
		sb.append("MM");
		sb.append(sepmd);
		sb.append("dd");
		// The third separator trails the date, with nothing after it.
		sb.append(sepdd);

		SimpleDateFormat sdf = new SimpleDateFormat(sb.toString());

		return (sdf.format(getNowDate()));
	}

	/**
	 * 現在の時刻を取得します。<br>
	 * 引数による日付、時刻の区切り文字は自由に変更できます。
	 * @param sep 日付、時刻の区切り文字
	 * @param sepdate 日付の区切り文字
	 * @param septime 時刻の区切り文字
	 * @param millisecFlag ミリ秒出力の指定
	 * @return String型 現在の時刻(yyyyMMdd HHmmss.SSSで取得)
	 */
	public static String getNowTimeByString(final String sep, final String sepdate, final String septime, boolean millisecFlag) throws Exception {

		// HH is the 24-hour clock. With (" ", ".", ":", false) the pattern is "yyyy.MM.dd
		// HH:mm:ss".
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

		if(millisecFlag) {
			// The time separator is reused before the milliseconds, so ":" gives "ss:SSS".
			sb.append(septime);
			sb.append("SSS");
		}

		SimpleDateFormat sdf = new SimpleDateFormat(sb.toString());

		return (sdf.format(getNowDate()));
	}

	/**
	 * 現在の時刻を取得します。<br>
	 * 引数による年、月、日、時、分、秒、ミリ秒の区切り文字は自由に変更できます。
	 * @param sepdateym 年月の区切り文字
	 * @param sepdatemd 月日の区切り文字
	 * @param sepdatedd 日時の区切り文字
	 * @param septimehm 時分の区切り文字
	 * @param septimems 分秒の区切り文字
	 * @param septimess 秒ミリ秒の区切り文字
	 * @param millisecFlag ミリ秒出力の指定
	 * @return String型 現在の時刻(yyyyMMddHHmmssSSSで取得)
	 */
	public static String getNowTimeByString(final String sepdateym, final String sepdatemd, final String sepdatedd,
											final String septimehm, final String septimems, final String septimess, boolean millisecFlag) throws Exception {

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

		if(millisecFlag) {
			sb.append(septimess);
			sb.append("SSS");
		}

		SimpleDateFormat sdf = new SimpleDateFormat(sb.toString());

		return (sdf.format(getNowDate()));
	}
}
