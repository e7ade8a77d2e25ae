// Stand-in for the Google Mobile Ads SDK's adapter status parcel.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class pc implements Parcelable {
    public static final Creator<pc> CREATOR = new Creator<pc>() {
        @Override
        public pc createFromParcel(Parcel in) {
            return new pc(in.readString(), in.readInt() != 0);
        }

        @Override
        public pc[] newArray(int size) {
            return new pc[size];
        }
    };

    public final String adapterName;
    public final boolean ready;

    public pc(String adapterName, boolean ready) {
        this.adapterName = adapterName;
        this.ready = ready;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adapterName);
        dest.writeInt(ready ? 1 : 0);
    }
}
