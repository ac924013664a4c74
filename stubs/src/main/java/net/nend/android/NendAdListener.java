// Stand-in for the nend SDK's listener.
package net.nend.android;

public interface NendAdListener {
	public void onReceiveAd(NendAdView adView);
	public void onFailedToReceiveAd(NendAdView adView);
	public void onClick(NendAdView adView);
}
