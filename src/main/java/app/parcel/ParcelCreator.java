/*
 * Builds one of three parcelable types from a parcel, chosen by type: 0 gives ParcelableStrings, 1
 * gives StringPairParcel and any other value gives StringIntParcel. newArray allocates the
 * matching array type. Each case reads the object's end position through ParcelCodec, then reads
 * field headers until the data position reaches it, keeping known field ids and passing the rest
 * to skipField. Ids missing from the parcel leave null strings or a 0 code, and a repeated id
 * keeps its last value. checkEnd is called after each loop.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelcodec.ParcelCodec;
import parcels.StringIntParcel;
import parcels.StringPairParcel;

public final class ParcelCreator implements Parcelable.Creator {

    // selects which parcelable this creator reads and allocates
    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (type) {
            case 0:
                String first = null;
                String second = null;
                String third = null;
                int end = ParcelCodec.readObjectEnd(in);
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    // The char cast keeps the header's low 16 bits as the field id, so a header
                    // whose low bits are 3 fills the third string.
                    switch ((char) header) {
                        case 1:
                            first = ParcelCodec.readString(in, header);
                            break;
                        case 2:
                            second = ParcelCodec.readString(in, header);
                            break;
                        case 3:
                            third = ParcelCodec.readString(in, header);
                            break;
                        default:
                            // Fields with any other id go to skipField instead of failing the
                            // read.
                            ParcelCodec.skipField(in, header);
                            break;
                    }
                }
                ParcelCodec.checkEnd(in, end);
                return new ParcelableStrings(first, second, third);
            case 1:
                String part1 = null;
                String part2 = null;
                int end2 = ParcelCodec.readObjectEnd(in);
                while (in.dataPosition() < end2) {
                    int header2 = in.readInt();
                    switch ((char) header2) {
                        case 1:
                            part1 = ParcelCodec.readString(in, header2);
                            break;
                        case 2:
                            part2 = ParcelCodec.readString(in, header2);
                            break;
                        default:
                            ParcelCodec.skipField(in, header2);
                            break;
                    }
                }
                ParcelCodec.checkEnd(in, end2);
                return new StringPairParcel(part1, part2);
            default:
                String name = null;
                int code = 0;
                int end3 = ParcelCodec.readObjectEnd(in);
                while (in.dataPosition() < end3) {
                    int header3 = in.readInt();
                    switch ((char) header3) {
                        case 1:
                            name = ParcelCodec.readString(in, header3);
                            break;
                        case 2:
                            // code stays 0 when field 2 is absent.
                            code = ParcelCodec.readInt(in, header3);
                            break;
                        default:
                            ParcelCodec.skipField(in, header3);
                            break;
                    }
                }
                ParcelCodec.checkEnd(in, end3);
                return new StringIntParcel(name, code);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (type) {
            case 0:
                return new ParcelableStrings[size];
            case 1:
                return new StringPairParcel[size];
            default:
                return new StringIntParcel[size];
        }
    }
}
