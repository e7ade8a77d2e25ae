package app.colorlist;

import android.os.Bundle;
import android.view.View;

import com.ixtalin.note2voice.MainActivity;
import com.google.android.material.navigation.NavigationView;

/**
 * Click handler that forwards the captured tab value, navigation view, bundle and activity
 * unchanged to MainActivity.onTabClicked.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final int label;
    public final NavigationView status;
    public final Bundle title;
    public final MainActivity activity;

    public MenuClickListener(int i5, NavigationView navigationView, Bundle bundle, MainActivity mainActivity) {
        this.label = i5;
        this.status = navigationView;
        this.title = bundle;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View button) {
        MainActivity.onTabClicked(this.label, this.status, this.title, this.activity);
    }
}
