/*
 * Runs the shared MyAdx tests for this module, and checks that an empty ZalteRen id gives no
 * zalterenView.
 */
package ceres.mylib;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** This version keeps its nend view, and resumes it before it shows it. */
@RunWith(RobolectricTestRunner.class)
public class MyAdxTest extends MyAdxCase {
	public MyAdxTest() {
		super(false);
	}

	@Test
	public void emptyZalteRenIdBuildsNoMediationView() {
		assertNull(new MyAdx(activity, "admob-unit", "amoad-sid", "nend-key", 1, "").zalterenView);
	}
}
