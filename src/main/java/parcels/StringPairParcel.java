/*
 * Writes two strings into a Parcel inside one header-framed block, so the creator built with kind
 * 1 can rebuild the pair on the reading side.
 */
package parcels;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;
import parcelcodec.ParcelCodec;
import safeparcel.SafeParcelBase;

/** Two strings, under the field ids 1 and 2 that ParcelCreator type 1 reads. */
public final class StringPairParcel extends SafeParcelBase {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(1);

    public final String part1;
    public final String part2;

    public StringPairParcel(String part1, String part2) {
        this.part1 = part1;
        this.part2 = part2;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both string writes must come between beginHeader and finishHeader, which closes the
        // block using the value beginHeader returned.
        int header = ParcelCodec.beginHeader(dest);
        ParcelCodec.writeString(dest, 1, part1);
        ParcelCodec.writeString(dest, 2, part2);
        ParcelCodec.finishHeader(dest, header);
    }
}
