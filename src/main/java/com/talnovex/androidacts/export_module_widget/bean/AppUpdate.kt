package com.talnovex.androidacts.export_module_widget.bean

/**
 * An app update the server offers (from open/common/app/upgrade/check): its version, where to
 * download it, what changed, and whether it must be installed ("1" forces it).
 */
data class AppUpdate(
    var lastVersion: String? = null,
    var versionName: String? = null,
    var url: String? = null,
    var platform: Int = 2,
    var packageName: String? = null,
    var upgradeDesc: String? = null,
    var forceFlag: String? = null,
    var hasUpdate: Boolean = false
) {
    val isForce_2: Boolean
        get() = "1" == forceFlag
}
