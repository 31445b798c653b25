package app.flags

import com.blankj.utilcode.util.GsonUtils
import com.elvivan.export_module_servicecenter.bean.ADSenceConfigBean
import com.elvivan.export_module_servicecenter.provider.ADConfigProvider

/** One scene of the stored ad config, as a bean; null when the config lacks the type or the scene. */
object AdConfigManager {
    @JvmStatic
    fun getAdConfig(adType: String, scene: String): ADSenceConfigBean? =
        ADConfigProvider.getADConfig(adType, scene)?.let { GsonUtils.fromJson(it.toString(), ADSenceConfigBean::class.java) }
}
