package tablayout

/** A tab of the tab layouts: its title, and its icons where it shows one. */
interface TabItem {
    fun getTabTitle(): String?

    fun getTabSelectedIcon(): Int = 0

    fun getTabUnselectedIcon(): Int = 0
}
