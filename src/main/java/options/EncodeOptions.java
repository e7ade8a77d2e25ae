package options;

/** Options of a resource transformation. */
public final class EncodeOptions {
}
