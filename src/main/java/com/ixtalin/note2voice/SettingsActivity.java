/*
 * Hosts the settings fragment under a toolbar with a custom up arrow. On each creation it enables
 * or disables analytics from the pref_pref_data setting, and it logs a settings screen view only
 * when that setting is on.
 */
package com.ixtalin.note2voice;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.colorlist.SettingsFragment;

public final class SettingsActivity extends AppCompatActivity
{
	@Override
	protected final void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		final FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);

		final Toolbar toolbar = this.findViewById(R.id.settings_toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// The fragment is added only on first creation; after a configuration change the fragment
		// manager restores it, and adding it again would stack a second copy in the container.
		if (savedInstanceState == null)
		{
			final SettingsFragment settingsFragment = new SettingsFragment();
			final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.settings_container, settingsFragment);
			transaction.commit();
		}

		final Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back_24);
		getSupportActionBar().setHomeAsUpIndicator(upArrow);

		// The setting defaults to true when never saved, and the check runs on every onCreate,
		// including recreation, so a rotation logs another view.
		if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("pref_pref_data", true))
		{
			analytics.setAnalyticsCollectionEnabled(true);
			final Bundle bundle = new Bundle();
			bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Settings screen");
			bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Settings screen view");
			bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Settings");
			analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);
		}
		else
		{
			analytics.setAnalyticsCollectionEnabled(false);
		}
	}
}
