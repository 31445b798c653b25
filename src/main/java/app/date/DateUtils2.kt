package app.date

import java.util.Calendar

/** The calendar values the worker widget counts with; months are 1-12, days of the week 1 (Sunday) to 7. */
object DateUtils2 {
    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    @JvmStatic
    fun getCurrentDayOfWeek(): Int = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)

    @JvmStatic
    fun getCurrentYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

    @JvmStatic
    fun getCurrentMonth(): Int = Calendar.getInstance().get(Calendar.MONTH) + 1

    @JvmStatic
    fun getCurrentDay(): Int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

    /** The moment of a date and time today's calendar knows, month 1-12. */
    @JvmStatic
    fun toDateTimeMillis(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int): Long =
        Calendar.getInstance().apply {
            clear()
            set(year, month - 1, day, hour, minute, second)
        }.timeInMillis

    /** A span of seconds as H:mm:ss (countdown to the end of work). */
    @JvmStatic
    fun formatDuration(seconds: Long): String {
        val s = seconds.coerceAtLeast(0)
        return String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
    }
}
