// Stand-in for the Google Mobile Ads SDK's banner loader: no ad ever fills, so load reports the
// failure to the callback.
package com.google.android.gms.internal.ads;

import android.content.Context;

import ads.client.AdRequestParcel;
import ads.client.AdSize;
import com.google.android.gms.ads.LoadAdError;
import loading.LoadCallback;

public final class BannerAdLoader {
    private final AdSize adSize;

    public BannerAdLoader(Context context, AdSize adSize, AdRequestParcel request, Object listener) {
        this.adSize = adSize;
    }

    public void load(LoadCallback callback) {
        callback.onLoadFailed(new LoadAdError(3, "No " + adSize + " ad to show"));
    }
}
