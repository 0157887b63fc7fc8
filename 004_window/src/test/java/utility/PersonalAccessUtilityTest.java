/*
 * Checks three PersonalAccessUtility helpers: byte array equality when lengths differ, hex output
 * with padding, and the start positions of every match in a string, with or without case.
 */
package utility;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * PersonalAccessUtilityのバイト配列比較・16進数出力・位置検索のテストです。
 */
@Timeout(10)
class PersonalAccessUtilityTest {

	@Test
	void compareByteDiffersOnLength() {
		assertTrue(PersonalAccessUtility.compareByte(new byte[] { 1, 2 }, new byte[] { 1, 2 }));
		// Arrays of different lengths compare unequal in either order, even when one is a prefix
		// of the other.
		assertFalse(PersonalAccessUtility.compareByte(new byte[] { 1, 2, 3 }, new byte[] { 1, 2 }));
		assertFalse(PersonalAccessUtility.compareByte(new byte[] { 1, 2 }, new byte[] { 1, 2, 3 }));
	}

	@Test
	void hexStringHasTwoDigitsPerByte() {
		// Width 2 pads 10 to "0a" and treats negative bytes as unsigned, so -1 gives "ff".
		assertEquals("80 0a ff", PersonalAccessUtility.outputHexStringFromByteArray(new byte[] { (byte) 0x80, 10, -1 }, " ", 2));
	}

	@Test
	void caseInsensitiveSearchFindsEveryOccurrence() {
		// Positions come back as strings; ignoring case finds matches at 0 and 5, while the
		// case-sensitive search finds only 5.
		assertEquals(List.of("0", "5"), PersonalAccessUtility.getPositionSpecficString("Ab x ab", "ab", true));
		assertEquals(List.of("5"), PersonalAccessUtility.getPositionSpecficString("Ab x ab", "ab", false));
	}
}
