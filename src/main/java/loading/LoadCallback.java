package loading;

import ads.LoadError;

/** Told how an ad load ended. */
public interface LoadCallback {
    void onLoadFailed(LoadError loadError);
}
