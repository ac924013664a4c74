/*
 * Runs the shared MyAdx tests, expecting a new nend view on each show, and adds a check for a
 * negative weight.
 */
package ceres.mylib;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyAdxTest extends MyAdxCase {
	public MyAdxTest() {
		super(true);
	}

	@Test
	public void negativeWeightCountsAsZero() {
		setOnly(-5, 0, 0, 1, 0);
		assertSame(adx.zalterenView, layout.getChildAt(0));
	}
}
