/*
 * Fills ADConfigProvider's service field by asking the router for the IADConfig implementation
 * registered at "/servicecenter/ADConfigImpl".
 */
package com.elvivan.export_module_servicecenter.provider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.elvivan.export_module_servicecenter.interfaces.IADConfig

class `ADConfigProvider$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // inject must be given the ADConfigProvider object, because any other argument fails this
        // cast.
        val substitute = `object` as ADConfigProvider
        // The static field is written directly rather than through the cast instance. The nullable
        // cast keeps a null lookup result as null instead of throwing.
        ADConfigProvider.mADConfigService = ARouter.getInstance()
            .build("/servicecenter/ADConfigImpl")
            .navigation() as IADConfig?
    }
}
