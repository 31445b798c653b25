package user

import app.switchconfig.SwitchConfigManager

/**
 * The ring subscription reports its result by the package-complete call rather than by polling the
 * order (config `ring_callback_method` other than 1, the normal path).
 */
object SignSwitch {
    @JvmStatic
    fun isEnabled(): Boolean = !SwitchConfigManager.isRingSubscribeNormalFlowPath
}
