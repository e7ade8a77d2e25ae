/*
 * Implementations take the source resource plus encode options and return a new resource typed R.
 */
package transform;

import options.EncodeOptions;
import resources.Resource;

/** Turns a resource of one type into a resource of another. */
public interface Transformation<Z, R> {
    Resource<R> transform(Resource<Z> resource, EncodeOptions options);
}
