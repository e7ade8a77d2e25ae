/*
 * Checks that three Parcelable types write themselves into a Parcel and read back the same field
 * values through one shared round-trip helper. It also checks that StringIntParcel can read a
 * stream written field by field with ParcelCodec that holds a field id it does not know.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import parcelcodec.ParcelCodec;
import parcels.StringIntParcel;
import parcels.StringPairParcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorTest {
    /**
     * Writes the value, rewinds to position 0 so the creator reads from the start, and reads it
     * back. The assertion then requires that the creator consumed exactly the bytes written, so a
     * reader that stops short or overruns fails here.
     */
    static Object roundTrip(Parcelable value, Parcelable.Creator creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Object read = creator.createFromParcel(parcel);
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        return read;
    }

    @Test
    public void eachParcelReadsBackWhatWasWritten() {
        ParcelableStrings strings = (ParcelableStrings) roundTrip(new ParcelableStrings("a", null, "c"), ParcelableStrings.CREATOR);
        assertEquals("a", strings.first);
        // The null in the middle field must come back as null without shifting the third string.
        assertNull(strings.second);
        assertEquals("c", strings.third);
        StringPairParcel pair = (StringPairParcel) roundTrip(new StringPairParcel("left", "right"), StringPairParcel.CREATOR);
        assertEquals("left", pair.part1);
        assertEquals("right", pair.part2);
        StringIntParcel named = (StringIntParcel) roundTrip(new StringIntParcel("code", 42), StringIntParcel.CREATOR);
        assertEquals("code", named.name);
        assertEquals(42, named.code);
        assertEquals(3, ((Object[]) StringIntParcel.CREATOR.newArray(3)).length);
    }

    @Test
    public void anUnknownFieldIsSkipped() {
        Parcel parcel = Parcel.obtain();
        int header = ParcelCodec.beginHeader(parcel);
        ParcelCodec.writeString(parcel, 1, "name");
        // Field id 7 is unknown to StringIntParcel and sits between ids 1 and 2, so the reader
        // must skip its value and still find the code written under id 2.
        ParcelCodec.writeInt(parcel, 7, 99);
        ParcelCodec.writeInt(parcel, 2, 5);
        // finishHeader gets the value that beginHeader returned and runs only after the last field
        // is written.
        ParcelCodec.finishHeader(parcel, header);
        parcel.setDataPosition(0);
        StringIntParcel read = (StringIntParcel) StringIntParcel.CREATOR.createFromParcel(parcel);
        assertEquals("name", read.name);
        assertEquals(5, read.code);
    }
}
