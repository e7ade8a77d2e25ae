/*
 * Holds three strings and writes them as fields 1, 2 and 3 between beginHeader and finishHeader.
 * CREATOR is a type-0 ParcelCreator, which reads the same ids, so each string comes back to the
 * same field.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelcodec.ParcelCodec;
import safeparcel.SafeParcelBase;

public final class ParcelableStrings extends SafeParcelBase {

    public final String first;

    public final String second;

    public final String third;

    public static final Parcelable.Creator CREATOR = new ParcelCreator(0);

    public ParcelableStrings(String first,
                             String second,
                             String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned here must be passed to finishHeader after all the fields are
        // written.
        int header = ParcelCodec.beginHeader(dest);
        ParcelCodec.writeString(dest, 1, first);
        ParcelCodec.writeString(dest, 2, second);
        ParcelCodec.writeString(dest, 3, third);
        ParcelCodec.finishHeader(dest, header);
    }
}
