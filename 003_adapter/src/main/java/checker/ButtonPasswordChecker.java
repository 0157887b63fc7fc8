/*
 * Asks for a password before a button action and compares it with the leading characters of the
 * current phrase. The static pwcounter counts consecutive failures across calls: a success resets
 * it and each failure raises it. Once it exceeds the configured limit, a warning box is shown and
 * -9 is returned. Results are 0 to proceed, -1 to stop and -9 for too many failures. When
 * fixPhrase is set, the candidate password is taken from it instead of from the phrase content.
 */
package checker;

import constant.ConstantHolder;
import constant.MessageConstantHolder;

import controller.TextController;

import creator.MessageAndTextCreator;
import creator.MessageBoxCreator;

import holder.OptionHolder;
import holder.PrimaryDataHolder;

import org.eclipse.swt.widgets.Shell;

import utility.CharacterManipulator;
import utility.Outputter;

/**
 * ボタン押下時のパスワード入力チェッククラス
 */
public final class ButtonPasswordChecker {

	private static int pwcounter;
	private static String fixPhrase;
	
	/**
	 * ボタン押下時のパスワード入力を行うメソッド
	 * @return int チェック結果
	 */
	public static int checkPassword(String procname,Shell shell){
		// Uses the process name as the label and option 0, so nothing is asked unless the phrase
		// option is "user".
		return checkPassword(procname,procname,shell,0);
	}
	
	/**
	 * ボタン押下時のパスワード入力を行うメソッド
	 * @param labelname 入力メッセージに表示するラベル名
	 * @param procname 処理名
	 * @param shell シェル
	 * @param option オプション番号
	 * @return int チェック結果
	 */
	public static int checkPassword(String labelname,String procname,Shell shell,int option){
		int result=0;
		if(0==option&&!"user".equals(OptionHolder.getPhraseOption())) { //通常オプションでフレーズオプションがユーザフレーズでない場合
			return 0;                                 //パスワード入力は行わない。
		}
		String tppw=null;
		// With the "user" phrase option or a fixed phrase, the dialog is shown with "*****" and
		// the candidate is the first lock-password-length characters of the phrase, not the typed
		// value. Only the other phrase options use the dialog's text.
		if(ButtonPasswordChecker.fixPhrase==null) { //フレーズ入力固定でない場合
			if(!"user".equals(OptionHolder.getPhraseOption())) { //フレーズオプションがテンキーの場合
				MessageAndTextCreator.execute(new StringBuilder(String.valueOf(labelname)).append("用パスワードを入力して下さい。").toString(),1);
				tppw=MessageAndTextCreator.getTextValue();
			}
			else {                                    //フレーズオプションがユーザフレーズの場合
				MessageAndTextCreator.execute(new StringBuilder(String.valueOf(labelname)).append("用パスワードを入力して下さい。").toString(),1,"*****");
				tppw=TextController.getCurPhraseContent().substring(0,ConstantHolder.getLockpasswordlength());
			}
		}else {
			MessageAndTextCreator.execute(new StringBuilder(String.valueOf(labelname)).append("用パスワードを入力して下さい。").toString(),1,"*****");
			tppw=ButtonPasswordChecker.fixPhrase.substring(0,ConstantHolder.getLockpasswordlength());
		}
		// Characters must lie in ASCII 33-125. A failure here gives -2, but the comparison below
		// still runs.
		if(!CharacterManipulator.checkAscii(tppw, 33, 125)){
            Outputter.writeMessageToText(new StringBuilder("★パスワードが適切でないため(非ascii)").append(procname).append("処理は中止しました。").toString());
            result=-2;
		}
		if(null!=tppw) {
			String cppw="";
			int pwlen=ConstantHolder.getLockpasswordlength();
			String cpcstr=TextController.getCurPhraseContent();
	    	// The expected password is the first pwlen characters of the phrase content, or of the
	    	// current phrase field when the content is null or empty; shorter strings are used
	    	// whole. Example: with pwlen 4, "abcdef" gives "abcd" and "ab" gives "ab".
	    	if(null==cpcstr||0==cpcstr.length()) {
		    	String curtxtcont=TextController.getCurPhraseText().getText();
		    	if(!"".equals(curtxtcont)&&pwlen-1<curtxtcont.length()){cppw=curtxtcont.substring(0,pwlen);}
		    	else if(!"".equals(curtxtcont)&&curtxtcont.length()>0){cppw=curtxtcont;}
	    	}
	    	else {
				if(pwlen-1<cpcstr.length()){cppw=cpcstr.substring(0,pwlen);}
				else if(cpcstr.length()>0){cppw=cpcstr;}
	    	}
			// An empty expected value never matches, so a missing phrase always fails.
			if(!"".equals(cppw)&&tppw.equals(cppw)){}
	    	else{
	            Outputter.writeMessageToText(new StringBuilder("★パスワードが適切でないため").append(procname).append("処理は中止しました。").toString());
			    result=-2;
			}
		}
		else {result=-1;}
		if(0==result){
            Outputter.writeMessageToText(new StringBuilder(String.valueOf(procname)).append("処理を行います。").toString());
            ButtonPasswordChecker.pwcounter=0;
		}
		else{
			if(-1==result) {
	            Outputter.writeMessageToText(new StringBuilder(String.valueOf(procname)).append("処理は中止しました。").toString());
			}
			else {result=-1;}
			ButtonPasswordChecker.pwcounter++;
			// The limit must be exceeded, not just reached: with a limit of 3, the fourth
			// consecutive failure returns -9.
			if(ButtonPasswordChecker.pwcounter>ConstantHolder.getPcvalue()){
            	MessageBoxCreator.createAndOpen("w",MessageConstantHolder.getPwovermessage(),PrimaryDataHolder.getShell());
            	Outputter.writeMessage(MessageConstantHolder.getPwovermessage());
            	result=-9;
            }
		}
		return result;
	}
	public static String getFixPhrase() {
		return fixPhrase;
	}
	public static void setFixPhrase(String fixPhrase) {
		ButtonPasswordChecker.fixPhrase = fixPhrase;
	}
}
