package holder;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * 基本データを保持するクラス
 *
 */
public final class PrimaryDataHolder {

  /** Display */
	private static Display display;

  /** shell */
	private static Shell shell;

  /** ハッシュ名称 */
	private static String hashAlgorithmName;

  /** 鍵アルゴリズム名称 */
	private static String keyAlgorithmName;

  /** 鍵サイズ */
	private static int keySize;

  /** 暗号化ファイル保持の際の文字長 */
	private static int maxDataSize;

  /**
   * @return display
   */
	public static Display getDisplay() {
		// This display and shell are separate fields from those in AdapterProcessingHelper, so
		// setting one pair does not set the other.
		return display;
	}

	/**
	 * @param display セットする display
	 */
	public static void setDisplay(Display display) {
		PrimaryDataHolder.display = display;
	}

	/**
	 * @return shell
	 */
	public static Shell getShell() {
		return shell;
	}

	/**
	 * @param shell セットする shell
	 */
	public static void setShell(Shell shell) {
		PrimaryDataHolder.shell = shell;
	}

  /**
   * @return hashAlgorithmName
   */
	public static String getHashAlgorithmName() {
		// The algorithm names are null until set and are stored as given.
		return hashAlgorithmName;
	}

	/**
	 * @param hashAlgorithmName セットする hashAlgorithmName
	 */
	public static void setHashAlgorithmName(String hashAlgorithmName) {
		PrimaryDataHolder.hashAlgorithmName = hashAlgorithmName;
	}

  /**
   * @return keyAlgorithmName
   */
	public static String getKeyAlgorithmName() {
		return keyAlgorithmName;
	}

	/**
	 * @param keyAlgorithmName セットする keyAlgorithmName
	 */
	public static void setKeyAlgorithmName(String keyAlgorithmName) {
		PrimaryDataHolder.keyAlgorithmName = keyAlgorithmName;
	}

	/**
	 * @return keySize
	 */
	public static int getKeySize() {
		// keySize and maxDataSize are zero until set, and no range is checked here.
		return keySize;
	}

	/**
	 * @param keySize セットする keySize
	 */
	public static void setKeySize(int keySize) {
		PrimaryDataHolder.keySize = keySize;
	}

  /**
   * @return maxDataSize
   */
	public static int getMaxDataSize() {
		return maxDataSize;
	}

	/**
	 * @param maxDataSize セットする maxDataSize
	 */
	public static void setMaxDataSize(int maxDataSize) {
		PrimaryDataHolder.maxDataSize = maxDataSize;
	}

}
