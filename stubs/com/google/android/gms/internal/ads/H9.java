// Stand-in for the Google Mobile Ads SDK's flags. Each flag has a key and a default; a(context)
// reads the values set in the app's "ads_flags" preferences into ConfigFlags.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;

import ads.client.ConfigFlags;

public final class H9 {
    /** Open intents in a new task and opt out of custom tabs. */
    public static final H9 j4 = new H9("open_intent_new_task", false);
    /** Let the ads runtime configure open intents. */
    public static final H9 i4 = new H9("open_intent_configure", false);
    /** Load web-message ads on a background thread. */
    public static final H9 xa = new H9("load_in_background", false);

    private static final H9[] ALL = {j4, i4, xa};

    public final String key;
    public final Object defaultValue;

    private H9(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static void a(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ads_flags", Context.MODE_PRIVATE);
        for (H9 flag : ALL) {
            if (prefs.contains(flag.key)) {
                ConfigFlags.store().put(flag, prefs.getBoolean(flag.key, false));
            }
        }
        ja.j.value = prefs.getBoolean(ja.j.key, false);
    }
}
