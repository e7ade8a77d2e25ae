package com.ixtalin.note2voice;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's jobs, run from its screens as a user runs them, on notes made through the app. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    static final Uri TEXTS = TextsProvider.getContentUri();

    @Before
    public void resetApp() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        for (List<String> list : new List[] {MainActivity.allItems, MainActivity.yellowItems, MainActivity.redItems,
                MainActivity.blueItems, MainActivity.greenItems, MainActivity.bookmarkItems, MainActivity.allFlags,
                MainActivity.yellowFlags, MainActivity.redFlags, MainActivity.blueFlags, MainActivity.greenFlags,
                SearchResultsActivity.searchResults, SearchResultsActivity.searchFlags}) {
            list.clear();
        }
        java.lang.reflect.Field loaded = MainActivity.class.getDeclaredField("dataLoaded");
        loaded.setAccessible(true);
        loaded.set(null, false);
        ManageTitleTextActivity.saveDone = false;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Builds the activity that the given one started last. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    static MainActivity launchMain() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("pref_pref_ini", false).commit();
        return follow(start(SplashActivity.class, new Intent(Intent.ACTION_MAIN)), MainActivity.class);
    }

    /** Creates a note with the + button and the editor; a null colour keeps the editor's yellow. */
    static MainActivity create(MainActivity main, String title, String text, String color) {
        main.findViewById(R.id.rateOnPlayStoreMainView).performClick();
        ManageTitleTextActivity editor = follow(main, ManageTitleTextActivity.class);
        if (color != null) {
            pickColor(editor, color);
        }
        ((EditText) editor.findViewById(R.id.edit_title)).setText(title);
        ((EditText) editor.findViewById(R.id.edit_category)).setText(text);
        editor.findViewById(R.id.new_edit_note_fab).performClick();
        return follow(editor, MainActivity.class);
    }

    static void pickColor(ManageTitleTextActivity editor, String color) {
        editor.findViewById(R.id.cardView_circle).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.view.ViewGroup swatches = findSwatches(dialog.getWindow().getDecorView());
        swatches.getChildAt(List.of("blue", "green", "red", "yellow").indexOf(color)).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static android.view.ViewGroup findSwatches(View view) {
        if (view instanceof android.widget.LinearLayout && ((android.view.ViewGroup) view).getChildCount() == 4
                && ((android.view.ViewGroup) view).getChildAt(0).getClass() == View.class) {
            return (android.view.ViewGroup) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.ViewGroup found = findSwatches(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The rows of the list that the main screen's pager shows now. */
    static RecyclerView shownList(Activity activity) {
        activity.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.getWindow().getDecorView().layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.viewpager);
        androidx.fragment.app.Fragment page = (androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        RecyclerView list = page.requireView().findViewById(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static List<String> rows(Cursor cursor) {
        List<String> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(cursor.getColumnIndex("title")) + "|" + cursor.getString(cursor.getColumnIndex("text")) + "|"
                    + cursor.getString(cursor.getColumnIndex("color")) + "|" + cursor.getString(cursor.getColumnIndex("featured")));
        }
        cursor.close();
        return rows;
    }

    static List<String> stored() {
        return rows(RuntimeEnvironment.getApplication().getContentResolver().query(TEXTS, null, null, null, "_id"));
    }

    @Test
    public void createShowsTheNoteInTheListsAndTheProvider() {
        MainActivity main = create(create(launchMain(), "Milk", "buy two", null), "Call", "ring Ann", "red");
        assertEquals(List.of("Milk|buy two|yellow|n", "Call|ring Ann|red|n"), stored());
        RecyclerView list = shownList(main);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView title = list.getChildAt(0).findViewById(R.id.titleTextView);
        assertEquals("Call", title.getText().toString());
        assertEquals(5, ((TextView) list.getChildAt(0).findViewById(R.id.editionDateTextView)).getText().length() - 1);
    }
}
