package com.talnovex.androidacts.implement_module_widget.widget.views

import androidx.recyclerview.widget.GridLayoutManager
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiChildListInfo

/** The catalogue's 6-span grid: a small card takes 2 spans, a middle or large one 4. */
class WiSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    private var data: List<WiChildListInfo> = emptyList()

    fun setData(list: List<WiChildListInfo>) {
        data = list
    }

    override fun getSpanSize(position: Int): Int = when (data.getOrNull(position)?.itemType) {
        1, 2 -> 4
        else -> 2
    }
}
