package listener

/** Hears the time wheel's choice. */
fun interface OnTimeSelectedListener {
    fun onTimeSelected(hour: Int, minute: Int, second: Int)
}
