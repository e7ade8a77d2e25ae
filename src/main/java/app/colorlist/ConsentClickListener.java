/*
 * Handles three kinds of click using three untyped slots whose types depend on kind. Kinds 0 and 1
 * answer the data-collection choice on the novelties screen. Both write pref_pref_data through the
 * given editor, switch analytics collection to match, start MainActivity and finish the current
 * screen, and only kind 0 also logs a select_item event. Any other kind passes the slots to
 * ColorListFragment.openColorDetail as category, row holder and list, together with the clicked
 * view. ItemAdapter creates this listener with kind 2.
 */
package app.colorlist;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.ixtalin.note2voice.MainActivity;
import com.ixtalin.note2voice.NoveltiesActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ConsentClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ConsentClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View button) {
        switch (this.kind) {
            case 0:
            case 1:
                FirebaseAnalytics analytics = (FirebaseAnalytics) this.first;
                SharedPreferences.Editor prefs = (SharedPreferences.Editor) this.second;
                NoveltiesActivity activity = (NoveltiesActivity) this.third;

                Intrinsics.checkNotNullParameter(analytics, "$mFirebaseAnalytics");
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Kind 0 means the user accepted. Collection is switched on before logEvent, so
                // the novelties event is sent with collection enabled.
                if (this.kind == 0) {
                    analytics.setAnalyticsCollectionEnabled(true);
                    prefs.putBoolean("pref_pref_data", true);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so MainActivity can already read the new value.
                    prefs.apply();
                    analytics.setAnalyticsCollectionEnabled(true);

                    Bundle bundle = new Bundle();
                    bundle.putString("item_id", "Novelties screen");
                    bundle.putString("item_name", "Novelties screen view");
                    bundle.putString("content_type", "Novelties");
                    analytics.logEvent("select_item", bundle);

                    activity.startActivity(new Intent(activity, MainActivity.class));
                } else {
                    analytics.setAnalyticsCollectionEnabled(false);
                    prefs.putBoolean("pref_pref_data", false);
                    prefs.apply();

                    activity.startActivity(new Intent(activity, MainActivity.class));
                }

                // finish runs after startActivity in both branches, so Back from MainActivity does
                // not return to the novelties screen.
                activity.finish();
                break;
            default:
                ColorListFragment.openColorDetail((String) this.first, (NoteViewHolder) this.second,
                        (ArrayList) this.third, button);
                break;
        }
    }
}
