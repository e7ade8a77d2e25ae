/*
 * Runs once at launch and first initializes the ads client with a ColorListCallback. It then
 * applies the pref_pref_data setting to analytics and runs NoteHelper's check-marker migration if
 * a marker file in the app's databases folder is absent. Finally it opens either the novelties
 * screen or the main screen and finishes itself.
 */
package com.ixtalin.note2voice;

import ads.client.AdsClient;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.Locale;

import app.colorlist.ColorListCallback;
import app.colorlist.NoteHelper;

public final class SplashActivity extends AppCompatActivity
{
	@Override
	protected final void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		final ColorListCallback adsCallback = new ColorListCallback();
		// Initialize the AdsClient implementation providing the callback
		AdsClient.getInstance().initialize(getApplicationContext(), adsCallback);

		final FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
		final SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		if (shared.getBoolean("pref_pref_data", true))
		{
			analytics.setAnalyticsCollectionEnabled(true);
			final Bundle bundle = new Bundle();
			bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Splash screen");
			bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Splash screen view");
			bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Splash");
			analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);
		}
		else
		{
			analytics.setAnalyticsCollectionEnabled(false);
		}

		// The marker path is the databases folder beside the files directory; whether the
		// migration runs depends only on this file existing.
		final File programOldDirectory = new File(getApplicationContext().getFilesDir().getParentFile().getPath() + "/databases/checks_db_v1_exists.txt");
		if (!programOldDirectory.exists()) // Only when the marker file does not exist yet
		{
			NoteHelper.migrateCheckMarkers(getApplicationContext());
		}

		Intent programIntent;
		// pref_pref_ini defaults to true, so while it is unset the novelties screen opens and the
		// device display language is recorded as a user property; nothing here clears the flag.
		if (shared.getBoolean("pref_pref_ini", true))
		{
			final String languageStateIniValue = Locale.getDefault().getDisplayLanguage();
			analytics.setUserProperty("Current_device_language", languageStateIniValue);
			programIntent = new Intent(this, NoveltiesActivity.class); // Explicit Intent specifying its components
		}
		else
		{
			programIntent = new Intent(this, MainActivity.class); // Explicit Intent specifying its components
		}
		startActivity(programIntent);

		finish(); // Program won't return to the "SplashScreen" transition View
	}
}
