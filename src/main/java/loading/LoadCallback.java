/*
 * Declares the notice of a failed ad load, carrying its LoadAdError.
 */
package loading;

import com.google.android.gms.ads.LoadAdError;

/** Told how an ad load ended. */
public interface LoadCallback {
    void onLoadFailed(LoadAdError loadAdError);
}
