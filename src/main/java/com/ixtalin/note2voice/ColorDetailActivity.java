/*
 * Shows one note from a list on a detail screen, where it can be spoken aloud, starred, deleted
 * through NoteHelper, opened in an editor, or shared as text or a wav file. onCreate splits the
 * incoming "color_name" extra into title and text, then applyColorDetail reads the full element
 * from the list named in the intent to get its color and header text. The options menu setup wires
 * the sound, edit and radio listeners, so those controls work only once the menu exists. Most
 * screen state sits in static fields, and public static handlers take the activity as an argument
 * so code outside it can drive the screen. A star change rewrites the last character of the
 * element in the shared lists and is counted, so the back press can decide whether to reopen the
 * main screen.
 */
package com.ixtalin.note2voice;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.InflateException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ramotion.circlemenu.CircleMenuView;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.colorlist.ActionClickListener;
import app.colorlist.ActivityMenuListener;
import app.colorlist.ColorListFragment;
import app.colorlist.InterstitialContentCallback;
import app.colorlist.InterstitialLoadCallback;
import app.colorlist.ItemClickListener;
import app.colorlist.NoteHelper;
import app.colorlist.PlaybackCompletionListener;

/**
 * The static fields below are shared by every instance and keep their values after the screen
 * closes; onCreate resets only some of them, so any field it does not touch may still hold a value
 * from an earlier note.
 */
public final class ColorDetailActivity extends AppCompatActivity {

    /**
     * The text after the #`0`# marker of the extra; speakText, the delete key, the save calls and
     * setupRadioListeners all read it.
     */
    private static String colorText;
    /**
     * Holds one lowercase color word ("yellow", "red", "blue" or "green") once applyColorDetail
     * has run, and decides which color list a delete or a star save touches.
     */
    private static String colorKey;
    // Raw "color_name" extra: "<title>#`0`#<text>"
    private static String colorExtra;
    /**
     * In this class it is written only through setSharedText and read only through getSharedText.
     */
    private static String sharedText;

    /**
     * The part of the list element between the #`2`# and #`3`# markers; the header shows no more
     * than its first 16 characters.
     */
    private static String displayText;
    /**
     * A copy of colorText taken when setupRadioListeners runs, exposed through getSpokenText;
     * speakText reads colorText instead.
     */
    private static String spokenText;
    /**
     * Holds either "Full Star" or "Empty Star"; onCreate sets it empty, the menu setup seeds it
     * from the starred extra, and toggleStar flips it.
     */
    private static String starStatus;
    /**
     * Static, so an ad stored by one screen is still there for the next; in this class it is shown
     * on every onResume while non-null and on each fourth stop of speech.
     */
    private static InterstitialAd interstitialAd;
    /**
     * Only the Search branch of applyColorDetail writes this icon resource id.
     */
    private int imageResId;
    /**
     * Per instance, so each new screen starts false; markShareInProgress sets it and
     * onRemixClicked clears it.
     */
    private boolean shareInProgress;
    private FirebaseAnalytics analytics;
    /**
     * Kept through setWavFile and getWavFile; shareContent takes its file as a parameter rather
     * than reading this field.
     */
    private File wavFile;
    /**
     * Counts stop taps that interrupted speech and wraps back to 0 at four; being static, taps on
     * earlier screens count toward the four.
     */
    private static int speechStopCount;
    /**
     * Star taps since the screen opened; onBackPressed looks only at whether the count is odd.
     */
    private static int menuToggleCount;
    @Nullable private AdView topAdView;
    @Nullable private AdView bottomAdView;
    @Nullable private ImageView soundPlayButton;
    @Nullable private ImageView soundStopButton;
    @Nullable private ImageView editButton;
    @Nullable private TextView headerView;
    @Nullable private TextView titleTextView;
    @Nullable private CardView topCardView;
    @Nullable private CardView middleCardView;
    @Nullable private CardView bottomCardView;

    @Nullable private RadioGroup radioGroup;
    @Nullable private RadioButton firstRadioButton;
    @Nullable private RadioButton secondRadioButton;
    /**
     * A one-element array holding the current speech engine, so the init lambda and the static
     * handlers read and replace the same slot; it stays null until the first play tap.
     */
    private final TextToSpeech[] ttsHolder = new TextToSpeech[1];

    public static final NoteHelper emptyHolder = new NoteHelper(0,0);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below, or every lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_detail);
   //================================================================================================================================================= ADS
        //Banner ad1
        topAdView = findViewById(R.id.adView1);
        Bundle extras1 = new Bundle();
        // Each request carries the "max_ad_content_rating" extra set to "G", asking for ads
        // limited to the general-audience rating.
        extras1.putString("max_ad_content_rating", "G");
        AdRequest adRequest1 = new AdRequest.Builder().addExtras(extras1).build();
        // A layout without this banner leaves the field null, and every later banner call checks
        // for that.
        if (topAdView != null) {
            topAdView.loadAd(adRequest1);
        }
  //======================================
        //Banner ad2
        bottomAdView = findViewById(R.id.adView2);
        Bundle extras2 = new Bundle();
        extras2.putString("max_ad_content_rating", "G");
        AdRequest adRequest2 = new AdRequest.Builder().addExtras(extras2).build();
        // Built the same way as the top banner, from its own extras bundle and request.
        if (bottomAdView != null) {
            bottomAdView.loadAd(adRequest2);
        }
  //==============================
        //Interstitial ad
        Bundle extras3 = new Bundle();
        extras3.putString("max_ad_content_rating", "G");
        AdRequest adRequest3 = new AdRequest.Builder().addExtras(extras3).build();

        // Loading is asynchronous and this call returns before any ad is ready, so the check below
        // only sees an ad already stored in the static field, such as one kept from an earlier
        // screen.
        InterstitialAd.load(this, getString(R.string.AdMob_ID_Interstitial), adRequest3,
                new InterstitialLoadCallback(0));
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(0));
        }

    //=================================================================================================================================================
        analytics = FirebaseAnalytics.getInstance(this);
        // Collection follows the "pref_pref_data" preference and stays enabled when that key has
        // never been saved.
        if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("pref_pref_data",true)){
            analytics.setAnalyticsCollectionEnabled(true);
        } else {
            analytics.setAnalyticsCollectionEnabled(false);
        }

        String colorName = getIntent().getStringExtra("color_name");

        // Only an InflateException from the toolbar setup is caught; the screen then carries on
        // without the back arrow.
        try {
           // ========== Set up the toolbar and actionbar in the activity_color_detail layout. ====================
            Toolbar toolbar = findViewById(R.id.toolbar3);
            setSupportActionBar(toolbar);
            if (getSupportActionBar()!=null){
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // The up indicator is replaced with a white back arrow drawable, and only when an
                // action bar exists.
                Drawable upArrow = ContextCompat.getDrawable(this,R.drawable.baseline_arrow_back_white_24);
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
            }
        } catch (InflateException ignored) { }

        // The static fields are cleared first so values from an earlier instance don't survive
        // into this one. colorKey is assigned again by applyColorDetail, from every list.
        setTitle(null);
        colorText = null;
        colorKey = null;
        // The extra is kept whole in colorExtra, and the title and text are cut from it just
        // below.
        colorExtra = colorName;
       // =============================== Find the marker that separates the title from the text =====
        int index = colorExtra.indexOf("#`0`#");
      // ============= Show the title and store the text ==========
        setTitle(colorExtra.substring(0,index));
        // For "Shopping#`0`#Buy milk" the marker is at index 8, so the title is "Shopping" and the
        // text starts at 8+5=13, giving "Buy milk"; if the marker is missing, indexOf gives -1 and
        // substring(0,-1) throws, and a missing extra throws on indexOf, neither caught here.
        colorText = colorExtra.substring(index+5);
       // ======================================================================================================================
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.toolbar_layout);
        // The collapsing layout copies the title that setTitle stored above, so that call must
        // come first.
        collapsingToolbarLayout.setTitle(getTitle());
        collapsingToolbarLayout.setTitleEnabled(true);
