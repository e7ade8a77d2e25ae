// Stand-in for the Google Mobile Ads SDK's client switches; H9.a sets them from the preferences.
package com.google.android.gms.internal.ads;

public final class ja {
    /** Whether the client may load on background threads at all. */
    public static final ja j = new ja("client_background_loading");

    final String key;
    volatile boolean value;

    private ja(String key) {
        this.key = key;
    }

    public Object j() {
        return value;
    }
}
