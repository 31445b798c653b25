/*
 * Rounds the corners of a bitmap while keeping its own size. It fills a rounded rectangle using a
 * shader paint built from the source, then calls drawBorder on the same canvas. Cache identity
 * depends only on the class name and radius.
 */
package app.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class RoundedCornersTransformation(corner: Float) : BitmapTransformation(), Transformation {

    private val classId = RoundedCornersTransformation::class.java.name
    private val radius = dpToPx(corner)

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The output matches the source size, and outWidth and outHeight are not used.
        val bitmap = pool.get(toTransform.width, toTransform.height, getConfig(toTransform)).apply {
            setHasAlpha(true)
        }

        val sourceBitmap = getPooledBitmap(pool, toTransform)
        val shaderPaint = createShaderPaint(sourceBitmap)
        Canvas(bitmap).apply {
            drawRoundRect(RectF(0f, 0f, toTransform.width.toFloat(), toTransform.height.toFloat()), radius.toFloat(), radius.toFloat(), shaderPaint)
            drawBorder(this)
        }

        // The input bitmap is never put back into the pool; only a different bitmap from
        // getPooledBitmap is returned to it.
        if (sourceBitmap != toTransform) {
            pool.put(sourceBitmap)
        }

        return bitmap
    }

    override fun equals(other: Any?) = other is RoundedCornersTransformation && other.radius == radius

    override fun hashCode() = 31 * classId.hashCode() + radius.hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The disk key is the class name followed directly by the radius, so equal radii give
        // equal keys.
        messageDigest.update((classId + radius).toByteArray())
    }
}
