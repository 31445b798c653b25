package ad.rewardbanner

import android.icu.util.ChineseCalendar
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The Chinese lunar date of a moment, as the clock widgets show it: keys "cY" (the year's
 * stem-branch name, e.g. 甲辰年), "month" (e.g. 三月, 闰四月) and "day" (e.g. 初五).
 */
object LunarCalendar {
    @JvmField
    val instance: LunarCalendar = this

    @JvmStatic
    fun getInstance(): LunarCalendar = this

    private val stems = arrayOf("甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸")
    private val branches = arrayOf("子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥")
    private val months = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
    private val tens = arrayOf("初", "十", "廿", "三")
    private val units = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")

    /**
     * [date] as "yyyy年MM月dd日 HH时mm分ss秒"; a date that does not parse gives today. With
     * [chinese] false the month and day are numbers.
     */
    fun getLunarMap(date: String?, chinese: Boolean): HashMap<String, Any> {
        val time = runCatching {
            SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒", Locale.CHINA).parse(date ?: "")!!.time
        }.getOrDefault(System.currentTimeMillis())
        val calendar = ChineseCalendar().apply { timeInMillis = time }
        val cycleYear = calendar.get(ChineseCalendar.YEAR) - 1
        val month = calendar.get(ChineseCalendar.MONTH)
        val leap = calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1
        val day = calendar.get(ChineseCalendar.DAY_OF_MONTH)
        val map = HashMap<String, Any>()
        map["cY"] = stems[cycleYear % 10] + branches[cycleYear % 12] + "年"
        if (chinese) {
            map["month"] = (if (leap) "闰" else "") + months[month] + "月"
            map["day"] = when (day) {
                10 -> "初十"
                20 -> "二十"
                30 -> "三十"
                else -> tens[day / 10] + units[day % 10 - 1]
            }
        } else {
            map["month"] = month + 1
            map["day"] = day
        }
        return map
    }
}
