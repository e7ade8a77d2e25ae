/*
 * Declares a factory step that builds a Loader from a LoaderRegistry.
 */
package loaders;

/** Makes a loader from the registry. */
public interface ApiHolder {
    Loader create(LoaderRegistry registry);
}
