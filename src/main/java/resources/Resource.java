/*
 * Only the contract: implementations decide what get returns and what recycle frees.
 */
package resources;

/** A value that holds memory until it is recycled. */
public interface Resource<T> {
    T get();

    void recycle();
}
