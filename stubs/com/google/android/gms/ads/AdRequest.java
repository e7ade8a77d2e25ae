// Stand-in for the Google Mobile Ads SDK's AdRequest: it carries the extras bundle to the loaders.
package com.google.android.gms.ads;

import android.os.Bundle;

import ads.client.AdRequestParcel;

public final class AdRequest {
    private final Bundle extras;

    private AdRequest(Bundle extras) {
        this.extras = extras;
    }

    /** The request as the ads client sends it on. */
    public AdRequestParcel internalRequest() {
        return new AdRequestParcel(extras);
    }

    public static final class Builder {
        private final Bundle extras = new Bundle();

        public Builder addExtras(Bundle bundle) {
            extras.putAll(bundle);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new Bundle(extras));
        }
    }
}
