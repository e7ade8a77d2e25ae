// Stand-in for the Google Mobile Ads SDK's load listener stub: g4 turns a binder back into a
// listener, the local object when it lives in this process.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class ud extends a7 implements wd {
    static final String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IOnAdLoadListener";

    public ud() {
        super(DESCRIPTOR);
    }

    public static wd g4(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof wd ? (wd) local : new Proxy(binder);
    }

    @Override
    protected boolean f4(int code, Parcel data, Parcel reply) {
        return false;
    }

    static final class Proxy extends Z6 implements wd {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }
    }
}
