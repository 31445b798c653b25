package com.talnovex.androidacts.implement_module_widget.widget.entity

/** The text of the "no widgets yet" row of my widgets. */
data class WiItemEmptyInfo(var content: String? = null)
