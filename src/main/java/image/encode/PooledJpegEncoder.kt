package image.encode

import android.graphics.Bitmap

import java.io.ByteArrayOutputStream

import options.EncodeOptions

import resources.Resource

import bytes.ByteArrayResource

import transform.Transformation

/**
 * Either a simple fixed-size object pool, or a [Transformation] that encodes a Bitmap
 * [Resource] to JPEG bytes, depending on the constructor used.
 */
open class PooledJpegEncoder private constructor(
    private val pool: Any,
    private var size: Int
) : ObjectPool, Transformation<Bitmap, ByteArray> {

    /**
     * Creates an encoder writing JPEG at quality 100.
     */
    public constructor() : this(Bitmap.CompressFormat.JPEG, 100)

    /**
     * Create a pool with the given maximum capacity.
     *
     * @param maxSize The maximum number of instances to pool.
     */
    public constructor(maxSize: Int) : this(createStorage(maxSize), 0)

    /**
     * Makes an instance available for other clients of the pool to reuse immediately.
     *
     * @param instance The object instance to be made available to the pool.
     *                Must not be held by any other objects after this method is called.
     * @return `true` if the instance was stored, `false` if the pool is full.
     */
    public override fun release(instance: Any): Boolean {
        // The duplicate scan compares by identity over filled slots only. Releasing the same
        // object twice throws, while equal but distinct objects are both stored.
        val array: Array<Any?> = pool as Array<Any?>
        for (i in 0 until size) {
            if (array[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        // When the pool is full the instance is not kept and false is returned.
        if (size < array.size) {
            array[size++] = instance
            return true
        }
        return false
    }

    /**
     * Gets an instance from the pool if one is available.
     *
     * @return An object instance previously made available to the pool, or `null` if
     *         no objects have been made available or there are none left in the pool.
     */
    public override fun acquire(): Any? {
        if (size > 0) {
            // Last released is first acquired. Clearing the slot stops the pool from holding a
            // reference to an object it has handed out.
            val idx: Int = --size
            val array: Array<Any?> = pool as Array<Any?>
            val item: Any? = array[idx]
            array[idx] = null
            return item
        }
        return null
    }

    /**
     * Transform the Bitmap resource to the ByteArray resource and recycle the input.
     *
     * @param resource The Bitmap [Resource] to transform
     * @param options  The options to use in the transformation.
     * @return resulting [Resource] with the compressed ByteArray
     */
    public final override fun transform(resource: Resource<Bitmap>, options: EncodeOptions): Resource<ByteArray> {
        val out: ByteArrayOutputStream = ByteArrayOutputStream()
        // In the encoder form, pool holds the CompressFormat and size holds the quality, which is
        // 100 from the no-argument constructor.
        resource.get().compress(pool as Bitmap.CompressFormat, size, out)
        // The input is recycled once compression returns, so callers must not use it afterwards.
        resource.recycle()
        return ByteArrayResource(out.toByteArray())
    }

    public companion object {

        /**
         * Creates and returns the storage array for the pool.
         *
         * @param maxSize The maximum number of instances to pool.
         */
        private fun createStorage(maxSize: Int): Array<Any?> {
            // Zero or a negative size is rejected, since the pool could never store anything.
            if (maxSize > 0) {
                return arrayOfNulls(maxSize)
            } else {
                throw IllegalArgumentException("The max pool size must be > 0")
            }
        }
    }
}
