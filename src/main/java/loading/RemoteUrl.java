/*
 * Holds a single URL string as a model value that cannot be reassigned.
 */
package loading;

/** A model that names data at a URL. */
public final class RemoteUrl {
    public final String url;

    public RemoteUrl(String url) {
        this.url = url;
    }
}
