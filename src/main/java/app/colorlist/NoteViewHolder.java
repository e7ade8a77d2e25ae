/*
 * Holds the views of one item_color_list row, looked up by id once in the constructor, plus the
 * full encoded note string that ItemAdapter stores on each bind. Every lookup is null-checked, so
 * the layout must contain all seven ids or construction throws. Each view is cast to a fixed
 * widget type, so a layout whose view type differs throws ClassCastException. Binding code and
 * listeners use the getters instead of searching the view tree again.
 */
package app.colorlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtalin.note2voice.R;

import kotlin.jvm.internal.Intrinsics;

public final class NoteViewHolder extends RecyclerView.ViewHolder {
    /**
     * The whole encoded entry, including the fields after #`0`#. toString uses the visible title
     * text instead.
     */
    private String title;
    private final ImageView colorCard;
    private final TextView titleView;
    private final ImageView starredImage;
    private final ImageView circleImage;
    private final CardView titleCard;
    private final TextView dateView;
    private LinearLayout itemLayout;

    public NoteViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.circle_card_color);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.circle_card_color)");
        this.colorCard = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.titleTextView);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.titleTextView)");
        this.titleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.starredImageView);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.starredImageView)");
        this.starredImage = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.circleImageView);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.circleImageView)");
        this.circleImage = (ImageView) findViewById4;
        View findViewById5 = view.findViewById(R.id.title_card_view);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.title_card_view)");
        this.titleCard = (CardView) findViewById5;
        View findViewById6 = view.findViewById(R.id.editionDateTextView);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.editionDateTextView)");
        this.dateView = (TextView) findViewById6;
        View findViewById7 = view.findViewById(R.id.item);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.item)");
        this.itemLayout = (LinearLayout) findViewById7;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }

    /**
     * ItemAdapter calls this before it sets the title text, so the value always matches the latest
     * bound entry.
     */
    public final void setTitle(String str) {
        this.title = str;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public final String toString() {
        // Gives the default holder text, then a space, a quote and the shown title, with no
        // closing quote. For the title Shopping the result ends in 'Shopping.
        return super.toString() + " '" + this.titleView.getText();
    }

    public final CardView getTitleCard() {
        return this.titleCard;
    }

    public final ImageView getColorCard() {
        return this.colorCard;
    }

    public final ImageView getCircleImage() {
        return this.circleImage;
    }

    public final TextView getDateView() {
        return this.dateView;
    }

    public final LinearLayout getItemLayout() {
        return this.itemLayout;
    }

    public final ImageView getStarredImage() {
        return this.starredImage;
    }
}
