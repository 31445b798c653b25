package com.talnovex.androidacts.lib_biz.pickview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.NumberPicker

/**
 * A one-wheel option picker (the shape of AndroidPicker's OptionWheelLayout) on the platform's
 * NumberPicker wheel: setData lists the options, wheelView tells the option under the wheel.
 * The curve, cycle and spacing settings are looks that the platform wheel keeps as it is.
 */
class OptionWheelLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val wheelView = WheelView(context)

    init {
        addView(wheelView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setCurvedEnabled(enabled: Boolean) {}
    fun setCurvedMaxAngle(angle: Int) {}
    fun setItemSpace(space: Int) {}
    fun setCyclicEnabled(enabled: Boolean) {
        wheelView.wrapSelectorWheel = enabled
    }

    fun setData(data: List<String>) = wheelView.setData(data)

    fun setDefaultPosition(position: Int) {
        wheelView.value = position
    }

    /** The wheel: the position and the option under it. */
    class WheelView(context: Context) : NumberPicker(context) {
        private var items: List<String> = emptyList()

        init {
            descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        }

        fun setData(data: List<String>) {
            items = data
            displayedValues = null
            minValue = 0
            maxValue = (data.size - 1).coerceAtLeast(0)
            displayedValues = if (data.isEmpty()) null else data.toTypedArray()
        }

        val currentPosition: Int
            get() = value

        @Suppress("UNCHECKED_CAST")
        fun <T> getCurrentItem(): T = items[value] as T
    }
}
