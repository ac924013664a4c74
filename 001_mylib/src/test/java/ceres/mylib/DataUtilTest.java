/*
 * Robolectric tests of DataUtil's save and load pairs on the test application's context: each type
 * is read back, and each loader is checked for a key that was never saved.
 */
package ceres.mylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataUtilTest {
	private final Context c = RuntimeEnvironment.getApplication();

	@Test
	public void eachTypeRoundTrips() {
		DataUtil.saveData("s", "text", c);
		DataUtil.saveData("i", 42, c);
		// 1L << 40 is 1099511627776, which is beyond int range, so a value cut down to int would
		// fail here.
		DataUtil.saveData("l", 1L << 40, c);
		DataUtil.saveData("f", 1.5f, c);
		DataUtil.saveData("b", true, c);
		assertEquals("text", DataUtil.loadString("s", c));
		assertEquals(42, DataUtil.loadInt("i", c));
		assertEquals(1L << 40, DataUtil.loadLong("l", c));
		assertEquals(1.5f, DataUtil.loadFloat("f", c), 0f);
		assertTrue(DataUtil.loadBoolean("b", c));
	}

	@Test
	public void missingKeysReadAsTheirMarkers() {
		// A missing key gives null, MIN_VALUE or NaN, but a missing boolean's false cannot be told
		// apart from a stored false.
		assertNull(DataUtil.loadString("none", c));
		assertEquals(Integer.MIN_VALUE, DataUtil.loadInt("none", c));
		assertEquals(Long.MIN_VALUE, DataUtil.loadLong("none", c));
		assertTrue(Float.isNaN(DataUtil.loadFloat("none", c)));
		assertFalse(DataUtil.loadBoolean("none", c));
	}
}
