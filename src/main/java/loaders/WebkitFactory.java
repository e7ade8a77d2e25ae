/*
 * Holds a single kind number, fixed at construction.
 */
package loaders;

/** Makes the loaders of WebView message ports; kind 0 is the only kind. */
public final class WebkitFactory {
    public final int kind;

    public WebkitFactory(int kind) {
        this.kind = kind;
    }
}
