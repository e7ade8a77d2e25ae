package app.colorlist;

import android.view.MenuItem;

import com.ixtalin.note2voice.ColorDetailActivity;

public final class ActivityMenuListener implements android.view.MenuItem.OnMenuItemClickListener { //Выпадающее меню.
    public final ColorDetailActivity activity;
    
    /**
     * Every menu click goes to onStarMenuItemClicked and is reported as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
      ColorDetailActivity.onStarMenuItemClicked(activity, item);
      return true;
    }
    
    public ActivityMenuListener(ColorDetailActivity activity) {
      this.activity = activity;
    }
  }
