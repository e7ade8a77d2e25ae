/*
 * Carries a major and a minor int as a parcelable, written as field ids 1 and 2 inside one header.
 * The settings proxy sends it with code 14, and the stub rebuilds it through CREATOR.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class VersionParcel extends safeparcel.SafeParcelBase {
    public static final Parcelable.Creator CREATOR = new ParcelableCreator(7);
    public final int major;
    public final int minor;

    public VersionParcel(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    @Override
    public final void writeToParcel(Parcel dest, int parcelableFlags) {
        int header = parcelcodec.ParcelCodec.beginHeader(dest);
        parcelcodec.ParcelCodec.writeInt(dest, 1, this.major);
        parcelcodec.ParcelCodec.writeInt(dest, 2, this.minor);
        parcelcodec.ParcelCodec.finishHeader(dest, header);
    }
}
