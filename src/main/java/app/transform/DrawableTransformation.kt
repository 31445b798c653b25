/*
 * Draws the drawable stretched to the requested output size, then blends the source image over it
 * with the given Porter-Duff mode, and finishes with the shared border. With the default SRC_IN
 * mode, the image shows only where the drawable left opaque pixels. The disk key, equals and
 * hashCode depend only on the class, so the drawable and the mode never tell two instances apart
 * in Glide's caches.
 */
package app.transform

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import java.lang.ref.SoftReference
import java.security.MessageDigest
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

class DrawableTransformation(private val drawable: Drawable, private val mode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN) : BitmapTransformation(), Transformation {
    private val cacheKey = this::class.java.name
    private val drawableRef = SoftReference(drawable)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(cacheKey.toByteArray(Charsets.UTF_8))
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val bitmap = pool.get(outWidth, outHeight, getConfig(toTransform)).apply {
            setHasAlpha(true)
        }
        val drawableBitmap = getPooledBitmap(pool, toTransform)
        val canvas = Canvas(bitmap)
        // The bounds match the output, so the drawable covers the whole target before the image is
        // blended onto it.
        drawableRef.get()?.setBounds(0, 0, outWidth, outHeight)
        drawableRef.get()?.draw(canvas)
        // The matrix maps the source bitmap's size onto the output size, so the image lines up
        // with the drawable it is blended against.
        canvas.drawBitmap(drawableBitmap, createMatrix(outWidth, outHeight, drawableBitmap.width, drawableBitmap.height), createPaint().apply {
            xfermode = PorterDuffXfermode(mode)
        })
        drawBorder(canvas)

        // Only a separate bitmap taken from the pool is handed back. The input stays with its
        // caller.
        if (drawableBitmap != toTransform) {
            pool.put(drawableBitmap)
        }

        return bitmap
    }

    override fun equals(other: Any?): Boolean {
        return other is DrawableTransformation
    }

    override fun hashCode(): Int {
        return cacheKey.hashCode()
    }
}
