/*
 * Logs ads messages at debug level under the tag "Ads".
 */
package adsutil;

import android.util.Log;

public final class AdsLog {
    public static void debug(String message) {
        Log.d("Ads", message);
    }
}
