/*
 * Fills a WiChargeDetailFragment's jsonData and index from its arguments Bundle when ARouter
 * invokes inject. It also looks up the SerializationService from ARouter first.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * WiChargeDetailFragment的ARouter参数注入类：从arguments中读取jsonData和index，参数不存在时保留字段的当前值
 */
class `WiChargeDetailFragment$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // The target must be a WiChargeDetailFragment, or this cast throws.
        val substitute: WiChargeDetailFragment = target as WiChargeDetailFragment
        // The fragment must have arguments set, or this throws.
        val arguments: Bundle = substitute.arguments!!
        substitute.jsonData = arguments.getString("jsonData", substitute.jsonData)
        // index must already be non-null here, because it is the fallback.
        substitute.index = arguments.getInt("index", substitute.index!!)
    }

}
