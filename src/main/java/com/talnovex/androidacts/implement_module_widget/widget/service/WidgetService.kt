package com.talnovex.androidacts.implement_module_widget.widget.service

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.widget.AirConditionWidget
import app.widget.ClockWidget
import app.widget.DayCommemorationWidget
import app.widget.DayCommemorationWidget2
import app.widget.DayCommemorationWidget3
import app.widget.DecisionWidget
import app.widget.ImageWidget151
import app.widget.ImgTabWidget
import app.widget.ImgWidget
import app.widget.ImgWidget149
import app.widget.LuPaiWidget
import app.widget.NewsWidget
import app.widget.NoteWidget
import app.widget.QuickStartWidgetProvider
import app.widget.TodoWidget
import app.widget.WoodenFishWidget
import app.widget.WorkerWidget
import app.widget.edit2.WidgetDbHelper
import base.BaseWidget
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean

/**
 * Builds and keeps the live widgets. Started (as a foreground service) when a widget is added,
 * with the launcher's widget id, the size's default layout and the saved design's time stamp and
 * type; the providers also call it directly through getInstance() for updates, clicks, option
 * changes and deletes.
 */
class WidgetService : WiBaseService() {

    companion object {
        private var service: WidgetService? = null

        /**
         * The running service, or one that works with the context each call passes.
         */
        @JvmStatic
        fun getInstance(): WidgetService {
            return service ?: WidgetService().also { service = it }
        }

        private val rootLayouts = intArrayOf(
            R.layout.wi_widget_base_provider_22,
            R.layout.wi_widget_base_provider_42,
            R.layout.wi_widget_base_provider_44
        )
    }

    override fun onCreate() {
        super.onCreate()
        service = this
    }

