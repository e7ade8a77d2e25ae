/*
 * Pairs an event class with the callback that ListenerSet invokes for instances of that class.
 */
package listeners;

import functions.Callback;

/** A callback for the events of one type. */
public final class TypedListener {
    final Class<?> type;
    final Callback callback;

    public TypedListener(Class<?> type, Callback callback) {
        this.type = type;
        this.callback = callback;
    }
}
