package callback

/** The outcome of a screen started for a result (true when it succeeded, e.g. VIP granted). */
fun interface ActivityCallback {
    fun onResult(success: Boolean)
}
