package util

/** An option of a widget's option list (a decision widget's choices, a time-repeat's tabs) as shown: its value, "" for none. */
object OptionUtils {
    @JvmStatic
    fun getOption(value: String?): String = value.toOptionString()
}

fun String?.toOptionString(): String = this ?: ""
