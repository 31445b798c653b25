/*
 * A red-filled TextView with white 9sp centred text that starts hidden; callers make it visible,
 * and setCornerRadius rounds the same background shape.
 */
package tablayout

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.TextView

/** The red dot or count shown on a tab. */
class MsgView(context: Context) : TextView(context) {
    private val shape = GradientDrawable().apply { setColor(0xFFEA4E56.toInt()) }

    init {
        gravity = Gravity.CENTER
        setTextColor(0xFFFFFFFF.toInt())
        textSize = 9f
        background = shape
        // Stays hidden until SlidingTabLayout.showDot makes it visible.
        visibility = GONE
    }

    fun setCornerRadius(radius: Int) {
        shape.cornerRadius = radius.toFloat()
    }
}
