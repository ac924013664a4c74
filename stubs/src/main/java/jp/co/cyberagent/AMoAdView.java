// Stand-in for the AMoAd SDK's banner view; no ad service is reached. It shows a solid placeholder
// with the network's name and answers each requestFreshAd on the main looper through its AdCallback.
package jp.co.cyberagent;

import android.content.Context;

import placeholder.PlaceholderView;

public class AMoAdView extends PlaceholderView {
	/** When set, every request is answered with no ad. Only tests set it. */
	public static boolean noAd = false;
	private AdCallback callback;

	public AMoAdView(Context context) {
		super(context, "AMoAd", 0xff1b5e20);
	}

	public void setCallback(AdCallback callback) { this.callback = callback; }

	// The placeholder has no rotation, animation, size choice or refresh of its own.
	public void setSid(String sid) {}
	public void setRotationAnimation(int animation) {}
	public void setClickAanimation(boolean animation) {}
	public void setContentSizeIdentifier(int identifier) {}
	public void setInterval(int interval) {}

	/**
	 * Answers from noAd alone and never sends the sid, unlike AMoAd's view, which fetches an ad.
	 */
	public void requestFreshAd() {
		mainHandler.post(() -> {
			if (callback == null) { return; }
			if (noAd) { callback.didReceiveEmptyAd(); } else { callback.didReceiveAd(); }
		});
	}
}
