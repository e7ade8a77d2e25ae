/*
 * Stores the outcome of an interstitial load in one of two activities through their static
 * setInterstitialAd: the loaded ad on success and null on failure. The target set at construction
 * picks the activity, and both callbacks switch on it in the same way.
 */
package app.colorlist;

import com.ixtalin.note2voice.ColorDetailActivity;
import com.ixtalin.note2voice.MainActivity;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Load callback for an interstitial. Target 0 routes the result to ColorDetailActivity and any
 * other value to MainActivity.
 */
public final class InterstitialLoadCallback extends AdLoadCallback {
    public final int target;

    public InterstitialLoadCallback(int target) {
        this.target = target;
    }

    @Override // AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.target) {
            case 0:
                ColorDetailActivity.setInterstitialAd(null);
                return;
            default:
                MainActivity.setInterstitialAd(null);
                return;
        }
    }

    @Override // AdLoadCallback
    public final void onAdLoaded(Object obj) {
        switch (this.target) {
            case 0:
                // The loaded object is cast to InterstitialAd, so an object of any other type
                // throws ClassCastException here.
                ColorDetailActivity.setInterstitialAd((InterstitialAd) obj);
                return;
            default:
                MainActivity.setInterstitialAd((InterstitialAd) obj);
                return;
        }
    }
}
