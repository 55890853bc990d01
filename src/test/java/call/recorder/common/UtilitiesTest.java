/*
 * Checks HH:MM:SS formatting: 3725000 ms is 3725 s, which is 1 h, 2 min and 5 s.
 */
package call.recorder.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilitiesTest {
	@Test
	public void convertsMilisecondsOverAnHour() {
		assertEquals("01:02:05", Utilities.ConvertMilisecondsToHMS(3725000));
	}
}
