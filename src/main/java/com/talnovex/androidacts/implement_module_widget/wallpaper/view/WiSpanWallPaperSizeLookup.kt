/*
 * Sizes grid cells: TYPE_AD rows take 2 spans, all other rows 1.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.view

import androidx.recyclerview.widget.GridLayoutManager
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo

/**
 * 壁纸网格两列：广告行（type 2）占满一行，其余各占一列。
 */
class WiSpanWallPaperSizeLookup(private val items: List<WiChildItemInfo>) : GridLayoutManager.SpanSizeLookup() {
    /**
     * A position past the list counts as 1 span.
     */
    override fun getSpanSize(position: Int): Int =
        if (items.getOrNull(position)?.type == WiChildItemInfo.TYPE_AD) 2 else 1
}
