// Stand-in for the nend SDK's banner view; no ad service is reached. It shows a solid placeholder
// with the network's name and answers each loadAd on the main looper through its NendAdListener.
package net.nend.android;

import android.content.Context;

import placeholder.PlaceholderView;

public class NendAdView extends PlaceholderView {
	/** When set, every request is answered with no ad. Only tests set it. */
	public static boolean noAd = false;
	private NendAdListener listener;

	/**
	 * Ignores spotId and apiKey, which the real nend SDK uses to choose the ad spot.
	 */
	public NendAdView(Context context, int spotId, String apiKey) {
		super(context, "nend", 0xffb71c1c);
	}

	public void setListener(NendAdListener listener) { this.listener = listener; }

	public void loadAd() {
		mainHandler.post(() -> {
			if (listener == null) { return; }
			if (noAd) { listener.onFailedToReceiveAd(this); } else { listener.onReceiveAd(this); }
		});
	}

	// The placeholder has no rotation to pause, so there is nothing to resume.
	public void resume() {}
}
