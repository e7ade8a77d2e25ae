// Stand-in for the Google Mobile Ads SDK's parcel helpers for typed parcelables and binders.
package com.google.android.gms.internal.ads;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class b7 {
    /** The int a boolean is compared against on the wire: any other value is true. */
    public static final int b = 0;

    private b7() {
    }

    /** Reads a parcelable written by d: a presence int, then the object. */
    public static Parcelable a(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == b ? null : (Parcelable) creator.createFromParcel(parcel);
    }

    /** Fails when the caller sent more than the call reads. */
    public static void c(Parcel parcel) {
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }

    public static void d(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static void f(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
