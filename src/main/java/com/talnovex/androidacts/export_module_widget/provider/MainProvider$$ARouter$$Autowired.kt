/*
 * Sets MainProvider's mainService during ARouter injection by building the service route and
 * casting the provider instance to IMainService. It also looks up SerializationService and stores
 * it in a field.
 */
package com.talnovex.androidacts.export_module_widget.provider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.talnovex.androidacts.export_module_widget.service.IMainService
import com.alibaba.android.arouter.launcher.ARouter

class `MainProvider$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MainProvider
        // The route string must equal the @Autowired name on MainProvider.mainService. A null
        // navigation result makes the cast throw.
        substitute.mainService =
            ARouter.getInstance().build("/exportModule/service/MainService").navigation()
                    as IMainService
    }
}
