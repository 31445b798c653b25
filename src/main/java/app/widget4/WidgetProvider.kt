/*
 * Handles home-screen widget callbacks and passes most of the work to the WidgetService singleton.
 * Deletions, updates and option changes from the platform are forwarded as they are. onReceive
 * acts on three custom actions. Adding a widget starts WidgetService with the widget id, layout,
 * install time and type. Updating redraws one id. Deleting redraws the widget as an empty
 * placeholder with a config click intent, then tells the service. Any intent whose widget id is
 * not -1 then also gets a pending intent set by the service.
 */
package app.widget4

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import app.date.WidgetPendingIntents
import app.widget.style.WidgetStyleHelper
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.service.WidgetService
import app.widgetbase.WidgetCallback
import toast.ToastUtils2
import java.util.UUID

class WidgetProvider : WidgetCallback {
    //widget单例对象方便使用
    companion object {
        /**
         * One shared instance, built on first access under a lock.
         */
        val instance: WidgetProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WidgetProvider() }
    }
    /**
     * Fetched from WidgetService.getInstance() on every access instead of being kept in a field.
     */
    private val mWidgetService: WidgetService
        get() {
            return WidgetService.getInstance()
        }


    //一：默认方法
    override fun onEnabled(context: Context?) {

    }


    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        mWidgetService.onDeleteWidget(context, appWidgetIds)
    }

    override fun onDisabled(context: Context?) {

    }

    override fun onWidgetUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?,
        defaultLayout: Int,
        widgetType: Int
    ) {
        // Each id is updated on its own with the same default layout; a null array updates
        // nothing.
        appWidgetIds?.forEach { mWidgetService.updateWidget(context, appWidgetManager, it, defaultLayout) }
    }

    override fun onRestored(
        context: Context?, oldWidgetIds: IntArray?,
        newWidgetIds: IntArray?
    ) {
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        mWidgetService.onWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onReceive(context: Context?, intent: Intent?, defaultLayout: Int, widgetType: Int) {
        val action = intent?.action
        // -1 is the default when the extra is absent, and the final check of this method compares
        // against it.
        val appWidgetId = intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
        StringBuilder().append("======action===").append(action).append("====appWidgetId==").append(appWidgetId)
        //一.============================添加组件==============================================
        if ("com.talnovex.widget_add" == action) {
            // The install timestamp and widget type come from intent extras, both defaulting to
            // -1, and are passed to the service unchanged.
            val installTime = intent!!.getLongExtra("INSTALL_TIME_STAMP", -1)
            val widgetType = intent.getIntExtra("WIDGET_TYPE", -1)
            ToastUtils2.show("组件已添加到桌面，请滑动页面查看")
            var initWidgetIntent = Intent(context, WidgetService::class.java)
            initWidgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            initWidgetIntent.putExtra("defaultLayout", defaultLayout)
            initWidgetIntent.putExtra("INSTALL_TIME_STAMP", installTime)
            initWidgetIntent.putExtra("WIDGET_TYPE", widgetType)
            // From API 26, a service started from the background has to go through
            // startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context?.startForegroundService(initWidgetIntent)
            } else {
                context?.startService(initWidgetIntent)
            }
        }

        //二.============================更新组件==============================================
        if (action == "com.talnovex.widget_update") {
            val updateId = intent!!.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
            mWidgetService.updateWidget(context,
                AppWidgetManager.getInstance(context),
                updateId, defaultLayout)
        }


        //三============================删除组件=======================================================
        if (action == "com.talnovex.widget_delete") {
            // This branch resets the widget to the empty
            // placeholder.
            val deleteId = intent!!.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
            val views = RemoteViews(context?.packageName, defaultLayout)
            views.run {
                // Clears default_main so the placeholder added below becomes its only child.
                removeAllViews(R.id.default_main)
            }
            val remoteViews = RemoteViews(
                context?.packageName,
                R.layout.wi_widget_empty
            )
            // Chooses the placeholder image by the widgetType parameter; types other than 0, 1 and
            // 2 set no image.
            when (widgetType) {
                0 -> {
                    remoteViews.setImageViewResource(R.id.image, com.elvivan.module.res.R.mipmap.ic_provider_22)
                }
                1 -> {
                    remoteViews.setImageViewResource(R.id.image, com.elvivan.module.res.R.mipmap.ic_provider_42)
                }
                2 -> {
                    remoteViews.setImageViewResource(R.id.image, com.elvivan.module.res.R.mipmap.ic_provider_44)
                }
            }

            WidgetStyleHelper.applyStyle(widgetType, views)
            views.addView(R.id.default_main, remoteViews)
            // A random request code makes it unlikely that this PendingIntent matches an earlier
            // one built from the same intent.
            WidgetPendingIntents.setConfigClickIntent(context!!, views, UUID.randomUUID().hashCode(), widgetType, deleteId)

            AppWidgetManager.getInstance(context)
                .updateAppWidget(deleteId, views)
            // The service hears about the deletion only after the placeholder has been pushed
            // through AppWidgetManager.
            mWidgetService.onDeleteWidget(context, intArrayOf(deleteId))
        }


        // The three action checks are independent ifs, and this step runs after whichever one
        // matched.
        if (appWidgetId != -1) {
            mWidgetService.setPendingIntent(context, intent)
        }
    }

}
