package util

/** An option's text as a tab shows it: trimmed, never null. */
fun String?.toOptionString(): String = this?.trim() ?: ""
