// Stand-in for the ZalteRen SDK's banner view; no ad service is reached. It shows a solid
// placeholder with the network's name; once it has a publisher id and a listener, it answers on
// the main looper to each listener still registered then.
package jp.zalteren.android;

import android.content.Context;

import java.util.ArrayList;

import placeholder.PlaceholderView;

public class ZalterenView extends PlaceholderView implements AdRequestNotifier {
	/** When set, every request is answered with no ad. Only tests set it. */
	public static boolean noAd = false;
	private final ArrayList<AdRequestListener> listeners = new ArrayList<AdRequestListener>();
	private String publisherId;

	public ZalterenView(Context context) {
		super(context, "ZalteRen", 0xffe65100);
	}

	public void setPublisherID(String publisherId) {
		this.publisherId = publisherId;
		request();
	}

	public void addRequestListener(AdRequestListener listener) {
		listeners.add(listener);
		request();
	}

	public void removeRequestListener(AdRequestListener listener) { listeners.remove(listener); }

	/**
	 * Answers from noAd alone, with no fetch, and answers again on each setPublisherID or
	 * addRequestListener call; ZalteRen's view fetches a real ad.
	 */
	private void request() {
		if (publisherId == null || listeners.isEmpty()) { return; }
		mainHandler.post(() -> {
			for (AdRequestListener listener : new ArrayList<AdRequestListener>(listeners)) {
				if (noAd) { listener.onFailedToReceiveAd(this); } else { listener.onReceiveAd(this); }
			}
		});
	}
}
