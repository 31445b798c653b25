/*
 * Exposes ad configuration lookup as a singleton. It receives its IADConfig implementation from
 * the router on first access and passes queries straight through to it.
 */
package com.elvivan.export_module_servicecenter.provider

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.elvivan.export_module_servicecenter.interfaces.IADConfig

/**
 * 广告配置provider
 */
object ADConfigProvider {
    @JvmField
    @Autowired(name = "/servicecenter/ADConfigImpl")
    var mADConfigService: IADConfig? = null

    /**
     * Runs once on first access, so mADConfigService is filled before any getADConfig call.
     */
    init {
        ARouter.getInstance().inject(this)
    }

    /**
     * Returns null when no implementation was injected.
     */
    fun getADConfig(adType: String, sences: String): JsonObject? {
        return mADConfigService?.queryADConfig(adType, sences)
    }
}
