package pager

/** Page events of a full-page pager: the first page laid out, a page settled on, a page gone. */
interface PageChangeListener {
    fun onInitComplete()

    fun onPageSelected(position: Int, isBottom: Boolean)

    fun onPageRelease(isNext: Boolean, position: Int)
}
