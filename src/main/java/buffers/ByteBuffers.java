/*
 * Copies a buffer's bytes, from index 0 up to its limit, into a new array, reading through a
 * duplicate so the caller's position is left unchanged.
 */
package buffers;

import java.nio.ByteBuffer;

public final class ByteBuffers {
    /** The buffer's bytes from its start to its limit, without moving its position. */
    public static byte[] toBytes(ByteBuffer buffer) {
        ByteBuffer copy = buffer.duplicate();
        copy.position(0);
        byte[] bytes = new byte[copy.limit()];
        copy.get(bytes);
        return bytes;
    }
}
