package tablayout

/** Hears the tab layouts: a tab chosen, or the chosen one tapped again. */
interface OnTabSelectListener {
    fun onTabSelect(position: Int)

    fun onTabReselect(position: Int)
}
