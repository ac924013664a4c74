/*
 * Tests AdMediationView's fallback chain, where each SDK view's static noAd flag decides whether
 * it answers with an ad. setUp sets every id in AdMediationManager and clears the flags, so each
 * test starts with every network able to answer. The tests trace the order ZalteRen, AdMob,
 * MedibaAd, AMoAd and the fallback to ZalteRen. They also cover the timeout for an adapter that
 * never answers, refresh and the debug switch for logging.
 */
package jp.zalteren.admediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.AdView;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;

import jp.co.cyberagent.AMoAdView;
import jp.zalteren.admediation.util.AdMediationUtil;
import jp.zalteren.android.ZalterenView;
import mediba.ad.sdk.android.openx.MasAdView;
import net.nend.android.NendAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdMediationViewTest {
	private Activity activity;
	private AdMediationView view;
	private int received;

	@Before
	public void setUp() {
		AdMediationManager.zalteRenPublisherId = "pub";
		AdMediationManager.adMobAdUnitId = "unit";
		AdMediationManager.medibaAdAuid = "auid";
		AdMediationManager.aMoAdSid = "sid";
		AdMediationManager.timeoutSeconds = 15;
		// The flags are static and outlive a test, so all of them are cleared here.
		ZalterenView.noAd = AdView.noAd = MasAdView.noAd = AMoAdView.noAd = NendAdView.noAd = false;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new AdMediationView(activity, null);
		view.setActivity(activity);
		view.setCallback(new AdMediationCallback() {
			public void onReceiveAd() { received++; }
			public void onPresentScreen() {}
			public void onDismissScreen() {}
			public void onLeaveApplication() {}
		});
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The ad network view shown, looking inside ZalteRen's own parent layout. */
	private View shownAd() {
		assertEquals(1, view.getChildCount());
		View child = view.getChildAt(0);
		// Other networks' views are direct children, so only a LinearLayout is unwrapped, and only
		// one level deep.
		return child instanceof LinearLayout ? ((LinearLayout) child).getChildAt(0) : child;
	}

	@Test
	public void loadShowsZalteRenCentredOnceAndIgnoresSecondLoad() {
		view.load();
		// The networks answer through the main looper, so nothing shows until its queue runs.
		idle();
		assertTrue(shownAd() instanceof ZalterenView);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getChildAt(0).getLayoutParams();
		assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_IN_PARENT));
		assertEquals(1, received);
		View shown = view.getChildAt(0);
		view.load();
		idle();
		assertEquals(shown, view.getChildAt(0));
		assertEquals(1, received);
	}

	@Test
	public void zalteRenWithoutAdRollsOverToAdMob() {
		ZalterenView.noAd = true;
		view.load();
		idle();
		assertTrue(shownAd() instanceof AdView);
	}

	@Test
	public void missingIdsPassOnAndAllFailedFallsBackToZalteRen() {
		ZalterenView.noAd = true;
		// A null AdMob unit id and an empty MedibaAd auid both count as missing, so both networks
		// are passed over and AMoAd is reached.
		AdMediationManager.adMobAdUnitId = null;
		AdMediationManager.medibaAdAuid = "";
		view.load();
		idle();
		assertTrue(shownAd() instanceof AMoAdView);

		view.stop();
		idle();
		AdMediationManager.adMobAdUnitId = "unit";
		AdMediationManager.medibaAdAuid = "auid";
		// With every network failing, the chain ends at ZalteRen; the second idle shows that it
		// stays there instead of cycling.
		AdView.noAd = MasAdView.noAd = AMoAdView.noAd = true;
		view.load();
		idle();
		assertTrue(shownAd() instanceof ZalterenView);
		idle();
		assertTrue(shownAd() instanceof ZalterenView);

		view.stop();
		idle();
		// A missing AMoAd sid skips AMoAd even though it would answer, so ZalteRen is the fallback
		// again.
		AdMediationManager.aMoAdSid = null;
		AMoAdView.noAd = false;
		view.load();
		idle();
		assertTrue(shownAd() instanceof ZalterenView);
	}

	@Test
	public void unansweredAdapterTimesOutToTheNext() throws InterruptedException {
		AdMediationManager.timeoutSeconds = 1;
		ZalterenView.noAd = true;
		// Without an activity, AdMob builds no view and never answers, so only the timeout, cut to
		// one second, moves on to MedibaAd.
		view.setActivity(null);
		view.load();
		idle();
		assertEquals(0, view.getChildCount());
		for (int i = 0; i < 50 && view.getChildCount() == 0; i++) {
			Thread.sleep(100);
			idle();
		}
		assertTrue(shownAd() instanceof MasAdView);
	}

	@Test
	public void timeoutThreadEndsOnceNoCheckIsPending() throws InterruptedException {
		AdMediationManager.timeoutSeconds = 1;
		view.load();
		idle();
		// One worker exists while a timeout check is pending; none is expected once the one-second
		// check has run.
		ThreadPoolExecutor scheduler = (ThreadPoolExecutor) view.scheduler;
		assertEquals(1, scheduler.getPoolSize());
		for (int i = 0; i < 50 && scheduler.getPoolSize() > 0; i++) {
			Thread.sleep(100);
		}
		assertEquals(0, scheduler.getPoolSize());
	}

	@Test
	public void offlineGoesToZalteRenFallbackAndNoPublisherIdStops() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device look offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		ZalterenView.noAd = true;
		view.load();
		idle();
		assertTrue(shownAd() instanceof ZalterenView);
		assertEquals(Arrays.asList("ZalteRen"), view.enableAdNetworkNames());

		view.stop();
		idle();
		// Offline and with no ZalteRen publisher id, there is nothing to fall back on.
		AdMediationManager.zalteRenPublisherId = null;
		view.load();
		idle();
		assertEquals(0, view.getChildCount());
		assertTrue(view.enableAdNetworkNames().isEmpty());
	}

	@Test
	public void refreshStopsThenLoadsAgainAfterASecond() {
		view.load();
		idle();
		view.refresh();
		idle();
		assertEquals(0, view.getChildCount());
		assertTrue(view.enableAdNetworkNames().isEmpty());
		// idleFor moves the looper's clock forward one second, which runs the delayed reload that
		// refresh queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(shownAd() instanceof ZalterenView);
	}

	@Test
	public void enableAdNetworkNamesAreSorted() {
		view.load();
		// This is checked before idling, so the names are set as soon as load runs; sorted as
		// Strings, AMoAd comes before AdMob because 'M' sorts before 'd'.
		assertEquals(Arrays.asList("AMoAd", "AdMob", "MedibaAd", "ZalteRen"), view.enableAdNetworkNames());
	}

	@Test
	public void isConnectedFollowsTheNetworkAndLogsNeedDebug() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		assertTrue(AdMediationUtil.isConnected(activity));
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(AdMediationUtil.isConnected(activity));

		ShadowLog.clear();
		// log_error writes under AdMediation:ERROR only while debug is set; debug goes back to
		// false before the assert, so a failure cannot leave it on.
		AdMediationUtil.debug = false;
		AdMediationUtil.log_error("hidden");
		assertTrue(ShadowLog.getLogsForTag("AdMediation:ERROR").isEmpty());
		AdMediationUtil.debug = true;
		AdMediationUtil.log_error("shown");
		AdMediationUtil.debug = false;
		assertEquals("shown", ShadowLog.getLogsForTag("AdMediation:ERROR").get(0).msg);
	}
}
