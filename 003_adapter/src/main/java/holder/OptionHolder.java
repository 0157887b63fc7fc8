package holder;

/**
 * オプションを保持するクラス
 *
 */
public class OptionHolder {

  /** 秘密鍵との混合オプション */
	private static String privateKeyMixOption;

  /** 暗号化フレーズ */
	private static String phraseOption;

  /**
   * @return privateKeyMixOption
   */
	public static String getPrivateKeyMixOption() {
		// Options are kept as raw strings and are null until set.
		return privateKeyMixOption;
	}

  /**
   * @param privateKeyMixOption セットする privateKeyMixOption
   */
	public static void setPrivateKeyMixOption(String privateKeyMixOption) {
		OptionHolder.privateKeyMixOption = privateKeyMixOption;
	}

  /**
   * @return  phraseOption
   */
	public static String getPhraseOption() {
		return phraseOption;
	}

  /**
   * @param phraseOption セットする phraseOption
   */
	public static void setPhraseOption(String phraseOption) {
		OptionHolder.phraseOption = phraseOption;
	}

}
