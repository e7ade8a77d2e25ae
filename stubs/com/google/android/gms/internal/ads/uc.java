// Stand-in for the Google Mobile Ads SDK's inspector listener stub: g4 turns a binder back into a
// listener, the local object when it lives in this process.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class uc extends a7 implements vc {
    static final String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IOnAdInspectorListener";

    public uc() {
        super(DESCRIPTOR);
    }

    public static vc g4(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof vc ? (vc) local : new Proxy(binder);
    }

    @Override
    protected boolean f4(int code, Parcel data, Parcel reply) {
        return false;
    }

    static final class Proxy extends Z6 implements vc {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }
    }
}
