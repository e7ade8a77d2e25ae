/*
 * Shows a consent screen with accept and decline buttons. On creation it stores pref_pref_ini as
 * false at once, so the flag is cleared even if neither button is pressed. Each button then gets a
 * ConsentClickListener that shares the analytics instance, the same preferences editor and this
 * activity. The two listeners are told apart by 0 for accept and 1 for decline.
 */
package com.ixtalin.note2voice;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.colorlist.ConsentClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class NoveltiesActivity extends AppCompatActivity {
    public static final int initialDialogState = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_novelties);
        View acceptButton = (AppCompatButton) findViewById(R.id.initial_dialog_accept_button);
        View declineButton = (AppCompatButton) findViewById(R.id.initial_dialog_decline_button);
        Intrinsics.checkNotNullExpressionValue(acceptButton, "initialDialogAcceptButton");
        Intrinsics.checkNotNullExpressionValue(declineButton, "initialDialogDeclineButton");

        FirebaseAnalytics _firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(_firebaseAnalytics, "getInstance(this)");

        // the initial dialog is shown only once
        SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).edit();
        // apply saves in the background, and the editor is then handed on to both listeners for
        // later writes.
        prefsEditor.putBoolean("pref_pref_ini", false);
        prefsEditor.apply();

        acceptButton.setOnClickListener(new ConsentClickListener(_firebaseAnalytics, prefsEditor, this, 0));
        declineButton.setOnClickListener(new ConsentClickListener(_firebaseAnalytics, prefsEditor, this, 1));
    }
}
