/*
 * Keeps the WebkitFactory it was built with in a public final field and adds no behaviour of its
 * own.
 */
package ports;

import loaders.Loader;
import loaders.WebkitFactory;

/** The loader of WebView message ports that its factory makes. */
public final class WebMessagePortImpl implements Loader {
    public final WebkitFactory factory;

    public WebMessagePortImpl(WebkitFactory factory) {
        this.factory = factory;
    }
}
