package loaders;

/** The loaders known to an app. */
public interface LoaderRegistry {
}
