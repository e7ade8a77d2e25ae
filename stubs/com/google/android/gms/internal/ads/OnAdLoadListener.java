// Stand-in for the Google Mobile Ads SDK's load listener interface.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface OnAdLoadListener extends IInterface {
}
