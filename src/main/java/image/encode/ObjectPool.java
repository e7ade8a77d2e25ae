/*
 * Declares a pool whose acquire hands out an object and whose release takes one back and returns a
 * boolean.
 */
package image.encode;

/** A pool of reusable objects. */
public interface ObjectPool {
    boolean release(Object instance);

    Object acquire();
}
