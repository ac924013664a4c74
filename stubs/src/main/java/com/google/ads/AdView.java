// Stand-in for the AdMob SDK's banner view; no ad service is reached. It shows a solid placeholder
// with the network's name and answers each loadAd on the main looper through its AdListener.
package com.google.ads;

import android.app.Activity;

import placeholder.PlaceholderView;

public class AdView extends PlaceholderView {
	/** When set, every request is answered with no ad. Only tests set it. */
	public static boolean noAd = false;
	private AdListener adListener;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity, "AdMob", 0xff1a237e);
		float density = getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (adSize.width * density));
		setMinimumHeight((int) (adSize.height * density));
	}

	public void setAdListener(AdListener adListener) { this.adListener = adListener; }

	/**
	 * Answers from noAd alone, with no network request, unlike AdMob's view, which fetches an ad.
	 */
	public void loadAd(AdRequest request) {
		mainHandler.post(() -> {
			if (adListener == null) { return; }
			if (noAd) { adListener.onFailedToReceiveAd(); } else { adListener.onReceiveAd(); }
		});
	}
}
