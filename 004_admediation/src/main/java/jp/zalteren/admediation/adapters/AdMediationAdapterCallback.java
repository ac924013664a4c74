package jp.zalteren.admediation.adapters;

/**
 * Hooks that receive the adapter whose banner was clicked and whose click action has finished.
 */
public interface AdMediationAdapterCallback {
	
	// 広告クリック時の処理
	public void bannerViewActionShouldBegin(AdMediationAdapter adMediationAdapter);
	// 広告クリック終了の処理
	public void bannerViewActionDidFinish(AdMediationAdapter adMediationAdapter);
	
}
