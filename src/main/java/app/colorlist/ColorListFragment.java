/*
 * Shows one category's notes as cards in a fast-scrolling list, and provides static helpers that
 * bind a card, open a note's detail screen and flip its star flag. Each note is one delimited
 * string: segments are separated by the markers #`0`# to #`3`#, and the last character is a y/n
 * star flag, so every helper cuts it apart by marker positions. onCreateView caches the localized
 * tab titles and the analytics instance in static fields, which bindCategoryCard, openColorDetail
 * and toggleStar then read, so a view must be created before they run. The helpers read and
 * rewrite the shared lists on MainActivity and SearchResultsActivity by adapter position.
 * openColorDetail leaves the parsed segments of the opened note in static fields behind the
 * getters.
 */
package app.colorlist;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixtalin.note2voice.ColorDetailActivity;
import com.ixtalin.note2voice.MainActivity;
import com.ixtalin.note2voice.R;
import com.ixtalin.note2voice.SearchResultsActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import util.ColorTags;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

/**
 * Fragment that lists the elements of one category in a fast-scrolling RecyclerView.
 */
public final class ColorListFragment extends Fragment {

    /**
     * Localized tab titles cached by onCreateView. They are static, so every instance shares them
     * and each onCreateView call overwrites them; bindCategoryCard compares its title argument
     * against them.
     */
    private static String allTitle;
    private static String bookmarksTitle;
    private static String yellowTitle;
    private static String greenTitle;
    private static String blueTitle;
    private static String redTitle;
    /**
     * Assigned in onCreateView and used by openColorDetail and toggleStar to log events; it is
     * null until some instance has created its view.
     */
    private static FirebaseAnalytics analytics;

    /**
     * Adapter position of the card last opened through openColorDetail.
     */
    public static int selectedPosition;

    public static final NoteHelper Companion = new NoteHelper(1, 0);

