/*
 * Copies routed intent extras into a WiChargeDetailActivity. jsonData keeps its current value when
 * the extras or the key are missing, and index is read with getIntExtra, using its current value
 * as the default.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.FragmentRegistry

class `WiChargeDetailActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = FragmentRegistry.getInstance().getService(SerializationService::class.java)
        // inject gets the target as Any, so passing anything other than a WiChargeDetailActivity
        // makes this cast throw.
        val substitute = target as WiChargeDetailActivity
        substitute.jsonData = substitute.intent.extras?.getString("jsonData", substitute.jsonData) ?: substitute.jsonData
        substitute.index = substitute.intent.getIntExtra("index", substitute.index!!)
    }
}
