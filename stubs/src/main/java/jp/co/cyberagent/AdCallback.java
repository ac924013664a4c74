// Stand-in for the AMoAd SDK's callback.
package jp.co.cyberagent;

public interface AdCallback {
	public void didReceiveAd();
	public void didReceiveEmptyAd();
	/**
	 * Never called by these stubs, unlike AMoAd's SDK, which calls it on a failed request.
	 */
	public void didFailToReceiveAdWithError();
}
