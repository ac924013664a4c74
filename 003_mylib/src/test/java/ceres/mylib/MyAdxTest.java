/*
 * Runs only the shared MyAdx tests, expecting nend to be rebuilt on each show.
 */
package ceres.mylib;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyAdxTest extends MyAdxCase {
	public MyAdxTest() {
		super(true);
	}
}
