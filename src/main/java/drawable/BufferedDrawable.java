/*
 * Declares access to the encoded bytes a drawable was decoded from.
 */
package drawable;

import java.nio.ByteBuffer;

/** A drawable decoded from, and keeping, its encoded bytes. */
public interface BufferedDrawable {
    ByteBuffer getBuffer();
}
