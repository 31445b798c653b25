/*
 * Crops an image to a circle for Glide: it takes a square bitmap from the pool, whose side is the
 * smaller requested dimension, and fills a circle on it using a paint built from the pooled copy
 * of the input, then calls drawBorder on the same canvas. Instances carry no settings, so they all
 * share one cache key and compare equal.
 */
package app.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.min

class CircleCropTransformation : BitmapTransformation() , Transformation {
    val cacheKey = CircleCropTransformation::class.java.name
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // With a request of 200x120, the diameter is 120, so the circle has radius 60f and is
        // centred at (60, 60) on a 120x120 bitmap.
        val diameter = min(outWidth, outHeight)
        val radius = diameter / 2f

        val bitmap = pool
            .get(diameter, diameter, getConfig(toTransform))
            .apply {
                setHasAlpha(true)
            }

        val pooledBitmap = getPooledBitmap(pool, toTransform)
        val canvas = Canvas(bitmap)
        canvas.drawCircle(radius, radius, radius, createBitmapPaint(diameter, diameter, pooledBitmap))
        drawBorder(canvas)

        // Give the intermediate bitmap back to the pool unless it is the input itself.
        if (pooledBitmap != toTransform) {
            pool.put(pooledBitmap)
        }

        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(cacheKey.toByteArray())
    }

    /**
     * Every instance is equal to every other and has the same hash, which matches the constant
     * cache key.
     */
    override fun equals(other: Any?): Boolean = other is CircleCropTransformation
    override fun hashCode() = cacheKey.hashCode()
}
