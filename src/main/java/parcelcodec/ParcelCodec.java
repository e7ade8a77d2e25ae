/*
 * Writes and reads the safe-parcel layout: a writer opens a field with beginField, writes the
 * value, and finishField then fills in its size, while a reader uses each header to find the
 * field's length and skip past it. beginHeader and finishHeader do the same for a whole object,
 * whose bounds readObjectEnd and checkEnd enforce when reading.
 */
package parcelcodec;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The safe-parcel format. Each field starts with a header int: its id in the low 16 bits and its
 * size in the high 16, or 0xFFFF there and the size in the next int. An object is a field of id
 * 0x4F45 whose size covers all its fields, so a reader can skip the ids it does not know.
 */
public final class ParcelCodec {
    private static final int OBJECT_HEADER = 0x4F45;
    /**
     * When all of a header's high 16 bits are set, the size follows in a separate int.
     */
    private static final int LONG_SIZE = 0xFFFF0000;

    private ParcelCodec() {
    }

    /** Starts an object and returns the position that finishHeader needs. */
    public static int beginHeader(Parcel dest) {
        return beginField(dest, OBJECT_HEADER);
    }

    public static void finishHeader(Parcel dest, int start) {
        finishField(dest, start);
    }

    public static void writeInt(Parcel dest, int id, int value) {
        // Ints use the short form, with size 4 in the high bits next to the id, so no size int
        // follows; id 2 gives 0x00040002.
        dest.writeInt(4 << 16 | id);
        dest.writeInt(value);
    }

    /** A null string is left out, so it reads back as null. */
    public static void writeString(Parcel dest, int id, String value) {
        if (value != null) {
            int start = beginField(dest, id);
            dest.writeString(value);
            finishField(dest, start);
        }
    }

    public static void writeBundle(Parcel dest, int id, Bundle value) {
        if (value != null) {
            int start = beginField(dest, id);
            dest.writeBundle(value);
            finishField(dest, start);
        }
    }

    public static void writeParcelable(Parcel dest, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = beginField(dest, id);
            value.writeToParcel(dest, flags);
            finishField(dest, start);
        }
    }

    /** Reads an object header and returns the position where the object ends. */
    public static int readObjectEnd(Parcel in) {
        int header = in.readInt();
        int size = readSize(in, header);
        int start = in.dataPosition();
        if ((char) header != OBJECT_HEADER) {
            throw new BadParcelableException("Expected an object header, got 0x" + Integer.toHexString(header));
        }
        // end < start catches a size that overflows int, and end beyond dataSize catches a size
        // longer than the parcel; for example, start 8 and size 40 in a 44-byte parcel gives 48,
        // which throws.
        int end = start + size;
        if (end < start || end > in.dataSize()) {
            throw new BadParcelableException("Object size is invalid: start " + start + ", end " + end);
        }
        return end;
    }

    public static int readInt(Parcel in, int header) {
        int size = readSize(in, header);
        if (size != 4) {
            throw new BadParcelableException("Expected an int of size 4, got " + size);
        }
        return in.readInt();
    }

    public static String readString(Parcel in, int header) {
        int end = fieldEnd(in, header);
        String value = in.readString();
        // Moving to the field's end skips any bytes the value did not use, so the reader stays
        // aligned on the next header.
        in.setDataPosition(end);
        return value;
    }

    public static Bundle readBundle(Parcel in, int header) {
        int end = fieldEnd(in, header);
        Bundle value = in.readBundle(ParcelCodec.class.getClassLoader());
        in.setDataPosition(end);
        return value;
    }

    public static <T> T readParcelable(Parcel in, int header, Parcelable.Creator<T> creator) {
        int end = fieldEnd(in, header);
        T value = creator.createFromParcel(in);
        in.setDataPosition(end);
        return value;
    }

    public static void skipField(Parcel in, int header) {
        in.setDataPosition(fieldEnd(in, header));
    }

    /** Fails unless the reader stopped exactly at the object's end. */
    public static void checkEnd(Parcel in, int end) {
        if (in.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }

    private static int beginField(Parcel dest, int id) {
        dest.writeInt(LONG_SIZE | id);
        // The 0 holds the place of the size, and the returned position is just past it, where the
        // value begins.
        dest.writeInt(0);
        return dest.dataPosition();
    }

    private static void finishField(Parcel dest, int start) {
        int end = dest.dataPosition();
        // The size slot sits 4 bytes before start; for example, start 16 and end 40 write 24 at
        // position 12, then the position goes back to 40 so writing continues after the field.
        dest.setDataPosition(start - 4);
        dest.writeInt(end - start);
        dest.setDataPosition(end);
    }

    private static int readSize(Parcel in, int header) {
        // The long form is taken only when all 16 high bits are set; otherwise those bits are the
        // size itself, so 0x00040002 gives 4.
        return (header & LONG_SIZE) == LONG_SIZE ? in.readInt() : header >>> 16;
    }

    private static int fieldEnd(Parcel in, int header) {
        int size = readSize(in, header);
        return in.dataPosition() + size;
    }
}
