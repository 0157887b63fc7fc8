/*
 * Checks Utility's replacement with excluded neighbour characters, its full-width test and its hex
 * output of byte arrays.
 */
package utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class UtilityTest {

	/** 除外文字は一致部分の直前（空白は飛ばす）と直後の文字で判定します */
	@Test
	void replaceAllHonoursExclusionChars() {
		// The first len follows '.', an excluded preceding character, so only the trailing len
		// becomes n.
		assertEquals("obj.len+n", Utility.replaceAll("obj.len+len", "len", "n", new char[] {'.'}, null)[0]);
		// Here '(' is excluded as the following character, so len(s) stays and the final len is
		// replaced.
		assertEquals("len(s)+n", Utility.replaceAll("len(s)+len", "len", "n", null, new char[] {'('})[0]);
	}

	/** 全角の判定は実行環境の既定文字コードによりません */
	@Test
	void checkZenkaku() {
		assertTrue(Utility.checkZenkaku('あ'));
		assertFalse(Utility.checkZenkaku('a'));
	}

	@Test
	void outputHexStringByteArray() {
		// 0x80 and 0xff are negative as Java bytes, and the expected "80" and "ff" show each byte
		// printed unsigned as two lowercase digits.
		assertEquals("80-ff-7f", Utility.outputHexStringByteArray(new byte[] {(byte) 0x80, (byte) 0xff, 0x7f}, "-"));
	}
}
