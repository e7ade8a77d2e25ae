/*
 * Handles an interstitial's full-screen events for one of two activities: only dismissal acts,
 * clearing that activity's stored interstitial through its static setInterstitialAd so the closed
 * ad is dropped.
 */
package app.colorlist;

import com.ixtalin.note2voice.ColorDetailActivity;
import com.ixtalin.note2voice.MainActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen callback that clears the stored interstitial once it is dismissed. Target 0 means
 * ColorDetailActivity and any other value means MainActivity.
 */
public final class InterstitialContentCallback extends FullScreenContentCallback {
    public final int target;

    public InterstitialContentCallback(int target) {
        this.target = target;
    }

    /**
     * Shown and failed-show events leave the stored ad untouched.
     */
    @Override // FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
    }

    @Override // FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override // FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        // Only 0 selects ColorDetailActivity; every other target, negative ones included, falls to
        // default and clears MainActivity's ad.
        switch (this.target) {
            case 0:
                ColorDetailActivity.setInterstitialAd(null);
                return;
            default:
                MainActivity.setInterstitialAd(null);
                return;
        }
    }
}
