/*
 * Clips a bitmap to a circle whose diameter is the shorter side of the source. It then draws a
 * border ring at the outer edge and a padding ring just inside it. The requested outWidth and
 * outHeight are ignored. equals, hashCode and updateDiskCacheKey all use the same four values, so
 * the cache treats transformations with different rings as different.
 */
package app.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.min

class CircleBorderTransformation(
    borderWidth: Float,
    private val borderColor: Int,
    paddingWidth: Float,
    private val paddingColor: Int
) : BitmapTransformation(), Transformation {

    private val classId = CircleBorderTransformation::class.java.name
    private val borderWidthPx = dpToPx(borderWidth)
    private val paddingWidthPx = dpToPx(paddingWidth)

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // For a 300x200 source, diameter is 200 and radius is 100.
        val diameter = min(toTransform.width, toTransform.height)
        val radius = diameter / 2f
        // With a 4 px border and 6 px padding, space is 10, so the image circle has radius 91; the
        // +1 makes it overlap the padding ring.
        val space = borderWidthPx + paddingWidthPx

        val bitmap = pool.get(diameter, diameter, getConfig(toTransform)).apply {
            setHasAlpha(true)
        }

        val sourceBitmap = getPooledBitmap(pool, toTransform)
        Canvas(bitmap).apply {
            drawCircle(radius, radius, radius - space + 1f, createBitmapPaint(diameter - space * 2, diameter - space * 2, sourceBitmap))
            // Strokes are centred on the path, so a 4 px border drawn at radius 98 covers 96 to
            // 100 and stays inside the bitmap.
            drawCircle(radius, radius, radius - borderWidthPx / 2f, createBorderPaint(borderWidthPx.toFloat(), borderColor))
            // With 6 px padding, the circle is drawn at 100-4-3=93, so the stroke covers 90 to 96,
            // right inside the border.
            drawCircle(radius, radius, radius - borderWidthPx - paddingWidthPx / 2f, createBorderPaint(paddingWidthPx.toFloat(), paddingColor))
            drawBorder(this)
        }

        // Only a bitmap that differs from the input goes back to the pool.
        if (sourceBitmap != toTransform) {
            pool.put(sourceBitmap)
        }

        return bitmap
    }

    override fun equals(other: Any?) = other is CircleBorderTransformation &&
        other.borderWidthPx == borderWidthPx && other.borderColor == borderColor &&
        other.paddingWidthPx == paddingWidthPx && other.paddingColor == paddingColor

    override fun hashCode() = listOf(classId, borderWidthPx, borderColor, paddingWidthPx, paddingColor).hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$classId($borderWidthPx,$borderColor,$paddingWidthPx,$paddingColor)".toByteArray())
    }
}
