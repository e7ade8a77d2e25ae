/*
 * Declares a single-argument callback; TypedListener holds one for each event type.
 */
package functions;

/** Takes one value. */
public interface Callback {
    void invoke(Object value);
}
