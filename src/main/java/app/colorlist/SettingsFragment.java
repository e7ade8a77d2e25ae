package app.colorlist;

import android.os.Bundle;

/**
 * Calls d() only after super.onCreate has run. The g override is left empty.
 */
public final class SettingsFragment extends androidx.preference.o_2 {
    @Override // androidx.preference.o_2
    public final void g() {
    }

    @Override // androidx.preference.o_2, androidx.fragment.app.E_2
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d();
    }
}
