/*
 * Validates a phrase and stops at the first failing rule, showing a warning box and writing a log
 * line before returning false; it returns true only when every rule passes. The rules run in this
 * order: a blank check, the six PasswordChecker results in index order, a full-width or half-width
 * kana check, and finally a check that every character lies in ASCII 33–125. The PasswordChecker
 * results depend on that class's static settings being configured beforehand.
 */
package checker;

import creator.MessageBoxCreator;

import org.eclipse.swt.widgets.Shell;

import utility.CharacterManipulator;
import utility.Outputter;

public final class PhraseChecker {
	/**
	 * phrase must be non-null, since trim is called on it before any other check.
	 */
	public static boolean checkPhrase(final String phrase,final Shell shell){
		
		// フレーズの空チェック
		if("".equals(phrase.trim()))
		{
			MessageBoxCreator.createAndOpen("w","フレーズが設定されていません。\n処理は中止します。",shell);
			Outputter.writeMessage("★フレーズが設定されていないので処理を中止しました。");
			return false;
		}
		
		// パスワードチェック
		final int[] pwchk = PasswordChecker.checkPassword(phrase);
		
		// パスワード桁数
		if(0!=pwchk[0])
		{
			// Only one message appears per call, because each failed rule returns at once and
			// later rules are never reported.
			MessageBoxCreator.createAndOpen("w","フレーズは指定した長さがありません。",shell);
			Outputter.writeMessage("★フレーズは指定した長さがありませんので処理を中止しました。");
			return false;
		}
		
		// 文字種類
		if(0!=pwchk[1])
		{
			MessageBoxCreator.createAndOpen("w","英文字、数値、記号等が混在していません。",shell);
			Outputter.writeMessage("★フレーズは英文字、数値、記号等が混在していませんので処理を中止しました。");
			return false;
		}
		
		// 英数記号種別最低種類
		if(0!=pwchk[2])
		{
			MessageBoxCreator.createAndOpen("w","英文字、数値、記号等の最低文字数が足りていません。",shell);
			Outputter.writeMessage("★フレーズは英文字、数値、記号等の最低文字数が足りていませんので処理を中止しました。");
			return false;
		}
		
		// 重複パスワードの上限値オーバー
		if(0!=pwchk[3])
		{
			MessageBoxCreator.createAndOpen("w","重複する文字数が指定数を超えています。",shell);
			Outputter.writeMessage("★フレーズは重複する文字数が指定数を超えていますので処理を中止しました。");
			return false;
		}
		
		// 連続した英数
		if(0!=pwchk[4])
		{
			MessageBoxCreator.createAndOpen("w","3連続順序文字が存在しています。",shell);
			Outputter.writeMessage("★フレーズは3連続順序文字が存在していますので処理を中止しました。");
			return false;
		}

		// キーボード上で縦・斜めに隣接した英数
		if(0!=pwchk[5])
		{
			MessageBoxCreator.createAndOpen("w","3連続キーボード配列隣接文字が存在しています。",shell);
			Outputter.writeMessage("★フレーズは3連続キーボード配列隣接文字が存在していますので処理を中止しました。");
			return false;
		}
		
		// 半角ｶﾅ・全角文字チェック
		if(CharacterManipulator.checkExistZenkakuHalfkana(phrase))
		{
			MessageBoxCreator.createAndOpen("w","フレーズに全角文字・半角カナは使用できません。\n処理は中止します。",shell);
			Outputter.writeMessage("★フレーズに全角文字・半角カナが使用されましたので処理を中止しました。");
			return false;
		}
		
		// ASCII(33-125)範囲外
		if(!CharacterManipulator.checkAscii(phrase,33,125))
		{
			// The range 33–125 excludes the space (32) and '~' (126), so a phrase that passes
			// every earlier rule can still be rejected here.
			MessageBoxCreator.createAndOpen("w","フレーズにASCII(33-125)以外の文字は使用できません。\n処理は中止します。",shell);
			Outputter.writeMessage("★フレーズにASCII(33-125)以外の文字が使用されましたので処理を中止しました。");
			return false;
		}
		
		return true;
	}
}
