package loading;

/** Loads data for a model. */
public interface Loader {
}
