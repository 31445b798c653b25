package app.widget.style

import android.widget.RemoteViews

/**
 * Styles a widget's root RemoteViews (the size's wi_widget_base_provider_* layout) before its
 * content goes into default_main. The root layouts carry their own look, so no type needs more.
 */
object WidgetStyleHelper {

    val instance: WidgetStyleHelper
        get() = this

    @JvmStatic
    fun applyStyle(widgetType: Int?, root: RemoteViews) {
    }
}
