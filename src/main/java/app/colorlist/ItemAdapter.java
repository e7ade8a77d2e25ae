/*
 * Shows a list of encoded note strings as item_color_list rows held by NoteViewHolder. Each row
 * shows the text before the entry's first #`0`# separator. During binding,
 * ColorListFragment.bindCategoryCard returns the active category name, and that name picks which
 * static list in MainActivity or SearchResultsActivity supplies the circle mark, the star state
 * and the data for both click listeners. The row's adapter position is used as the index into
 * those lists too. Star clicks go to ItemClickListener2, and row clicks go to ConsentClickListener
 * with kind 2.
 */
package app.colorlist;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtalin.note2voice.MainActivity;
import com.ixtalin.note2voice.R;
import com.ixtalin.note2voice.SearchResultsActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ItemAdapter extends RecyclerView.Adapter {
    /**
     * Resource id of the resolved selectableItemBackground, set as the background of each row
     * created.
     */
    private final int theme;
    /**
     * Each entry must contain #`0`#. Otherwise indexOf returns -1 and the substring in
     * onBindViewHolder throws StringIndexOutOfBoundsException.
     */
    private final List items;
    /**
     * Passed unchanged to bindCategoryCard on every bind.
     */
    private final String fontSize;
    final ColorListFragment fragment;

    /**
     * The theme attribute is resolved once here. Its resource id becomes every row's background in
     * onCreateViewHolder. The context must be non-null.
     */
    public ItemAdapter(ColorListFragment colorListFragment, FragmentActivity context, ArrayList list, String str) {
        super();
        this.fragment = colorListFragment;
        TypedValue outValue = new TypedValue();
        Intrinsics.checkNotNull(context);
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);
        this.theme = outValue.resourceId;
        this.items = list;
        this.fontSize = str;
    }

    /**
     * The count is the size of the list given to the constructor, not the size of the category
     * lists read in onBindViewHolder.
     */
    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoteViewHolder viewHolder = (NoteViewHolder) holder;
        List list = this.items;
        // The holder keeps the whole encoded entry, while the title view gets only its first
        // field.
        viewHolder.setTitle((String) list.get(position));
        TextView titleView = viewHolder.getTitleView();
        // the shown title is the part before the first field separator
        String string = ((String) list.get(position)).substring(0, ((String) list.get(position)).indexOf("#`0`#"));
        Intrinsics.checkNotNullExpressionValue(string, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        titleView.setText(string);
        ColorListFragment colorListFragment = this.fragment;
        // The returned name decides below which list backs the star and the click listeners. A
        // name that matches no branch keeps allItems.
        String bindingCategoryCard = ColorListFragment.bindCategoryCard(colorListFragment, this.fontSize, viewHolder, position);
        // The default, used for All and for any unmatched category.
        ArrayList titleOptionsPreferences = MainActivity.allItems;
        try {
            // Each category block reads its own flag list at the holder's adapter position. The
            // value n gives ic_circle_off and any other value gives ic_edit_circle_on. An empty
            // flag list leaves the circle image as it was.
            if (Intrinsics.areEqual(bindingCategoryCard, "All")) {
                int circleResource = R.drawable.ic_circle_off;
                if (MainActivity.allFlags.size() > 0) {
                    if (!Intrinsics.areEqual(MainActivity.allFlags.get(viewHolder.getAdapterPosition()), "n")) {
                        circleResource = R.drawable.ic_edit_circle_on;
                    }
                    viewHolder.getCircleImage().setImageResource(circleResource);
                }
            }
            // Both loops below write only n, so after one Search bind every search flag is n and
            // later binds of search rows show ic_circle_off.
            if (Intrinsics.areEqual(bindingCategoryCard, "Search")) {
                titleOptionsPreferences = SearchResultsActivity.searchResults;
                if (SearchResultsActivity.searchFlags.size() > 0) {
                    boolean markedN = Intrinsics.areEqual(SearchResultsActivity.searchFlags.get(viewHolder.getAdapterPosition()), "n");
                    int circleResource = R.drawable.ic_circle_off;
                    if (!markedN) {
                        circleResource = R.drawable.ic_edit_circle_on;
                    }
                    viewHolder.getCircleImage().setImageResource(circleResource);
                }
                for (int i = 0; i < SearchResultsActivity.searchFlags.size(); i++) {
                    SearchResultsActivity.searchFlags.set(i, "n");
                }
                for (int i = 0; i < SearchResultsActivity.searchResults.size(); i++) {
                    Object element = SearchResultsActivity.searchResults.get(i);
                    Intrinsics.checkNotNullExpressionValue(element, "SearchResultsActivity.li\u2026lementsPreloadedSearch[i]");
                    String item = ((String) element);
                    if (MainActivity.allItems.indexOf(item) != -1) {
                        SearchResultsActivity.searchFlags.set(i, "n");
                    }
                }
            }
            // Bookmarks take their circle flag from spareItems, but the star and the listeners use
            // bookmarkItems.
            if (Intrinsics.areEqual(bindingCategoryCard, "Bookmarks")) {
                titleOptionsPreferences = MainActivity.bookmarkItems;
                if (MainActivity.spareItems.size() > 0) {
                    int circleResource = R.drawable.ic_circle_off;
                    if (!Intrinsics.areEqual(MainActivity.spareItems.get(viewHolder.getAdapterPosition()), "n")) {
                        circleResource = R.drawable.ic_edit_circle_on;
                    }
                    viewHolder.getCircleImage().setImageResource(circleResource);
                }
            }
            if (Intrinsics.areEqual(bindingCategoryCard, "Yellow")) {
                titleOptionsPreferences = MainActivity.yellowItems;
                if (MainActivity.yellowFlags.size() > 0) {
                    int circleResource = R.drawable.ic_circle_off;
                    if (!Intrinsics.areEqual(MainActivity.yellowFlags.get(viewHolder.getAdapterPosition()), "n")) {
                        circleResource = R.drawable.ic_edit_circle_on;
                    }
                    viewHolder.getCircleImage().setImageResource(circleResource);
                }
            }
            if (Intrinsics.areEqual(bindingCategoryCard, "Red")) {
                titleOptionsPreferences = MainActivity.redItems;
                if (MainActivity.redFlags.size() > 0) {
                    int circleResource = R.drawable.ic_circle_off;
                    if (!Intrinsics.areEqual(MainActivity.redFlags.get(viewHolder.getAdapterPosition()), "n")) {
                        circleResource = R.drawable.ic_edit_circle_on;
                    }
                    viewHolder.getCircleImage().setImageResource(circleResource);
                }
            }
            if (Intrinsics.areEqual(bindingCategoryCard, "Blue")) {
                titleOptionsPreferences = MainActivity.blueItems;
                if (MainActivity.blueFlags.size() > 0) {
                    int circleResource = R.drawable.ic_circle_off;
                    if (!Intrinsics.areEqual(MainActivity.blueFlags.get(viewHolder.getAdapterPosition()), "n")) {
                        circleResource = R.drawable.ic_edit_circle_on;
                    }
                    viewHolder.getCircleImage().setImageResource(circleResource);
                }
            }
            if (Intrinsics.areEqual(bindingCategoryCard, "Green")) {
                titleOptionsPreferences = MainActivity.greenItems;
                if (MainActivity.greenFlags.size() > 0) {
                    int circleResource = R.drawable.ic_circle_off;
                    if (!Intrinsics.areEqual(MainActivity.greenFlags.get(viewHolder.getAdapterPosition()), "n")) {
                        circleResource = R.drawable.ic_edit_circle_on;
                    }
                    viewHolder.getCircleImage().setImageResource(circleResource);
                }
            }
        } catch (IndexOutOfBoundsException ignored) {
        }
        // This lookup is outside the try, so a position past the end of the chosen list throws. An
        // entry ending in n shows ic_star_off and any other ending shows ic_star_on; for example,
        // an entry ending in y gets the filled star.
        Object entry = titleOptionsPreferences.get(viewHolder.getAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(entry, "list[holder.adapterPosition]");
        (((String) entry).endsWith("n") ? viewHolder.getStarredImage() : viewHolder.getStarredImage())
                .setImageResource(((String) entry).endsWith("n") ? R.drawable.ic_star_off
                        : R.drawable.ic_star_on);
        // Both listeners are replaced on every bind, so a recycled row always acts on the list and
        // category of its latest bind.
        viewHolder.getStarredImage().setOnClickListener(
                new ItemClickListener2(titleOptionsPreferences, viewHolder, bindingCategoryCard, colorListFragment));
        viewHolder.getItemLayout()
                .setOnClickListener(
                        new ConsentClickListener(bindingCategoryCard, viewHolder, titleOptionsPreferences, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView,
            int button) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_color_list, recyclerView, false);
        // Reuses the resource id resolved once in the constructor instead of resolving the theme
        // attribute for each row.
        view.setBackgroundResource(this.theme);
        return new NoteViewHolder(view);
    }
}
