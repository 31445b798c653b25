package com.elvivan.lib_common_new.bean

/** The upgrade check's answer (`open/common/app/upgrade/check`); forceFlag 1 forces the update. */
data class AppVersionBean(
    val lastVersion: String? = null,
    val downloadAddress: String? = null,
    val updateContent: String? = null,
    val forceFlag: Int = 0,
    val isNewVersion: Boolean = false
)
