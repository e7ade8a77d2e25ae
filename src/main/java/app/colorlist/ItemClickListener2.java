/*
 * Passes a star click to ColorListFragment.toggleStar with the list, row holder, category and
 * fragment that ItemAdapter captured when it bound the row, so the toggle works on the list chosen
 * for that category.
 */
package app.colorlist;

import android.view.View;

import java.util.ArrayList;

public final class ItemClickListener2 implements View.OnClickListener {
    public final ArrayList items;
    public final ColorListFragment fragment;
    public final NoteViewHolder holder;
    public final String category;

    public ItemClickListener2(ArrayList arrayList, NoteViewHolder noteViewHolder, String str, ColorListFragment colorListFragment) {
        this.items = arrayList;
        this.holder = noteViewHolder;
        this.category = str;
        this.fragment = colorListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View button) {
        ColorListFragment.toggleStar(this.items, this.holder, this.category, this.fragment);
    }
}
