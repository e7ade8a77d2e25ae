/*
 * Gives a remote inspector-closed listener's binder the listener type by passing it, with the
 * interface descriptor it is called under, to BaseProxy.
 */
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.BaseProxy;

/** An inspector-closed listener that lives in another process, reached through its binder. */
final class InspectorClosedListenerProxy extends BaseProxy implements InspectorClosedListener {
    InspectorClosedListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
    }
}
