/*
 * Sets WebProvider's webService during ARouter injection by resolving the web-service route and
 * casting the result to IWebService. It also stores the SerializationService lookup in a field.
 */
package com.talnovex.androidacts.export_module_widget.provider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.talnovex.androidacts.export_module_widget.service.IWebService
import com.alibaba.android.arouter.launcher.ARouter

class `WebProvider$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as WebProvider
        // The path must match WebProvider's @Autowired name. A null from navigation makes the
        // non-null cast throw.
        substitute.webService =
            ARouter.getInstance().build("/exportModule/service/WebService")
                .navigation() as IWebService
    }
}
