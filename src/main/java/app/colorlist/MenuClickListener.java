/*
 * Passes a click to MainActivity.onTabClicked with the tab number, navigation view, saved state
 * bundle and activity captured at construction. The bundle is the one given when the listener was
 * created, not the state at click time. What each tab number does is decided inside onTabClicked.
 */
package app.colorlist;

import android.os.Bundle;
import android.view.View;

import com.ixtalin.note2voice.MainActivity;
import com.google.android.material.navigation.NavigationView;

public final class MenuClickListener implements View.OnClickListener {
    public final int tab;
    public final NavigationView navigationView;
    public final Bundle savedInstanceState;
    public final MainActivity activity;

    public MenuClickListener(int tab, NavigationView navigationView, Bundle savedInstanceState, MainActivity mainActivity) {
        this.tab = tab;
        this.navigationView = navigationView;
        this.savedInstanceState = savedInstanceState;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View button) {
        MainActivity.onTabClicked(this.tab, this.navigationView, this.savedInstanceState, this.activity);
    }
}
