package com.talnovex.androidacts.implement_module_widget.widget.entity

import com.google.gson.annotations.SerializedName

/** A user's saved copy of a widget (open/widget/component/user): the JSON of its WiEditInfo. */
data class WiEditSaveInfo(@SerializedName("saveComponent") var saveComponent: String? = null)
