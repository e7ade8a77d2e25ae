package objectwrapper;

import android.os.IInterface;

/** An object handed across a binder, as a binder. */
public interface ObjectWrapperInterface extends IInterface {
}
