package tabbar

/** Told when a tab shows a new badge number. */
fun interface TabBadgeListener {
    fun onBadgeChanged(index: Int, number: Int)
}
