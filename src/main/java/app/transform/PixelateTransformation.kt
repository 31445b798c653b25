/*
 * A Glide bitmap transformation that pixelates an image into square blocks whose side is given in
 * dp. The side is converted to pixels once, at construction. It is stored alongside a constant
 * class-name id. Both values feed the disk cache key, equals and hashCode, so instances with
 * different block sizes are cached separately. transform paints each whole block onto a pooled
 * bitmap that has the same size as the source.
 */
package app.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class PixelateTransformation @JvmOverloads constructor(blockSize: Float = 1f) :
    BitmapTransformation(), Transformation {
    private val cacheId: String
    private val blockSize: Int

    init {
        this.cacheId = PixelateTransformation::class.java.name
        this.blockSize = dpToPx(blockSize)
    }

    /**
     * The key includes the block size, matching equals and hashCode below.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((cacheId + blockSize).toByteArray(charset = Charsets.UTF_8))
    }

    override fun transform(
        pool: BitmapPool, toTransform: Bitmap, outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val width = toTransform.width
        val height = toTransform.height

        // Sized from the source bitmap, not from outWidth and outHeight.
        val result = pool.get(
            toTransform.width, toTransform.height,
            getConfig(toTransform)
        )
        // Marked as having alpha, since edge strips outside whole blocks are never painted.
        result.setHasAlpha(true)

        val bitmap = getPooledBitmap(pool, toTransform)

        val canvas = Canvas(result)

        // Each block is filled with the colour of its centre pixel
        for (x in 0 until width) {
            for (y in 0 until height) {
                // Only whole blocks are drawn: width 105, blockSize 10 stops at x = 9, leaving the
                // strip from 100 to 105 unfilled.
                if (x * blockSize + blockSize <= width && y * blockSize + blockSize <= height) {
                    // With blockSize 10, block (2, 3) covers 20..30 by 30..40 and takes its colour
                    // from pixel (25, 35).
                    val rect = RectF(
                        (x * blockSize).toFloat(), (y * blockSize).toFloat(), (x * blockSize +
                                blockSize).toFloat(), (y * blockSize + blockSize).toFloat()
                    )
                    val color = bitmap.getPixel(
                        (x * blockSize + blockSize / 2f).toInt(),
                        (y * blockSize + blockSize / 2f).toInt()
                    )
                    val paint = getPaint(color)
                    canvas.drawRect(rect, paint)
                }
            }
        }

        // Only a separate copy made by getPooledBitmap goes back to the pool; toTransform itself
        // stays with the caller.
        if (bitmap != toTransform) {
            pool.put(bitmap)
        }

        return result
    }

    override fun equals(o: Any?): Boolean {
        // cacheId is the same for every instance, so comparing blockSize alone keeps equality
        // consistent with hashCode.
        return o is PixelateTransformation && o.blockSize == blockSize
    }

    override fun hashCode(): Int {
        return 31 * cacheId.hashCode() + blockSize
    }
}
