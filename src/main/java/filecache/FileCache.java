/*
 * Declares a cache that maps keys to files: it looks up a key's file, or stores one through a
 * writer.
 */
package filecache;

import java.io.File;

import options.CacheKey;

/** A cache of files by key. */
public interface FileCache {
    File getFile(CacheKey key);

    void put(CacheKey key, CacheWriter writer);
}
