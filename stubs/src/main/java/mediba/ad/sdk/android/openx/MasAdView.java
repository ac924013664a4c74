// Stand-in for the MedibaAd SDK's banner view; no ad service is reached. It shows a solid
// placeholder with the network's name and answers start() on the main looper through its
// MasAdListener, unless stop() comes first.
package mediba.ad.sdk.android.openx;

import android.content.Context;

import placeholder.PlaceholderView;

public class MasAdView extends PlaceholderView {
	/** When set, every request is answered with no ad. Only tests set it. */
	public static boolean noAd = false;
	private MasAdListener adListener;

	private final Runnable answer = () -> {
		if (adListener == null) { return; }
		if (noAd) { adListener.onFailedToReceiveAd(); } else { adListener.onReceiveAd(); }
	};

	public MasAdView(Context context) {
		super(context, "MedibaAd", 0xff4a148c);
	}

	public void setAuid(String auid) {}
	public void setAdListener(MasAdListener adListener) { this.adListener = adListener; }
	/**
	 * Answers from noAd with no fetch and ignores the auid; MedibaAd's view requests an ad.
	 */
	public void start() { mainHandler.post(answer); }
	public void stop() { mainHandler.removeCallbacks(answer); }
	public void destroy() { removeAllViews(); }
}
