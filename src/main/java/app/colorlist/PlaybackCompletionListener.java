package app.colorlist;

import android.media.MediaPlayer;

/**
 * Every value of kind takes the same path: the player is released on completion and must not be
 * used afterwards.
 */
public final class PlaybackCompletionListener implements android.media.MediaPlayer.OnCompletionListener {
    public final int kind;
    
    @Override
    public void onCompletion(MediaPlayer _mp) {
      switch(kind) {
        case 0:
          _mp.release();
          break;
        case 1:
          _mp.release();
          break;
        case 2:
          _mp.release();
          break;
        case 3:
          _mp.release();
          break;
        case 4:
          _mp.release();
          break;
        default:
          _mp.release();
          break;
      }
    }
    
    public PlaybackCompletionListener(int kind) {
      this.kind = kind;
    }
  }
