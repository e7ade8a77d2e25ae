/*
 * Screen for creating a note or editing one, chosen by a boolean intent extra that counts as edit
 * mode when it is missing. The colour circle opens a picker. A confirmed pick recolours the page
 * and the fields, and records the choice in static fields that outlive the activity and feed the
 * save. Saving writes the note to the content provider and patches the static lists held by
 * MainActivity. It then clears those lists, reloads them from the provider and returns to
 * MainActivity. Notes are kept as strings split by marker tokens, with apostrophes swapped for
 * backticks.
 */
package com.ixtalin.note2voice;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.InflateException;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.colorlist.ColorListFragment;
import app.colorlist.ColorPickListener;
import app.colorlist.ItemClickListener;
import app.colorlist.NoteHelper;
import app.colorlist.PlaybackCompletionListener;
import app.colorlist.TabPagerAdapter;
import app.colorlist.ThemedEditFragment;
import colorpicker.ColorPicker;
import kotlin.jvm.internal.Intrinsics;

public final class ManageTitleTextActivity extends AppCompatActivity {
   /**
    * Set to true at the start of every save attempt, even when the fields are empty and nothing is
    * written.
    */
   public static boolean saveDone;
   /**
    * Last colour name confirmed in the picker. For a new note it picks the preselected colour once
    * the default is no longer pending.
    */
   private static String selectedColorName = "yellow";
   /**
    * Colour of the note on screen. onCreate and confirmed picks set it, and save and
    * getCurrentColor read it. Being static, it keeps its value across activity instances.
    */
   private static String currentColor = "yellow";
   /**
    * True while a new note has not yet opened the picker. Save then forces yellow. onCreate resets
    * it, opening the picker for a new note clears it, and opening it in edit mode sets it again.
    */
   private static boolean defaultColorPending = true;
   /**
    * Assigned in onCreate. Save checks it for null, so a save must follow onCreate.
    */
   private FirebaseAnalytics analytics;

   /**
    * Opens the colour picker dialog with the note's current colour preselected. The choice comes
    * back through ColorPickListener into onColorPicked, which receives the same circle and array.
    */
   public static void showColorPicker(ManageTitleTextActivity activity, ImageView cardCircle) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullExpressionValue(cardCircle, "cardCircle");
      // A one-element array, so the listener can see and change the same slot after this method
      // returns. It stays 0 when no name below matches.
      final int[] selectedColor = new int[1];
      if (activity.getIntent().getBooleanExtra("com.IxtaLin.Note2Voice.EditTitleText", true)) {
         // Edit mode preselects from the edited note's getTitle value. For example, "blue" gives
         // R.color.picker_blue. A value outside the four names leaves the slot at 0.
         NoteHelper note = ColorListFragment.Companion;
         if (Intrinsics.areEqual(note.getTitle(), "yellow")) {
            selectedColor[0] = R.color.picker_yellow;
         }

         if (Intrinsics.areEqual(note.getTitle(), "red")) {
            selectedColor[0] = R.color.picker_red;
         }

         if (Intrinsics.areEqual(note.getTitle(), "blue")) {
            selectedColor[0] = R.color.picker_blue;
         }

         if (Intrinsics.areEqual(note.getTitle(), "green")) {
            selectedColor[0] = R.color.picker_green;
         }

         defaultColorPending = true;
      } else {
         // New-note mode: on the first opening after onCreate the picker starts on yellow, and
         // later openings start on the last confirmed colour.
         if (defaultColorPending) {
            selectedColor[0] = R.color.picker_yellow;
            currentColor = "yellow";
            selectedColorName = "yellow";
         } else {
            if (Intrinsics.areEqual(selectedColorName, "yellow")) {
               selectedColor[0] = R.color.picker_yellow;
            }

            if (Intrinsics.areEqual(selectedColorName, "red")) {
               selectedColor[0] = R.color.picker_red;
            }

            if (Intrinsics.areEqual(selectedColorName, "blue")) {
               selectedColor[0] = R.color.picker_blue;
            }

            if (Intrinsics.areEqual(selectedColorName, "green")) {
               selectedColor[0] = R.color.picker_green;
            }
         }

         defaultColorPending = false;
      }

