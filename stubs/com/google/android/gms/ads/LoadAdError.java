// Stand-in for the Google Mobile Ads SDK's load error.
package com.google.android.gms.ads;

public final class LoadAdError {
    public final int code;
    public final String message;

    /**
     * The SDK's LoadAdError also carries a domain and response info, read through getters.
     */
    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
