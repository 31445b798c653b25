/*
 * Crops a bitmap for Glide into a square of side min(outWidth, outHeight) that holds a circular
 * image framed by a ring in borderColor. The border width in pixels and the color drive the disk
 * cache key, equals and hashCode alike.
 */
package app.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import java.security.MessageDigest
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

class BorderedCircleCrop(borderWidth: Float, private val borderColor: Int) : BitmapTransformation(), Transformation {
    private val cacheId = BorderedCircleCrop::class.java.name
    /**
     * The dp argument is converted once, and only this pixel value reaches the cache key and
     * equality, so two dp inputs that round to the same pixels compare equal.
     */
    private val borderWidth: Int = dpToPx(borderWidth)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$cacheId:$borderWidth:$borderColor".toByteArray(Charsets.UTF_8))
    }

    override fun equals(other: Any?): Boolean {
        return other is BorderedCircleCrop && other.borderWidth == borderWidth && other.borderColor == borderColor
    }

    override fun hashCode(): Int {
        return (cacheId.hashCode() * 31 + borderWidth) * 31 + borderColor
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val diameter = Math.min(outWidth, outHeight)
        val r = diameter / 2f
        val result = pool.get(diameter, diameter, getConfig(toTransform))
        result.setHasAlpha(true)
        val bitmap = getPooledBitmap(pool, toTransform)
        val canvas = Canvas(result)
        // The image circle is inset by the border width, the border ring is drawn over its edge
        val bitmapRadius = r - borderWidth.toFloat()
        val bitmapWidth = diameter - borderWidth * 2
        canvas.drawCircle(r, r, bitmapRadius, createBitmapPaint(bitmapWidth, bitmapWidth, bitmap))
        val borderPaint = createBorderPaint(borderWidth.toFloat(), borderColor)
        // If the border paint strokes borderWidth wide, centred on the path, then with diameter
        // 100 and border 4 the radius is 50, the ring is drawn at 48 and covers 46 to 50, and it
        // meets the image circle of radius 46 exactly.
        canvas.drawCircle(r, r, r - borderWidth / 2f, borderPaint)
        drawBorder(canvas)
        // Only a bitmap made by getPooledBitmap goes back to the pool, never the caller's
        // input.
        if (bitmap != toTransform)
            pool.put(bitmap)
        return result
    }

}
