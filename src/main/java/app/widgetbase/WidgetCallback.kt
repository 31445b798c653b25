/*
 * Declares the provider callbacks that a widget size hands on to one shared handler. Update and
 * receive also carry that size's default layout and widget type, so one implementation can serve
 * every size. Every parameter is nullable, so implementers must allow for null.
 */
package app.widgetbase

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * The AppWidgetProvider callbacks as WiWidgetProvider22/42/44 hand them on, with the size's
 * default layout and size index (0, 1, 2).
 */
interface WidgetCallback {
    fun onEnabled(context: Context?)

    fun onDeleted(context: Context?, appWidgetIds: IntArray?)

    fun onDisabled(context: Context?)

    fun onWidgetUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?,
        defaultLayout: Int,
        widgetType: Int
    )

    /**
     * The old and new id arrays pair up by index, so oldWidgetIds[i] became newWidgetIds[i].
     */
    fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?)

    fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    )

    fun onReceive(context: Context?, intent: Intent?, defaultLayout: Int, widgetType: Int)
}
