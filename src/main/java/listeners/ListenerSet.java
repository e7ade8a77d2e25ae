/*
 * Sends each event to every listener whose type accepts it, in array order.
 */
package listeners;

/** Listeners in the order they were added; an event reaches those of its type. */
public final class ListenerSet {
    private final TypedListener[] listeners;

    public ListenerSet(TypedListener... listeners) {
        this.listeners = listeners;
    }

    public void dispatch(Object event) {
        for (TypedListener listener : listeners) {
            // isInstance also matches subclasses, and a null event matches no type.
            if (listener.type.isInstance(event)) {
                listener.callback.invoke(event);
            }
        }
    }
}
