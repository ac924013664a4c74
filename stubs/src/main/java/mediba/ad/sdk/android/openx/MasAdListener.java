// Stand-in for the MedibaAd SDK's listener.
package mediba.ad.sdk.android.openx;

public abstract class MasAdListener {
	public abstract void onReceiveAd();
	public abstract void onFailedToReceiveAd();
	public abstract void onReceiveRefreshedAd();
	public abstract void onFailedToReceiveRefreshedAd();
}
