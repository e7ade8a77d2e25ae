/*
 * Exercises PooledJpegEncoder both as a bounded object pool and as a transform that turns a bitmap
 * resource into JPEG bytes.
 */
package image.encode;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import options.EncodeOptions;
import resources.Resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PooledJpegEncoderTest {
    @Test
    public void thePoolHandsBackTheLastReleasedFirstAndRefusesWhenFull() {
        // With capacity 2, two releases succeed and a third returns false. Releasing first again
        // throws even though the pool is full, so the duplicate check comes before the capacity
        // check. acquire returns objects last in, first out, and null once the pool is empty; a
        // capacity of 0 is rejected.
        PooledJpegEncoder pool = new PooledJpegEncoder(2);
        Object first = new Object();
        Object second = new Object();
        assertTrue(pool.release(first));
        assertTrue(pool.release(second));
        assertFalse(pool.release(new Object()));
        assertThrows(IllegalStateException.class, () -> pool.release(first));
        assertEquals(second, pool.acquire());
        assertEquals(first, pool.acquire());
        assertNull(pool.acquire());
        assertThrows(IllegalArgumentException.class, () -> new PooledJpegEncoder(0));
    }

    @Test
    public void aBitmapIsEncodedAndRecycled() {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Resource<Bitmap> resource = new Resource<Bitmap>() {
            public Bitmap get() { return bitmap; }
            public void recycle() { bitmap.recycle(); }
        };
        // The bitmap is wrapped so that recycle() can be seen. After transform, the bytes must be
        // non-empty and the 8 by 8 bitmap recycled.
        byte[] jpeg = new PooledJpegEncoder().transform(resource, new EncodeOptions()).get();
        assertTrue(jpeg.length > 0);
        assertTrue(bitmap.isRecycled());
    }
}
