// Stand-in for the ZalteRen SDK's request listener.
package jp.zalteren.android;

public interface AdRequestListener {
	public void onReceiveAd(AdRequestNotifier notifier);
	public void onFailedToReceiveAd(AdRequestNotifier notifier);
}
