/*
 * Builds the shared SWT fonts from a property map, using default values for any missing entries.
 * setFont must be called with a Display before the getters return anything but null or 0. It
 * creates a main font and a text update font that is one size smaller.
 */
package holder;

import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;

/**
 * フォントを保持するクラス
 *
 */
public final class FontHolder {

  /** フォント名称 */
	private static String fontName;

	/** フォント高さ */
	private static int fontHeight;

	/** デフォルトのフォント高さ */
	private static String defaultFontHeight = "9";

	/** デフォルトフォント名称 */
	private static String defaultFontName = "メイリオ";

	/** Font */
	private static Font font;

  /** テキスト更新用フォント */
	private static Font textupdateFont;

  /**
   * フォントを設定する。
   * @param display Display
   * @param pmap プロパティを保持するMap
   */
	public static void setFont(Display display, Map<String, String[]> pmap) {
		String[] fontNameArray = pmap.get("font_name");
		// A missing "font_name" key or an empty first value falls back to the default name. An
		// empty array would throw an exception instead.
		if (fontNameArray != null && !"".equals(fontNameArray[0])) {
			fontName = fontNameArray[0];
		} else {
			fontName = defaultFontName;
		}

		String[] fontHeightArray = pmap.get("font_height");
		if (fontHeightArray != null && !"".equals(fontHeightArray[0])) {
			// A value that is not a number throws NumberFormatException here; the default is used
			// only when the value is missing or empty.
			fontHeight = Integer.parseInt(fontHeightArray[0]);
		} else {
			fontHeight = Integer.parseInt(defaultFontHeight);
		}

		// make font
		font = new Font(display, fontName, fontHeight, SWT.NONE);
		// The text update font uses the same name and is one point smaller, so a height of 9 gives
		// 8.
		textupdateFont = new Font(display, fontName, fontHeight - 1, SWT.NONE);
	}

  /**
   * @return textupdateFont
   */
	public static Font getTextUpdateFont() {
		return textupdateFont;
	}

  /**
   * @return fontName
   */
	public static String getFontName() {
		return fontName;
	}

  /**
   * @return fontHeight
   */
	public static int getFontHeight() {
		return fontHeight;
	}

  /**
   * @return font
   */
	public static Font getFont() {
		return font;
	}

}
