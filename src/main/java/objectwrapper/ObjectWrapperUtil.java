/*
 * Passes objects across binders: wrap puts an object in a Binder registered under DESCRIPTOR, and
 * asInterface turns a binder back into an ObjectWrapperInterface.
 */
package objectwrapper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Wraps an object in a binder, and turns a received binder back into a wrapper. */
public final class ObjectWrapperUtil {
    static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    private ObjectWrapperUtil() {
    }

    public static ObjectWrapperInterface wrap(Object object) {
        return new Wrapper(object);
    }

    /** The local wrapper when the binder lives in this process, else a handle on the binder. */
    public static ObjectWrapperInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        // Within this process queryLocalInterface returns the Wrapper itself; otherwise the
        // lambda, whose only method is asBinder, returns the remote binder.
        return local instanceof ObjectWrapperInterface ? (ObjectWrapperInterface) local : () -> binder;
    }

    static final class Wrapper extends Binder implements ObjectWrapperInterface {
        final Object wrapped;

        Wrapper(Object wrapped) {
            this.wrapped = wrapped;
            // Registering under DESCRIPTOR is what lets queryLocalInterface find this wrapper.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
