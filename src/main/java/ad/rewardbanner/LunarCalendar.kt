package ad.rewardbanner

import android.icu.util.ChineseCalendar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The Chinese lunar date of a day, for the clock widgets: its year (干支), month and day.
 */
class LunarCalendar private constructor() {

    /**
     * The lunar date of dateStr ("yyyy年MM月dd日 HH时mm分ss秒"), under the keys "cY" (甲辰年),
     * "month" (正月, 闰四月 ...) and "day" (初一 ... 三十); with chinese false the month and day
     * are numbers. An unreadable date gives today's.
     */
    fun getLunarMap(dateStr: String?, chinese: Boolean): HashMap<String, Any> {
        val date = try {
            SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒", Locale.CHINA).parse(dateStr ?: "")
        } catch (e: Exception) {
            null
        } ?: Date()
        val lunar = ChineseCalendar().apply { time = date }
        val year = lunar.get(ChineseCalendar.EXTENDED_YEAR) - 1
        val month = lunar.get(ChineseCalendar.MONTH) + 1
        val day = lunar.get(ChineseCalendar.DAY_OF_MONTH)
        val leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1
        val map = HashMap<String, Any>()
        map["cY"] = STEMS[year % 10] + BRANCHES[year % 12] + "年"
        if (chinese) {
            map["month"] = (if (leap) "闰" else "") + MONTHS[month - 1] + "月"
            map["day"] = dayName(day)
        } else {
            map["month"] = month
            map["day"] = day
        }
        return map
    }

    private fun dayName(day: Int): String = when (day) {
        10 -> "初十"
        20 -> "二十"
        30 -> "三十"
        else -> arrayOf("初", "十", "廿", "三")[day / 10] + DIGITS[day % 10]
    }

    companion object {
        private val STEMS = arrayOf("甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸")
        private val BRANCHES = arrayOf("子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥")
        private val MONTHS = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
        private val DIGITS = arrayOf("", "一", "二", "三", "四", "五", "六", "七", "八", "九")

        @JvmStatic
        val instance: LunarCalendar by lazy { LunarCalendar() }
    }
}
