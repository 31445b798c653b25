package listener

/** Hears the colour row: a swatch picked, the swatches folded or opened. */
interface OnWiColorSelectListener {
    fun onSelect(str: String)

    fun onCollapse()

    fun onExpand()
}
