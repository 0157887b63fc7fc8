/*
 * Watches for user inactivity with a fixed-period timer and shuts the program down in two stages.
 * setAbandonTimeInterval must store the idle limit in seconds before setTimer starts a non-daemon
 * Timer that ticks every tenth of that limit. setOperationTime is called on user actions to
 * restamp the last-operation time and reset the tick count. When idle time passes the limit, the
 * task sets overFlag, wakes the display, and exits at once if a dialog is open. Once cnt has
 * passed maxPeriodCount + 1 and idle time exceeds twice the limit, it exits.
 */
package controller;

import checker.MultiStartupChecker;

import holder.PrimaryDataHolder;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import logger.PaimLogger;

import utility.DateOperator;

public class AbandonController {
  private static TimerTask task;
  private static Timer timer;
  /**
   * Millisecond timestamp of the last operation; both checks in the task skip while it is still
   * zero.
   */
  private static long opetime;
  /**
   * Millisecond timestamp at which the first-stage limit was crossed.
   */
  private static long overtime;
  /**
   * Ticks since the last operation; setOperationTime resets it and every run increments it.
   */
  private static int cnt;
  /**
   * Set when the first stage fires, which switches the task from the first check to the second.
   */
  private static boolean overFlag;
  private static int abandonTimeInterval;
  // 最大カウント数
  private static final int maxPeriodCount = 10;
  // 操作放置オーバーメッセージ
  private static final String overMessage = "☆設定無操作放置時間をオーバーしました。完了処理を待機します。";
  // 強制終了メッセージ
  private static final String exitMessage = "☆放置時間をオーバーし最大許容時間以上放置されていますので強制的にシステム終了します。";
  // ダイアログ放置メッセージ
  private static final String dialogMessage = "☆ダイアログが放置されていますので強制的にシステム終了します。";
  // 多重起動チェック用ファイル削除失敗メッセージ
  private static final String deleteMessage = "★多重起動チェック用ファイルの削除に失敗しました。";

  //放置時間タイマータスクセット（見張ですのでプログラムを呼び出すだけ実行）
  public static void setTimer() {
    timer = new Timer(false);
    // 操作放置時間セット
    int timeperiod = abandonTimeInterval / maxPeriodCount;
    task = new TimerTask() {

      public void run() {

        // Rounds the limit down to a multiple of maxPeriodCount; a 305-second limit yields 300.
        int maxperiod = timeperiod * maxPeriodCount;
        long curtime = (new Date()).getTime();

        // Second stage: with a 300-second limit, this fires on a tick where more than 600 seconds
        // have passed since the last operation.
        if (overFlag && cnt > maxPeriodCount + 1 && 0 != opetime) {
          long subtime = curtime - opetime;
          long overtime = subtime / 1000;
          if (overtime > maxperiod * 2) {
            // Cancelling from inside run is allowed and stops further ticks before exit.
            timer.cancel();
            timer.purge();
            String timeString = "";
            try {
              timeString = DateOperator.getNowTimeByString(" ", ".", ":", false);
            } catch (Exception ignore) {
              System.out.println("★タイマーの時刻文字列取得でエラーが発生しました。");
            }
            System.out.println(exitMessage + " " + timeString);
            PaimLogger.outlLog(exitMessage + " " + timeString);

            try {
              MultiStartupChecker.doNotActive();
            } catch (Exception ignore) {
              System.out.println(deleteMessage + " " + timeString);
              PaimLogger.outlLog(deleteMessage + " " + timeString);
            }

            // クリップボードを上書き
            Toolkit kit = Toolkit.getDefaultToolkit();
            // Overwrites the system clipboard before exiting; the selection serves as its own
            // owner.
            Clipboard clip = kit.getSystemClipboard();

            // コピーしたい文字列
            StringSelection ss = new StringSelection("***");

            // セットする。
            clip.setContents(ss, ss);
            // Status 999 marks the second-stage exit, distinct from the 998 used for the
            // open-dialog case.
            System.exit(999);
          }
        }

        // overFlag is set here and this file never clears it, so the first stage fires at most
        // once.
        if (!overFlag && cnt <= maxPeriodCount + 1 && 0 != opetime) {
          long subtime = curtime - opetime;
          long overtime = subtime / 1000;
          if (overtime > maxperiod) {
            // Qualified because the local overtime, which holds idle seconds, shadows the field.
            AbandonController.overtime = curtime;
            overFlag = true;
            // イベント待ちの画面処理を起こして完了処理を行わせる
            PrimaryDataHolder.getDisplay().wake();
            String timeString = "";
            try {
              timeString = DateOperator.getNowTimeByString(" ", ".", ":", false);
            } catch (Exception ignore) {
              System.out.println("★タイマーの時刻文字列取得でエラーが発生しました。");
            }
            System.out.println(overMessage + " " + timeString);
            PaimLogger.outlLog(overMessage + " " + timeString);

            // With a dialog open, the program exits immediately with 998 instead of waiting for
            // the second stage.
            if (WindowDialogController.isOpenDialog() > 0) {
              System.out.println(dialogMessage + " " + timeString);
              PaimLogger.outlLog(dialogMessage + " " + timeString);
              try {
                MultiStartupChecker.doNotActive();
              } catch (Exception ignore) {
                System.out.println(deleteMessage + " " + timeString);
                PaimLogger.outlLog(deleteMessage + " " + timeString);
              }
              // クリップボードを上書き
              Toolkit kit = Toolkit.getDefaultToolkit();
              Clipboard clip = kit.getSystemClipboard();

              // コピーしたい文字列
              StringSelection ss = new StringSelection("**");

              // セットする。
              clip.setContents(ss, ss);
              System.exit(998);
            }
          }
        }

        // Counts every tick, including those where nothing fires.
        cnt++;
      }

    };
    // The first run is immediate (delay 0), then the task repeats every timeperiod seconds,
    // converted to milliseconds.
    timer.schedule(task, 0, timeperiod * 1000);
  }

  // 放置時間タイマータスクキャンセル
  public static void cancelTimerTask() {
    // Stops only the task; the non-daemon Timer thread keeps running.
    if (task != null) {
      task.cancel();
    }
    task = null;
  }

  // タイマー停止
  public static void cancelTimerAndTask() {
    // Cancelling the timer ends its non-daemon thread; nulling both fields makes a repeated call a
    // no-op.
    if (timer != null) {
      timer.cancel();
      timer.purge();
    }
    if (task != null) {
      task.cancel();
    }
    timer = null;
    task = null;
  }

  // 操作時間更新
  public static void setOperationTime() {
    // Also resets cnt, so the second stage needs maxPeriodCount + 2 ticks after the latest
    // operation.
    opetime = (new Date()).getTime();
    cnt = 0;
  }

  // オーバーフラグ返却
  public static boolean getOverFlag() {
    return overFlag;
  }

  public static long getOvertime() {
    return overtime;
  }


  public static int getAbandonTimeInterval() {
    return abandonTimeInterval;
  }

  public static void setAbandonTimeInterval(int abandonTimeInterval) {
    AbandonController.abandonTimeInterval = abandonTimeInterval;
  }
}
