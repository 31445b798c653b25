package util

import com.blankj.utilcode.util.AppUtils

/** Compares app version names ("1.2.10") part by part, as numbers. */
object VersionComparator {
    fun getVersionName(): String = AppUtils.getAppVersionName()

    /** "1.2.10" gives [1, 2, 10]; a part that is not a number counts as 0, a blank name as []. */
    fun parseVersion(version: String): List<Int> =
        if (version.isBlank()) emptyList() else version.trim().split(".").map { it.toIntOrNull() ?: 0 }

    /** Negative, 0 or positive as a is older than, the same as, or newer than b; missing parts are 0. */
    fun compareVersion(a: List<Int>, b: List<Int>): Int {
        for (i in 0 until maxOf(a.size, b.size)) {
            val diff = a.getOrElse(i) { 0 }.compareTo(b.getOrElse(i) { 0 })
            if (diff != 0) return diff
        }
        return 0
    }
}
