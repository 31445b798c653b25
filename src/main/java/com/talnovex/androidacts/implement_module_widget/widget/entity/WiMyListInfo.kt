package com.talnovex.androidacts.implement_module_widget.widget.entity

import base.ItemInfo

/**
 * A row of the "my widgets" list: a saved design (type = its size 0/1/2) or the empty row (4).
 */
class WiMyListInfo(
    var type: Int? = 0,
    var editUpInfo: WiEditUpInfo? = null,
    var fromType: Int? = null,
    var itemEmptyInfo: WiItemEmptyInfo? = null
) : ItemInfo() {

    override var itemType: Int
        get() = type ?: 0
        set(value) {}

    override fun getItemData(): Any? = if (itemEmptyInfo != null) itemEmptyInfo else editUpInfo
}
