/*
 * Blurs an image for Glide: transform checks the radius, blurs the pooled copy of the input with a
 * RenderScript intrinsic, then draws it onto a new bitmap of the requested size taken from the
 * pool. The radius feeds the disk cache key, equality and hash, so each radius is cached
 * separately.
 */
package app.transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSIllegalArgumentException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.lang.ref.SoftReference
import java.security.MessageDigest

class BlurTransformation(context: Context, val blurRadius: Float) : BitmapTransformation() , Transformation {

    val cacheKey = BlurTransformation::class.java.name
    /**
     * Held softly so the transformation does not keep the context alive, and get() returns null
     * once the context has been reclaimed.
     */
    val contextRef = SoftReference(context)

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // ScriptIntrinsicBlur only accepts radii up to 25.
        if (blurRadius <= 0f || blurRadius > 25f) {
            throw RSIllegalArgumentException("blurRadius out of range (0 < r <= 25).")
        }

        val bitmap = pool
            .get(outWidth, outHeight, getConfig(toTransform))
            .apply {
                setHasAlpha(true)
            }
        val pooledBitmap = getPooledBitmap(pool, toTransform)
        val canvas = Canvas(bitmap)

        // Built from the application context of the referenced context.
        val rs = RenderScript.create(contextRef.get()?.applicationContext)

        val input = Allocation.createFromBitmap(rs, pooledBitmap)
        // The output allocation reuses the input's type, so it has the same size and element
        // layout as pooledBitmap.
        val output = Allocation.createTyped(rs, input.type)

        val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        script.setRadius(blurRadius)
        script.setInput(input)
        script.forEach(output)

        // copyTo writes the blurred pixels back over pooledBitmap, so the drawBitmap call below
        // draws the blurred image rather than the original.
        output.copyTo(pooledBitmap)

        // The native RenderScript objects are released once the copy is done, because none of the
        // drawing steps below use them.
        output.destroy()
        input.destroy()
        script.destroy()
        rs.destroy()

        val paint = createPaint()
        // The matrix is built from the target size and the source bitmap's own size.
        val matrix = createMatrix(outWidth, outHeight, pooledBitmap.width, pooledBitmap.height)
        canvas.drawBitmap(pooledBitmap, matrix, paint)

        // Give the intermediate bitmap back to the pool unless it is the input itself.
        if (pooledBitmap != toTransform) {
            pool.put(pooledBitmap)
        }
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // With blurRadius 10f, the bytes hashed are those of the class name followed by "10.0".
        messageDigest.update((cacheKey + blurRadius).toByteArray())
    }

    /**
     * Equality depends on the radius alone, and the hash mixes the constant key with the radius,
     * so equal instances hash alike.
     */
    override fun equals(other: Any?): Boolean = other is BlurTransformation && other.blurRadius == blurRadius
    override fun hashCode() = cacheKey.hashCode() * 31 + blurRadius.hashCode()
}
