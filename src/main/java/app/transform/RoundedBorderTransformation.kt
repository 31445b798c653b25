/*
 * Fills a rounded rectangle of the output size with the source image, using a paint built from the
 * bitmap. It then strokes a border of the given color just inside that edge and adds the shared
 * border drawing. Corner radius and border width are converted from dp once at construction. Those
 * converted values, together with the color, form the cache key, equals and hashCode, so instances
 * with equal pixel values match in Glide's caches.
 */
package app.transform

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import java.security.MessageDigest
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

class RoundedBorderTransformation(corner: Float, borderWidth: Float,
                                  private val borderColor: Int,): BitmapTransformation(), Transformation {
    private val cornerRadius = dpToPx(corner)
    private val borderWidth = dpToPx(borderWidth)
    /**
     * The key is built from the converted pixel values, not from the dp arguments.
     */
    private val cacheKey = "${this::class.java.name}-$cornerRadius-${this.borderWidth}-$borderColor"

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(cacheKey.toByteArray(Charsets.UTF_8))
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val bitmap = pool.get(outWidth, outHeight, getConfig(toTransform)).apply {
            setHasAlpha(true)
        }
        val drawableBitmap = getPooledBitmap(pool, toTransform)
        val canvas = Canvas(bitmap)
        canvas.drawRoundRect(RectF(0f, 0f, outWidth.toFloat(), outHeight.toFloat()),
            cornerRadius.toFloat(), cornerRadius.toFloat(), createBitmapPaint(outWidth, outHeight, drawableBitmap))
        val borderPaint = createBorderPaint(borderWidth.toFloat(), borderColor)
        // Inset the border by half its width so the stroke stays inside the bitmap
        val drawRect = RectF(
            borderWidth / 2f, borderWidth / 2f,
            outWidth.toFloat() - borderWidth / 2f, outHeight.toFloat() - borderWidth  / 2f
        )
        // The radius shrinks by half the border width to follow the inset rectangle. With a 16px
        // corner and a 4px border, the stroke path runs 2px in from each edge with radius 14, so
        // the stroke's outer edge meets the image's rounded corner.
        canvas.drawRoundRect(drawRect, this.cornerRadius - borderWidth / 2f, this.cornerRadius - borderWidth / 2f, borderPaint)
        drawBorder(canvas)

        // Only a separate pooled copy is returned to the pool. The input bitmap is not.
        if (drawableBitmap != toTransform) {
            pool.put(drawableBitmap)
        }

        return bitmap
    }

    override fun equals(other: Any?): Boolean {
        return other is RoundedBorderTransformation && other.cornerRadius == cornerRadius &&
                other.borderWidth == borderWidth && other.borderColor == borderColor
    }

    override fun hashCode(): Int {
        return cacheKey.hashCode()
    }
}
