package app.colorlist;

import android.view.View;

import java.util.ArrayList;

/**
 * Click handler for a row's star icon. It captures the list, holder and category name at bind time
 * and passes them to ColorListFragment.toggleStar.
 */
public final class ItemClickListener2 implements View.OnClickListener {
    public final ArrayList action;
    public final ColorListFragment context;
    public final NoteViewHolder position;
    public final String title;

    public ItemClickListener2(ArrayList arrayList, NoteViewHolder noteViewHolder, String str, ColorListFragment colorListFragment) {
        this.action = arrayList;
        this.position = noteViewHolder;
        this.title = str;
        this.context = colorListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View button) {
        ColorListFragment.toggleStar(this.action, this.position, this.title, this.context);
    }
}
