/*
 * Declares how a Loader is built for one pair of model class and data class.
 */
package loading;

/** Builds the loader that turns one model class into one data class. */
public interface InvocationFactory {
    Loader build(Class<?> modelClass, Class<?> dataClass);
}
