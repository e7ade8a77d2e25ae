// Stand-in for the Google Mobile Ads SDK's banner view. A load goes through the ads client's
// banner task; no ad ever fills, so the view then hides itself and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ads.client.AdSize;
import ads.client.MobileAdsLoader;

public final class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the request; the SDK's AdView loads it asynchronously and reports to its AdListener.
     */
    public void loadAd(AdRequest request) {
        Object ad = new MobileAdsLoader(null).createBanner(getContext(), AdSize.BANNER, "banner", null);
        if (!(ad instanceof View)) {
            setVisibility(GONE);
        }
    }

    /** Nothing plays, so there is nothing to pause. */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        setVisibility(GONE);
    }
}
