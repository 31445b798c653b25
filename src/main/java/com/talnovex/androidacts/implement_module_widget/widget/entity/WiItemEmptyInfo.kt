package com.talnovex.androidacts.implement_module_widget.widget.entity

/**
 * The empty row of the "my widgets" list.
 */
data class WiItemEmptyInfo(var content: String? = null)
