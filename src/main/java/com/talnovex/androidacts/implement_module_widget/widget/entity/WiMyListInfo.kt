package com.talnovex.androidacts.implement_module_widget.widget.entity

import entity.ItemInfo

/**
 * A row of my widgets: a saved widget (type = its size 0/1/2) or the empty row (type 4). fromType
 * tells who lists it (4: a configure screen).
 */
class WiMyListInfo : ItemInfo() {
    var type: Int? = null
    var editUpInfo: WiEditUpInfo? = null
    var fromType: Int? = null
    var itemEmptyInfo: WiItemEmptyInfo? = null

    override val itemType: Int
        get() = type ?: 0
}
