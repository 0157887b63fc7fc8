/*
 * Appends one timestamped line per call to a log file under the configured log directory: either a
 * caller's message or a record of an encryption operation with the current option settings. Both
 * methods rebuild the same path, prefix the date and time from DateHolder, and hand the text to
 * FileOperator.outTextFile. Any exception is reported through Outputter with a stack trace and
 * never reaches the caller.
 */
package logger;

import constant.ConstantHolder;

import controller.ButtonController;

import holder.DateHolder;
import holder.DirectoryHolder;
import holder.OptionHolder;

import utility.FileOperator;
import utility.Outputter;

/**
 * PaimLogger.<br>
 * Writes log lines to the log file.<br>
 */
public final class PaimLogger{


    /**
     * Shared by both methods and overwritten on every call, so it holds only the path of the
     * latest write.
     */
    private static String encLogPath;

    /**************************************************
     *@MethodName : outlLog
     *@Function   : output Log.
     *@Description: 
     *@Parameter  : 
     *@return     : nothing.
     ***************************************************/
    public static void outlLog(String message){

        try{

            String dateTime = DateHolder.getLogDateTime();

            // String.valueOf turns a null log directory into the text "null" instead of throwing,
            // and the separator is always a backslash.
            encLogPath = new StringBuilder( 
                    String.valueOf(DirectoryHolder.getLogPath())).append("\\").append(
                            ConstantHolder.getPaimlogfilename()).toString();

            //開始日時
            StringBuilder sb = new StringBuilder();
            sb.append(dateTime);
            sb.append("：");

            sb.append(message);

            String content = sb.toString();

            FileOperator.outTextFile(content, encLogPath);

        }catch(Exception ex){

            //エラー
            Outputter.writeMessage("★ログ出力でエラーが発生しました。", true);
            ex.printStackTrace();

        }
    }


    /**************************************************
     *@MethodName : outEncriptionLog
     *@Function   : output Encription Log.
     *@Description: 
     *@Parameter  : 
     *@return     : nothing.
     ***************************************************/
    public static void outEncriptionLog(String type){

        try{

            String dateTime = DateHolder.getLogDateTime();

            //DKHユーザ設定
            boolean deccheck = ButtonController.getUserDecCheckButton().getSelection();

            //ログファイル書き出しを行う

            //ログ出力先ファイル
            encLogPath = new StringBuilder( 
                    String.valueOf(DirectoryHolder.getLogPath())).append("\\").append(
                    ConstantHolder.getPaimlogfilename()).toString();

            //開始日時
            StringBuilder sb = new StringBuilder();
            sb.append(dateTime);
            sb.append("：");

            sb.append(type);
            sb.append("を行いました。　");

            sb.append("privatekey_mixoption=");
            // Each option value is written as name=value, separated by spaces.
            sb.append(OptionHolder.getPrivateKeyMixOption());
            sb.append(" phrase_option=");
            sb.append(OptionHolder.getPhraseOption());
            sb.append(" ");

            // The name at index 17 labels the checkbox selection read above; fewer than 18 names
            // throws an out-of-bounds exception, which the catch below reports.
            sb.append(ButtonController.getButtonName()[17]);
            sb.append("=");
            sb.append(deccheck);

            String content = sb.toString();

            FileOperator.outTextFile(content, encLogPath);

        }catch(Exception ex){

            //エラー
            Outputter.writeMessage("★暗号化ログ出力でエラーが発生しました。", true);
            ex.printStackTrace();

        }
    }
}
