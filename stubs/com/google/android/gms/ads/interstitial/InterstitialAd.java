// Stand-in for the Google Mobile Ads SDK's interstitial. Loads never fill: the callback hears of
// the failure on the main thread, as the SDK reports it, and no ad is ever handed out or shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adloading.AdLoadCallback;
import ads.FullScreenCallback;
import ads.LoadError;
import com.google.android.gms.ads.AdRequest;

public abstract class InterstitialAd {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onLoadFailed(new LoadError(ERROR_CODE_NO_FILL, "No ad to show for " + adUnitId)));
    }

    public abstract void setFullScreenContentCallback(FullScreenCallback callback);

    public abstract void show(Activity activity);
}
