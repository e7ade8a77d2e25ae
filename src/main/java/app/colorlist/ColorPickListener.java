/*
 * Passes a colour-picker result to the static ManageTitleTextActivity.onColorPicked, together with
 * the circle view, selection array and activity captured at construction.
 */
package app.colorlist;

import android.widget.ImageView;

import colorpicker.ColorPicker;

import com.ixtalin.note2voice.ManageTitleTextActivity;

/** The editor's colour-picker listener: it hands the result to ManageTitleTextActivity.onColorPicked. */
public final class ColorPickListener implements ColorPicker.OnColorPickedListener {
    private final ImageView cardCircle;
    private final int[] selectedColor;
    private final ManageTitleTextActivity activity;

    public ColorPickListener(ImageView cardCircle, int[] selectedColor, ManageTitleTextActivity activity) {
        this.cardCircle = cardCircle;
        // The array is kept as given, not copied, so the handler works on the same array the
        // creator holds.
        this.selectedColor = selectedColor;
        this.activity = activity;
    }

    @Override
    public void onColorPicked(boolean confirmed, int color) {
        ManageTitleTextActivity.onColorPicked(cardCircle, selectedColor, activity, confirmed, color);
    }
}
