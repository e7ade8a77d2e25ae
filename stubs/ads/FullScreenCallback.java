// Stand-in for the Google Mobile Ads SDK's full-screen content callback.
package ads;

import adshow.ShowError;

public abstract class FullScreenCallback {
    public abstract void onShown();

    public abstract void onShowFailed(ShowError showError);

    public abstract void onDismissed();
}
