// The editor's colour-picker listener (its class was renamed with the picker stand-in): it hands
// the result to ManageTitleTextActivity.onColorPicked.
package androidx.transition;

import android.widget.ImageView;

import androidx.lifecycle.Z_2;

import com.ixtalin.note2voice.ManageTitleTextActivity;

public final class i_2 implements Z_2.OnColorPickedListener {
    private final ImageView cardCircle;
    private final int[] selectedColor;
    private final ManageTitleTextActivity activity;

    public i_2(ImageView cardCircle, int[] selectedColor, ManageTitleTextActivity activity) {
        this.cardCircle = cardCircle;
        this.selectedColor = selectedColor;
        this.activity = activity;
    }

    @Override
    public void onColorPicked(boolean confirmed, int color) {
        ManageTitleTextActivity.onColorPicked(cardCircle, selectedColor, activity, confirmed, color);
    }
}
