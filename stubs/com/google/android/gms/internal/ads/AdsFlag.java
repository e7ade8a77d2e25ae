// Stand-in for the Google Mobile Ads SDK's flags. Each flag has a key and a default;
// initialize(context) reads the values set in the app's "ads_flags" preferences into ConfigFlags.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;

import ads.client.ConfigFlags;

public final class AdsFlag {
    /** Open intents in a new task and opt out of custom tabs. */
    public static final AdsFlag OPEN_INTENT_NEW_TASK = new AdsFlag("open_intent_new_task", false);
    /** Let the ads runtime configure open intents. */
    public static final AdsFlag OPEN_INTENT_CONFIGURE = new AdsFlag("open_intent_configure", false);
    /** Load web-message ads on a background thread. */
    public static final AdsFlag LOAD_IN_BACKGROUND = new AdsFlag("load_in_background", false);

    private static final AdsFlag[] ALL = {OPEN_INTENT_NEW_TASK, OPEN_INTENT_CONFIGURE, LOAD_IN_BACKGROUND};

    public final String key;
    public final Object defaultValue;

    private AdsFlag(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static void initialize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ads_flags", Context.MODE_PRIVATE);
        for (AdsFlag flag : ALL) {
            if (prefs.contains(flag.key)) {
                ConfigFlags.store().put(flag, prefs.getBoolean(flag.key, false));
            }
        }
        ClientFlag.BACKGROUND_LOADING.value = prefs.getBoolean(ClientFlag.BACKGROUND_LOADING.key, false);
    }
}
