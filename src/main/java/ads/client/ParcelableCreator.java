/*
 * Reads one safe-parcel object into the type chosen at construction, and makes arrays of that
 * type. createFromParcel finds the object's end, walks its fields by id, keeps the ones the type
 * uses and skips the rest, checks that it stopped at the end, then builds the result.
 */
package ads.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcelcodec.ParcelCodec;

/**
 * Reads the ads client's parcels: type 6 AdConfigParcel, 0 StringParcel, 7 VersionParcel and 1
 * AdRequestParcel, each by the field ids its writer uses. Unknown ids are skipped.
 */
final class ParcelableCreator implements Parcelable.Creator {
    private final int type;

    ParcelableCreator(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        String text = null;
        // Ints are stored by field id, so five slots cover ids up to 4; a field that is absent
        // stays 0, just as text, request and extras stay null.
        int[] ints = new int[5];
        AdRequestParcel request = null;
        Bundle extras = null;
        int end = ParcelCodec.readObjectEnd(in);
        while (in.dataPosition() < end) {
            int header = in.readInt();
            // The cast keeps the low 16 bits, which hold the field id; the size in the high bits
            // is decoded by the read and skip calls.
            int id = (char) header;
            if (type == 0 && id == 15 || type == 6 && id == 1) {
                text = ParcelCodec.readString(in, header);
            } else if (type == 6 && (id == 2 || id == 4) || type == 7 && (id == 1 || id == 2)) {
                ints[id] = ParcelCodec.readInt(in, header);
            } else if (type == 6 && id == 3) {
                request = (AdRequestParcel) ParcelCodec.readParcelable(in, header, AdRequestParcel.CREATOR);
            } else if (type == 1 && id == 1) {
                extras = ParcelCodec.readBundle(in, header);
            } else {
                ParcelCodec.skipField(in, header);
            }
        }
        // A field whose size runs past the object leaves the position beyond end, and this check
        // then throws.
        ParcelCodec.checkEnd(in, end);
        switch (type) {
            case 6:
                return new AdConfigParcel(text, ints[2], request, ints[4]);
            case 0:
                return new StringParcel(text);
            case 7:
                return new VersionParcel(ints[1], ints[2]);
            default:
                // Type 1 and any type not listed both build an AdRequestParcel.
                return new AdRequestParcel(extras);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (type) {
            case 6:
                return new AdConfigParcel[size];
            case 0:
                return new StringParcel[size];
            case 7:
                return new VersionParcel[size];
            default:
                return new AdRequestParcel[size];
        }
    }
}
