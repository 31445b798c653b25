package com.talnovex.androidacts.implement_module_widget.widget.entity

/**
 * What an editor row holder is told at creation: the module and type names of the template, the
 * row's control code (viewType) and its child code (itemType, e.g. "28_001").
 */
data class WiTypeInfo(
    var moduleCode: String?,
    var typeName: String?,
    var viewType: Int,
    var itemType: String?
)
