package app.export.service

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import app.route.Routes
import app.widget.edit2.WidgetDbHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.talnovex.androidacts.export_module_widget.service.IWidgetService
import com.talnovex.androidacts.implement_module_widget.widget.service.WiBaseService
import com.talnovex.androidacts.implement_module_widget.widget.service.WidgetService

/**
 * The widget module's service for other modules: builds again every widget the home screen
 * shows from its saved row, and lets them all go.
 */
@Route(path = Routes.implementWidgetService)
class WidgetServiceImpl : IWidgetService {
    override fun init(context: Context?) {
    }

    /** Rows not placed on the home screen (-1) are left alone. */
    override fun initWidgets(app: Application) {
        val manager = AppWidgetManager.getInstance(app)
        WidgetDbHelper.createHelper(app).getAllWidgetIds()?.filter { it != -1 }?.forEach {
            WidgetService.getInstance().updateWidget(app, manager, it, -1)
        }
    }

    override fun releaseWidgets(app: Application) {
        WiBaseService.widgetMap?.clear()
    }
}
