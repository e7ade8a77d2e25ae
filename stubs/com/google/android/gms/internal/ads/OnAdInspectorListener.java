// Stand-in for the Google Mobile Ads SDK's inspector listener interface.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface OnAdInspectorListener extends IInterface {
}