//  ========================================================================================================
        radioGroup = findViewById(R.id.radioGroup);
        // The radio buttons are looked up here but get their listeners only later, in
        // setupRadioListeners.
        firstRadioButton = findViewById(R.id.remixVoice);
        secondRadioButton = findViewById(R.id.shareVoice);
  //===========================================================================================
        //Get the header view
        headerView = findViewById(R.id.header_view);
       //Get the top cardView
        topCardView = findViewById(R.id.topCardView);
        // =========================================================================================
        //Get the middle cardView
        middleCardView = findViewById(R.id.cardView2);
        // =======================================================================================
        //Get the bottom cardView
        bottomCardView = findViewById(R.id.cardView3);
        //=======================================================================================
        titleTextView = findViewById(R.id.titleTextView);
        // The body text goes into the top card here; its background color is applied afterwards by
        // applyColorDetail.
        if (titleTextView != null) {
            titleTextView.setText(colorText);
        }
   //=============================================================================================================================================
        //Apply the element's color and icon
        applyColorDetail();
  //=============================================================================================================================================
        // ========= Initialize the star for the title text ===============
        starStatus = "Empty Star";
        //========= Initialize number of times toolbar star menu option was selected
        menuToggleCount = 0;
  //================================================================================================================================================
        // Context of the share button
        CircleMenuView menu = findViewById(R.id.circle_menu3);
          //Only if the sharing apps are installed, the share layout is shown
        boolean isSharingApp = isPackageInstalled("com.whatsapp") | isPackageInstalled("org.telegram.messenger")
                | isPackageInstalled("com.google.android.gm") | isPackageInstalled("com.google.android.apps.messaging");
        // The four checks above are joined with the non-short-circuit |, so every package lookup
        // runs even after one matches; when none match, the two lower cards keep whatever
        // visibility the layout gives them.
        if (isSharingApp){
            if (middleCardView != null) {
                middleCardView.setVisibility(View.VISIBLE);
            }
            if (bottomCardView != null) {
                bottomCardView.setVisibility(View.VISIBLE);
            }
        }
        // Set the listener for the button's circleMenu item
        menu.setEventListener(new ColorDetailShareMenuListener(this));
    } // ============ Ends onCreate ================

   // =============================================== Set up the toolbar star menu ===================================================
    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
       // Use the color_detail_menu.xml layout file to inflate the menu in the Toolbar
       try {
          // ============ Show the menu ========
           getMenuInflater().inflate(R.menu.color_detail_menu,menu);
          // ============= Initialize the star icon appearance ==================
           if (Objects.equals(getIntent().getStringExtra("com.IxtaLin.Note2Voice.fragmentElementStarred"), "y")) {
               // Opening with "y" starts the icon full; with "n" or no extra at all, starStatus
               // keeps the "Empty Star" value set in onCreate.
               menu.findItem(R.id.starter).setIcon(R.drawable.baseline_star_white_24);
               starStatus = "Full Star";
           }
           if (Objects.equals(getIntent().getStringExtra("com.IxtaLin.Note2Voice.fragmentElementStarred"), "n")) {
               starStatus = "Empty Star";
           }
          // Create a listener for the star. When it is clicked the star is switched between full and empty
           MenuItem.OnMenuItemClickListener listener1 = new ActivityMenuListener(this);
           // The star item gets its own click listener object, built with this activity.
           menu.findItem(R.id.starter).setOnMenuItemClickListener(listener1);
          // =========== Call the sound buttons ==================
           setupSoundButtons();
          // ================ Edit title text ==============================================================================================================
           String listName = getIntent().getStringExtra("com.IxtaLin.Note2Voice.fragmentTitle");
           editButton = findViewById(R.id.editTitle);
           if (editButton != null) {
               editButton.setOnClickListener(new ItemClickListener(listName, 0, this));
           }
          // ================ Remix radioButton and shareVoice Listeners ================
           setupRadioListeners();
       } catch (NullPointerException ignored) { }
       // All the wiring above shares one try, so a null view partway through silently skips the
       // rest while the menu is still shown; setupSoundButtons and setupRadioListeners run only
       // from here, after onCreate has set colorText.
       return true;
   }


    // ================================  Determines if a package exists ==================================
    // From API 30 on, package visibility is limited, so any installed application counts
    public boolean isPackageInstalled(String packageName){
        // Walks the list returned for flags 0. Below API 30 it returns true only on an exact
        // package-name match; from API 30 the first element ends the loop with true, and an empty
        // list gives false on every version.
        PackageManager packageManager = getPackageManager();
        List<ApplicationInfo> list = packageManager.getInstalledApplications(0);
        for (ApplicationInfo packageInfo: list){
            if (Build.VERSION.SDK_INT >= 30) {
                return true;
            } else if (Objects.equals(packageInfo.packageName, packageName)){
                return true;
            }
        }
        return false;
    }


    // ================================================= Setup sound buttons ========================================
        private void setupSoundButtons() {
    // ====================== Sound button implementation ========================================================================
        soundPlayButton = findViewById(R.id.kraken_sound);
        soundStopButton = findViewById(R.id.kraken_gun_sound);
        // One bundle object goes to both the play and stop listeners, tagged with the same content
        // type.
        Bundle soundBundle = new Bundle();
        soundBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Color detail card sound");
//---------------------------------------------------------- Initiate sound ---------------------------------------------------------------
    if(soundPlayButton != null) {
        // A missing button is skipped, which leaves that action without a listener.
        soundPlayButton.setOnClickListener(new ActionClickListener(this, soundBundle, 0));
    }

    //----------------------------------------------------------- Deactivate sound ------------------------------------------------------
    if(soundStopButton != null) {
        soundStopButton.setOnClickListener(new ActionClickListener(this, soundBundle, 1));
    }
      // ==============================================================================================================
    }


    // ============================================= Setup the toolbar menu options selection =======================================
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item1) {
        //Setup the value for the event parameters
        Bundle starBundle = new Bundle();
        // Each call builds a new bundle, so values from earlier menu events do not carry over.
        starBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Color detail menu");
        String listName = getIntent().getStringExtra("com.IxtaLin.Note2Voice.fragmentTitle");
        int size;
        String listElementStarred;
      //Manage the star menu item click
       switch (item1.getItemId()) {
          //---------------------------------------------------------------------- Edit star ---------------------------------------------------------------------
           case R.id.starter: {
               // toggleStar flips the icon and status, bumps the tap count and returns the new
               // flag, "y" or "n".
               listElementStarred = toggleStar(item1);
               // The index is the last position of the All list, whichever list the title extra
               // names; with five elements in the All list the index is 4.
               size = MainActivity.allItems.size()-1;
               updateListElement(size, listName, listElementStarred);
               return true;
           }
      //-----------------------------------------------------------------------Delete title action ---------------------------
           case R.id.deleter: {
               // MediaPlayer.create returns null when the sound can't be prepared, and start would
               // then throw here.
               MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.break_15);
               mediaPlayer.start();
               mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(1));
               starBundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Delete title text");
               starBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Color detail delete title text");

               // The event is logged before any list is changed.
               analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, starBundle);
               // In case a yellow title text element is deleted from any list ================================
               if (Objects.equals(colorKey, "yellow")) {
                   // ======== Delete the element from the "All" list and from its color list =====================
                   String deletedItem1 = (String) getTitle() + "#`0`#" + colorText + "#`1`#" + colorKey + "#`2`#";
                   // The key is the element up to and including the #`2`# marker, e.g.
                   // "Shopping#`0`#Buy milk#`1`#yellow#`2`#", passed with the All lists and the
                   // matching color lists; only the branch equal to colorKey runs, and a null or
                   // unknown key deletes nothing yet still returns to the main screen.
                   NoteHelper.deleteFromLists(this,MainActivity.allItems,MainActivity.allFlags,MainActivity.yellowItems,MainActivity.yellowFlags,deletedItem1);
               }
               // In case a red title text element is deleted from any list ================================
               if (Objects.equals(colorKey, "red")) {
                   // ======== Delete the element from the "All" list and from its color list =====================
                   String deletedItem2 = (String) getTitle() + "#`0`#" + colorText + "#`1`#" + colorKey + "#`2`#";
                   NoteHelper.deleteFromLists(this,MainActivity.allItems,MainActivity.allFlags,MainActivity.redItems,MainActivity.redFlags,deletedItem2);
               }
               // In case a blue title text element is deleted from any list ================================
               if (Objects.equals(colorKey, "blue")) {
                   // ======== Delete the element from the "All" list and from its color list =====================
                   String deletedItem3 = (String) getTitle() + "#`0`#" + colorText + "#`1`#" + colorKey + "#`2`#";
                   NoteHelper.deleteFromLists(this,MainActivity.allItems,MainActivity.allFlags,MainActivity.blueItems,MainActivity.blueFlags,deletedItem3);
               }
               // In case a green title text element is deleted from any list ================================
               if (Objects.equals(colorKey, "green")) {
                   // ======== Delete the element from the "All" list and from its color list =====================
                   String deletedItem4 = (String) getTitle() + "#`0`#" + colorText + "#`1`#" + colorKey + "#`2`#";
                   NoteHelper.deleteFromLists(this,MainActivity.allItems,MainActivity.allFlags,MainActivity.greenItems,MainActivity.greenFlags,deletedItem4);
               }
               // ============== Returns to the main activity =========================================================
               // ========== The returning activity is not set up to edit text ===========================================
               Intent intent = new Intent(this, MainActivity.class);
               intent.putExtra("com.IxtaLin.Note2Voice.EditTitleText",false);
           //If already exists a previously created instance of the same activity, then instead of create
           //a new instance, notify the system using an intent to focus in the already created one
              intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               // This screen is not finished here; with CLEAR_TOP it is left to the system to
               // remove it.
               startActivity(intent);

               return true;
           }
           default:
               return super.onOptionsItemSelected(item1); // In case another menu item like backArrow is selected
         }
    } // ==================== Ends menu option setting ========================================================================================


    //========================================== Toggle between the empty star and the full star of the star menu option ==============================
    @NonNull
    private String toggleStar(@NonNull MenuItem item1){

        // The count goes up before the flip; an even count on leaving means the star has come back
        // to where it started.
        menuToggleCount++;
        String listElementStarred;
        // Anything other than "Full Star" counts as empty, so a null status also turns the star
        // full.
        if (Objects.equals(starStatus, "Full Star")) {
            item1.setIcon(R.drawable.baseline_star_border_24);
            starStatus = "Empty Star";
            listElementStarred = "n";
        } else {
            item1.setIcon(R.drawable.baseline_star_white_24);
            starStatus = "Full Star";
            listElementStarred = "y";
        }
        // The screen's own extra follows the star, so the editor gets the current flag.
        getIntent().putExtra("com.IxtaLin.Note2Voice.fragmentElementStarred", listElementStarred);
        //Create the bundle for the star event
        Bundle starBundle2 = new Bundle();
        // This event bundle is separate from the one in onOptionsItemSelected, so its item id
        // names the new status, e.g. "Star Status of Full Star".
        starBundle2.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Color detail menu");
        starBundle2.putString(FirebaseAnalytics.Param.ITEM_ID, "Star Status of "+starStatus);
        starBundle2.putString(FirebaseAnalytics.Param.ITEM_NAME, "Star Status of element from one of the color details");

        analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, starBundle2);
        return listElementStarred;
    }


    //======================================= Setup radio listeners ========================================
    private void setupRadioListeners() {
        // The asserts in this method do nothing unless assertions are enabled, so a missing view
        // ends in a NullPointerException, which onCreateOptionsMenu catches.
        RadioGroup radioGroup = this.radioGroup;
        assert radioGroup != null;
        // The group becomes visible only once its buttons are being wired.
        radioGroup.setVisibility(View.VISIBLE);
        // ======================================== Remix and share button implementation ==================
        //Initialize the event bundle
        Bundle remixShareBundle = new Bundle();
        // One bundle is shared by the remix and share listeners; handlers write item ids into it
        // on each click.
        remixShareBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Color detail card radio");

        // =========== The text to be spoken starts as the element's text ===================
        spokenText = colorText;
        RadioButton remixButton = this.firstRadioButton;
        assert remixButton != null;
        remixButton.setOnClickListener(new ActionClickListener(this, remixShareBundle,2));

        // The share button gets its own listener, built with the same bundle and this activity.
        RadioButton shareButton = this.secondRadioButton;
        assert shareButton != null;
        shareButton.setOnClickListener(new ShareVoiceClickListener(remixShareBundle,this));
    }


    // ================================================ shareContent method to send the wav file or the text to the chosen app =======================================
    public static void shareContent(ColorDetailActivity activity, @Nullable File wavFile, boolean include_wav, String app,
                                    String packageName, String includeText) {
        // Builds one ACTION_SEND intent aimed at packageName. With include_wav it attaches wavFile
        // through the FileProvider authority as audio/wav; otherwise it sends includeText as plain
        // text. Each path first logs its own event, with app appended to the item id, e.g. "Share
        // text " plus app.
        Bundle shareTextWavBundle = new Bundle();
        shareTextWavBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Share text or file TextView");
    // ====================================== Set up text or wav file for sharing =====================
        Intent intent = new Intent(Intent.ACTION_SEND);
    // ============================ Set up the intent to send the wav or text file ====================
        intent.setPackage(packageName);
        if (include_wav){
            shareTextWavBundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Share wav file ".concat(app));
            shareTextWavBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Share wav file TextView app");

            activity.analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, shareTextWavBundle);
        // ============== Get the wav file uri and send the intent ==========================
          Uri fileUri = FileProvider.getUriForFile(activity, "com.ixtalin.note2voice.fileprovider", wavFile);
          // On this path wavFile must be non-null and inside a directory that the FileProvider
          // configuration exposes, or getUriForFile throws before anything is sent.
          intent.setType("audio/wav");
        //WAV audio file is added to the intent as extra
          intent.putExtra(Intent.EXTRA_STREAM,fileUri);
        //Temporary permission for receiving app to read this file
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
     } else {
           shareTextWavBundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Share text ".concat(app));
           shareTextWavBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Share text TextView app");

           activity.analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, shareTextWavBundle);
        // =========== Get the text and send it through intent ===================
          intent.setType("text/plain");
          intent.putExtra(Intent.EXTRA_TEXT, includeText);
      }
        // When no activity in that package accepts the intent, nothing starts and the method
        // returns quietly, even though the event was already logged.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
      }


     //======================= Set the icon and the colors according to the selected list element ==================================
     // List elements keep their parts between the #`n`# markers
     private void applyColorDetail() {

        // The position extra must be a decimal index into the list named by the title extra;
        // parseInt of a null or non-numeric value throws NumberFormatException, which the
        // IndexOutOfBoundsException catch at the end does not cover.
        ImageView colorIcon = findViewById(R.id.colorImageView);
        String position = getIntent().getStringExtra("com.IxtaLin.Note2Voice.fragmentElementPosition");
        try {
            String titleListElement;
        // ================ Element from the ALL list: its color is read from the element ======================
            if (Objects.equals(getIntent().getStringExtra("com.IxtaLin.Note2Voice.fragmentTitle"), "All")) {
                titleListElement = MainActivity.allItems.get(Integer.parseInt(position));
                int start = titleListElement.indexOf("#`1`#");
                int end = titleListElement.indexOf("#`2`#");
                // For "T#`0`#X#`1`#red#`2`#Hello#`3`#y" start is 7 and end is 15, so colorKey
                // becomes substring(12, 15), "red".
                colorKey = titleListElement.substring(start+5, end);
                // The icon comes from the color word. The four checks after it tint the header,
                // the body text and the three cards, and an unknown word leaves the layout's own
                // colors.
                Glide.with(this).load(util.ColorTags.parseColorTag(colorKey)).into(colorIcon);
                //Tint the views with the element's color
                if (Objects.equals(colorKey, "yellow")) {
                    TextView textView1 = headerView;
                    assert textView1 != null;
                    textView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_yellow));
                    CardView cardView1 = topCardView;
                    assert cardView1 != null;
                    cardView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_yellow));
                    TextView textView2 = titleTextView;
                    assert textView2 != null;
                    textView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_yellow));
                    CardView cardView2 = this.middleCardView;
                    assert cardView2 != null;
                    cardView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_yellow));
                    CardView cardView3 = bottomCardView;
                    assert cardView3 != null;
                    cardView3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_yellow));
                }
                if (Objects.equals(colorKey, "red")) {
                    TextView textView1 = headerView;
                    assert textView1 != null;
                    textView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_red));
                    CardView cardView1 = topCardView;
                    assert cardView1 != null;
                    cardView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_red));
                    TextView textView2 = titleTextView;
                    assert textView2 != null;
                    textView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_red));
                    CardView cardView2 = this.middleCardView;
                    assert cardView2 != null;
                    cardView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_red));
                    CardView cardView3 = bottomCardView;
                    assert cardView3 != null;
                    cardView3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_red));
                }
                if (Objects.equals(colorKey, "blue")) {
                    TextView textView1 = headerView;
                    assert textView1 != null;
                    textView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_blue));
                    CardView cardView1 = topCardView;
                    assert cardView1 != null;
                    cardView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_blue));
                    TextView textView2 = titleTextView;
                    assert textView2 != null;
                    textView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_blue));
                    CardView cardView2 = this.middleCardView;
                    assert cardView2 != null;
                    cardView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_blue));
                    CardView cardView3 = bottomCardView;
                    assert cardView3 != null;
                    cardView3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_blue));
                }
                if (Objects.equals(colorKey, "green")) {
                    TextView textView1 = headerView;
                    assert textView1 != null;
                    textView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_green));
                    CardView cardView1 = topCardView;
                    assert cardView1 != null;
                    cardView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_green));
                    TextView textView2 = titleTextView;
                    assert textView2 != null;
                    textView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_green));
                    CardView cardView2 = this.middleCardView;
                    assert cardView2 != null;
                    cardView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_green));
                    CardView cardView3 = bottomCardView;
                    assert cardView3 != null;
                    cardView3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_green));
                }

            } else {
                // Any list other than "All" starts from an empty element; if no later name
                // matches, indexOf on "" gives -1, the header substring(4, -1) throws and the
                // catch absorbs it, leaving the header text and colorKey unset.
                titleListElement = "";
            }
            // ========= Element from the search results ====================
            if (Objects.equals(getIntent().getStringExtra("com.IxtaLin.Note2Voice.fragmentTitle"), "Search")) {
                // Search elements come from the static results list of SearchResultsActivity, and
                // the icon id is also kept in imageResId.
                titleListElement = SearchResultsActivity.searchResults.get(Integer.parseInt(position));
                int start1 = titleListElement.indexOf("#`1`#");
                int end1 = titleListElement.indexOf("#`2`#");
                String titleColorKey = titleListElement.substring(start1+5, end1);
                imageResId = util.ColorTags.parseColorTag(titleColorKey);
                //Setup the color key
                colorKey = titleColorKey;
                // Set up the colorICon
                Glide.with(this).load(imageResId).into(colorIcon);
                //Tint the views with the element's color
                if (Objects.equals(colorKey, "yellow")) {
                    TextView textView1 = headerView;
                    assert textView1 != null;
                    textView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_yellow));
                    CardView cardView1 = topCardView;
                    assert cardView1 != null;
                    cardView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_yellow));
                    TextView textView2 = titleTextView;
                    assert textView2 != null;
                    textView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_yellow));
                    CardView cardView2 = this.middleCardView;
                    assert cardView2 != null;
                    cardView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_yellow));
                    CardView cardView3 = bottomCardView;
                    assert cardView3 != null;
                    cardView3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_yellow));
                }
                if (Objects.equals(colorKey, "red")) {
                    TextView textView1 = headerView;
                    assert textView1 != null;
                    textView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_red));
                    CardView cardView1 = topCardView;
                    assert cardView1 != null;
                    cardView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_red));
                    TextView textView2 = titleTextView;
                    assert textView2 != null;
                    textView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_red));
                    CardView cardView2 = this.middleCardView;
                    assert cardView2 != null;
                    cardView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_red));
                    CardView cardView3 = bottomCardView;
                    assert cardView3 != null;
                    cardView3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_red));
                }
                if (Objects.equals(colorKey, "blue")) {
                    TextView textView1 = headerView;
                    assert textView1 != null;
                    textView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_blue));
                    CardView cardView1 = topCardView;
                    assert cardView1 != null;
                    cardView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_blue));
                    TextView textView2 = titleTextView;
                    assert textView2 != null;
                    textView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_blue));
                    CardView cardView2 = this.middleCardView;
                    assert cardView2 != null;
                    cardView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_blue));
                    CardView cardView3 = bottomCardView;
                    assert cardView3 != null;
                    cardView3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_blue));
                }
                if (Objects.equals(colorKey, "green")) {
                    TextView textView1 = headerView;
                    assert textView1 != null;
                    textView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_green));
                    CardView cardView1 = topCardView;
                    assert cardView1 != null;
                    cardView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_green));
                    TextView textView2 = titleTextView;
                    assert textView2 != null;
                    textView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_green));
                    CardView cardView2 = this.middleCardView;
                    assert cardView2 != null;
                    cardView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_green));
                    CardView cardView3 = bottomCardView;
                    assert cardView3 != null;
                    cardView3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_green));
                }
            }
       // ================ Element from the bookmarks ======================================
            if (Objects.equals(getIntent().getStringExtra("com.IxtaLin.Note2Voice.fragmentTitle"), "Bookmarks")) {
                // Bookmarks are read from MainActivity.bookmarkItems, and their color comes from
                // the element's own #`1`# part, as in the All branch.
                titleListElement = MainActivity.bookmarkItems.get(Integer.parseInt(position));
                int start2 = titleListElement.indexOf("#`1`#");
                int end2 = titleListElement.indexOf("#`2`#");
                colorKey = titleListElement.substring(start2+5,end2);
                Glide.with(this).load(util.ColorTags.parseColorTag(colorKey)).into(colorIcon);
                //Tint the views with the element's color
                if (Objects.equals(colorKey, "yellow")) {
                    TextView textView1 = headerView;
                    assert textView1 != null;
                    textView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_yellow));
                    CardView cardView1 = topCardView;
                    assert cardView1 != null;
                    cardView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_yellow));
                    TextView textView2 = titleTextView;
                    assert textView2 != null;
                    textView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_yellow));
                    CardView cardView2 = this.middleCardView;
                    assert cardView2 != null;
                    cardView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_yellow));
                    CardView cardView3 = bottomCardView;
                    assert cardView3 != null;
                    cardView3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_yellow));
                }
                if (Objects.equals(colorKey, "red")) {
                    TextView textView1 = headerView;
                    assert textView1 != null;
                    textView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_red));
                    CardView cardView1 = topCardView;
                    assert cardView1 != null;
                    cardView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_red));
                    TextView textView2 = titleTextView;
                    assert textView2 != null;
                    textView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_red));
                    CardView cardView2 = this.middleCardView;
                    assert cardView2 != null;
                    cardView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_red));
                    CardView cardView3 = bottomCardView;
                    assert cardView3 != null;
                    cardView3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_red));
                }
                if (Objects.equals(colorKey, "blue")) {
                    TextView textView1 = headerView;
                    assert textView1 != null;
                    textView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_blue));
                    CardView cardView1 = topCardView;
                    assert cardView1 != null;
                    cardView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_blue));
                    TextView textView2 = titleTextView;
                    assert textView2 != null;
                    textView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_blue));
                    CardView cardView2 = this.middleCardView;
                    assert cardView2 != null;
                    cardView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_blue));
                    CardView cardView3 = bottomCardView;
                    assert cardView3 != null;
                    cardView3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_blue));
                }
                if (Objects.equals(colorKey, "green")) {
                    TextView textView1 = headerView;
                    assert textView1 != null;
                    textView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_green));
                    CardView cardView1 = topCardView;
                    assert cardView1 != null;
                    cardView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_green));
                    TextView textView2 = titleTextView;
                    assert textView2 != null;
                    textView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_green));
                    CardView cardView2 = this.middleCardView;
                    assert cardView2 != null;
                    cardView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_green));
                    CardView cardView3 = bottomCardView;
                    assert cardView3 != null;
                    cardView3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_green));
                }
            }
       //================================= Element from one of the color lists ========================================
            if (Objects.equals(getIntent().getStringExtra("com.IxtaLin.Note2Voice.fragmentTitle"), "Yellow")) {
                // Elements from a single color list take their color from the list name, not from
                // the element.
                colorKey = "yellow";
                Glide.with(this).load(R.drawable.color_yellow).into(colorIcon);
                // The element is still fetched because the header step below needs its display
                // part; its own #`1`# color is never read.
                titleListElement = MainActivity.yellowItems.get(Integer.parseInt(position));
                TextView textView1 = headerView;
                assert textView1 != null;
                textView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_yellow));
                CardView cardView1 = topCardView;
                assert cardView1 != null;
                cardView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_yellow));
                TextView textView2 = titleTextView;
                assert textView2 != null;
                textView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_yellow));
                CardView cardView2 = this.middleCardView;
                assert cardView2 != null;
                cardView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_yellow));
                CardView cardView3 = bottomCardView;
                assert cardView3 != null;
                cardView3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_yellow));
            }
            if (Objects.equals(getIntent().getStringExtra("com.IxtaLin.Note2Voice.fragmentTitle"), "Red")) {
                colorKey = "red";
                Glide.with(this).load(R.drawable.color_red).into(colorIcon);
                // Same as the yellow branch, with the red resources and the red list.
                titleListElement = MainActivity.redItems.get(Integer.parseInt(position));
                TextView textView1 = headerView;
                assert textView1 != null;
                textView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_red));
                CardView cardView1 = topCardView;
                assert cardView1 != null;
                cardView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_red));
                TextView textView2 = titleTextView;
                assert textView2 != null;
                textView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_red));
                CardView cardView2 = this.middleCardView;
                assert cardView2 != null;
                cardView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_red));
                CardView cardView3 = bottomCardView;
                assert cardView3 != null;
                cardView3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_red));
            }
            if (Objects.equals(getIntent().getStringExtra("com.IxtaLin.Note2Voice.fragmentTitle"), "Blue")) {
                colorKey = "blue";
                Glide.with(this).load(R.drawable.color_blue).into(colorIcon);
                // Same as the yellow branch, with the blue resources and the blue list.
                titleListElement = MainActivity.blueItems.get(Integer.parseInt(position));
                TextView textView1 = headerView;
                assert textView1 != null;
                textView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_blue));
                CardView cardView1 = topCardView;
                assert cardView1 != null;
                cardView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_blue));
                TextView textView2 = titleTextView;
                assert textView2 != null;
                textView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_blue));
                CardView cardView2 = this.middleCardView;
                assert cardView2 != null;
                cardView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_blue));
                CardView cardView3 = bottomCardView;
                assert cardView3 != null;
                cardView3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_blue));
            }
            if (Objects.equals(getIntent().getStringExtra("com.IxtaLin.Note2Voice.fragmentTitle"), "Green")) {
                colorKey = "green";
                Glide.with(this).load(R.drawable.color_green).into(colorIcon);
                // Same as the yellow branch, with the green resources and the green list.
                titleListElement = MainActivity.greenItems.get(Integer.parseInt(position));
                TextView textView1 = headerView;
                assert textView1 != null;
                textView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_green));
                CardView cardView1 = topCardView;
                assert cardView1 != null;
                cardView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_green));
                TextView textView2 = titleTextView;
                assert textView2 != null;
                textView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_green));
                CardView cardView2 = this.middleCardView;
                assert cardView2 != null;
                cardView2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_green));
                CardView cardView3 = bottomCardView;
                assert cardView3 != null;
                cardView3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.primary_dark_green));
            }
        //==========================================================================================================================================
        //======================================= Show the start of the part between #`2`# and #`3`# in the header ===========================
            int start7 = titleListElement.indexOf("#`2`#");
            int end7 = titleListElement.indexOf("#`3`#");
            // With the element "T#`0`#X#`1`#red#`2`#Hello#`3`#y", start7 is 15 and end7 is 25, so
            // displayText is substring(20, 25), "Hello".
            displayText = titleListElement.substring(start7+5,end7);
            TextView textView = headerView;
            assert textView != null;
            String temp = displayText;
            assert temp != null;
            // This keeps the first 16 characters of the display text. For "Some display text" the
            // header shows "Some display tex". Shorter text is shown whole.
            String tempSub = temp.substring(0,Math.min(16, temp.length()));
            textView.setText(tempSub);
        } catch (IndexOutOfBoundsException ignored) { }
      }


    //============================= Update the star flag (last character) of a list element ==============================
    private void updateListElement(int position, String listName, String listElementStarred) {
        // Replaces the last character of the element at position, its star flag, so "...#`3`#n"
        // becomes "...#`3`#y" in the list named by listName, then passes the old element to
        // NoteHelper with the title, text and color. Only one name can match, so the element left
        // in titleListElement is the one read before the change.
        String titleListElement;
        if (Objects.equals(listName, "All")) {
            titleListElement = MainActivity.allItems.get(position);
            MainActivity.allItems.set(position,
                    titleListElement.substring(0, titleListElement.length() - 1).concat(listElementStarred));
            // The All, Search and Bookmarks branches pass colorKey, so they rely on
            // applyColorDetail having set it.
            NoteHelper.saveText(titleListElement, (String) getTitle(), colorText, colorKey);
        } else {
            titleListElement = "";
        }
        if (Objects.equals(listName, "Search")) {
            // The results list of SearchResultsActivity is changed in place, like the MainActivity
            // lists.
            titleListElement = SearchResultsActivity.searchResults.get(position);
            SearchResultsActivity.searchResults.set(position,
                    titleListElement.substring(0, titleListElement.length() - 1).concat(listElementStarred));
            NoteHelper.saveText(titleListElement, (String) getTitle(), colorText, colorKey);
        }
        if (Objects.equals(listName, "Bookmarks")) {
            titleListElement = MainActivity.bookmarkItems.get(position);
            MainActivity.bookmarkItems.set(position,
                    titleListElement.substring(0, titleListElement.length() - 1).concat(listElementStarred));
            NoteHelper.saveText(titleListElement, (String) getTitle(), colorText, colorKey);
        }
        if (Objects.equals(listName, "Yellow")) {
            titleListElement = MainActivity.yellowItems.get(position);
            MainActivity.yellowItems.set(position,
                    titleListElement.substring(0, titleListElement.length() - 1).concat(listElementStarred));
            // The color lists pass their own color.
            NoteHelper.saveText(titleListElement, (String) getTitle(), colorText, "yellow");
        }
        if (Objects.equals(listName, "Red")) {
            titleListElement = MainActivity.redItems.get(position);
            MainActivity.redItems.set(position,
                    titleListElement.substring(0, titleListElement.length() - 1).concat(listElementStarred));
            NoteHelper.saveText(titleListElement, (String) getTitle(), colorText, "red");
        }
        if (Objects.equals(listName, "Blue")) {
            titleListElement = MainActivity.blueItems.get(position);
            MainActivity.blueItems.set(position,
                    titleListElement.substring(0, titleListElement.length() - 1).concat(listElementStarred));
            NoteHelper.saveText(titleListElement, (String) getTitle(), colorText, "blue");
        }
        if (Objects.equals(listName, "Green")) {
            titleListElement = MainActivity.greenItems.get(position);
            MainActivity.greenItems.set(position,
                    titleListElement.substring(0, titleListElement.length() - 1).concat(listElementStarred));
            NoteHelper.saveText(titleListElement, (String) getTitle(), colorText, "green");
        }
        // This gets the element as read before the change plus its rewritten form; if no name
        // matched, the element is "" and substring(0, -1) throws, which nothing in this method
        // catches, just as an out-of-range position throws from get.
        NoteHelper.replaceTitleInLists(listName, titleListElement,
                titleListElement.substring(0, titleListElement.length() - 1).concat(listElementStarred));
    }


     //=================================================================================================================================================
     // =========================================================== Sound buttons implementation =======================================================
    // ============ Plays the sound of the selected option ==========
    public static void playOptionSound(@NonNull ColorDetailActivity currentActivity,@NonNull String option){
        // Plays one of three short sounds picked by option ("option1", "option2" or "option3")
        // when "pref_pref_sound4" is on or unset; with that preference off it does nothing.
        MediaPlayer mediaPlayer = null;
        if (PreferenceManager.getDefaultSharedPreferences(currentActivity.getBaseContext()).getBoolean("pref_pref_sound4",true)){
            if (Objects.equals(option,"option1")){
                mediaPlayer = MediaPlayer.create(currentActivity.getApplicationContext(), R.raw.notification_9);
            }
            // ============ Sound option selected =========
            if (Objects.equals(option,"option2")){
                mediaPlayer = MediaPlayer.create(currentActivity.getApplicationContext(), R.raw.warnning_2);
            }
            // ============ Sound option selected =========
            if (Objects.equals(option,"option3")){
                mediaPlayer = MediaPlayer.create(currentActivity.getApplicationContext(), R.raw.warnning_3);
            }
            // Any other option leaves mediaPlayer null, and with assertions off start throws an
            // uncaught NullPointerException; a null from MediaPlayer.create ends the same way.
            assert mediaPlayer != null;
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(0));
        }
    }


    //================================================ Stop sound button ================================================
    public static void onStopSoundClicked(ColorDetailActivity currentActivity, Bundle soundBundle) {
        // Before the first play tap the slot is null, so isSpeaking throws and the catch skips the
        // stop; only the event below is then logged.
        TextToSpeech[] holder = currentActivity.ttsHolder;
        try {
            TextToSpeech instance = holder[0];
            // The icons reset and the counter moves only while speech is playing; a stop tap on a
            // silent engine changes nothing.
            if (instance.isSpeaking()) {
                ImageView soundStopButton = currentActivity.soundStopButton;
                if (soundStopButton != null) {
                    soundStopButton.setImageResource(R.drawable.ic_stop_idle);
                }
                ImageView soundPlayButton = currentActivity.soundPlayButton;
                if (soundPlayButton != null) {
                    soundPlayButton.setImageResource(R.drawable.ic_play_idle);
                }
                holder[0].stop();
                // Every fourth stop shows the interstitial ad
                if (++speechStopCount == 4) {
                    speechStopCount = 0;
                    InterstitialAd ad = interstitialAd;
                    if (ad != null) {
                        ad.show(currentActivity);
                    }
                }
            }
        } catch (NullPointerException ignored) { }
        // This event is logged on every stop tap, whether or not anything was stopped.
        soundBundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Sound stop text");
        soundBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Color detail sound stop text");
        currentActivity.analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, soundBundle);
    }


    //================================================ Remix radio button ================================================
    public static void onRemixClicked(ColorDetailActivity currentActivity, Bundle remixShareBundle) {
        // Recolors both radio labels and clears shareInProgress, undoing markShareInProgress; both
        // buttons must exist, since a null here is not caught.
        RadioButton remixButton = currentActivity.firstRadioButton;
        remixButton.setTextColor(ContextCompat.getColor(currentActivity.getBaseContext(), R.color.remix_text));
        RadioButton shareButton = currentActivity.secondRadioButton;
        shareButton.setTextColor(ContextCompat.getColor(currentActivity.getBaseContext(), R.color.share_text));
        currentActivity.shareInProgress = false;
        remixShareBundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Share text");
        remixShareBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Color detail share text");
        currentActivity.analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, remixShareBundle);
    }


    //================================================ Edit title text button ================================================
    public static void onEditClicked(String listName, ColorDetailActivity currentActivity) {
        // Logs the edit, shows the pressed icon, may play a click, then opens
        // ManageTitleTextActivity in edit mode.
        Bundle editBundle = new Bundle();
        editBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Color detail card edit");
        editBundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Edit title text");
        editBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Color detail edition of title text element from " + listName + " list");
        currentActivity.analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, editBundle);
        ImageView editButton = currentActivity.editButton;
        if (editButton != null) {
            editButton.setImageResource(R.drawable.ic_edit_pressed);
        }
        Intent intent = new Intent(currentActivity, ManageTitleTextActivity.class);
        // Only the starred flag and the edit switch go into this intent; the editor gets no title,
        // text or position from it.
        intent.putExtra("com.IxtaLin.Note2Voice.fragmentElementStarred",
                currentActivity.getIntent().getStringExtra("com.IxtaLin.Note2Voice.fragmentElementStarred"));
        intent.putExtra("com.IxtaLin.Note2Voice.EditTitleText", true);
        // The click follows "pref_pref_sound2", which defaults to on; the editor opens whether or
        // not the click plays.
        if (PreferenceManager.getDefaultSharedPreferences(currentActivity.getBaseContext()).getBoolean("pref_pref_sound2", true)) {
            MediaPlayer mediaPlayer = MediaPlayer.create(currentActivity.getApplicationContext(), R.raw.click);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(2));
        }
        currentActivity.startActivity(intent);
    }


    //================================================ Play sound button ================================================
    public static void onPlaySoundClicked(ColorDetailActivity currentActivity, Bundle soundBundle, View view) {
        // Speaking happens in the init callback, not here. The instance goes into ttsHolder so the
        // stop button and onDestroy can reach the latest engine. The engine it replaces is shut down.
        if (currentActivity.ttsHolder[0] != null) {
            // The old engine is released before a new one is built, so repeated taps keep only one
            // engine alive.
            currentActivity.ttsHolder[0].shutdown();
        }
        // The init callback reads the engine from ttsHolder, not from this local, so the slot must
        // be filled right after construction.
        TextToSpeech instance = new TextToSpeech(view.getContext(), status -> speakText(currentActivity, status));
        currentActivity.ttsHolder[0] = instance;
        // The play event is logged when the engine is created, before any speech starts.
        soundBundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Sound play text");
        soundBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Color detail sound play text");
        currentActivity.analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, soundBundle);
    }


    //================================================ Star menu item ================================================
    public static void onStarMenuItemClicked(ColorDetailActivity currentActivity, MenuItem item1) {
        // A position extra means the screen was opened from a list. Its absence is treated as a
        // search result and uses ColorListFragment.selectedPosition.
        if (currentActivity.getIntent().hasExtra("com.IxtaLin.Note2Voice.fragmentElementPosition")) {
            // A position extra means a list opened this screen; its value picks the element to
            // rewrite.
            String listName = currentActivity.getIntent().getStringExtra("com.IxtaLin.Note2Voice.fragmentTitle");
            String positionExtra = currentActivity.getIntent()
                    .getStringExtra("com.IxtaLin.Note2Voice.fragmentElementPosition");
            Integer position;
            if (positionExtra != null) {
                position = Integer.parseInt(positionExtra);
            } else {
                // An extra that is present but null leaves position null, so the star still
                // toggles but no list element is rewritten.
                position = null;
            }
            String listElementStarred = currentActivity.toggleStar(item1);
            if (position != null) {
                currentActivity.updateListElement(position, listName, listElementStarred);
            }
        } else {
            String listElementStarred = currentActivity.toggleStar(item1);
            // With no position extra, the index comes from ColorListFragment.selectedPosition and
            // the Search list is rewritten.
            currentActivity.updateListElement(ColorListFragment.selectedPosition, "Search", listElementStarred);
        }
    }


    //============================ Accessors ==============================================================================
    public static int getSpeechStopCount() {
        // Reads the shared stop counter that onStopSoundClicked advances.
        return speechStopCount;
    }

    /**
     * null until applyColorDetail finds the element's color.
     */
    public static String getColorKey() {
        return colorKey;
    }

    public static String getDisplayText() {
        return displayText;
    }

    public static FirebaseAnalytics getAnalytics(ColorDetailActivity currentActivity) {
        return currentActivity.analytics;
    }

    public static InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public static String getColorText() {
        return colorText;
    }

    public static String getSpokenText() {
        return spokenText;
    }

    /**
     * Returns whatever setSharedText last stored, or null if nothing was stored.
     */
    public static String getSharedText() {
        return sharedText;
    }

    public static void setSpeechStopCount(int count) {
        speechStopCount = count;
    }

    public static void setColorKey(String key) {
        colorKey = key;
    }

    public static void setDisplayText(String text) {
        displayText = text;
    }

    public static void setInterstitialAd(InterstitialAd ad) {
        interstitialAd = ad;
    }

    public static void setColorText(String text) {
        colorText = text;
    }

    public static void setSharedText(String text) {
        sharedText = text;
    }

    /**
     * True after markShareInProgress until onRemixClicked clears it.
     */
    public boolean isShareInProgress() {
        return shareInProgress;
    }

    public RadioButton getFirstRadioButton() {
        return firstRadioButton;
    }

    public RadioButton getSecondRadioButton() {
        return secondRadioButton;
    }

    public File getWavFile() {
        return wavFile;
    }

    /**
     * Reset only by onRemixClicked; nothing in this class clears it otherwise.
     */
    public void markShareInProgress() {
        shareInProgress = true;
    }

    public void setWavFile(File file) {
        wavFile = file;
    }


    //============================ On back pressed ==============================================================================
