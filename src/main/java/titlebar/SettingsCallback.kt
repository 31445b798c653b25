package titlebar

import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

/** A title bar whose left item goes back and whose right item opens the screen's settings. */
interface SettingsCallback : OnTitleBarListener {
    fun onBackClick(bar: TitleBar?)

    fun showSettingDialog(bar: TitleBar?)

    override fun onLeftClick(titleBar: TitleBar?) = onBackClick(titleBar)

    override fun onRightClick(titleBar: TitleBar?) = showSettingDialog(titleBar)
}
