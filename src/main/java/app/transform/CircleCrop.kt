/*
 * Draws a bitmap for Glide as a circle filling a square of side min(outWidth, outHeight), with the
 * image scaled to sit inside a padding inset. The class name and the pixel padding make up the
 * disk cache key, and the same padding decides equals and hashCode.
 */
package app.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import java.security.MessageDigest
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

class CircleCrop(padding: Float) : BitmapTransformation(), Transformation {
    private val paddingPx = dpToPx(padding)
    private val cacheId = CircleCrop::class.java.name

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(cacheId.toByteArray(Charsets.UTF_8))
        messageDigest.update(paddingPx.toString().toByteArray(Charsets.UTF_8))
    }

    override fun equals(other: Any?): Boolean {
        return other is CircleCrop && other.paddingPx == paddingPx
    }

    override fun hashCode(): Int {
        return 31 * cacheId.hashCode() + paddingPx.hashCode()
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val size = Math.min(outWidth, outHeight)
        val result = pool.get(size, size, getConfig(toTransform))
        result.setHasAlpha(true)
        val compatibleBitmap = getPooledBitmap(pool, toTransform)
        // Scale factor that shrinks the image so it fits inside the padding
        val radius = (size - paddingPx * 2) / Math.min(compatibleBitmap.width, compatibleBitmap.height).toFloat()
        val canvas = Canvas(result)
        canvas.run {
            drawCircle(size / 2f, size / 2f, size / 2f, Paint().apply {
                isAntiAlias = true
                isDither = true
                // The shader is only scaled and shifted by the padding, so the image starts at the
                // top-left inset. CLAMP repeats the edge pixels across the padding band, and the
                // circle clips whatever extends past it, such as the 120 px long side in the
                // example above.
                shader = BitmapShader(compatibleBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).also { shader ->
                    Matrix().run {
                        setScale(radius, radius)
                        postTranslate(paddingPx.toFloat(), paddingPx.toFloat())
                        shader.setLocalMatrix(this)
                    }
                }
            })
        }
        // Runs after the circle is filled, so anything it draws lands on top of the image.
        drawBorder(canvas)
        // Only a bitmap made by getPooledBitmap goes back to the pool, never the caller's
        // input.
        if (compatibleBitmap != toTransform)
            pool.put(compatibleBitmap)
        return result
    }
}
