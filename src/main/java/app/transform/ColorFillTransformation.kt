/*
 * Builds a bitmap the same size as the source from Glide's pool, paints the source into it with a
 * shader paint over its full bounds, lays the stored color over the whole canvas, then adds the
 * shared border. The color is part of the disk cache key, equals and hashCode, so two instances
 * with the same color count as the same transformation in Glide's caches.
 */
package app.transform

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import java.security.MessageDigest
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

class ColorFillTransformation(private val color: Int): BitmapTransformation(), Transformation {
    private val cacheKey = this::class.java.name

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // For example, color -65536 writes the class name followed by "-65536" as UTF-8 bytes.
        messageDigest.update((cacheKey + color).toByteArray(Charsets.UTF_8))
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The size comes from the source bitmap, not from outWidth and outHeight, so the result
        // keeps the input's dimensions.
        val bitmap =
            pool.get(toTransform.width, toTransform.height, getConfig(toTransform)).apply {
                setHasAlpha(true)
            }
        val canvas = Canvas(bitmap)
        val drawableBitmap = getPooledBitmap(pool, toTransform)
        val filledRect = RectF(0f, 0f, toTransform.width.toFloat(), toTransform.height.toFloat())
        val paint = createShaderPaint(drawableBitmap)
        canvas.drawRect(filledRect, paint)
        canvas.drawColor(color)
        drawBorder(canvas)

        // Only a separate bitmap taken from the pool goes back to it. The input bitmap is left to
        // its caller.
        if (drawableBitmap != toTransform) {
            pool.put(drawableBitmap)
        }

        return bitmap
    }

    override fun equals(other: Any?): Boolean {
        return other is ColorFillTransformation && other.color == color
    }

    override fun hashCode(): Int {
        return 31 * cacheKey.hashCode() + color
    }
}