@Override
public void onBackPressed() {
        // When ManageTitleTextActivity.saveDone is set, this screen finishes and the main screen
        // is started again with CLEAR_TASK.
        if (ManageTitleTextActivity.saveDone){

            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            finish();
            startActivity(intent);
        }
        //An odd number of star toggles means the star status changed
        if ( (menuToggleCount % 2) == 1){

            // Three taps give 3 % 2 = 1, so the main screen is reopened with CLEAR_TOP; two taps
            // give 0 and the user just goes back. The two checks are independent, so one press can
            // start MainActivity from both.
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(intent);
        }
        // saveDone is cleared on every back press, so a saved edit triggers the restart only once.
        ManageTitleTextActivity.saveDone = false;
        // ============ Reset the number of times the star option was selected ======
        menuToggleCount = 0;
        //Return to previous activity
        super.onBackPressed();
}


    @Override
    public void onDestroy() {
        // Destroying both banners and shutting down the engine releases them with the screen.
        if (topAdView != null) {
            topAdView.destroy();
        }
        if (bottomAdView != null) {
            bottomAdView.destroy();
        }
        // The holder has only the latest engine; earlier ones were shut down in onPlaySoundClicked
        // when they were replaced.
        TextToSpeech instance = ttsHolder[0];
        if (instance != null) {
            instance.shutdown();
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        // Both banners are paused and resumed with the activity.
        if (topAdView != null) {
            topAdView.pause();
        }
        if (bottomAdView != null) {
            bottomAdView.pause();
        }
        // The banners are paused before super.onPause runs, the reverse of the order in onResume.
        super.onPause();
    }


    @Override
    public void onResume() {
        // super.onResume runs first, then the banners resume.
        super.onResume();
        if (topAdView != null) {
            topAdView.resume();
        }
        if (bottomAdView != null) {
            bottomAdView.resume();
        }
        // A stored interstitial is shown on every resume, including the first one after onCreate,
        // for as long as the static field stays non-null.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }


    //******************************************* Start the text to speech action ********************************************************************************

    //================================================ Initialize text to speech ================================================
    public static void speakText(ColorDetailActivity currentActivity, int status) {
        // Called from the engine's init callback with its status. The default locale is applied
        // only when status is not ERROR, yet pitch and speak run either way; the play and stop
        // icons switch to their active look only on SUCCESS.
        TextToSpeech [] holder_1 = currentActivity.ttsHolder;
        if (status != TextToSpeech.ERROR){
            TextToSpeech instance = holder_1[0];
            assert instance != null;
            instance.setLanguage(Locale.getDefault());
        }

        // Speaks colorText, the body from the intent extra, not spokenText.
        String text = colorText;
        TextToSpeech instance_1 = holder_1[0];
        assert instance_1 != null;
        // 0.3 is well below the normal pitch of 1.0, giving a lower voice.
        instance_1.setPitch(0.3F);
        TextToSpeech instance_2 = holder_1[0];
        assert instance_2 != null;
        // QUEUE_FLUSH drops anything still queued, so a new play replaces earlier speech instead
        // of following it.
        instance_2.speak(text, TextToSpeech.QUEUE_FLUSH, null,null);
        if (status == TextToSpeech.SUCCESS){
            ImageView soundPlayButton = currentActivity.soundPlayButton;
            if (soundPlayButton != null) {
                soundPlayButton.setImageResource(R.drawable.baseline_play_circle_filled_24);
            }
            ImageView soundStopButton = currentActivity.soundStopButton;
            if (soundStopButton != null) {
                soundStopButton.setImageResource(R.drawable.baseline_stop_circle_24_btn);
            }
        }
    }
//****************************************************************************************************************************************************************
}
