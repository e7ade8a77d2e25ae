/*
 * Passes a click to one of three static handlers of ColorDetailActivity, chosen by bit: 0 goes to
 * onPlaySoundClicked along with the clicked view, 1 goes to onStopSoundClicked, and any other
 * value goes to onRemixClicked. Each handler also receives the stored activity and bundle.
 */
package app.colorlist;

import android.os.Bundle;
import android.view.View;

import com.ixtalin.note2voice.ColorDetailActivity;

public final class ActionClickListener implements View.OnClickListener {
  
    public final int bit;
    public final ColorDetailActivity activity;
    public final Bundle savedInstanceState;
    
    @Override
    public void onClick(View v) {
      switch(bit) {
        case 0:
          ColorDetailActivity.onPlaySoundClicked(activity, savedInstanceState, v);
          break;
        case 1:
          ColorDetailActivity.onStopSoundClicked(activity, savedInstanceState);
          break;
        default:
          ColorDetailActivity.onRemixClicked(activity, savedInstanceState);
          break;
      }
    }
    
    public ActionClickListener(ColorDetailActivity color, Bundle bundle, int bit) {
      this.bit = bit;
      activity = color;
      this.savedInstanceState = bundle;
    }
  }
