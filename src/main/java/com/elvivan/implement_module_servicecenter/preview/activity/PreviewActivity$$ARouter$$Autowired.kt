/*
 * Fills a PreviewActivity's mData from the Parcelable extra stored under the key "data" in its
 * intent, after looking up a SerializationService.
 */
package com.elvivan.implement_module_servicecenter.preview.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.elvivan.lib_common_new.bean.ReloadingBean
import router.FragmentRegistry

class `PreviewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = FragmentRegistry.getInstance().getService(SerializationService::class.java)
        // Any other target type throws ClassCastException; a missing extra leaves mData null.
        val substitute = target as PreviewActivity
        substitute.mData = substitute.intent.getParcelableExtra<ReloadingBean>("data")
    }
}
