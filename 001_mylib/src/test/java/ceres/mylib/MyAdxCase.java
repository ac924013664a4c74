/*
 * Shared MyAdx tests; each module's MyAdxTest runs them and passes in whether its nend view is
 * expected to be rebuilt on each show. setUp fills InitCom, writes adimage.dat and fixes the
 * screen at 1000 px. Each test then picks networks by weight and checks which view ends up where
 * in the layout.
 */
package ceres.mylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;

import net.nend.android.NendAdView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * MyAdx, run the same way against each module's own version: built as the README example
 * builds it, in a layout that already holds two views.
 */
public abstract class MyAdxCase {
	protected Activity activity;
	protected LinearLayout layout;
	protected MyAdx adx;
	/**
	 * True when showing nend again is expected to give a new NendAdView instead of the one shown
	 * before.
	 */
	private final boolean nendRebuilt;

	protected MyAdxCase(boolean nendRebuilt) {
		this.nendRebuilt = nendRebuilt;
	}

	@Before
	public void setUp() throws IOException {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(new TextView(activity));
		layout.addView(new TextView(activity));
		activity.setContentView(layout);
		InitCom.context = activity;
		InitCom.packageName = activity.getPackageName();
		InitCom.baseDir = activity.getFilesDir().getPath();
		InitCom.screenWidthPx = 1000;
		try (FileOutputStream out = new FileOutputStream(InitCom.baseDir + "/adimage.dat")) {
			// A 600x100 image; at 90% of the 1000 px screen it scales to 900 wide and 100 * 900 /
			// 600 = 150 high, as the first test expects.
			Bitmap.createBitmap(600, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		MyAdx.myUrl = "https://example.com/app";
		MyAdx.myadR = 1;
		adx = new MyAdx(activity, "admob-unit", "amoad-sid", "nend-key", 1, "zalteren-pub");
	}

	/** Leaves the given network as the only choice and shows it at pos. */
	protected void setOnly(int admob, int amo, int nend, int zalteren, int pos) {
		// setUp leaves myadR at 1, where all-zero weights show the local ad, so it is zeroed here.
		MyAdx.myadR = 0;
		adx.setRatio(admob, amo, nend, zalteren);
		adx.set(layout, pos);
	}

	@Test
	public void localAdTakesNinetyPercentOfTheWidthAndOpensMyUrl() {
		adx.setRatio(0, 0, 0, 0);
		adx.set(layout, 0);
		assertSame(adx.myadView, layout.getChildAt(0));
		ViewGroup.LayoutParams params = adx.myadView.getLayoutParams();
		assertEquals(900, params.width);
		assertEquals(150, params.height);

		adx.myadView.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(MyAdx.myUrl, intent.getDataString());
	}

	@Test
	public void setShowsOnePickedNetworkAtATime() {
		setOnly(1, 0, 0, 0, 1);
		assertSame(adx.admobView, layout.getChildAt(1));
		setOnly(0, 1, 0, 0, 1);
		assertSame(adx.aMoAdView, layout.getChildAt(1));
		setOnly(0, 0, 1, 0, 1);
		NendAdView nend = adx.nendAdView;
		assertSame(nend, layout.getChildAt(1));
		// There are still three children, because each set swaps out the previous ad rather than
		// adding another.
		assertEquals(3, layout.getChildCount());

		// Position 7 is past the end of the two views, and the ad is expected at index 2, the end
		// of the layout.
		setOnly(0, 0, 0, 1, 7);
		assertSame(adx.zalterenView, layout.getChildAt(2));
		assertEquals(3, layout.getChildCount());
		// The zalteren view gets its child only once the queued main-looper work has run.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, adx.zalterenView.getChildCount());

		setOnly(0, 0, 1, 0, 0);
		assertSame(adx.nendAdView, layout.getChildAt(0));
		if (nendRebuilt) assertNotSame(nend, adx.nendAdView);
		else assertSame(nend, adx.nendAdView);
	}
}
