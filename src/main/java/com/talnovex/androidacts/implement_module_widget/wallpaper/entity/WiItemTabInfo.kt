/*
 * Holds a category's name and id; the name, even when null, serves as the tab title.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.entity

import tab.TabEntity

/**
 * 壁纸/皮肤分类：服务端 open/widget/wallpaper/category/{tag} 列表的一项，也是分类页的一个 tab。
 */
class WiItemTabInfo : TabEntity {
    var name: String? = null
    var id: String? = null

    override fun getTabTitle(): String? = name
}
