/*
 * Carries a string and an int through a Parcel as two tagged fields inside one header-framed
 * block, which the creator built with kind 2 reads back.
 */
package parcels;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;
import parcelcodec.ParcelCodec;
import safeparcel.SafeParcelBase;

/** A name and a code, under the field ids 1 and 2 that ParcelCreator's default type reads. */
public final class StringIntParcel extends SafeParcelBase {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(2);

    public final String name;
    public final int code;

    public StringIntParcel(String name, int code) {
        this.name = name;
        this.code = code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // finishHeader takes back the value beginHeader returned, so both field writes must sit
        // between these two calls.
        int header = ParcelCodec.beginHeader(dest);
        ParcelCodec.writeString(dest, 1, name);
        ParcelCodec.writeInt(dest, 2, code);
        ParcelCodec.finishHeader(dest, header);
    }
}
