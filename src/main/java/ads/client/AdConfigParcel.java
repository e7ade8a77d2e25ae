/*
 * Bundles an ad unit id, a format int, an AdRequestParcel and a flags int into a parcelable value
 * that writes itself as tagged fields. Equality and hashing both use only the unit id, format and
 * request, so two instances that differ only in flags compare equal and hash alike.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class AdConfigParcel extends safeparcel.SafeParcelBase {
    public static final Parcelable.Creator CREATOR = new ParcelableCreator(6);
    public final String adUnitId;
    public final int adFormat;
    public final AdRequestParcel adRequest;
    public final int flags;

    public AdConfigParcel(String adUnitId, int adFormat, AdRequestParcel adRequest, int flags) {
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
        this.adRequest = adRequest;
        this.flags = flags;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AdConfigParcel) {
            AdConfigParcel adConfigParcel = (AdConfigParcel) obj;
            String str = adConfigParcel.adUnitId;
            // The request is compared through AdRequestParcel.isEqual rather than equals.
            if (this.adUnitId.equals(str) && this.adFormat == adConfigParcel.adFormat && this.adRequest.isEqual(adConfigParcel.adRequest)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.adUnitId, this.adFormat, this.adRequest);
    }

    @Override
    public final void writeToParcel(Parcel dest, int parcelableFlags) {
        // Fields 1 to 4 are written between beginHeader and finishHeader, and finishHeader is
        // given the value beginHeader returned. The request parcel also receives the caller's
        // parcelableFlags.
        int header = parcelcodec.ParcelCodec.beginHeader(dest);
        parcelcodec.ParcelCodec.writeString(dest, 1, this.adUnitId);
        parcelcodec.ParcelCodec.writeInt(dest, 2, this.adFormat);
        parcelcodec.ParcelCodec.writeParcelable(dest, 3, this.adRequest, parcelableFlags);
        parcelcodec.ParcelCodec.writeInt(dest, 4, this.flags);
        parcelcodec.ParcelCodec.finishHeader(dest, header);
    }
}
