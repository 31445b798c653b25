/*
 * Formats the current date or date-time as text, parses yyyy-MM-dd strings and counts days between
 * two dates; each call builds its own formatter or Calendar, so calls share no state.
 */
package app.battery

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateUtils {
    val currentDate: String?
        get() {
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            return sdf.format(Date())
        }

    /**
     * Subtracts fDate's day-of-year from oDate's: March 1 and March 10 give 9, and swapping the
     * arguments gives -9.
     */
    fun daysBetween(fDate: Date?, oDate: Date?): Int {
        val aCalendar = Calendar.getInstance()

        aCalendar.time = fDate
        val day1 = aCalendar[Calendar.DAY_OF_YEAR]

        aCalendar.time = oDate
        val day2 = aCalendar[Calendar.DAY_OF_YEAR]

        return day2 - day1
    }


    val currentDateTime: String?
        get() {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
            return sdf.format(Date())
        }


    /**
     * On a ParseException the stack trace is printed and null is returned.
     */
    fun parseDate(date: String?): Date? {
        val df: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        try {
            return df.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return null
    }
}
