package com.talnovex.androidacts.implement_module_widget.widget.entity

import android.graphics.drawable.Drawable

/**
 * An app the user can put on a shortcut widget: an installed launcher app or an entry of
 * assets/config/shortcut_list.txt (type 3, opened through openUrl).
 */
class WiAppInfo(
    var appName: String? = null,
    @Transient var appIcon: Drawable? = null,
    var packageName: String? = null,
    var type: Int = 0
) {
    var iconLaunch: String? = null
    var openUrl: String? = null
}
