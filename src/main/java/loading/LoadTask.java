/*
 * Runs one banner ad load: each run builds a new BannerAdLoader for the BANNER size from the
 * request's internal form, then starts it with the stored callback.
 */
package loading;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.BannerAdLoader;

import ads.client.AdSize;

/** Loads a banner, from a background thread. */
public final class LoadTask implements Runnable {
    private final Context context;
    private final AdRequest request;
    private final LoadCallback callback;

    public LoadTask(Context context, AdRequest request, LoadCallback callback) {
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A null request is passed to the loader as null.
        new BannerAdLoader(context, AdSize.BANNER, request == null ? null : request.internalRequest(), null).load(callback);
    }
}
