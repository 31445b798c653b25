package com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.widget4.WidgetProvider

/**
 * The home-screen widgets of one size. Every callback goes to WidgetProvider.instance with the
 * size's default layout and size index (0 small, 1 medium, 2 large).
 */
abstract class WiWidgetProvider(private val defaultLayout: Int, private val sizeIndex: Int) :
    AppWidgetProvider() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // The platform's broadcasts reach the callbacks below; the app's own actions (add, update,
        // delete, clicks) go to WidgetProvider.
        super.onReceive(context, intent)
        WidgetProvider.instance.onReceive(context, intent, defaultLayout, sizeIndex)
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        WidgetProvider.instance.onWidgetUpdate(context, appWidgetManager, appWidgetIds, defaultLayout, sizeIndex)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        WidgetProvider.instance.onDeleted(context, appWidgetIds)
    }

    override fun onEnabled(context: Context?) {
        WidgetProvider.instance.onEnabled(context)
    }

    override fun onDisabled(context: Context?) {
        WidgetProvider.instance.onDisabled(context)
    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        WidgetProvider.instance.onRestored(context, oldWidgetIds, newWidgetIds)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        WidgetProvider.instance.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }
}
