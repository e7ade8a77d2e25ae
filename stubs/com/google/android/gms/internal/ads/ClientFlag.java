// Stand-in for the Google Mobile Ads SDK's client switches; AdsFlag.initialize sets them from the
// preferences.
package com.google.android.gms.internal.ads;

public final class ClientFlag {
    /** Whether the client may load on background threads at all. */
    public static final ClientFlag BACKGROUND_LOADING = new ClientFlag("client_background_loading");

    final String key;
    volatile boolean value;

    private ClientFlag(String key) {
        this.key = key;
    }

    public Object get() {
        return value;
    }
}
