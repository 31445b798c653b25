package app.transform

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

/**
 * The helpers the app's Glide bitmap transformations share: the source in a config the canvas
 * draws, paints with the source as shader (scaled centre-crop where a size is given), border
 * paints, and dp to px.
 */
interface Transformation {

    fun getConfig(bitmap: Bitmap): Bitmap.Config = bitmap.config ?: Bitmap.Config.ARGB_8888

    /** The source itself when it is ARGB_8888, else an ARGB_8888 copy drawn on a pooled bitmap. */
    fun getPooledBitmap(pool: BitmapPool, bitmap: Bitmap): Bitmap {
        if (bitmap.config == Bitmap.Config.ARGB_8888) return bitmap
        val copy = pool.get(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        Canvas(copy).drawBitmap(bitmap, 0f, 0f, null)
        return copy
    }

    fun createPaint(): Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)

    fun getPaint(color: Int): Paint = createPaint().apply { this.color = color }

    /** Scales a width x height bitmap to cover outWidth x outHeight, centred. */
    fun createMatrix(outWidth: Int, outHeight: Int, width: Int, height: Int): Matrix {
        val scale = maxOf(outWidth.toFloat() / width, outHeight.toFloat() / height)
        return Matrix().apply {
            setScale(scale, scale)
            postTranslate((outWidth - width * scale) / 2f, (outHeight - height * scale) / 2f)
        }
    }

    fun createShaderPaint(bitmap: Bitmap): Paint = createPaint().apply {
        shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    }

    /** A shader paint whose bitmap covers width x height (centre-crop). */
    fun createBitmapPaint(width: Int, height: Int, bitmap: Bitmap): Paint = createShaderPaint(bitmap).apply {
        shader.setLocalMatrix(createMatrix(width, height, bitmap.width, bitmap.height))
    }

    fun createBorderPaint(width: Float, color: Int): Paint = createPaint().apply {
        style = Paint.Style.STROKE
        strokeWidth = width
        this.color = color
    }

    /** Lets go of the canvas's bitmap once drawn. */
    fun drawBorder(canvas: Canvas) = canvas.setBitmap(null)

    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

}
