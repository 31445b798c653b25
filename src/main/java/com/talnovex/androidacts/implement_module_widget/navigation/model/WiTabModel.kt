package com.talnovex.androidacts.implement_module_widget.navigation.model

/** What a tab of the bottom bar shows: its title and icon, and its text colours. */
class WiTabModel(var index: Int = 0, var title: String? = null, var iconRes: Int = 0) {
    var textColorSelected: Int = 0
    var textColorNormal: Int = 0
}
