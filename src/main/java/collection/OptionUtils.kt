package collection

/** Options of the decision widget as stored: the text of each, never null. */
object OptionUtils {
    @JvmStatic
    fun getOption(value: String?): String = value?.trim() ?: ""
}