      // Built on the application context and shown through this activity's fragment manager. The
      // dialog closes as soon as a colour is picked.
      ColorPicker pickerBuilder = new ColorPicker(activity.getApplicationContext());
      pickerBuilder.setDefaultPalette();
      pickerBuilder.setSelectedColor(selectedColor[0]);
      pickerBuilder.setDefaultTitle();
      pickerBuilder.addCancelButton();
      pickerBuilder.addOkButton();
      pickerBuilder.setCloseOnPick();
      pickerBuilder.setOnColorPickedListener(new ColorPickListener(cardCircle, selectedColor, activity));
      pickerBuilder.create().show(activity.getSupportFragmentManager(), "dialog");
   }

   /**
    * Applies a picked colour. Integer.toHexString of the colour int is compared with four fixed
    * strings, each tied to one colour name. The matching branch updates the circle, the shared
    * array, the list filter, the static colour names, the page background and both text fields. An
    * unconfirmed pick or an unmatched colour changes nothing.
    */
   public static void onColorPicked(ImageView cardCircle, int[] selectedColor, ManageTitleTextActivity activity, boolean confirmed, int color) {
      Intrinsics.checkNotNullParameter(cardCircle, "$cardCircle");
      Intrinsics.checkNotNullParameter(selectedColor, "$selectedColor");
      Intrinsics.checkNotNullParameter(activity, "this$0");
      if (confirmed) {
         // toHexString gives lowercase digits without leading zeros, so only these exact values
         // match. The four strings differ, so at most one branch runs per pick.
         if (Intrinsics.areEqual(Integer.toHexString(color), "ffe6e600")) {
            cardCircle.setImageResource(R.color.picker_yellow);
            selectedColor[0] = R.color.picker_yellow;
            // Filters the colour list by the picked name before the local state is updated.
            ColorListFragment.Companion.applyFilter("yellow");
            selectedColorName = "yellow";
            currentColor = "yellow";
            // The page takes the picker colour, while both input fields take the matching field
            // colour resource.
            View background = activity.findViewById(R.id.manage_title_text_page);
            Context context = activity.getApplicationContext();
            Intrinsics.checkNotNull(context);
            background.setBackgroundColor(ContextCompat.getColor(context, R.color.picker_yellow));
            View titleEdit = activity.findViewById(R.id.edit_title);
            context = activity.getApplicationContext();
            Intrinsics.checkNotNull(context);
            titleEdit.setBackgroundColor(ContextCompat.getColor(context, R.color.field_yellow));
            View textEdit = activity.findViewById(R.id.edit_category);
            context = activity.getApplicationContext();
            Intrinsics.checkNotNull(context);
            textEdit.setBackgroundColor(ContextCompat.getColor(context, R.color.field_yellow));
         }

         if (Intrinsics.areEqual(Integer.toHexString(color), "ffe67070")) {
            cardCircle.setImageResource(R.color.picker_red);
            selectedColor[0] = R.color.picker_red;
            ColorListFragment.Companion.applyFilter("red");
            selectedColorName = "red";
            currentColor = "red";
            View background = activity.findViewById(R.id.manage_title_text_page);
            Context context = activity.getApplicationContext();
            Intrinsics.checkNotNull(context);
            background.setBackgroundColor(ContextCompat.getColor(context, R.color.picker_red));
            View titleEdit = activity.findViewById(R.id.edit_title);
            context = activity.getApplicationContext();
            Intrinsics.checkNotNull(context);
            titleEdit.setBackgroundColor(ContextCompat.getColor(context, R.color.field_red));
            View textEdit = activity.findViewById(R.id.edit_category);
            context = activity.getApplicationContext();
            Intrinsics.checkNotNull(context);
            textEdit.setBackgroundColor(ContextCompat.getColor(context, R.color.field_red));
         }

         if (Intrinsics.areEqual(Integer.toHexString(color), "ff5b8ade")) {
            cardCircle.setImageResource(R.color.picker_blue);
            selectedColor[0] = R.color.picker_blue;
            ColorListFragment.Companion.applyFilter("blue");
            selectedColorName = "blue";
            currentColor = "blue";
            View background = activity.findViewById(R.id.manage_title_text_page);
            Context context = activity.getApplicationContext();
            Intrinsics.checkNotNull(context);
            background.setBackgroundColor(ContextCompat.getColor(context, R.color.picker_blue));
            View titleEdit = activity.findViewById(R.id.edit_title);
            context = activity.getApplicationContext();
            Intrinsics.checkNotNull(context);
            titleEdit.setBackgroundColor(ContextCompat.getColor(context, R.color.field_blue));
            View textEdit = activity.findViewById(R.id.edit_category);
            context = activity.getApplicationContext();
            Intrinsics.checkNotNull(context);
            textEdit.setBackgroundColor(ContextCompat.getColor(context, R.color.field_blue));
         }

         if (Intrinsics.areEqual(Integer.toHexString(color), "ff8ddc8d")) {
            cardCircle.setImageResource(R.color.picker_green);
            selectedColor[0] = R.color.picker_green;
            ColorListFragment.Companion.applyFilter("green");
            selectedColorName = "green";
            currentColor = "green";
            View background = activity.findViewById(R.id.manage_title_text_page);
            Context context = activity.getApplicationContext();
            Intrinsics.checkNotNull(context);
            background.setBackgroundColor(ContextCompat.getColor(context, R.color.picker_green));
            View titleEdit = activity.findViewById(R.id.edit_title);
            context = activity.getApplicationContext();
            Intrinsics.checkNotNull(context);
            titleEdit.setBackgroundColor(ContextCompat.getColor(context, R.color.field_green));
            View textEdit = activity.findViewById(R.id.edit_category);
            context = activity.getApplicationContext();
            Intrinsics.checkNotNull(context);
            textEdit.setBackgroundColor(ContextCompat.getColor(context, R.color.field_green));
         }
      }

   }

   /**
    * Saves the note, but only when both the title and the text are non-empty. Otherwise only
    * saveDone changes and the screen stays. New notes are appended and inserted. Edits replace the
    * old entry in the list and update the provider row through updateTitleText. Every successful
    * path then rebuilds the in-memory lists from the provider and starts MainActivity.
    */
   public static void saveTitleText(ManageTitleTextActivity activity, SharedPreferences preferences) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      saveDone = true;
      Intent mainIntent = new Intent((Context)activity, MainActivity.class);
      EditText titleEdit = (EditText)activity.findViewById(R.id.edit_title);
      EditText textEdit = (EditText)activity.findViewById(R.id.edit_category);
      String title = titleEdit.getText().toString();
      String text = textEdit.getText().toString();
      // Uses the non-short-circuit |, so both comparisons run. The save proceeds only if neither
      // field is empty.
      if (!(Intrinsics.areEqual(title, "") | Intrinsics.areEqual(text, ""))) {
         // The save sound plays unless the user turned off this preference, which defaults to on.
         if (preferences.getBoolean("pref_pref_sound3", true)) {
            MediaPlayer player = MediaPlayer.create(activity.getApplicationContext(), R.raw.save_note);
            player.start();
            player.setOnCompletionListener(new PlaybackCompletionListener(5));
         }

         Bundle eventBundle = new Bundle();
         eventBundle.putString("content_type", "Save button confirm");
         // Maps the colour name to a capitalised label for analytics. For example, "blue" first
         // gets "" from the else branch and then "Blue". An unknown name leaves "".
         String colorLabel;
         if (Intrinsics.areEqual(currentColor, "yellow")) {
            colorLabel = "Yellow";
         } else {
            colorLabel = "";
         }

         if (Intrinsics.areEqual(currentColor, "red")) {
            colorLabel = "Red";
         }

         if (Intrinsics.areEqual(currentColor, "blue")) {
            colorLabel = "Blue";
         }

         if (Intrinsics.areEqual(currentColor, "green")) {
            colorLabel = "Green";
         }

         // Edit mode, again defaulting to true when the extra is absent.
         if (activity.getIntent().getBooleanExtra("com.IxtaLin.Note2Voice.EditTitleText", true)) {
            try {
               // pass the starred state of the edited entry back to the list
               if (activity.getIntent().getStringExtra("com.IxtaLin.Note2Voice.fragmentElementStarred") != null) {
                  if (Intrinsics.areEqual(activity.getIntent().getStringExtra("com.IxtaLin.Note2Voice.fragmentElementStarred"), "y")) {
                     mainIntent.putExtra("com.IxtaLin.Note2Voice.fragmentElementStarred", "y");
                  } else {
                     mainIntent.putExtra("com.IxtaLin.Note2Voice.fragmentElementStarred", "n");
                  }
               }
            } catch (NullPointerException e) {
            }

            // For example, editing a red note logs item_id "Edit Red".
            eventBundle.putString("item_id", "Edit " + colorLabel);
            eventBundle.putString("item_name", "Confirm edit title text ok");
         } else {
            eventBundle.putString("item_id", "New " + colorLabel);
            eventBundle.putString("item_name", "Confirm new title text ok");
         }

         // Throws if onCreate has not assigned the analytics instance.
         FirebaseAnalytics firebaseAnalytics = activity.analytics;
         Intrinsics.checkNotNull(firebaseAnalytics);
         firebaseAnalytics.logEvent("select_item", eventBundle);
         // The fields are read again here and give the same text as at the start of the method,
         // because nothing in between changes them.
         titleEdit = (EditText)activity.findViewById(R.id.edit_title);
         textEdit = (EditText)activity.findViewById(R.id.edit_category);
         title = titleEdit.getText().toString();
         text = textEdit.getText().toString();
         String color = currentColor;
         // Swapping apostrophes for backticks gives the stored form. For example, "it's" is stored
         // as "it`s". The same swap is applied to the old values when updateTitleText looks for
         // the row.
         String saveTitle = title.replace("'", "`");
         String saveText = text.replace("'", "`");
         Date now = Calendar.getInstance().getTime();
         // Locale.US keeps the timestamp digits and separators fixed whatever the device locale.
         String localTime = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)).format(now);
         // entries are kept as title#`0`#text#`1`#color#`2`#date#`3`#starred
         try {
            if (!activity.getIntent().getBooleanExtra("com.IxtaLin.Note2Voice.EditTitleText", true)) {
               ContentValues values = new ContentValues();
               // A new note saved without ever opening the picker is stored as yellow.
               if (defaultColorPending) {
                  color = "yellow";
               }

               // New entries always end in the unstarred marker, and allFlags gets a matching "n",
               // so the two lists grow together.
               MainActivity.allItems.add(saveTitle + "#`0`#" + saveText + "#`1`#" + color + "#`2`#" + localTime + "#`3`#n");
               MainActivity.allFlags.add("n");
               // The entry is also appended to exactly one colour list, chosen by its colour name.
               if (Intrinsics.areEqual(color, "yellow")) {
                  MainActivity.yellowItems.add(saveTitle + "#`0`#" + saveText + "#`1`#" + color + "#`2`#" + localTime + "#`3`#n");
                  MainActivity.yellowFlags.add("n");
               }

               if (Intrinsics.areEqual(color, "red")) {
                  MainActivity.redItems.add(saveTitle + "#`0`#" + saveText + "#`1`#" + color + "#`2`#" + localTime + "#`3`#n");
                  MainActivity.redFlags.add("n");
               }

               if (Intrinsics.areEqual(color, "blue")) {
                  MainActivity.blueItems.add(saveTitle + "#`0`#" + saveText + "#`1`#" + color + "#`2`#" + localTime + "#`3`#n");
                  MainActivity.blueFlags.add("n");
               }

               if (Intrinsics.areEqual(color, "green")) {
                  MainActivity.greenItems.add(saveTitle + "#`0`#" + saveText + "#`1`#" + color + "#`2`#" + localTime + "#`3`#n");
                  MainActivity.greenFlags.add("n");
               }

               // A new row gets the same timestamp as both its creation and edition date.
               values.put("featured", "n");
               values.put("title", saveTitle);
               values.put("text", saveText);
               values.put("color", color);
               values.put("creation_date", localTime);
               values.put("edition_date", localTime);
               activity.getContentResolver().insert(TextsProvider.getContentUri(), values);
            } else {
               int index;
               String newEntry;
               // The old entry ends in "y" or "n" according to the starred extra, so the lookup
               // string must use the same suffix or it will not match.
               if (!Intrinsics.areEqual(activity.getIntent().getStringExtra("com.IxtaLin.Note2Voice.fragmentElementStarred"), "y")) {
                  NoteHelper note = ColorListFragment.Companion;
                  // The old entry is rebuilt from the note getters in stored order. If no entry
                  // matches, indexOf returns -1 and set throws IndexOutOfBoundsException, which
                  // the catch below absorbs.
                  index = MainActivity.allItems.indexOf(note.getColor() + "#`0`#" + note.getCategory() + "#`1`#" + ColorDetailActivity.emptyHolder.getTitle() + "#`2`#" + note.getHint() + "#`3`#n");
                  newEntry = saveTitle + "#`0`#" + saveText + "#`1`#" + color + "#`2`#" + localTime + "#`3`#n";
               } else {
                  NoteHelper note = ColorListFragment.Companion;
                  String noteColor = note.getColor();
                  String noteCategory = note.getCategory();
                  String noteTitle = ColorDetailActivity.emptyHolder.getTitle();
                  String noteHint = note.getHint();
                  index = MainActivity.allItems.indexOf(noteColor + "#`0`#" + noteCategory + "#`1`#" + noteTitle + "#`2`#" + noteHint + "#`3`#y");
                  newEntry = saveTitle + "#`0`#" + saveText + "#`1`#" + color + "#`2`#" + localTime + "#`3`#y";
               }

               MainActivity.allItems.set(index, newEntry);
               // The same list is passed on, together with the new values, for the provider
               // update.
               activity.updateTitleText(MainActivity.allItems, color, saveTitle, saveText, localTime);
            }
         } catch (IndexOutOfBoundsException e) {
            // entry not found in the list; the lists are reloaded below
         }

         // The result intent carries the saved title and text joined by " - ".
         mainIntent.putExtra("color_name", saveTitle + " - " + saveText);
         // The five item lists are cleared and refilled from the provider, so they reflect the
         // stored rows whatever the list edits above did. The flag lists are not cleared here.
         MainActivity.allItems.clear();
         MainActivity.yellowItems.clear();
         MainActivity.redItems.clear();
         MainActivity.blueItems.clear();
         MainActivity.greenItems.clear();
         int providerValue = TextsProvider.defaultValue;
         // A null filter loads every note, and each colour name loads only the notes of that
         // colour.
         NoteHelper.loadTexts(activity, MainActivity.allItems, (String)null);
         NoteHelper.loadTexts(activity, MainActivity.yellowItems, "yellow");
         NoteHelper.loadTexts(activity, MainActivity.redItems, "red");
         NoteHelper.loadTexts(activity, MainActivity.blueItems, "blue");
         NoteHelper.loadTexts(activity, MainActivity.greenItems, "green");
         mainIntent.addFlags(67108864);
         activity.startActivity(mainIntent);
      }

   }

   /**
    * Exposes the static colour name last set by onCreate or by a confirmed pick.
    */
   public static final String getCurrentColor() {
      return currentColor;
   }

   /**
    * Writes the edit to the provider row and to the given list. The row is found as the delete
    * finds it: the largest _id holding the note's old title, text and color, in stored form.
    */
   private final void updateTitleText(ArrayList allItems, String color, String saveTitle, String saveText, String localTime) {
      // The featured value follows the starred extra, so editing keeps a note's starred state. The
      // creation date is left as it was.
      ContentValues values = new ContentValues();
      if (Intrinsics.areEqual(this.getIntent().getStringExtra("com.IxtaLin.Note2Voice.fragmentElementStarred"), "y")) {
         values.put("featured", "y");
      } else {
         values.put("featured", "n");
      }

      values.put("title", saveTitle);
      values.put("text", saveText);
      values.put("color", color);
      values.put("edition_date", localTime);
      NoteHelper old = ColorDetailActivity.emptyHolder;
      // The old values go through the same apostrophe swap as saved values, so they match the
      // stored form. The third argument is passed unchanged.
      String[] whereArgs = new String[]{old.getColor().replace("'", "`"), old.getCategory().replace("'", "`"), old.getTitle()};
      this.getContentResolver().update(TextsProvider.getContentUri(), values,
              "_id = (SELECT Max(_id) FROM main_texts_db_v1 WHERE title= ? AND text= ? AND color= ?)", whereArgs);
      // Finds the old entry by rebuilding it in stored order with the suffix that matches the
      // starred extra. A missing entry gives -1, and set then throws into the caller's catch after
      // the provider row has already been written.
      int oldIndex;
      if (Intrinsics.areEqual(this.getIntent().getStringExtra("com.IxtaLin.Note2Voice.fragmentElementStarred"), "y")) {
         NoteHelper previous = ColorDetailActivity.emptyHolder;
         String noteColor = previous.getColor();
         String noteCategory = previous.getCategory();
         String noteTitle = previous.getTitle();
         String noteHint = previous.getHint();
         oldIndex = allItems.indexOf(noteColor + "#`0`#" + noteCategory + "#`1`#" + noteTitle + "#`2`#" + noteHint + "#`3`#y");
         allItems.set(oldIndex, saveTitle + "#`0`#" + saveText + "#`1`#" + color + "#`2`#" + localTime + "#`3`#y");
      } else {
         NoteHelper previous = ColorDetailActivity.emptyHolder;
         String noteColor = previous.getColor();
         String noteCategory = previous.getCategory();
         String noteTitle = previous.getTitle();
         String noteHint = previous.getHint();
         oldIndex = allItems.indexOf(noteColor + "#`0`#" + noteCategory + "#`1`#" + noteTitle + "#`2`#" + noteHint + "#`3`#n");
         allItems.set(oldIndex, saveTitle + "#`0`#" + saveText + "#`1`#" + color + "#`2`#" + localTime + "#`3`#n");
      }

      // The flag at the same position is set to "n" whatever the starred state.
      MainActivity.allFlags.set(oldIndex, "n");
   }

   /**
    * Starts MainActivity before letting the default back handling finish this screen.
    */
   @Override
   public final void onBackPressed() {
      Intent mainIntent = new Intent(this.getApplicationContext(), MainActivity.class);
      mainIntent.addFlags(67108864);
      this.startActivity(mainIntent);
      super.onBackPressed();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // Sets up the ad, the analytics, the toolbar, a one-page pager holding the edit fragment,
      // the save button and the colour circle. It also resets the colour state for this screen.
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_manage_title_text);
      AdView adView = (AdView)this.findViewById(R.id.new_edit_note_adView);
      Bundle adExtras = new Bundle();
      // The ad request asks for content rated no higher than "G".
      adExtras.putString("max_ad_content_rating", "G");
      adView.loadAd((new AdRequest.Builder()).addExtras(adExtras).build());
      this.analytics = FirebaseAnalytics.getInstance(this);
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
      // Analytics collection follows the data preference, which defaults to on.
      if (sharedPreferences.getBoolean("pref_pref_data", true)) {
         FirebaseAnalytics firebaseAnalytics = this.analytics;
         Intrinsics.checkNotNull(firebaseAnalytics);
         firebaseAnalytics.setAnalyticsCollectionEnabled(true);
      } else {
         FirebaseAnalytics firebaseAnalytics = this.analytics;
         Intrinsics.checkNotNull(firebaseAnalytics);
         firebaseAnalytics.setAnalyticsCollectionEnabled(false);
      }

      // Any InflateException from setting up the toolbar is dropped, and the screen carries on
      // without the up arrow.
      try {
         this.setSupportActionBar((Toolbar)this.findViewById(R.id.new_edit_note_toolbar));
         if (this.getSupportActionBar() != null) {
            ActionBar actionBar = this.getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.setDisplayHomeAsUpEnabled(true);
            Drawable upIndicator = ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back_24);
            ActionBar supportActionBar = this.getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar);
            supportActionBar.setHomeAsUpIndicator(upIndicator);
         }
      } catch (InflateException e) {
      }

      if (this.getIntent().getBooleanExtra("com.IxtaLin.Note2Voice.EditTitleText", true)) {
         this.setTitle(R.string.edit_note_title);
      }

      // The fragment gets the same mode flag through its arguments, so it can tell a new note from
      // an edit.
      ViewPager pager = (ViewPager)this.findViewById(R.id.new_edit_note_viewpager);
      if (pager != null) {
         FragmentManager fragmentManager = this.getSupportFragmentManager();
         Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
         TabPagerAdapter pagerAdapter = new TabPagerAdapter(fragmentManager);
         Fragment detailFragment = new ThemedEditFragment();
         Bundle bundle = new Bundle();
         bundle.putBoolean("com.IxtaLin.Note2Voice.EditTitleText", this.getIntent().getBooleanExtra("com.IxtaLin.Note2Voice.EditTitleText", true));
         detailFragment.setArguments(bundle);
         pagerAdapter.addFragment(detailFragment, "MANAGE_TITLE_TEXT");
         pager.setAdapter(pagerAdapter);
      }

      // Each new screen starts with the default colour pending, whatever the static state held
      // before.
      defaultColorPending = true;
      ((ImageView)this.findViewById(R.id.new_edit_note_fab)).setOnClickListener(new ItemClickListener(this, 1, sharedPreferences));
      // In edit mode the circle and currentColor come from the note's getTitle value, and null
      // counts as yellow. Any other unmatched value leaves the circle unset and currentColor as it
      // was before. A new note always starts yellow.
      final ImageView cardCircle = (ImageView)this.findViewById(R.id.cardView_circle);
      if (this.getIntent().getBooleanExtra("com.IxtaLin.Note2Voice.EditTitleText", true)) {
         NoteHelper note = ColorListFragment.Companion;
         if (note.getTitle() == null || Intrinsics.areEqual(note.getTitle(), "yellow")) {
            cardCircle.setImageResource(R.color.picker_yellow);
            currentColor = "yellow";
         }

         if (Intrinsics.areEqual(note.getTitle(), "red")) {
            cardCircle.setImageResource(R.color.picker_red);
            currentColor = "red";
         }

         if (Intrinsics.areEqual(note.getTitle(), "blue")) {
            cardCircle.setImageResource(R.color.picker_blue);
            currentColor = "blue";
         }

         if (Intrinsics.areEqual(note.getTitle(), "green")) {
            cardCircle.setImageResource(R.color.picker_green);
            currentColor = "green";
         }
      } else {
         cardCircle.setImageResource(R.color.picker_yellow);
         selectedColorName = "yellow";
         currentColor = "yellow";
      }

      // The circle's listener gets mode 2 and the circle itself, while the save button's listener
      // above gets mode 1 and the preferences.
      cardCircle.setOnClickListener(new ItemClickListener(this, 2, cardCircle));
   }
}
