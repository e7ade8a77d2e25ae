// Stand-in for the Google Mobile Ads SDK's parcel helpers for typed parcelables and binders.
package com.google.android.gms.internal.ads;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class Codecs {
    /** The int a boolean is compared against on the wire: any other value is true. */
    public static final int FALSE = 0;

    private Codecs() {
    }

    /** Reads a parcelable written by writeParcelable: a presence int, then the object. */
    public static Parcelable createParcelable(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == FALSE ? null : (Parcelable) creator.createFromParcel(parcel);
    }

    /** Fails when the caller sent more than the call reads. */
    public static void enforceNoDataAvail(Parcel parcel) {
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
