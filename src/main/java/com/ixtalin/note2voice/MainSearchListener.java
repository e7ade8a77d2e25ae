/*
 * Logs a search analytics event and filters the note list through NoteHelper when a query is
 * submitted; typing alone changes nothing.
 */
package com.ixtalin.note2voice;

import android.os.Bundle;
import android.widget.SearchView;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.colorlist.NoteHelper;

public final class MainSearchListener implements SearchView.OnQueryTextListener
{
	MainSearchListener()
	{
	}

	@Override
	public final boolean onQueryTextChange(final String newText)
	{
		// Returning true marks each keystroke as handled, so the SearchView shows no suggestions
		// while typing.
		return true;
	}

	@Override
	public final boolean onQueryTextSubmit(final String query)
	{
		// Bundle with the parameters to be sent to the event
		final Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Search elements");
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Search titles and texts");
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Searches");
		final FirebaseAnalytics analytics = MainActivity.getAnalytics();
		assert analytics != null;
		analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);
		NoteHelper.filterSearchResults(query);
		// Returning false lets the SearchView run its default submit action after the filtering.
		return false;
	}
}
