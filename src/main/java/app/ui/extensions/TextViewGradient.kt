/*
 * Paints a text view's glyphs with a two-color linear gradient, horizontal or vertical, by setting
 * a shader on its paint, and can clear it again. The gradient's length comes from the measured
 * size at call time. The post variants queue the apply call on the view, so it runs after a
 * pending layout has set that size.
 */
package app.ui.extensions

import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView

/**
 * @Description linear gradient
 */

fun AppCompatTextView.applyLinearGradientColorInt(startColor: Int, endColor: Int) {
    // The gradient runs from x = 0 to measuredWidth, which is 0 before the view is measured. CLAMP
    // holds the end colors beyond both ends. With a width of 200, x = 100 gets an even mix.
    paint.shader = LinearGradient(
        0f, 0f, measuredWidth.toFloat(), 0f, startColor, endColor, Shader.TileMode.CLAMP
    )
    // Changing the paint's shader does not redraw the view by itself.
    invalidate()
}

fun AppCompatTextView.applyLinearGradientColorRes(
    @ColorRes startColor: Int,
    @ColorRes endColor: Int
) {
    // Resource ids are resolved to color ints through getViewColor before the shader is built.
    paint.shader = LinearGradient(
        0f, 0f, measuredWidth.toFloat(), 0f,
        getViewColor(startColor),
        getViewColor(endColor),
        Shader.TileMode.CLAMP
    )
    invalidate()
}

fun AppCompatTextView.postVerticalGradientColorInt(@ColorInt startColor: Int, @ColorInt endColor: Int) {
    // Runs on the UI thread after the messages already queued, typically after layout, so the
    // measured size is known.
    post {
        applyVerticalGradientColorInt(startColor, endColor)
    }
}

fun AppCompatTextView.postVerticalGradientColorRes(@ColorRes startColor: Int, @ColorRes endColor: Int) {
    post {
        applyVerticalGradientColorRes(startColor, endColor)
    }
}

fun AppCompatTextView.postLinearGradientColorInt(@ColorInt startColor: Int, @ColorInt endColor: Int) {
    post {
        applyLinearGradientColorInt(startColor, endColor)
    }
}

fun AppCompatTextView.postLinearGradientColorRes(@ColorRes startColor: Int, @ColorRes endColor: Int) {
    post {
        applyLinearGradientColorRes(startColor, endColor)
    }
}

/**
 * @Description vertical gradient
 */

fun AppCompatTextView.applyVerticalGradientColorInt(startColor: Int, endColor: Int) {
    // Spans from y = 0 down to measuredHeight, which has the same zero-before-measure rule as the
    // horizontal variant.
    paint.shader = LinearGradient(
        0f, 0f, 0f, measuredHeight.toFloat(), startColor, endColor, Shader.TileMode.CLAMP
    )
    invalidate()
}

fun AppCompatTextView.applyVerticalGradientColorRes(
    @ColorRes startColor: Int,
    @ColorRes endColor: Int
) {
    paint.shader = LinearGradient(
        0f, 0f, 0f, measuredHeight.toFloat(),
        getViewColor(startColor),
        getViewColor(endColor),
        Shader.TileMode.CLAMP
    )
    invalidate()
}

fun AppCompatTextView.clearGradient() {
    // With no shader, the text draws in its normal text color again.
    paint.shader = null
    invalidate()
}
