package app.colorlist;

import com.ixtalin.note2voice.ColorDetailActivity;
import com.ixtalin.note2voice.MainActivity;

import adloading.AdLoadCallback;
import ads.LoadError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Load callback for an interstitial. Target 0 routes the result to ColorDetailActivity and any
 * other value to MainActivity.
 */
public final class DispatchAction extends AdLoadCallback {
    public final int target;

    public DispatchAction(int target) {
        this.target = target;
    }

    @Override // AdLoadCallback
    public final void onLoadFailed(LoadError loadError) {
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
    public final void onLoaded(Object obj) {
        switch (this.target) {
            case 0:
                ColorDetailActivity.setInterstitialAd((InterstitialAd) obj);
                return;
            default:
                MainActivity.setInterstitialAd((InterstitialAd) obj);
                return;
        }
    }
}
