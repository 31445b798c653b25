package app.editwidget

import com.talnovex.androidacts.implement_module_widget.widget.entity.WiAppInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiAppItemInfo

/**
 * What the editor hears from its rows and preview cards about apps: a slot picked on a
 * shortcut card, an app picked from the list, a slot's icon switched on or off.
 */
interface AppInfoListener {
    fun onAppItemChanged(downType: Int, info: WiAppItemInfo)

    fun onAppInfoChanged(info: WiAppInfo)

    fun onOnlineStatusChanged(downType: Int, newStatus: Int)
}
