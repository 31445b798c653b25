/*
 * Sets WidgetProvider's widgetService during ARouter injection by resolving the widget-service
 * route and casting the result to IWidgetService. It also keeps a SerializationService lookup.
 */
package com.talnovex.androidacts.export_module_widget.provider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.talnovex.androidacts.export_module_widget.service.IWidgetService
import com.alibaba.android.arouter.launcher.ARouter

class `WidgetProvider$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as WidgetProvider
        // This route uses a different prefix from the other providers, and it must match
        // WidgetProvider's @Autowired name exactly. A null result makes the cast throw.
        substitute.widgetService =
            ARouter.getInstance().build("/implementMoudleWidget/service/WidgetService")
                .navigation() as IWidgetService
    }
}
