/*
 * Converts between year, month and day and the day of the year, and reads the current date and
 * week through java.util.Calendar. The day-of-year methods share the daysInMonth table and one
 * Gregorian leap test, while the rest ask Calendar directly. Month numbering differs between
 * methods: some take 1 to 12, while the string builders write Calendar's zero-based month.
 */
package app.date;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtils {

    /**
     * Month number 1 to 12 indexes directly, with index 0 unused; row 0 is a common year, row 1 a
     * leap year.
     */
    public static int[][] daysInMonth = {
            {0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31},// 平年
            {0, 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31}// 闰年
    };

    /**
     * Adds the lengths of all earlier months to the day, e.g. 2024, 3, 15 gives 31 + 29 + 15 = 75;
     * the leap test makes 2000 a leap year and 1900 not.
     */
    public static int getDayOfYear(int year, int month, int dayOfMonth) {
        // 判断是不是闰年
        int leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 1 : 0;
        // 从天数数组中取出每月的天数
        int[] days = daysInMonth[leap];
        int day = dayOfMonth;
        // 依次把每月的天数加上
        for (int m = 1; m < month; m++) {
            day += days[m];
        }
        return day;
    }

    public static int getDayOfYearOfMonthStart(int year, int month) {
        return getDayOfYear(year, month, 1);
    }

    public static int getDayOfYearAtMonthEnd(int year, int month) {
        // December is answered directly with the year length, 365 or 366.
        if (month == 12) {
            // 判断是不是闰年
            int leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 1 : 0;
            return leap == 1 ? 366 : 365;
        }
        // Day 0 of the next month equals this month's last day: for 2023, 2 the loop adds 31 + 28
        // and nothing more, giving 59.
        return getDayOfYear(year, month + 1, 0);
    }

    /**
     * 今天是当年的第几天
     */
    public static int getTodayDayOfYear() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, so one is added to match the 1 to 12 that getDayOfYear
        // expects.
        return getDayOfYear(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }


    /**
     * Reads fixed positions of a digit string: the year from characters 0 to 3; parseNextMonth
     * adds one to characters 4 to 5.
     */
    public static int parseYear(String date) {
        return Integer.parseInt(date.substring(0, 4));
    }

    public static int parseNextMonth(String date) {
        return Integer.parseInt(date.substring(4, 6)) + 1;
    }

    public static int parseDay(String date) {
        return Integer.parseInt(date.substring(6, 8));
    }

    public static int getCurrentWeekIndex() {
        int index = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the result is 0 for Sunday up
        // to 6.
        return index - 1;
    }

    public static int getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());
        return calendar.get(Calendar.YEAR);
    }

    public static int getMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());
        return calendar.get(Calendar.MONTH);
    }

    public static int getDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());
        return calendar.get(Calendar.DAY_OF_MONTH);
    }


    public static String getTodayDateString() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        // The zero-based Calendar month is written as is and padded to two digits, e.g. a March
        // date gives 02.
        String monthStr = month > 9 ? String.valueOf(month) : "0" + month;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String dayStr = day > 9 ? String.valueOf(day) : "0" + day;
        return calendar.get(Calendar.YEAR) + "" + monthStr + dayStr;
    }

    public static String getCurrentYearWeekString() {
        Calendar calendar = Calendar.getInstance();
        // WEEK_OF_YEAR follows the default locale's week rules; week 5 of 2024 gives 202405.
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        String weekStr = week > 9 ? String.valueOf(week) : "0" + week;
        return calendar.get(Calendar.YEAR) + weekStr;
    }

    /**
     * 返回当前年月字符串（月份从 0 开始）
     *
     * @return
     */
    public static String getCurrentYearMonth() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        String monthStr = month > 9 ? String.valueOf(month) : "0" + month;
        return calendar.get(Calendar.YEAR) + "" + monthStr;
    }

    /**
     * 得到月头星期几
     *
     * @return
     */
    public static int getMonthStartWeekday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        boolean isFirstSunday = (calendar.getFirstDayOfWeek() == Calendar.SUNDAY);
        int start = calendar.get(Calendar.DAY_OF_WEEK);
        // If the week starts on Sunday and the first of the month is a Sunday, 7 is returned
        // instead of 1; otherwise DAY_OF_WEEK is returned unchanged.
        return (isFirstSunday && (start - 1) == 0) ? 7 : start;
    }

    /**
     * 获取当前星期几（0 表示星期日）
     *
     * @return
     */
    public static int getSundayBasedWeekIndex() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        // Changing the first day of week does not renumber DAY_OF_WEEK, so the result is still 0
        // for Sunday through 6.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * @param date 年份加当年第几天，如2018032
     * @return [year, month, day]
     */
    public static int[] splitDate(String date) {
        // Expects four year digits followed by the day of the year, 4 to 7 characters in all.
        if (date == null || date.length() < 4 || date.length() > 7) {
            throw new RuntimeException("输入的时间错误");
        }
        int[] result = new int[3];
        int year = Integer.parseInt(date.substring(0, 4));
        int doy = Integer.parseInt(date.substring(4));
        result[0] = year;
        // 判断是不是闰年
        int leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 1 : 0;
        // 从天数数组中取出每月的天数
        int[] days = daysInMonth[leap];
        // 依次把每月的天数相减
        for (int m = 1; m < 13; m++) {
            // Subtracts whole months until the rest fits: 2018032 gives 32, minus January's 31
            // leaves 1, so February 1. A count past the year's end leaves month and day at 0.
            int count = days[m];
            if (doy <= count) {
                result[1] = m;
                result[2] = doy;
                break;
            } else {
                doy = doy - count;
            }
        }
        LogUtils.d("year=" + result[0] + ", month=" + result[1] + ", day=" + result[2]);
        return result;
    }

    public static int getWeekDayOf(int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // Takes a month from 1 to 12 and converts it to Calendar's zero-based month.
        c.set(year, month - 1, dayOfMonth);
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * 解析年、月、日拼成的字符串，返回该日是当年的第几天
     *
     * @param date 日期字符串
     * @return
     */
    public static int getDayOfYearFromString(String date) {
        // Needs exactly eight characters, four for the year and two each for month and day; e.g.
        // 20240315 returns 75.
        if (date == null || date.length() != 8) {
            throw new RuntimeException("输入的时间错误");
        }
        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(4, 6));
        int doy = Integer.parseInt(date.substring(6));
        // 判断是不是闰年
        int leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 1 : 0;
        // 从天数数组中取出每月的天数
        int[] days = daysInMonth[leap];
        // 依次把每月的天数加上
        for (int m = 1; m < month; m++) {
            doy += days[m];
        }
        return doy;
    }

    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        if (month < 0) {
            calendar.set(Calendar.YEAR, year - 1);
            calendar.set(Calendar.MONTH, 12);
        } else {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
        }
        calendar.set(Calendar.DATE, 1);
        // Rolling back from day 1 wraps to the last day of the same month without changing the
        // month, giving that month's length; month here is zero-based.
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DATE);
    }

    public static List<String> getDatesInMonth(int year, int month) {
        List<String> dates = new ArrayList<>();
        // month is 1 to 12, but the strings carry month minus one; e.g. 2024, 2 yields 20240101
        // through 20240129.
        String monthStr = month - 1 > 9 ? String.valueOf(month - 1) : "0" + (month - 1);
        int daysInMonth = getDaysInMonth(year, month - 1);
        for (int i = 1; i < daysInMonth + 1; i++) {
            String value = i > 9 ? String.valueOf(i) : "0" + i;
            String dateStr = year + monthStr + value;
            dates.add(dateStr);
        }
        return dates;
    }

}
