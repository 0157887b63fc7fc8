/*
 * Checks that Utility.replaceAll skips a match next to a listed character, before it or after it.
 */
package utility;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Utility.replaceAllの前方・後方存在なし条件文字(置換しない)のテストです。
 */
@Timeout(10)
class UtilityTest {

	@Test
	void replaceAllSkipsMatchesNextToExceptionChars() {
		// The first b follows '.', so only the second is replaced; the second element is the
		// count, "1".
		assertArrayEquals(new String[] { "a.b aX", "1" }, Utility.replaceAll("a.b ab", "b", "X", new char[] { '.' }, null));
		// The first abc is followed by '.', so it stays and only the second becomes X.
		assertArrayEquals(new String[] { "abc. X", "1" }, Utility.replaceAll("abc. abc", "abc", "X", null, new char[] { '.' }));
	}
}
