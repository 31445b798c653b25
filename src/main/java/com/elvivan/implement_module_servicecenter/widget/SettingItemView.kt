package com.elvivan.implement_module_servicecenter.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of the settings screen: its title (android:text), a subtitle on the right and a drawable
 * at the end (a switch or an arrow).
 */
class SettingItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val titleView = TextView(context)
    private val subtitleView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        titleView.text = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).run { getText(0).also { recycle() } }
        titleView.setTextColor(0xFF333333.toInt())
        subtitleView.setTextColor(0xFF999999.toInt())
        subtitleView.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(subtitleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setSubtitle(text: CharSequence?) {
        subtitleView.text = text
    }

    /** The drawables at the subtitle's start and end. */
    fun setSwitchDrawable(left: Drawable?, right: Drawable?) {
        right?.setBounds(0, 0, right.intrinsicWidth, right.intrinsicHeight)
        left?.setBounds(0, 0, left.intrinsicWidth, left.intrinsicHeight)
        subtitleView.setCompoundDrawables(left, null, right, null)
    }
}
