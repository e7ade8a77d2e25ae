/*
 * Starts activities for ads: openUri builds a view intent for the URI and passes it to
 * startActivity, which adds the new-task flag for contexts that are not activities;
 * configureIntent marks an intent to open in a custom tab.
 */
package adsutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/** Starts the ads' intents. */
public final class AdsIntents {
    /** The result code of a URI that was opened. */
    public static final int OPENED = 5;

    /** Opens the URI in a viewer; an app that can't be found throws ActivityNotFoundException. */
    public static int openUri(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(context, intent);
        // OPENED is returned only once startActivity has returned without throwing.
        return OPENED;
    }

    /** Starts the intent, in a new task when the context is not an activity. */
    public static void startActivity(Context context, Intent intent) {
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Asks for the link to open in a custom tab: an empty session extra marks the intent. */
    public static void configureIntent(Context context, Intent intent) {
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle extras = new Bundle();
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(extras);
        }
    }
}
