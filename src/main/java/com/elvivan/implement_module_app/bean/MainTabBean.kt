package com.elvivan.implement_module_app.bean

import androidx.annotation.RawRes

/** A tab of MainActivity's bar: its Lottie icon, key, title and whether it is the current one. */
data class MainTabBean(
    @RawRes val tabLottie: Int,
    val key: String,
    val tabName: String,
    var tabIsChecked: Boolean,
) {
    /** The red dot beside the icon. */
    var tabTagVisible: Boolean = false
}
