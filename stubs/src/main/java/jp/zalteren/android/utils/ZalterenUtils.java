// Stand-in for the ZalteRen SDK's helpers: the banner's height, 50 dp, in pixels.
package jp.zalteren.android.utils;

import android.content.Context;

public class ZalterenUtils {
	public static int adHeightPixels(Context context) {
		return Math.round(50 * context.getResources().getDisplayMetrics().density);
	}
}
