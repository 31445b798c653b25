/*
 * Starts and releases widgets through an IWidgetService that ARouter injects on the first access
 * to WidgetProvider. Each method passes the Application along.
 */
package com.talnovex.androidacts.export_module_widget.provider

import android.app.Application
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.talnovex.androidacts.export_module_widget.service.IWidgetService
import com.alibaba.android.arouter.launcher.ARouter

object WidgetProvider {
    @Autowired(name = "/implementMoudleWidget/service/WidgetService")
    lateinit var widgetService: IWidgetService

    init {
        ARouter.getInstance().inject(this)
    }

    /**
     * Passes the Application straight to initWidgets. Nothing here enforces an order between this
     * call and releaseWidget.
     */
    fun initWidget(app: Application) {
        widgetService.initWidgets(app)
    }

    fun releaseWidget(app: Application) {
        widgetService.releaseWidgets(app)
    }
}
