package tabbar

/** Hears a tap on a tab of the bottom bar: the tab tapped, the one selected before, and whether it was the same. */
interface OnTabItemClickListener {
    fun onTabItemSelected(tapPosition: Int, previousPosition: Int, isReselect: Boolean)

    /** The name the bar calls it by. */
    fun onTabItemClick(tapPosition: Int, previousPosition: Int, isReselect: Boolean) =
        onTabItemSelected(tapPosition, previousPosition, isReselect)
}
