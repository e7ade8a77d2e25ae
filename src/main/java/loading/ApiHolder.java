/*
 * Declares a factory step that builds a Loader from an InvocationFactory.
 */
package loading;

/** Makes a loader from the loaders the factory knows. */
public interface ApiHolder {
    Loader create(InvocationFactory invocationFactory);
}
