/*
 * Draws a pill-shaped bar in two passes on each onDraw. The first pass paints the full track in
 * bgColor. The second runs only when progress is above zero and paints the same rect, cut to the
 * progress fraction, with a horizontal gradient. Colors and the starting progress are read from
 * XML attributes once, in init. After that, only the progress setter changes state, clamping the
 * value and requesting a redraw.
 */
package com.elvivan.implement_module_servicecenter.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import me.charity.core.R

/**
 * The splash screen's loading bar: a rounded track in bg_color, filled from the left to
 * current_progress (0–100) with a start_color → end_color gradient. Its attrs are read through the
 * full R, which carries the ids aapt gave them.
 */
class StripeProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val bgColor: Int
    private val startColor: Int
    private val endColor: Int

    var progress: Int = 0
        set(value) {
            // Clamped so the fill never runs past the track. For example, 150 becomes 100 and -5
            // becomes 0.
            field = value.coerceIn(0, 100)
            invalidate()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.StripeProgressBar)
        bgColor = a.getColor(R.styleable.StripeProgressBar_bg_color, 0xFFF0F0F0.toInt())
        startColor = a.getColor(R.styleable.StripeProgressBar_start_color, 0xFFFFB35C.toInt())
        endColor = a.getColor(R.styleable.StripeProgressBar_end_color, 0xFFFE6859.toInt())
        progress = a.getInt(R.styleable.StripeProgressBar_current_progress, 0)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = height / 2f
        // The shader set for the previous frame's fill must be cleared here, or it would also
        // paint the track.
        paint.shader = null
        paint.color = bgColor
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)
        if (progress > 0) {
            // For example, a width of 300 and progress of 40 give a right edge of 120 px. The
            // gradient spans only the fill, so endColor always sits at the fill's tip.
            rect.right = width * progress / 100f
            paint.shader = LinearGradient(0f, 0f, rect.right, 0f, startColor, endColor, Shader.TileMode.CLAMP)
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
    }
}