    /**
     * Opens the detail screen for the tapped card: logs a select event, optionally plays a short
     * sound, marks the card's circle, then passes the title, tab key, position and star flag as
     * extras. fiListTitle is the fixed tab key, and holder must still have a valid adapter
     * position, because that index is used to read finalList.
     */
    public static void openColorDetail(final String fiListTitle, final NoteViewHolder holder, final ArrayList<String> finalList, View v) {
        final Context context = v.getContext();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        Intent intent = new Intent (context, ColorDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "List fragment card");
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Color circle title of " + fiListTitle);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Color list fragment title text element");
        assert analytics != null;
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);
        // The sound preference counts as on when it was never set. The player releases itself in
        // its completion listener, so no other code holds or frees it.
        if (sp.getBoolean("pref_pref_sound1", true) ) {
            MediaPlayer player = MediaPlayer.create(context.getApplicationContext(), R.raw.list_open);
            player.start();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.stop();
                    player.release();
                }
            });
        }
        holder.getCircleImage().setImageResource(R.drawable.ic_edit_circle_on);
        NoteHelper.applySelection(holder, fiListTitle, "circle");
        intent.putExtra("color_name", holder.getTitle());
        intent.putExtra("com.IxtaLin.Note2Voice.fragmentTitle", fiListTitle);
        // The position travels as a string extra, and selectedPosition gets the same number back
        // as an int: position 3 gives "3" and 3.
        String id = String.valueOf(holder.getAdapterPosition());
        selectedPosition = Integer.parseInt(id);
        intent.putExtra("com.IxtaLin.Note2Voice.fragmentElementPosition", id);
        // The star flag is the last character of the element, so for an element ending in "y" the
        // extra is "y".
        String element = finalList.get(holder.getAdapterPosition());
        String s = element.substring(finalList.get(holder.getAdapterPosition()).length()-1);
        intent.putExtra("com.IxtaLin.Note2Voice.fragmentElementStarred", s);

        // elementId, elementTitle and elementDate are reset before parsing, so if a substring call
        // below throws on a missing marker, they stay null instead of describing the previous
        // note.
        elementId = null;
        elementTitle = null;
        elementDate = null;
        NoteHelper.applySelection(holder, fiListTitle, "edit");
        String elementFull = finalList.get(holder.getAdapterPosition());
        // Each marker is 5 characters long, hence the +5 offsets. The markers must appear in
        // order, or substring throws StringIndexOutOfBoundsException.
        int idIndex = elementFull.indexOf("#`0`#");
        int titleIndex = elementFull.indexOf("#`1`#");
        int dateIndex = elementFull.indexOf("#`2`#");
        int extraIndex = elementFull.indexOf("#`3`#");

        // Segments by position: the id comes before #`0`#, the title runs up to #`1`#, the next
        // part runs up to #`2`#, and the part after that runs up to #`3`#. For "7#`0`#Milk#`1`#…"
        // the id is "7" and the title is "Milk". The segment stored here as elementDate is the one
        // bindCategoryCard and toggleStar read as a colour code.
        elementId = elementFull.substring(0, idIndex);
        elementTitle = elementFull.substring(idIndex+5, titleIndex);
        elementDate = elementFull.substring(titleIndex+5, dateIndex);
        elementExtra = elementFull.substring(dateIndex+5, extraIndex);

        String isStarred = elementFull.substring(elementFull.length()-1);

        // The same key is written again with a value taken the same way, which replaces the
        // earlier extra.
        intent.putExtra("com.IxtaLin.Note2Voice.fragmentElementStarred", isStarred);

        // The activity is started from the tapped view's context.
        context.startActivity(intent);
    }

    /**
     * Parsed segments of the note last opened by openColorDetail, read through the static getters.
     * bindCategoryCard also overwrites elementExtra whenever it binds a card on a colour tab.
     */
    private static String elementId;
    private static String elementTitle;
    private static String elementDate;
    private static String elementExtra;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_color_list_recycler_view, container, false);
        final RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
        final VerticalRecyclerViewFastScroller fastScroller = rootView.findViewById(R.id.fast_scroller);
        // Connect the recycler to the scroller (to let the scroller scroll the list)
        fastScroller.setRecyclerView(recyclerView);
        // Connect the scroller to the recycler (to let the recycler scroll the scroller's handle)
        recyclerView.addOnScrollListener(fastScroller.getOnScrollListener());
        ArrayList<String> titlesFinalList = new ArrayList<>();
        String title;

        // Without arguments no adapter is set and the list stays empty. With arguments,
        // "categoryList" must be present and each element must contain #`1`#, or the loop below
        // throws.
        if (getArguments() != null) {
            ArrayList<String> finalList = requireArguments().getStringArrayList("categoryList");
            title = requireArguments().getString("title");
            recyclerView.setLayoutManager (new LinearLayoutManager(recyclerView.getContext()));
            FragmentActivity context = getActivity();
            for (int ini = 0; ini < finalList.size(); ini++) {
                String titlesFinalListElement = finalList.get(ini);
                // Keeps everything before #`1`#, that is the id, the #`0`# marker and the title:
                // "7#`0`#Milk#`1`#…" becomes "7#`0`#Milk", which is what the adapter receives.
                String mTitle = titlesFinalListElement.substring(0, titlesFinalListElement.indexOf("#`1`#"));
                titlesFinalList.add(mTitle);
            }
            recyclerView.setAdapter (new ItemAdapter(this, context, titlesFinalList, title));
        }

        // These are set before the view is returned, and RecyclerView binds rows during layout, so
        // the titles are cached by the time rows are bound.
        allTitle = getResources().getString(R.string.all);
        bookmarksTitle = getResources().getString(R.string.bookmarks);
        yellowTitle = getResources().getString(R.string.tag_yellow);
        redTitle = getResources().getString(R.string.tag_red);
        blueTitle = getResources().getString(R.string.tag_blue);
        greenTitle = getResources().getString(R.string.tag_green);

        // Obtain the FirebaseAnalytics instance
        analytics = FirebaseAnalytics.getInstance(requireActivity());

        // Collection follows the pref_pref_data preference and counts as on when it was never set.
        // It is reapplied each time a view is created, so a changed preference takes effect with
        // the next fragment view.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(recyclerView.getContext());
        if (sp.getBoolean("pref_pref_data", true)) {
            // Set analytics
            assert analytics != null;
            analytics.setAnalyticsCollectionEnabled(true);
        } else {
            assert analytics != null;
            analytics.setAnalyticsCollectionEnabled(false);
        }

        return rootView;
    }

    /**
     * Flips the star flag of the tapped element. It swaps the trailing y/n, updates the star icon
     * and the bookmark list, logs the change, pushes the new string into the shared lists and
     * finalList, then saves the element of the current tab's list through NoteHelper.saveText.
     * fiListTitle must be one of the fixed keys bindCategoryCard returns, because the branches
     * below compare it with those literals.
     */
    public static void toggleStar (final ArrayList<String> finalList, final NoteViewHolder holder, final String fiListTitle, final ColorListFragment context) {
        // These locals shadow the static fields of the same name, so toggleStar leaves the values
        // behind the getters untouched.
        int idIndex; int titleIndex; String elementId; String elementTitle;
        String fullElement = finalList.get(holder.getAdapterPosition());

        // tag is the element without its flag. colorCode is the segment between #`1`# and #`2`#,
        // used when saving from the All, Search and Bookmarks tabs.
        String tag = TextUtils.substring(finalList.get(holder.getAdapterPosition()), 0, finalList.get(holder.getAdapterPosition()).length()-1);
        String colorCode = TextUtils.substring(tag, tag.indexOf("#`1`#") + 5, tag.indexOf("#`2`#"));
        int index;
        // indexOf returns the first equal string, so when finalList holds duplicates, the first
        // copy is the one replaced.
        index = finalList.indexOf(fullElement);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "List fragment card");
        String starredNewItem;
        // An element ending in n becomes starred, and its y form is appended to
        // MainActivity.bookmarkItems.
        if (finalList.get(holder.getAdapterPosition()).endsWith("n")) {
            holder.getStarredImage().setImageResource(R.drawable.ic_star_on);
            starredNewItem = tag + "y";
            MainActivity.bookmarkItems.add(starredNewItem);
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Star status of full star");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Color list fragment element star status");
        } else {
            // An element ending in anything other than n is treated as starred and is switched to
            // n.
            holder.getStarredImage().setImageResource(R.drawable.ic_star_off);
            starredNewItem = tag + "n";
            // The bookmark entry is the starred form of the element. On the Bookmarks tab that
            // list is finalList itself, so the card stays, shown unstarred, until it is rebuilt.
            if (!fiListTitle.equals("Bookmarks")) {
                MainActivity.bookmarkItems.remove(fullElement);
            }
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Star status of empty star");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Color list fragment element star status");
        }

        assert analytics != null;
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);

        // Replacement in the shared lists is keyed on the old string, so fullElement has to be
        // captured before finalList changes on the next line.
        NoteHelper.replaceTitleInLists(fiListTitle, fullElement, starredNewItem);

        finalList.set(index, starredNewItem);

        idIndex = starredNewItem.indexOf("#`0`#");
        titleIndex = starredNewItem.indexOf("#`1`#");
        elementId = starredNewItem.substring(0, idIndex);
        elementTitle = starredNewItem.substring(idIndex+5, titleIndex);

        // isStarred is true when the new flag is n, and starred maps it back, so starred is the
        // opposite of the new flag. For an element ending in n, the new string ends in y,
        // isStarred is false and starred is "n".
        boolean isStarred = starredNewItem.substring(starredNewItem.length()-1).equals("n");

        // Each tab's shared list is read at the holder's position, so that list has to be in the
        // same order as the rows shown.
        int mListAdapterPosition = holder.getAdapterPosition();
        String starred = isStarred ? "y" : "n";

        // Save the element of the list this fragment shows with its new star flag
        if (fiListTitle.equals("All")) {
            String newElement = MainActivity.allItems.get(mListAdapterPosition);
            String newElementClean = newElement.substring(0, newElement.length()-1);
            String newElementCleanStarred = newElementClean + starred;
            NoteHelper.saveText(newElementCleanStarred, elementId, elementTitle, colorCode);
        }
        // Search results are kept on SearchResultsActivity rather than MainActivity.
        if (fiListTitle.equals("Search")) {
            String newElement = SearchResultsActivity.searchResults.get(mListAdapterPosition);
            String newElementClean = newElement.substring(0, newElement.length()-1);
            String newElementCleanStarred = newElementClean + starred;
            NoteHelper.saveText(newElementCleanStarred, elementId, elementTitle, colorCode);
        }
        if (fiListTitle.equals("Bookmarks")) {
            String newElement = MainActivity.bookmarkItems.get(mListAdapterPosition);
            String newElementClean = newElement.substring(0, newElement.length()-1);
            String newElementCleanStarred = newElementClean + starred;
            NoteHelper.saveText(newElementCleanStarred, elementId, elementTitle, colorCode);
        }
        // Colour tabs pass a fixed colour name instead of the parsed colorCode.
        if (fiListTitle.equals("Yellow")) {
            String newElement = MainActivity.yellowItems.get(mListAdapterPosition);
            String newElementClean = newElement.substring(0, newElement.length()-1);
            String newElementCleanStarred = newElementClean + starred;
            NoteHelper.saveText(newElementCleanStarred, elementId, elementTitle, "yellow");
        }
        if (fiListTitle.equals("Red")) {
            String newElement = MainActivity.redItems.get(mListAdapterPosition);
            String newElementClean = newElement.substring(0, newElement.length()-1);
            String newElementCleanStarred = newElementClean + starred;
            NoteHelper.saveText(newElementCleanStarred, elementId, elementTitle, "red");
        }
        if (fiListTitle.equals("Blue")) {
            String newElement = MainActivity.blueItems.get(mListAdapterPosition);
            String newElementClean = newElement.substring(0, newElement.length()-1);
            String newElementCleanStarred = newElementClean + starred;
            NoteHelper.saveText(newElementCleanStarred, elementId, elementTitle, "blue");
        }
        if (fiListTitle.equals("Green")) {
            String newElement = MainActivity.greenItems.get(mListAdapterPosition);
            String newElementClean = newElement.substring(0, newElement.length()-1);
            String newElementCleanStarred = newElementClean + starred;
            NoteHelper.saveText(newElementCleanStarred, elementId, elementTitle, "green");
        }
    }

    /**
     * Returns the id parsed by the latest openColorDetail call, or null before the first call.
     */
    public static String getElementId() {
        return elementId;
    }

    public static String getElementTitle() {
        return elementTitle;
    }

    /**
     * Holds the segment between #`1`# and #`2`# of the opened note.
     */
    public static String getElementDate() {
        return elementDate;
    }

    /**
     * Replaces the value getElementDate returns until openColorDetail parses another note.
     */
    public static void setElementDate(String elementDate) {
        ColorListFragment.elementDate = elementDate;
    }

    /**
     * Returns the segment between #`2`# and #`3`#, taken either from the note openColorDetail
     * opened or from the last card bound on a colour tab, whichever ran later.
     */
    public static String getElementExtra() {
        return elementExtra;
    }

    /**
     * Fills the card for row ini: it picks the shared list that matches the title, shows the
     * note's time or date, tints the card and loads its colour icon. It returns a fixed English
     * key (All, Search, Bookmarks, Yellow, Red, Blue or Green) matching the literals toggleStar
     * compares, or an empty string when no title matches.
     */
    public static String bindCategoryCard(ColorListFragment context, String title, NoteViewHolder holder, int ini) {
        String fiListTitle = "";

        Date DateClass = Calendar.getInstance().getTime();
        // Current time in yyyy-MM-dd HH:mm:ss; only its first 10 characters, the day, are compared
        // with the stored timestamp.
        String localTime = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)).format(DateClass);
        String tag = "";
        int subindex;
        int colorTag = 0;

        // The checks are separate ifs, not else-ifs, so if two cached titles were equal, the later
        // branch would overwrite tag, colorTag and the returned key.
        if (Objects.equals(title, allTitle)) {
            tag = MainActivity.allItems.get(ini);

            String colorCode = TextUtils.substring(tag, tag.indexOf("#`1`#") + 5, tag.indexOf("#`2`#"));
            // ColorTags.parseColorTag turns the colour code into a drawable id, which selects both
            // the card tint below and the icon Glide loads. An id that matches none of the four
            // sets no tint.
            colorTag = ColorTags.parseColorTag(colorCode);
            String dateTime = TextUtils.substring(tag, tag.indexOf("#`2`#") + 5, tag.indexOf("#`3`#"));
            String dateTimeCut = TextUtils.substring(dateTime, 0, 10);
            // Same-day notes show characters 10 to 16 and other notes show characters 0 to 10.
            // With a yyyy-MM-dd HH:mm:ss timestamp, that is a space plus HH:mm, or yyyy-MM-dd. The
            // segment needs at least 16 characters on the same-day path and 10 otherwise.
            if (dateTimeCut.equals(localTime.substring(0, 10))) {
                subindex = 16;
                holder.getDateView().setText(dateTime.substring(10, subindex));
            } else {
                subindex = 10;
                holder.getDateView().setText(dateTime.substring(0, subindex));
            }

            if (colorTag == R.drawable.goo_image_note) {
                holder.getTitleCard().setCardBackgroundColor(ContextCompat.getColor(context.requireActivity().getApplicationContext(), R.color.Yellow));
            }
            if (colorTag == R.drawable.google_red_cloud) {
                holder.getTitleCard().setCardBackgroundColor(ContextCompat.getColor(context.requireActivity().getApplicationContext(), R.color.Red));
            }
            if (colorTag == R.drawable.google_blue_cloud) {
                holder.getTitleCard().setCardBackgroundColor(ContextCompat.getColor(context.requireActivity().getApplicationContext(), R.color.Blue));
            }
            if (colorTag == R.drawable.google_green_cloud) {
                holder.getTitleCard().setCardBackgroundColor(ContextCompat.getColor(context.requireActivity().getApplicationContext(), R.color.Green));
            }
            fiListTitle = "All";
        }
        // Search is matched by the literal "Search", not by a cached resource string.
        if (Objects.equals(title, "Search")) {
            tag = SearchResultsActivity.searchResults.get(ini);
            String colorCode = TextUtils.substring(tag, tag.indexOf("#`1`#") + 5, tag.indexOf("#`2`#"));
            colorTag = ColorTags.parseColorTag(colorCode);
            String dateTime = TextUtils.substring(tag, tag.indexOf("#`2`#") + 5, tag.indexOf("#`3`#"));
            String dateTimeCut = TextUtils.substring(dateTime, 0, 10);
            if (dateTimeCut.equals(localTime.substring(0, 10))) {
                subindex = 16;
                holder.getDateView().setText(dateTime.substring(10, subindex));
            } else {
                subindex = 10;
                holder.getDateView().setText(dateTime.substring(0, subindex));
            }

            if (colorTag == R.drawable.goo_image_note) {
                holder.getTitleCard().setCardBackgroundColor(ContextCompat.getColor(context.requireActivity().getApplicationContext(), R.color.Yellow));
            }
            if (colorTag == R.drawable.google_red_cloud) {
                holder.getTitleCard().setCardBackgroundColor(ContextCompat.getColor(context.requireActivity().getApplicationContext(), R.color.Red));
            }
            if (colorTag == R.drawable.google_blue_cloud) {
                holder.getTitleCard().setCardBackgroundColor(ContextCompat.getColor(context.requireActivity().getApplicationContext(), R.color.Blue));
            }
            if (colorTag == R.drawable.google_green_cloud) {
                holder.getTitleCard().setCardBackgroundColor(ContextCompat.getColor(context.requireActivity().getApplicationContext(), R.color.Green));
            }
            fiListTitle = "Search";
        }
        // Bookmarks parse their colour from the element, just as All and Search do, because the
        // list mixes all colours.
        if (Objects.equals(title, bookmarksTitle)) {
            tag = MainActivity.bookmarkItems.get(ini);
            String colorCode = TextUtils.substring(tag, tag.indexOf("#`1`#") + 5, tag.indexOf("#`2`#"));
            colorTag = ColorTags.parseColorTag(colorCode);
            String dateTime = TextUtils.substring(tag, tag.indexOf("#`2`#") + 5, tag.indexOf("#`3`#"));
            String dateTimeCut = TextUtils.substring(dateTime, 0, 10);
            if (dateTimeCut.equals(localTime.substring(0, 10))) {
                subindex = 16;
                holder.getDateView().setText(dateTime.substring(10, subindex));
            } else {
                subindex = 10;
                holder.getDateView().setText(dateTime.substring(0, subindex));
            }

            if (colorTag == R.drawable.goo_image_note) {
                holder.getTitleCard().setCardBackgroundColor(ContextCompat.getColor(context.requireActivity().getApplicationContext(), R.color.Yellow));
            }
            if (colorTag == R.drawable.google_red_cloud) {
                holder.getTitleCard().setCardBackgroundColor(ContextCompat.getColor(context.requireActivity().getApplicationContext(), R.color.Red));
            }
            if (colorTag == R.drawable.google_blue_cloud) {
                holder.getTitleCard().setCardBackgroundColor(ContextCompat.getColor(context.requireActivity().getApplicationContext(), R.color.Blue));
            }
            if (colorTag == R.drawable.google_green_cloud) {
                holder.getTitleCard().setCardBackgroundColor(ContextCompat.getColor(context.requireActivity().getApplicationContext(), R.color.Green));
            }
            fiListTitle = "Bookmarks";
        }
        // Colour tabs use a fixed icon and tint instead of parsing a code. They also store the
        // timestamp segment in the shared elementExtra, replacing what openColorDetail left there.
        if (Objects.equals(title, yellowTitle)) {
            tag = MainActivity.yellowItems.get(ini);
            colorTag = R.drawable.goo_image_note;
            String dateTime = TextUtils.substring(tag, tag.indexOf("#`2`#") + 5, tag.indexOf("#`3`#"));
            elementExtra = TextUtils.substring(tag, tag.indexOf("#`2`#") + 5, tag.indexOf("#`3`#"));
            holder.getTitleCard().setCardBackgroundColor(ContextCompat.getColor(context.requireActivity().getApplicationContext(), R.color.Yellow));
            String dateTimeCut = TextUtils.substring(dateTime, 0, 10);
            if (dateTimeCut.equals(localTime.substring(0, 10))) {
                subindex = 16;
                holder.getDateView().setText(dateTime.substring(10, subindex));
            } else {
                subindex = 10;
                holder.getDateView().setText(dateTime.substring(0, subindex));
            }
            fiListTitle = "Yellow";
        }
        if (Objects.equals(title, redTitle)) {
            tag = MainActivity.redItems.get(ini);
            colorTag = R.drawable.google_red_cloud;
            String dateTime = TextUtils.substring(tag, tag.indexOf("#`2`#") + 5, tag.indexOf("#`3`#"));
            elementExtra = TextUtils.substring(tag, tag.indexOf("#`2`#") + 5, tag.indexOf("#`3`#"));
            holder.getTitleCard().setCardBackgroundColor(ContextCompat.getColor(context.requireActivity().getApplicationContext(), R.color.Red));
            String dateTimeCut = TextUtils.substring(dateTime, 0, 10);
            if (dateTimeCut.equals(localTime.substring(0, 10))) {
                subindex = 16;
                holder.getDateView().setText(dateTime.substring(10, subindex));
            } else {
                subindex = 10;
                holder.getDateView().setText(dateTime.substring(0, subindex));
            }
            fiListTitle = "Red";
        }
        if (Objects.equals(title, blueTitle)) {
            tag = MainActivity.blueItems.get(ini);
            colorTag = R.drawable.google_blue_cloud;
            String dateTime = TextUtils.substring(tag, tag.indexOf("#`2`#") + 5, tag.indexOf("#`3`#"));
            elementExtra = TextUtils.substring(tag, tag.indexOf("#`2`#") + 5, tag.indexOf("#`3`#"));
            holder.getTitleCard().setCardBackgroundColor(ContextCompat.getColor(context.requireActivity().getApplicationContext(), R.color.Blue));
            String dateTimeCut = TextUtils.substring(dateTime, 0, 10);
            if (dateTimeCut.equals(localTime.substring(0, 10))) {
                subindex = 16;
                holder.getDateView().setText(dateTime.substring(10, subindex));
            } else {
                subindex = 10;
                holder.getDateView().setText(dateTime.substring(0, subindex));
            }
            fiListTitle = "Blue";
        }
        if (Objects.equals(title, greenTitle)) {
            tag = MainActivity.greenItems.get(ini);
            colorTag = R.drawable.google_green_cloud;
            String dateTime = TextUtils.substring(tag, tag.indexOf("#`2`#") + 5, tag.indexOf("#`3`#"));
            elementExtra = TextUtils.substring(tag, tag.indexOf("#`2`#") + 5, tag.indexOf("#`3`#"));
            holder.getTitleCard().setCardBackgroundColor(ContextCompat.getColor(context.requireActivity().getApplicationContext(), R.color.Green));
            String dateTimeCut = TextUtils.substring(dateTime, 0, 10);
            if (dateTimeCut.equals(localTime.substring(0, 10))) {
                subindex = 16;
                holder.getDateView().setText(dateTime.substring(10, subindex));
            } else {
                subindex = 10;
                holder.getDateView().setText(dateTime.substring(0, subindex));
            }
            fiListTitle = "Green";
        }
        // colorTag is a drawable resource id; when no branch matched, it is still 0.
        Glide.with(holder.getColorCard().getContext())
                .load(colorTag)
                .into(holder.getColorCard());
        return fiListTitle;
    }
}
