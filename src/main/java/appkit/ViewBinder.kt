package appkit

import android.view.View

/** Shows the widget tab's start-up marker views (they come up with the pin-widget guide). */
object ViewBinder {
    @JvmStatic
    fun bind(vararg views: View) {
        views.forEach { it.visibility = View.VISIBLE }
    }
}
