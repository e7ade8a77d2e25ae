/*
 * describeContents is final here, so every subclass reports a content mask of zero.
 */
package safeparcel;

import android.os.Parcelable;

/** Base of the safe parcels: none of them carries file descriptors. */
public abstract class SafeParcelBase implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
