/*
 * Static helpers for debug logging under one Android log tag and for checking connectivity. Every
 * log method writes at debug level only while the shared debug flag is true, adding a tag suffix
 * for errors, starts and ends.
 */
package jp.zalteren.admediation.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class AdMediationUtil {
    private static final String ADMEDIATION_PRIFIX = "AdMediation";
    /**
     * Off by default, so nothing is logged until a caller sets it.
     */
    public static boolean debug = false;

    public static void log(String msg) {
        if (debug) Log.d(ADMEDIATION_PRIFIX, msg);
    }
    public static void log_error(String msg) {
        if (debug) Log.d(ADMEDIATION_PRIFIX + ":ERROR", msg);
    }
    public static void log_start(String msg) {
        if (debug) Log.d(ADMEDIATION_PRIFIX + ":START", msg);
    }
    public static void log_end(String msg) {
        if (debug) Log.d(ADMEDIATION_PRIFIX + ":END", msg);
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                            Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();

        // No active network yields null, which counts as disconnected.
        if (ni != null) {
            return ni.isConnected();
        } else {
            return false;
        }
    }

}
