// Stand-in for the Google Mobile Ads SDK's load callback.
package adloading;

import ads.LoadError;

public abstract class AdLoadCallback {
    public abstract void onLoaded(Object ad);

    public abstract void onLoadFailed(LoadError loadError);
}
