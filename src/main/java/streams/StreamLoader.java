/*
 * Keeps the URL loader it is given in a public field and adds nothing else.
 */
package streams;

import loading.Loader;

/** Loads streams through the loader of remote URLs. */
public final class StreamLoader implements Loader {
    public final Loader urlLoader;

    public StreamLoader(Loader urlLoader) {
        this.urlLoader = urlLoader;
    }
}
