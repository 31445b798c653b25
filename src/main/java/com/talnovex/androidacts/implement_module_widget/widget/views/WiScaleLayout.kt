package com.talnovex.androidacts.implement_module_widget.widget.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.talnovex.androidacts.lib_biz.widget.roundview.RRelativeLayout

/**
 * Shows a widget card scaled down (my widgets): the card keeps its own size and is drawn at the
 * given scale. While clickable is held, touches stop here and do not reach the card.
 */
class WiScaleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var hasClickable = false
    private var card: RRelativeLayout? = null
    private var scale = 1f

    fun setupScale(container: RRelativeLayout, scale: Float, widgetSize: Int) {
        (container.parent as? ViewGroup)?.removeView(container)
        card?.let { removeView(it) }
        card = container
        this.scale = scale
        container.pivotX = 0f
        container.pivotY = 0f
        container.scaleX = scale
        container.scaleY = scale
        val params = container.layoutParams
        addView(container, LayoutParams(params?.width ?: LayoutParams.WRAP_CONTENT, params?.height ?: LayoutParams.WRAP_CONTENT))
    }

    fun setHasClickable(clickable: Boolean) {
        hasClickable = clickable
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean =
        (hasClickable && !onOwnChild(ev)) || super.onInterceptTouchEvent(ev)

    /** A touch on one of the layout's own views (not the card) reaches that view. */
    private fun onOwnChild(ev: MotionEvent?): Boolean {
        ev ?: return false
        return (0 until childCount).map { getChildAt(it) }.any {
            it !== card && it.visibility == VISIBLE && ev.x >= it.left && ev.x < it.right && ev.y >= it.top && ev.y < it.bottom
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val child = card
        if (child == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        setMeasuredDimension(
            resolveSize((child.measuredWidth * scale).toInt(), widthMeasureSpec),
            resolveSize((child.measuredHeight * scale).toInt(), heightMeasureSpec)
        )
        // The layout's own views (name, buttons) cover the scaled card
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            if (view !== child) measureChild(view, MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY))
        }
    }
}
