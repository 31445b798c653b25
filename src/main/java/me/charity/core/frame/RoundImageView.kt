package me.charity.core.frame

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image clipped to rounded corners. A negative [radius] (the default) rounds the image into a
 * circle (an oval, if the view is not square), as avatars are shown.
 */
open class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val clipPath = Path()

    var radius: Float = -1f
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        clipPath.reset()
        if (radius < 0) {
            clipPath.addOval(0f, 0f, w, h, Path.Direction.CW)
        } else {
            clipPath.addRoundRect(0f, 0f, w, h, radius, radius, Path.Direction.CW)
        }
        val count = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(count)
    }
}
