package widget

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

/**
 * The widths of the catalogue's cards on this screen: a grid of 6 spans with a small card (size
 * 0) on 2 spans, a middle or large one (sizes 1, 2) on 4.
 */
object WiWidgetPriorityThreadFactory {
    class InfoSize(val defaultItemWidth: Int, val typeOneWidth: Int, val typeTwoWidth: Int)

    @JvmStatic
    fun getItemSpacing(): Int = SizeUtils.dp2px(12f)

    @JvmStatic
    fun getInfoSize(): InfoSize {
        val spacing = getItemSpacing()
        val small = (ScreenUtils.getScreenWidth() - 4 * spacing) / 3
        val wide = 2 * small + spacing
        return InfoSize(small, wide, wide)
    }
}