    override fun onDestroy() {
        super.onDestroy()
        if (service === this) service = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.run {
            val appWidgetId = getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            val defaultLayout = getIntExtra("defaultLayout", -1)
            val timeStamp = getLongExtra("INSTALL_TIME_STAMP", -1L)
            val widgetType = getIntExtra("WIDGET_TYPE", -1)
            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                addWidget(this@WidgetService, appWidgetId, defaultLayout, timeStamp, widgetType)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Gives the saved design of this time stamp the launcher's widget id: the row already placed
     * under that id, else the newest one not placed yet (-1), else the newest one. Without a time
     * stamp the row is the one saved under the id.
     */
    fun addWidget(context: Context, appWidgetId: Int, defaultLayout: Int, timeStamp: Long, widgetType: Int) {
        val dbHelper = WidgetDbHelper.createHelper(context)
        val rows = if (timeStamp != -1L) dbHelper.queryWidgetDataByTimeSyn(timeStamp).orEmpty() else emptyList()
        val bean = rows.firstOrNull { it.appWidgetId == appWidgetId }
            ?: rows.filter { it.appWidgetId == -1 }.maxByOrNull { it.id }
            ?: rows.maxByOrNull { it.id }
            ?: dbHelper.getBeanByAppWidgetIdSyn(appWidgetId)
            ?: return
        bean.appWidgetId = appWidgetId
        if (bean.type == null && widgetType != -1) bean.type = widgetType
        dbHelper.updateWidgetBeanSyn(bean)
        val rootLayout = if (defaultLayout != -1) defaultLayout else rootLayoutOf(bean)
        showWidget(context, dbHelper, bean, rootLayout)
    }

    /**
     * Rebuilds the widget of this id from its saved row and pushes it again.
     */
    fun updateWidget(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int, defaultLayout: Int) {
        context ?: return
        val dbHelper = WidgetDbHelper.createHelper(context)
        val bean = dbHelper.getBeanByAppWidgetIdSyn(appWidgetId) ?: return
        showWidget(context, dbHelper, bean, if (defaultLayout != -1) defaultLayout else rootLayoutOf(bean))
    }

    /**
     * The widgets were removed from the home screen (or reset to the placeholder): their alarms
     * and views go, and so do their rows.
     */
    fun onDeleteWidget(context: Context?, appWidgetIds: IntArray?) {
        context ?: return
        val dbHelper = WidgetDbHelper.createHelper(context)
        appWidgetIds?.forEach { id ->
            widgetMap?.remove(id)?.dispatchDeleted(context, id)
            dbHelper.deleteWidgetByAppWidgetId(id, null)
        }
    }

    fun onWidgetOptionsChanged(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int, newOptions: Bundle?) {
        widgetMap?.get(appWidgetId)?.dispatchOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    /**
     * Hands a broadcast for one widget (its clicks) to the live widget. A widget the launcher
     * still shows but this process no longer holds is built again from its row first.
     */
    fun setPendingIntent(context: Context?, intent: Intent?) {
        context ?: return
        val appWidgetId = intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1) ?: return
        if (appWidgetId == -1) return
        var widget = widgetMap?.get(appWidgetId)
        if (widget == null && AppWidgetManager.getInstance(context).getAppWidgetInfo(appWidgetId) != null) {
            val dbHelper = WidgetDbHelper.createHelper(context)
            val bean = dbHelper.getBeanByAppWidgetIdSyn(appWidgetId) ?: return
            widget = createWidget(context, dbHelper, bean, rootLayoutOf(bean)) ?: return
            widget.dispatchBind(bean)
            widgetMap?.put(appWidgetId, widget)
        }
        widget?.dispatchReceive(context, intent, appWidgetId)
    }

    private fun showWidget(context: Context, dbHelper: WidgetDbHelper, bean: WidgetDBBean, rootLayout: Int) {
        val widget = createWidget(context, dbHelper, bean, rootLayout) ?: return
        widgetMap?.put(bean.appWidgetId, widget)
        widget.dispatchBind(bean)
        widget.dispatchUpdate(context, AppWidgetManager.getInstance(context), bean, rootLayout)
    }

    private fun rootLayoutOf(bean: WidgetDBBean): Int = rootLayouts[(bean.size ?: 0).coerceIn(0, 2)]

    /**
     * The renderer of each widget type. Types with no renderer (fan 106/107, clock1 119/120,
     * clock2 136/137) get none: the launcher keeps the size's initial layout.
     */
    private fun createWidget(context: Context, dbHelper: WidgetDbHelper, bean: WidgetDBBean, rootLayout: Int): BaseWidget? {
        val id = bean.appWidgetId
        val type = bean.type ?: return null
        return when (type) {
            100 -> WoodenFishWidget(id, context, rootLayout, type, dbHelper)
            101, 102 -> LuPaiWidget(id, context, rootLayout, type, dbHelper)
            105 -> AirConditionWidget(id, context, rootLayout, type, dbHelper)
            108, 109, 110 -> DecisionWidget(id, context, rootLayout, type, dbHelper)
            114, 115, 146 -> ImgTabWidget(id, context, rootLayout, type, dbHelper)
            122, 123, 124, 179 -> TodoWidget(id, context, rootLayout, type, dbHelper)
            125, 126 -> DayCommemorationWidget(id, context, rootLayout, type, dbHelper)
            128, 129, 130 -> QuickStartWidgetProvider(id, context, rootLayout, type, dbHelper)
            132, 133 -> NewsWidget(id, context, rootLayout, type, dbHelper)
            138 -> WorkerWidget(id, context, rootLayout, type, dbHelper)
            142, 143, 145 -> NoteWidget(id, context, rootLayout, type, dbHelper)
            149, 150 -> ImgWidget149(id, context, rootLayout, type, dbHelper)
            151 -> ImageWidget151(id, context, rootLayout, type, dbHelper)
            152, 153, 154 -> DayCommemorationWidget2(id, context, rootLayout, type, dbHelper)
            155, 156, 157 -> DayCommemorationWidget3(id, context, rootLayout, type, dbHelper)
            158, 172, 173, 175, 176, 177, 178 -> ImgWidget(id, context, rootLayout, type, dbHelper)
            160, 161 -> ClockWidget(id, context, rootLayout, type, dbHelper)
            else -> null
        }
    }
}
