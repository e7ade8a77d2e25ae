// Stand-in for the Google Mobile Ads SDK's show error.
package com.google.android.gms.ads;

public final class AdError {
    public final String message;

    /**
     * The SDK's AdError also holds a code and a domain; only the message is kept here.
     */
    public AdError(String message) {
        this.message = message;
    }
}
