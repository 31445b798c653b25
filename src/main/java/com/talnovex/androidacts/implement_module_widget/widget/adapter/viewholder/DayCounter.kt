package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The day arithmetic of the anniversary cards. */
internal object DayCounter {
    /** Whole calendar days from [from] to [to]: negative when [to] is earlier; 0 for "not set" (0). */
    fun daysBetween(from: Long, to: Long): Long {
        if (to == 0L) return 0
        return (startOfDay(to) - startOfDay(from)) / (24 * 60 * 60 * 1000L)
    }

    fun format(millis: Long): String =
        if (millis == 0L) "" else SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(millis)

    private fun startOfDay(millis: Long): Long = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}
