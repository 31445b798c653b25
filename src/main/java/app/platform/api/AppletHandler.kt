/*
 * Contract for launching a mini program described by an AppletInfo.
 */
package app.platform.api

import android.app.Activity

interface AppletHandler<T : AppletInfo> {

    /**
     * 拉起小程序
     */
    fun launch(activity: Activity, appletInfo: T)
}
