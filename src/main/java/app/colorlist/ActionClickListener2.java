/*
 * Runs one of two click actions, chosen by an integer kind fixed at construction; what the untyped
 * target is depends on that kind. For kind 0 the click may play a short sound, logs a select_item
 * analytics event and opens the title editor for a new title. For any other kind the click closes
 * a date picker dialog. The target must fit the kind, or the cast in onClick throws
 * ClassCastException.
 */
package app.colorlist;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import com.ixtalin.note2voice.MainActivity;
import com.ixtalin.note2voice.ManageTitleTextActivity;
import com.ixtalin.note2voice.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 treats target as an Activity and opens the title editor. Any other kind treats target as
 * a MaterialDatePicker, which the click dismisses.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Only 0 has its own case, so every other value, negative ones
     * included, takes the date picker path.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Bundle bundle;
        switch (this.kind) {
            case 0:
                Activity ctx = (Activity) this.target;
                Intrinsics.checkNotNullParameter(ctx, "$act");
                SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(ctx.getBaseContext());
                // The sound plays when the preference is true or has never been stored, because
                // the default passed is true.
                if (prefs.getBoolean("pref_pref_sound2", true)) {
                    MediaPlayer mp = MediaPlayer.create(ctx.getApplicationContext(), R.raw.click);
                    mp.start();
                    mp.setOnCompletionListener(new PlaybackCompletionListener(4));
                }
                bundle = new Bundle();
                bundle.putString("content_type", "Image button create");
                bundle.putString("item_id", "Image button new title text ok");
                bundle.putString("item_name", "Image button create new title text ok");
                FirebaseAnalytics firebaseAnalytics = MainActivity.getAnalytics();
                // getAnalytics must already return an instance here; if it returns null,
                // checkNotNull throws before the event is logged and before the editor starts.
                Intrinsics.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.logEvent("select_item", bundle);
                Intent intent = new Intent(ctx, ManageTitleTextActivity.class);
                // ThemedEditFragment reads the same key as a fragment argument, where false means
                // the fields are not filled from an existing title.
                intent.putExtra("com.IxtaLin.Note2Voice.EditTitleText", false);
                ctx.startActivity(intent);
                break;
            default:
                com.google.android.material.datepicker.MaterialDatePicker dialog = (com.google.android.material.datepicker.MaterialDatePicker) this.target;
                dialog.dismiss();
                break;
        }
    }
}
