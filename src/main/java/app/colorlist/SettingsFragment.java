package app.colorlist;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.ixtalin.note2voice.R;

/**
 * Loads the settings screen only after super.onCreate has run. The onCreatePreferences override is
 * left empty.
 */
public final class SettingsFragment extends PreferenceFragmentCompat {
    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
