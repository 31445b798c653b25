package app.flags

import com.blankj.utilcode.util.GsonUtils
import app.switchconfig.SwitchConfigManager
import app.switchconfig.UserInfoManager
import com.elvivan.export_module_servicecenter.bean.ADSenceConfigBean
import com.elvivan.export_module_servicecenter.provider.ADConfigProvider

/** One scene of the stored ad config, as a bean; null when the config lacks the type or the scene. */
object AdConfigManager {
    @JvmStatic
    fun getAdConfig(adType: String, scene: String): ADSenceConfigBean? =
        ADConfigProvider.getADConfig(adType, scene)?.let { GsonUtils.fromJson(it.toString(), ADSenceConfigBean::class.java) }

    /** A splash scene whose ad is to show: on (status 1), not in no-ad mode, not for a member; else null. */
    @JvmStatic
    fun getSplashAdConfig(scene: String): ADSenceConfigBean? = getAdConfig("gromoreSplash", scene)
        ?.takeIf { it.status == 1 && !SwitchConfigManager.isNoADMode && !UserInfoManager.isMember }
}
