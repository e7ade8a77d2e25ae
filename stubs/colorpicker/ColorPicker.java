// Stand-in for the colour picker dialog the editor builds (the served one needs the old support
// library). It offers a palette of swatches and reports the pick, or a cancel, to its listener.
package colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public final class ColorPicker {
    /** The four-colour palette: blue, green, red and yellow. */
    private static final int[] PALETTE = {0xFF5B8ADE, 0xFF8DDC8D, 0xFFE67070, 0xFFE6E600};

    public interface OnColorPickedListener {
        void onColorPicked(boolean confirmed, int color);
    }

    private final Context context;
    private int[] colors = {Color.BLACK, Color.WHITE};
    private int selected;
    private String title;
    private boolean cancelButton;
    private boolean okButton;
    private boolean closeOnPick;
    private OnColorPickedListener listener;

    public ColorPicker(Context context) {
        this.context = context;
    }

    /** Uses the four-colour palette. */
    public void setDefaultPalette() {
        colors = PALETTE.clone();
    }

    /** Preselects a colour. */
    public void setSelectedColor(int color) {
        selected = color;
    }

    /** Gives the dialog its title. */
    public void setDefaultTitle() {
        title = "Pick a colour";
    }

    /** Adds a Cancel button. */
    public void addCancelButton() {
        cancelButton = true;
    }

    /** Adds an OK button that reports the selected swatch. */
    public void addOkButton() {
        okButton = true;
    }

    /** Reports a tapped swatch at once and closes. */
    public void setCloseOnPick() {
        closeOnPick = true;
    }

    public void setOnColorPickedListener(OnColorPickedListener listener) {
        this.listener = listener;
    }

    /** The dialog's title. */
    public String getTitle() {
        return title;
    }

    public DialogFragment create() {
        return new PickerDialog(this);
    }

    public static final class PickerDialog extends DialogFragment {
        private final ColorPicker picker;

        PickerDialog(ColorPicker picker) {
            this.picker = picker;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            LinearLayout swatches = new LinearLayout(requireContext());
            for (int color : picker.colors) {
                View swatch = new View(requireContext());
                swatch.setBackgroundColor(color);
                swatch.setLayoutParams(new LinearLayout.LayoutParams(0, 120, 1));
                swatch.setOnClickListener(v -> {
                    picker.selected = color;
                    if (picker.closeOnPick) {
                        picker.listener.onColorPicked(true, color);
                        dismiss();
                    }
                });
                swatches.addView(swatch);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setTitle(picker.title).setView(swatches);
            if (picker.okButton) {
                builder.setPositiveButton(android.R.string.ok, (d, w) -> picker.listener.onColorPicked(true, picker.selected));
            }
            if (picker.cancelButton) {
                builder.setNegativeButton(android.R.string.cancel, (d, w) -> picker.listener.onColorPicked(false, picker.selected));
            }
            return builder.create();
        }
    }
}
