package com.talnovex.androidacts.lib_biz.widget.roundview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image with rounded corners and an optional coloured border, as the widget cards draw their
 * background and frame.
 */
class RImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var cornerRadius = 16f * resources.displayMetrics.density
    private var borderColor = 0
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f * resources.displayMetrics.density
    }
    private val clip = Path()
    private val bounds = RectF()

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius.toFloat()
        invalidate()
    }

    fun setBorderColor(color: Int) {
        borderColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clip.reset()
        clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restore()
        if (borderColor != 0) {
            borderPaint.color = borderColor
            val inset = borderPaint.strokeWidth / 2
            bounds.inset(inset, inset)
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint)
        }
    }
}
