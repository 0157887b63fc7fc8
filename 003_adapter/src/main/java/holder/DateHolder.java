/*
 * Captures the current time once as shared static strings: a start time, a log time and a backup
 * time. setDateTime must run before any getter, or the getters return null.
 */
package holder;

import utility.DateOperator;

/**
 * 時刻を保持するクラス
 *
 */
public final class DateHolder {

	/** スタート時間 */
	private static String startDateTime;

	/** バックアップ時間 */
	private static String backupDateTime;

	/** ログの時間 */
	private static String logDateTime;

  /**
   * 時刻を設定する。
   * @throws Exception Exception
   */
	public static void setDateTime() throws Exception {
		// start datetime
		startDateTime = DateOperator.getNowTimeByString("-", ".", ":", false);

    // The log time is the same value as the start time, not a second reading of the clock.
    logDateTime = startDateTime;

		// backup datetime
		String dtemp = DateOperator.getNowTimeByString("", "", "", false);
		// The backup time comes from a separate clock reading with no separators. An underscore is
		// put after the first 8 characters, so a 14-character value becomes 8 characters, an
		// underscore, and 6 characters. A value shorter than 8 characters makes substring throw.
		StringBuilder sb = new StringBuilder();
		sb.append(dtemp.substring(0, 8));
		sb.append("_");
		sb.append(dtemp.substring(8));
		backupDateTime = sb.toString();
	}

  /**
   * @return startDateTime
   */
	public static String getStartDateTime() {
		return startDateTime;
	}

  /**
   * @return backupDateTime
   */
	public static String getBackupDateTime() {
		return backupDateTime;
	}

  /**
   * @return logDateTime
   */
	public static String getLogDateTime() {
		return logDateTime;
	}

}
