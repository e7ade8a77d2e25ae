// Stand-in for the Google Mobile Ads SDK's overlay activity, which IntentLauncher.openOverlay
// starts. No ad ever fills, so it shows nothing and finishes at once.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Bundle;

public final class AdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
