package functionfilter

import app.switchconfig.SwitchConfigManager

/**
 * Home functions hidden from the grid: the change-face functions (call show 1014, wallpaper 1017)
 * while the change-face switch is off.
 */
object FunctionFilter {
    private val changeFaceFunctions = setOf(1014L, 1017L)

    @JvmStatic
    fun isHidden(functionId: Long): Boolean =
        functionId in changeFaceFunctions && !SwitchConfigManager.isReloadingShow
}
