// Stand-in for the Google Mobile Ads SDK's load listener stub: asInterface turns a binder back into
// a listener, the local object when it lives in this process.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class OnAdLoadListenerStub extends BaseStub implements OnAdLoadListener {
    static final String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IOnAdLoadListener";

    public OnAdLoadListenerStub() {
        super(DESCRIPTOR);
    }

    public static OnAdLoadListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof OnAdLoadListener ? (OnAdLoadListener) local : new Proxy(binder);
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        return false;
    }

    static final class Proxy extends BaseProxy implements OnAdLoadListener {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }
    }
}
