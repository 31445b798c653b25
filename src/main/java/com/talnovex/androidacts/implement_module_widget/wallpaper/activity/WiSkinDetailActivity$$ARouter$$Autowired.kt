/*
 * Copies the "jsonData" and "index" intent extras onto a WiSkinDetailActivity's public fields,
 * keeping each field's current value when its extra is absent.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WiSkinDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as WiSkinDetailActivity
        // With no extras bundle the field stays as it is, and a bundle without the key falls back
        // to the current value too.
        substitute.jsonData = if (substitute.intent.extras == null) substitute.jsonData
        else substitute.intent.extras!!.getString("jsonData", substitute.jsonData)
        // For example, with no "index" extra the field keeps its initial 0.
        substitute.index = substitute.intent.getIntExtra("index", substitute.index!!)
    }
}
