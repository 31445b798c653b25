package com.elvivan.lib_common_new.track

import com.blankj.utilcode.util.LogUtils

/** The main screen's analytics events (tab shown, element exposed or clicked); logged only. */
object MainActivityTrack {

    @JvmStatic
    fun trackTab(name: String) {
        LogUtils.d("track tab", name)
    }

    @JvmStatic
    fun expose(name: String, click: Boolean) {
        LogUtils.d(if (click) "track click" else "track expose", name)
    }
}
