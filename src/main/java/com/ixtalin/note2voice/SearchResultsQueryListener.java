/*
 * Handles query submission on the search results screen. It applies the pref_pref_data setting to
 * analytics and logs the search only when that setting is on, then filters results through
 * NoteHelper whatever the setting is.
 */
package com.ixtalin.note2voice;

import android.os.Bundle;
import android.widget.SearchView;

import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.colorlist.NoteHelper;

public final class SearchResultsQueryListener implements SearchView.OnQueryTextListener
{
	/**
	 * Activity whose base context supplies the shared preferences read on each submit.
	 */
	final SearchResultsActivity activity;

	SearchResultsQueryListener(final SearchResultsActivity resultsActivity)
	{
		activity = resultsActivity;
	}

	@Override
	public final boolean onQueryTextChange(final String newText)
	{
		return true;
	}

	@Override
	public final boolean onQueryTextSubmit(final String query)
	{
		// The setting is read on every submit, so a change made in settings applies to the next
		// search without recreating the listener.
		if (PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).getBoolean("pref_pref_data", true))
		{
			SearchResultsActivity.getAnalytics().setAnalyticsCollectionEnabled(true);
			final Bundle bundle = new Bundle();
			bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Search elements");
			bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Search titles and texts");
			bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Searches");
			SearchResultsActivity.getAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);
		}
		else
		{
			SearchResultsActivity.getAnalytics().setAnalyticsCollectionEnabled(false);
		}
		NoteHelper.filterSearchResults(query);
		return false;
	}
}
