package com.talnovex.androidacts.implement_module_widget.wallpaper.entity

/**
 * 壁纸/皮肤分类：服务端 open/widget/wallpaper/category/{tag} 列表的一项。
 */
class WiItemTabInfo {
    var name: String? = null
    var id: String? = null
}
