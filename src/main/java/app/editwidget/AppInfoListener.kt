package app.editwidget

import com.talnovex.androidacts.implement_module_widget.widget.entity.WiAppInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiAppItemInfo

/**
 * What the editor hears from the preview cards and rows when an app is picked: a slot of an app
 * grid was chosen, an app was picked from the app list, or a repeat/online option changed.
 */
interface AppInfoListener {
    fun onAppItemChanged(downType: Int, info: WiAppItemInfo)

    fun onAppInfoChanged(info: WiAppInfo)

    fun onOnlineStatusChanged(downType: Int, newStatus: Int)
}

