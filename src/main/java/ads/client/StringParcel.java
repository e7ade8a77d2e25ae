/*
 * Wraps one string as a parcelable that writes it inside a header as field id 15, with nothing
 * else in the payload.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringParcel extends safeparcel.SafeParcelBase {
    public static final Parcelable.Creator CREATOR = new ParcelableCreator(0);
    public final String value;

    StringParcel(String str) {
        this.value = str;
    }

    @Override
    public final void writeToParcel(Parcel dest, int parcelableFlags) {
        int header = parcelcodec.ParcelCodec.beginHeader(dest);
        parcelcodec.ParcelCodec.writeString(dest, 15, this.value);
        parcelcodec.ParcelCodec.finishHeader(dest, header);
    }
}
