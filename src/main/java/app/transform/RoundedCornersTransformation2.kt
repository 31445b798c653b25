/*
 * Clips an image to a rectangle whose four corners can each have a different radius, for Glide.
 * The constructor passes its dp values through dpToPx into a radii array. transform then fills a
 * rounded-rect path, the same size as the input, with a shader paint built from the pooled copy of
 * the input. The radii array feeds the cache key, equality and hash, so each set of corners is
 * cached separately.
 */
package app.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class RoundedCornersTransformation2(leftTop: Float, rightTop: Float, leftBottom: Float, rightBottom: Float) :
    BitmapTransformation() , Transformation {

    val cacheKey = RoundedCornersTransformation2::class.java.name

    // Two radii (x, y) per corner, in the order expected by Path.addRoundRect.
    val cornerRadii = floatArrayOf(
        dpToPx(leftTop).toFloat(), dpToPx(leftTop).toFloat(),
        dpToPx(rightTop).toFloat(), dpToPx(rightTop).toFloat(),
        dpToPx(rightBottom).toFloat(), dpToPx(rightBottom).toFloat(),
        dpToPx(leftBottom).toFloat(), dpToPx(leftBottom).toFloat()
    )

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // The output size follows the input bitmap, and outWidth and outHeight are not used in
        // this method.
        val width = toTransform.width.toFloat()
        val height = toTransform.height.toFloat()

        val bitmap = pool
            .get(toTransform.width, toTransform.height, getConfig(toTransform))
            .apply {
                setHasAlpha(true)
            }
        val pooledBitmap = getPooledBitmap(pool, toTransform)
        val canvas = Canvas(bitmap)
        val paint = createShaderPaint(pooledBitmap)
        val rect = RectF(0F, 0F, width, height)
        canvas.drawPath(
            Path().apply { addRoundRect(rect, cornerRadii, Path.Direction.CW) }, paint
        )

        // Give the intermediate bitmap back to the pool unless it is the input itself.
        if (pooledBitmap != toTransform) {
            pool.put(pooledBitmap)
        }
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // contentToString lists the values, for example "[8.0, 8.0, 0.0, 0.0, ...]", so instances
        // with different corners produce different keys.
        messageDigest.update((cacheKey + cornerRadii.contentToString()).toByteArray())
    }

    /**
     * The arrays are compared by content, because == on arrays compares identity.
     */
    override fun equals(other: Any?): Boolean =
        other is RoundedCornersTransformation2 && other.cornerRadii.contentEquals(cornerRadii)
    /**
     * contentHashCode keeps the hash consistent with the content-based equals.
     */
    override fun hashCode() = 31 * cacheKey.hashCode() + cornerRadii.contentHashCode()
}
