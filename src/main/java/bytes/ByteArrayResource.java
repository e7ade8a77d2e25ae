/*
 * Wraps a byte array as a Resource: get returns the same uncopied array every time, and recycle
 * does nothing.
 */
package bytes;

import resources.Resource;

/** Bytes as a resource; they need no recycling. */
public final class ByteArrayResource implements Resource<byte[]> {
    private final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public void recycle() {
    }
}
