package app.colorlist;

import com.ixtalin.note2voice.ColorDetailActivity;
import com.ixtalin.note2voice.MainActivity;

import ads.FullScreenCallback;
import adshow.ShowError;

/**
 * Full-screen callback that clears the stored interstitial once it is dismissed. Target 0 means
 * ColorDetailActivity and any other value means MainActivity.
 */
public final class DispatchTask extends FullScreenCallback {
    public final int target;

    public DispatchTask(int target) {
        this.target = target;
    }

    /**
     * Shown and failed-show events leave the stored ad untouched.
     */
    @Override // FullScreenCallback
    public final void onShown() {
    }

    @Override // FullScreenCallback
    public final void onShowFailed(ShowError showError) {
    }

    @Override // FullScreenCallback
    public final void onDismissed() {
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
