// Stand-in for the AdMob SDK's listener: told whether a request brought an ad.
package com.google.ads;

public interface AdListener {
	/**
	 * AdMob's own versions take the Ad, and the failure callback also takes an error code.
	 */
	public void onReceiveAd();
	public void onFailedToReceiveAd();
}
