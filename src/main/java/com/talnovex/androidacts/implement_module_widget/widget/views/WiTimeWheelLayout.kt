package com.talnovex.androidacts.implement_module_widget.widget.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.talnovex.androidacts.implement_module_widget.R

/**
 * Hour, minute and second wheels (the shape of AndroidPicker's TimeWheelLayout) on the platform's
 * NumberPicker. The curve and spacing settings are looks that the platform wheel keeps as it is.
 */
class WiTimeWheelLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val hourWheel = wheel(R.id.wheel_picker_time_hour_wheel, 23)
    private val minuteWheel = wheel(R.id.wheel_picker_time_minute_wheel, 59)
    private val secondWheel = wheel(R.id.wheel_picker_time_second_wheel, 59)

    init {
        orientation = HORIZONTAL
    }

    private fun wheel(id: Int, max: Int) = NumberPicker(context).also {
        it.id = id
        it.minValue = 0
        it.maxValue = max
        it.setFormatter { v -> "%02d".format(v) }
        addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setCurvedEnabled(enabled: Boolean) {}
    fun setCurvedMaxAngle(angle: Int) {}
    fun setItemSpace(space: Int) {}
    fun setCyclicEnabled(enabled: Boolean) {
        listOf(hourWheel, minuteWheel, secondWheel).forEach { it.wrapSelectorWheel = enabled }
    }

    fun getSelectedHour(): Int = hourWheel.value
    fun getSelectedMinute(): Int = minuteWheel.value
    fun getSelectedSecond(): Int = secondWheel.value
}
