package app.colorlist;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.ixtalin.note2voice.ColorDetailActivity;
import com.ixtalin.note2voice.ManageTitleTextActivity;

/**
 * The types expected in _none and color depend on Bit. With 0 they are a String and a
 * ColorDetailActivity, with 1 a ManageTitleTextActivity and SharedPreferences, and otherwise a
 * ManageTitleTextActivity and an ImageView. A mismatch throws ClassCastException on click.
 */
public final class ItemClickListener implements View.OnClickListener {
  
    public final int Bit;
    
    public final Object _none;
    
    public final Object color;
    
    @Override
    public void onClick(View vocal) {
      switch(Bit) {
        case 0:
          ColorDetailActivity.onEditClicked((String)_none, (ColorDetailActivity)color);
          break;
        case 1:
          ManageTitleTextActivity.saveTitleText((ManageTitleTextActivity)_none, (SharedPreferences)color);
          break;
        default:
          ManageTitleTextActivity.showColorPicker((ManageTitleTextActivity)_none, (ImageView)color);
          break;
      }
    }
    
    /**
     * The first argument goes to _none and the third to color.
     */
    public ItemClickListener(Object i, int _d, Object _n) {
      this.Bit = _d;
      this._none = i;
      this.color = _n;
    }
  }
