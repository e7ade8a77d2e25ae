// Stand-in for the colour picker dialog the editor builds (the served one needs the old support
// library). It offers a palette of swatches and reports the pick, or a cancel, to its listener.
package androidx.lifecycle;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public final class Z_2 {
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

    public Z_2(Context context) {
        this.context = context;
    }

    /** Uses the four-colour palette. */
    public void k() {
        colors = PALETTE.clone();
    }

    /** Preselects a colour. */
    public void p(int color) {
        selected = color;
    }

    /** Gives the dialog its title. */
    public void q() {
        title = "Pick a colour";
    }

    /** Adds a Cancel button. */
    public void m() {
        cancelButton = true;
    }

    /** Adds an OK button that reports the selected swatch. */
    public void l() {
        okButton = true;
    }

    /** Reports a tapped swatch at once and closes. */
    public void o() {
        closeOnPick = true;
    }

    public void n(OnColorPickedListener listener) {
        this.listener = listener;
    }

    /** The dialog's title. */
    public String y() {
        return title;
    }

    public DialogFragment a() {
        return new PickerDialog(this);
    }

    public static final class PickerDialog extends DialogFragment {
        private final Z_2 picker;

        PickerDialog(Z_2 picker) {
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
