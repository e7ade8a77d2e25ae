/*
 * Declares the step that writes an entry's data into a given file and returns a boolean.
 */
package filecache;

import java.io.File;

/** Writes an entry's data into the cache's file. */
public interface CacheWriter {
    boolean write(File file);
}
