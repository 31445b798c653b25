package com.elvivan.export_module_servicecenter.interfaces

import com.alibaba.android.arouter.facade.template.IProvider
import com.google.gson.JsonObject

/**
 * 广告配置
 */
interface IADConfig : IProvider {
    // 查询广告配置
    fun queryADConfig(adType: String, sences: String): JsonObject?
}
