/*
 * Carries an ad request's extras across a binder: writeToParcel writes them as bundle field 1
 * inside one safe-parcel object, and CREATOR, a type-1 ParcelableCreator, reads that field back.
 */
package ads.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/** An ad request as it crosses the binder: its extras, under field 1. */
public final class AdRequestParcel extends safeparcel.SafeParcelBase {
    public static final Parcelable.Creator CREATOR = new ParcelableCreator(1);
    public final Bundle extras;

    public AdRequestParcel(Bundle extras) {
        this.extras = extras;
    }

    /** Equal when both carry the same extras. */
    public boolean isEqual(AdRequestParcel other) {
        // The sizes are compared first, so the loop only has to look one way: with equal sizes,
        // every key here being present in other with an equal value means the key sets match, and
        // null values match null.
        if (other == null || extras.size() != other.extras.size()) {
            return false;
        }
        for (String key : extras.keySet()) {
            if (!other.extras.containsKey(key) || !Objects.equals(extras.get(key), other.extras.get(key))) {
                return false;
            }
        }
        return true;
    }

    /** Agrees with {@link #isEqual}: a sum over the extras' keys and values, as a map's hash. */
    @Override
    public int hashCode() {
        int hash = 0;
        for (String key : extras.keySet()) {
            // Addition does not depend on order, so the key order of either bundle leaves the sum
            // unchanged; a key whose value is null adds only its own hash.
            hash += key.hashCode() ^ Objects.hashCode(extras.get(key));
        }
        return hash;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = parcelcodec.ParcelCodec.beginHeader(dest);
        parcelcodec.ParcelCodec.writeBundle(dest, 1, extras);
        parcelcodec.ParcelCodec.finishHeader(dest, header);
    }
}
