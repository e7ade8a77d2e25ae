/*
 * Runs the note app's screens under Robolectric the way a user would: launch through the splash
 * screen, create notes in the editor, then open, star, edit, delete, speak, share and search them,
 * and move through tabs, drawer, settings and ads. Helpers chain screens by popping the intent
 * each screen started and building the target activity from it. Most checks compare what the
 * screens show with the provider rows and with the static lists that MainActivity and
 * SearchResultsActivity keep. Those statics outlive a test, so resetApp clears them before each
 * one.
 */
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
    /**
     * Every row query and every direct insert in these tests goes through this TextsProvider URI.
     */
    static final Uri TEXTS = TextsProvider.getContentUri();

    @Before
    public void resetApp() throws Exception {
        // Gives every media source a 100 ms duration and no preparation delay, because
        // ShadowMediaPlayer fails on a data source it has no media info for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // These static lists keep notes and flags beyond a single activity instance, so entries
        // from an earlier test would otherwise show up in counts and rows.
        for (List<String> list : new List[] {MainActivity.allItems, MainActivity.yellowItems, MainActivity.redItems,
                MainActivity.blueItems, MainActivity.greenItems, MainActivity.bookmarkItems, MainActivity.allFlags,
                MainActivity.yellowFlags, MainActivity.redFlags, MainActivity.blueFlags, MainActivity.greenFlags,
                SearchResultsActivity.searchResults, SearchResultsActivity.searchFlags}) {
            list.clear();
        }
        // dataLoaded is a non-public static, so it is reset through reflection along with the
        // lists.
        java.lang.reflect.Field loaded = MainActivity.class.getDeclaredField("dataLoaded");
        loaded.setAccessible(true);
        loaded.set(null, false);
        ManageTitleTextActivity.saveDone = false;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible. Idling the main
        // looper then runs whatever the screen posted, so later checks see the settled state.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Builds the activity that the given one started last. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be followed only once. The class-name check fails the test when a different
        // screen was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    static MainActivity launchMain() {
        // With pref_pref_ini set to false, the splash screen must start MainActivity directly, as
        // follow requires. Without this preset it goes to the consent screen instead, as
        // launchAsksForConsentFirstThenOpensTheMainScreen shows.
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
        // Saving starts a fresh MainActivity, and that new instance is returned so calls can be
        // nested as create(create(launchMain(), ...), ...).
        return follow(editor, MainActivity.class);
    }

    static void pickColor(ManageTitleTextActivity editor, String color) {
        // The colour circle opens a dialog whose swatch row is found by its shape. The swatch is
        // picked by the colour's index in blue, green, red, yellow order, so a name outside those
        // four gives index -1, a null child and a NullPointerException.
        editor.findViewById(R.id.cardView_circle).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.view.ViewGroup swatches = findSwatches(dialog.getWindow().getDecorView());
        swatches.getChildAt(List.of("blue", "green", "red", "yellow").indexOf(color)).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Searches depth first in child order and returns the first LinearLayout that has exactly four
     * children and whose first child is a plain View, not a subclass. Returns null if the tree
     * holds no such layout.
     */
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
        // Lays out the whole window at 1080 by 1920 so the pager and its pages get sizes. The
        // RecyclerView is then measured and laid out again so its rows exist as children that
        // callers can reach with getChildAt.
        activity.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.getWindow().getDecorView().layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.viewpager);
        // Asks the pager's adapter for the fragment at the current page, whose view holds the
        // list.
        androidx.fragment.app.Fragment page = (androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        RecyclerView list = page.requireView().findViewById(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Each row becomes title|text|color|featured, for example Milk|buy two|yellow|n, and the
     * cursor is closed after the last row.
     */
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
        // Sorting by _id lists rows in insertion order, which is the order every expected list
        // follows.
        return rows(RuntimeEnvironment.getApplication().getContentResolver().query(TEXTS, null, null, null, "_id"));
    }

    @Test
    public void createShowsTheNoteInTheListsAndTheProvider() {
        // Milk is created first in the editor's default colour and Call second in red; both rows
        // start unfeatured, n.
        MainActivity main = create(create(launchMain(), "Milk", "buy two", null), "Call", "ring Ann", "red");
        assertEquals(List.of("Milk|buy two|yellow|n", "Call|ring Ann|red|n"), stored());
        RecyclerView list = shownList(main);
        // The list shows the newest note first, so Call, created last, is row 0.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView title = list.getChildAt(0).findViewById(R.id.titleTextView);
        assertEquals("Call", title.getText().toString());
        // The row's edition-date label must be exactly six characters long.
        assertEquals(5, ((TextView) list.getChildAt(0).findViewById(R.id.editionDateTextView)).getText().length() - 1);
    }

    /** Opens the card at that row of the shown list. */
    static ColorDetailActivity open(MainActivity main, int row) {
        // The row is counted from the top of the shown list, which holds the newest note first.
        shownList(main).getChildAt(row).findViewById(R.id.item).performClick();
        return follow(main, ColorDetailActivity.class);
    }

    @Test
    public void launchAsksForConsentFirstThenOpensTheMainScreen() {
        stored(); // a device creates the app's providers, and so its database folder, before its first screen
        SplashActivity splash = start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // The splash screen finishes itself and, before handing over, leaves
        // checks_db_v1_exists.txt in the app's databases folder.
        assertTrue(splash.isFinishing());
        assertTrue(new java.io.File(splash.getFilesDir().getParentFile(), "databases/checks_db_v1_exists.txt").exists());
        NoveltiesActivity consent = follow(splash, NoveltiesActivity.class);
        consent.findViewById(R.id.initial_dialog_decline_button).performClick();
        assertTrue(consent.isFinishing());
        // Reading with a default of true proves that declining stored false rather than leaving
        // the key unset.
        assertEquals(false, PreferenceManager.getDefaultSharedPreferences(consent).getBoolean("pref_pref_data", true));
        follow(consent, MainActivity.class);
        // Once consent has been answered, a second launch goes from the splash screen straight to
        // MainActivity.
        follow(start(SplashActivity.class, new Intent(Intent.ACTION_MAIN)), MainActivity.class);
    }

    @Test
    public void acceptingConsentTurnsDataCollectionOn() {
        NoveltiesActivity consent = follow(start(SplashActivity.class, new Intent(Intent.ACTION_MAIN)), NoveltiesActivity.class);
        consent.findViewById(R.id.initial_dialog_accept_button).performClick();
        // The default here is false, so only a stored true passes.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(consent).getBoolean("pref_pref_data", false));
        follow(consent, MainActivity.class);
    }

    @Test
    public void emptyTitleOrTextIsNotSaved() {
        MainActivity main = launchMain();
        main.findViewById(R.id.rateOnPlayStoreMainView).performClick();
        ManageTitleTextActivity editor = follow(main, ManageTitleTextActivity.class);
        ((EditText) editor.findViewById(R.id.edit_title)).setText("Only a title");
        editor.findViewById(R.id.new_edit_note_fab).performClick();
        // With the text empty, saving starts no screen and the provider stays empty.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals(List.of(), stored());
    }

    @Test
    public void tabsDrawerAndBookmarks() {
        MainActivity main = create(create(launchMain(), "Milk", "buy two", null), "Call", "ring Ann", "blue");
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.tabs);
        // There are five tabs. The tab strip is the TabLayout's first child, and its tab at index
        // 3 lists only the blue Call note, which the star click then features.
        assertEquals(5, tabs.getTabCount());
        ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(3).performClick();
        assertEquals(1, shownList(main).getAdapter().getItemCount());
        shownList(main).getChildAt(0).findViewById(R.id.starredImageView).performClick();
        assertEquals(List.of("Milk|buy two|yellow|n", "Call|ring Ann|blue|y"), stored());

        com.google.android.material.navigation.NavigationView drawer = main.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_bookmarks, 0);
        // The bookmarks entry starts a new MainActivity with a single tab that lists only featured
        // notes.
        MainActivity bookmarks = follow(main, MainActivity.class);
        assertEquals(1, ((com.google.android.material.tabs.TabLayout) bookmarks.findViewById(R.id.tabs)).getTabCount());
        RecyclerView list = shownList(bookmarks);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Call", ((TextView) list.getChildAt(0).findViewById(R.id.titleTextView)).getText().toString());
        ((com.google.android.material.navigation.NavigationView) bookmarks.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_red, 0);
        // On the bookmarks screen, the red drawer entry starts another MainActivity opened at page
        // 2.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) follow(bookmarks, MainActivity.class).findViewById(R.id.viewpager)).getCurrentItem());
        drawer.getMenu().performIdentifierAction(R.id.nav_green, 0);
        // On the five-tab screen, the green entry moves that screen's own pager to page 4. The
        // next follow finds SettingsActivity, which shows the green entry started nothing.
        assertEquals(4, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        drawer.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        follow(main, SettingsActivity.class);
    }

    @Test
    public void starFromTheCardTwiceUnstars() {
        MainActivity main = create(launchMain(), "Milk", "buy two", null);
        View star = shownList(main).getChildAt(0).findViewById(R.id.starredImageView);
        star.performClick();
        assertEquals(List.of("Milk|buy two|yellow|y"), stored());
        // The star both updates the provider row and adds the note to the static bookmarkItems
        // list.
        assertEquals(1, MainActivity.bookmarkItems.size());
        star = shownList(main).getChildAt(0).findViewById(R.id.starredImageView);
        star.performClick();
        // A second click turns featured back to n and removes the note from bookmarkItems.
        assertEquals(List.of("Milk|buy two|yellow|n"), stored());
        assertEquals(List.of(), MainActivity.bookmarkItems);
    }

    @Test
    public void openShowsTheNoteAndStarsItFromTheMenu() {
        ColorDetailActivity detail = open(create(launchMain(), "Milk", "buy two", "green"), 0);
        // The detail screen uses the note's title as its activity title and shows the note's text
        // in the view with the titleTextView id.
        assertEquals("Milk", detail.getTitle().toString());
        assertEquals("buy two", ((TextView) detail.findViewById(R.id.titleTextView)).getText().toString());
        Toolbar toolbar = detail.findViewById(R.id.toolbar3);
        toolbar.getMenu().performIdentifierAction(R.id.starter, 0);
        assertEquals(List.of("Milk|buy two|green|y"), stored());
        // allItems entries end with the note's featured flag, so starring from the toolbar menu
        // changes the static list as well as the row.
        assertTrue(MainActivity.allItems.get(0).endsWith("y"));
    }

    @Test
    public void aShortDateFromAnotherCallerStillShowsInTheHeader() {
        ContentValues values = new ContentValues();
        // These dates hold only a day, unlike the date-and-time values that
        // providerServesOtherCallers inserts; the header must show the stored value whole.
        for (String[] column : new String[][] {{"featured", "n"}, {"title", "T"}, {"text", "x"}, {"color", "red"},
                {"creation_date", "2020-01-01"}, {"edition_date", "2020-01-01"}}) {
            values.put(column[0], column[1]);
        }
        RuntimeEnvironment.getApplication().getContentResolver().insert(TEXTS, values);
        ColorDetailActivity detail = open(launchMain(), 0);
        assertEquals("2020-01-01", ((TextView) detail.findViewById(R.id.header_view)).getText().toString());
    }

    static void delete(ColorDetailActivity detail) {
        ((Toolbar) detail.findViewById(R.id.toolbar3)).getMenu().performIdentifierAction(R.id.deleter, 0);
    }

    @Test
    public void deleteFromAColourTabRemovesTheRowAndTheListEntries() {
        MainActivity main = create(create(launchMain(), "Milk", "buy two", "red"), "Kid's party", "it's on Friday", "red");
        ((android.view.ViewGroup) ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(2).performClick();
        // Both notes are red. The tab click above selects tab 2, the red list, where row 0 is the
        // newer note, the one whose title and text contain apostrophes.
        ColorDetailActivity detail = open(main, 0);
        delete(detail);
        // Only the opened note's row is gone, and both allItems and redItems drop its entry.
        assertEquals(List.of("Milk|buy two|red|n"), stored());
        assertEquals(1, MainActivity.allItems.size());
        assertEquals(1, MainActivity.redItems.size());
        // After the delete, the detail screen starts MainActivity.
        follow(detail, MainActivity.class);
    }

    @Test
    public void editAfterADeleteAndAStarUpdatesTheNotesOwnRow() {
        // Three notes are shown newest first as Rent, Call, Milk, so row 1 is Call. After Call is
        // deleted, Rent is row 0 in the new list. The expected rows show that the star and the new
        // text both land on Rent and leave Milk unchanged.
        MainActivity main = create(create(create(launchMain(), "Milk", "buy two", null), "Call", "ring Ann", "blue"), "Rent", "pay it", "red");
        ColorDetailActivity call = open(main, 1);
        delete(call);
        ColorDetailActivity detail = open(follow(call, MainActivity.class), 0);
        ((Toolbar) detail.findViewById(R.id.toolbar3)).getMenu().performIdentifierAction(R.id.starter, 0);
        // editTitle opens the editor prefilled with the note's text.
        detail.findViewById(R.id.editTitle).performClick();
        ManageTitleTextActivity editor = follow(detail, ManageTitleTextActivity.class);
        EditText text = editor.findViewById(R.id.edit_category);
        assertEquals("pay it", text.getText().toString());
        text.setText("pay it today");
        editor.findViewById(R.id.new_edit_note_fab).performClick();
        assertEquals(List.of("Milk|buy two|yellow|n", "Rent|pay it today|red|y"), stored());
        follow(editor, MainActivity.class);
    }

    @Test
    public void speakSaysTheNote() {
        ColorDetailActivity detail = open(create(launchMain(), "Milk", "buy two", null), 0);
        detail.findViewById(R.id.kraken_sound).performClick();
        org.robolectric.shadows.ShadowTextToSpeech tts = shadowOf(org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The speech engine is told it is ready only here, and the note's text must then be the
        // last text spoken.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("buy two", tts.getLastSpokenText());
        // The second sound button is clicked only to show that its handler runs without throwing.
        detail.findViewById(R.id.kraken_gun_sound).performClick();
    }

    @Test
    public void shareSendsTheTextOrTheWav() {
        // Registers an activity that accepts ACTION_SEND for any MIME type, so a share intent
        // aimed at that package resolves in the shadow package manager.
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Share");
        org.robolectric.shadows.ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(whatsApp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        packages.addIntentFilterForActivity(whatsApp, filter);
        ColorDetailActivity detail = open(create(launchMain(), "Milk", "buy two", null), 0);
        com.ramotion.circlemenu.CircleMenuView menu = detail.findViewById(R.id.circle_menu3);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cardView3).getVisibility());

        detail.findViewById(R.id.remixVoice).performClick();
        // The circle menu's listener is called directly, as at the end of button 0's click
        // animation, and it sends the note's text as text/plain.
        menu.getEventListener().onButtonClickAnimationEnd(menu, 0);
        Intent text = shadowOf(detail).getNextStartedActivity();
        assertEquals("text/plain", text.getType());
        assertEquals("buy two", text.getStringExtra(Intent.EXTRA_TEXT));

        detail.findViewById(R.id.shareVoice).performClick();
        TextToSpeech first = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance();
        detail.findViewById(R.id.shareVoice).performClick();
        // A second shareVoice click shuts down the speech engine made by the first click before
        // another one is created.
        assertTrue(shadowOf(first).isShutdown());
        shadowOf(org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Once the new engine reports success, button 0 sends a WAV stream to the registered
        // package, in a file named after the note's title, Milk.wav.
        menu.getEventListener().onButtonClickAnimationEnd(menu, 0);
        Intent wav = shadowOf(detail).getNextStartedActivity();
        assertEquals("audio/wav", wav.getType());
        assertEquals("com.whatsapp", wav.getPackage());
        assertTrue(wav.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("Milk.wav"));
    }

    @Test
    public void searchFindsTitlesAndTextsAndReportsNothingFound() {
        MainActivity main = create(create(launchMain(), "Milk", "buy two", null), "Call", "ring Ann", "red");
        ((android.widget.SearchView) main.findViewById(R.id.searchView)).setQuery("ANN", true);
        // Submitting the query fills the static searchResults at once. ANN matches the Call note's
        // text, so the search ignores case and looks in texts as well as titles.
        assertEquals(1, SearchResultsActivity.searchResults.size());
        // The results screen is built directly from an ACTION_SEARCH intent that carries no query,
        // yet its title must show the last query.
        SearchResultsActivity results = start(SearchResultsActivity.class, new Intent(Intent.ACTION_SEARCH));
        assertEquals("ANN", results.getTitle().toString());
        assertEquals("Call", ((TextView) shownList(results).getChildAt(0).findViewById(R.id.titleTextView)).getText().toString());

        ((android.widget.SearchView) results.findViewById(R.id.searchViewResultsActivity)).setQuery("bread", true);
        // A query with no match makes the next results screen show reportNote, ending with the
        // query in quotes, and leaves searchFlags empty.
        SearchResultsActivity none = start(SearchResultsActivity.class, new Intent(Intent.ACTION_SEARCH));
        TextView note = none.findViewById(R.id.reportNote);
        assertEquals(View.VISIBLE, note.getVisibility());
        assertTrue(note.getText().toString().endsWith("\"bread\"."));
        assertEquals(List.of(), SearchResultsActivity.searchFlags);
    }

    @Test
    public void settingsHoldTheSwitchesAndLeadToThePrivacyPolicy() {
        SettingsActivity settings = start(SettingsActivity.class, new Intent());
        androidx.preference.PreferenceFragmentCompat fragment = (androidx.preference.PreferenceFragmentCompat)
                settings.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        // Each key must be a preference the fragment holds; a failure message names the missing
        // key.
        for (String key : new String[] {"pref_pref_sound1", "pref_pref_sound2", "pref_pref_sound3", "pref_pref_sound4", "pref_pref_data"}) {
            assertNotNull(key, fragment.findPreference(key));
        }
        androidx.preference.Preference policy = fragment.findPreference("pref_privacy_policy");
        // The policy preference's intent is started by hand from the settings screen, and follow
        // checks that it leads to PrivacyPolicyActivity.
        settings.startActivity(policy.getIntent());
        PrivacyPolicyActivity privacy = follow(settings, PrivacyPolicyActivity.class);
        assertEquals("Privacy policy", privacy.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void adsLoadWithoutFill() {
        // A stub interstitial with empty callback and show methods is installed first. After
        // launch it must be null again, and both banner views must be gone.
        MainActivity.setInterstitialAd(new com.google.android.gms.ads.interstitial.InterstitialAd() {
            public void setFullScreenContentCallback(com.google.android.gms.ads.FullScreenContentCallback callback) {
            }

            public void show(Activity activity) {
            }
        });
        MainActivity main = launchMain();
        assertNull(MainActivity.getInterstitialAd());
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
        ColorDetailActivity detail = open(create(main, "Milk", "buy two", null), 0);
        assertEquals(View.GONE, detail.findViewById(R.id.adView1).getVisibility());
        assertNull(ColorDetailActivity.getInterstitialAd());
    }

    @Test
    public void providerServesOtherCallers() {
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        for (String[] column : new String[][] {{"featured", "n"}, {"title", "T"}, {"text", "x"}, {"color", "red"},
                {"creation_date", "2026-01-01 10:00:00"}, {"edition_date", "2026-01-01 10:00:00"}}) {
            values.put(column[0], column[1]);
        }
        Uri row = resolver.insert(TEXTS, values);
        // The row URI and the collection URI must report the item and directory cursor types, each
        // exactly as written here.
        assertEquals("vnd.android.cursor.item/vnd.ixtalin.note2voice.texts ", resolver.getType(row));
        assertEquals("vnd.android.cursor.dir/vnd.ixtalin.note2voice.texts ", resolver.getType(TEXTS));
        values.put("text", "y");
        assertEquals(1, resolver.update(row, values, null, null));
        assertEquals(List.of("T|y|red|n"), rows(resolver.query(row, null, null, null, null)));
        // The selection narrows the delete: color = blue matches nothing on this red row, so 0 is
        // returned, while a delete without a selection removes the row.
        assertEquals(0, resolver.delete(row, "color = ?", new String[] {"blue"}));
        assertEquals(1, resolver.delete(row, null, null));
        assertEquals(List.of(), stored());
    }
}
