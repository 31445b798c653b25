package app.date

import java.util.Calendar
import java.util.Locale

/**
 * Today's date fields and times of day for the worker widget. Months are 1-12 both ways, days
 * of the week as Calendar counts them (Sunday 1 ... Saturday 7).
 */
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

    @JvmStatic
    fun toDateTimeMillis(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int): Long =
        Calendar.getInstance().apply {
            clear()
            set(year, month - 1, day, hour, minute, second)
        }.timeInMillis

    /** A span in seconds as HH:mm:ss. */
    @JvmStatic
    fun formatDuration(seconds: Long): String =
        String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
}
