package app.colorlist;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.ixtalin.note2voice.ColorDetailActivity;
import com.ixtalin.note2voice.ManageTitleTextActivity;

/**
 * The types expected in first and second depend on kind. With 0 they are a String and a
 * ColorDetailActivity, with 1 a ManageTitleTextActivity and SharedPreferences, and otherwise a
 * ManageTitleTextActivity and an ImageView. A mismatch throws ClassCastException on click.
 */
public final class ItemClickListener implements View.OnClickListener {
  
    public final int kind;
    
    public final Object first;
    
    public final Object second;
    
    @Override
    public void onClick(View v) {
      switch(kind) {
        case 0:
          ColorDetailActivity.onEditClicked((String)first, (ColorDetailActivity)second);
          break;
        case 1:
          ManageTitleTextActivity.saveTitleText((ManageTitleTextActivity)first, (SharedPreferences)second);
          break;
        default:
          ManageTitleTextActivity.showColorPicker((ManageTitleTextActivity)first, (ImageView)second);
          break;
      }
    }
    
    /**
     * The first argument goes to first and the third to second.
     */
    public ItemClickListener(Object first, int kind, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
    }
  }
