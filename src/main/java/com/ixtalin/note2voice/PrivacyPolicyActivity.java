/*
 * Shows the privacy policy layout under a toolbar whose up arrow uses a custom back icon, and
 * applies the data-sharing setting to analytics before logging a screen view.
 */
package com.ixtalin.note2voice;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class PrivacyPolicyActivity extends AppCompatActivity
{
	@Override
	public final void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_policy);

		final FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
		// pref_pref_data defaults to true, so collection stays on and the view is logged until the
		// user turns the setting off; turning it off disables collection rather than only skipping
		// this one event.
		if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("pref_pref_data", true))
		{
			analytics.setAnalyticsCollectionEnabled(true);
			final Bundle bundle = new Bundle();
			bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Privacy policy screen");
			bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Privacy policy screen view");
			bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Privacy policy");
			analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);
		}
		else
		{
			analytics.setAnalyticsCollectionEnabled(false);
		}

		final Toolbar toolbar = this.findViewById(R.id.my_toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// The custom arrow replaces the default up indicator enabled above.
		final Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back_24);
		getSupportActionBar().setHomeAsUpIndicator(upArrow);
	}
}
