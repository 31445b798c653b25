package com.talnovex.androidacts.implement_module_widget.widget.entity

import tab.TabEntity

/** A plain text tab (my widgets' sizes, the app list's pages). */
class SlidingTabInfo : TabEntity {
    var id: String? = null
    var title: String? = null

    override fun getTabTitle(): String? = title
}
