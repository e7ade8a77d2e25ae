/*
 * Logs ads warnings at warning level under the tag "Ads".
 */
package adslogging;

import android.util.Log;

public final class ClientLog {
    public static void warn(String message) {
        Log.w("Ads", message);
    }
}
