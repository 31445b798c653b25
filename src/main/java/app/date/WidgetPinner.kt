/*
 * Adds a home-screen widget for a WiEditUpInfo, or shows a dialog when that path is not taken.
 * pinWidget chooses the path by API level, device ROM and launcher support. requestPinWidget asks
 * AppWidgetManager to pin the chosen provider, with a broadcast callback that carries the widget's
 * timestamp and type. showWidgetDialog is the fallback both of them use, and its web action opens
 * a page through ExportFacade.
 */
package app.date

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.battery.ExportFacade
import com.blankj.utilcode.util.RomUtils
import com.gyf.immersionbar.OSUtils
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider22
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider42
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider44
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.implement_module_widget.widgets.dialog.WiWidgetDialogFragment
import java.util.UUID

object WidgetPinner {

    /****
     * 显示小部件弹窗
     */
    fun showWidgetDialog(context: Context?, supportFragmentManager: FragmentManager?) {
        // Without a context or a fragment manager, the dialog is skipped silently.
        if (context == null || supportFragmentManager == null) return
        WiWidgetDialogFragment.newInstance().run {
            setOnOpenWeb {
                ExportFacade.openWebPage(
                    context,
                    2
                )
            }

            show(supportFragmentManager, "dialog")
        }
    }

    /****
     *  request pin widget
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun requestPinWidget(wiWidgetDetail: WiEditUpInfo, context: Context, selectId: Int) {
        val widgetClassList = listOf(WiWidgetProvider22::class.java, WiWidgetProvider42::class.java, WiWidgetProvider44::class.java)
        // selectId indexes the three providers in order, so 1 selects WiWidgetProvider42; any
        // value outside 0..2 throws.
        val componentName = ComponentName(context, widgetClassList[selectId])
        val launchIntent = Intent(context, widgetClassList[selectId])

        launchIntent.action = "com.talnovex.widget_add"
        // A missing timestamp or type is sent as -1.
        launchIntent.putExtra("INSTALL_TIME_STAMP", wiWidgetDetail.timeStamp ?: -1L)
        launchIntent.putExtra("WIDGET_TYPE", wiWidgetDetail.type ?: -1)
        // Mutable: the launcher fills in the new widget's id (a fill-in is dropped on an immutable
        // callback).
        val launchPending =
            PendingIntent.getBroadcast(context, UUID.randomUUID().hashCode(), launchIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)

        // The random request code gives each request its own PendingIntent, so an earlier pending
        // request keeps its own extras.
        val requestPinAppWidget = AppWidgetManager.getInstance(context).requestPinAppWidget(componentName, null, launchPending)
        if (!requestPinAppWidget) {
            // When the launcher declines, the dialog is shown instead; this cast requires context
            // to be an AppCompatActivity.
            showWidgetDialog(context, (context as AppCompatActivity).supportFragmentManager)
        }

    }

    /****
     *  pin widget
     */
    fun pinWidget(context: AppCompatActivity, wiWidgetDetail: WiEditUpInfo?) {
        if (wiWidgetDetail == null) return

        // Pinning needs Android O. MIUI, Vivo and Oppo devices also get the dialog, even when
        // pinning is reported as supported.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) showWidgetDialog(context, context.supportFragmentManager)
        else {
            val isRequestPinAppWidgetSupported = AppWidgetManager.getInstance(context).isRequestPinAppWidgetSupported
            if (OSUtils.isMIUI()) {
                showWidgetDialog(context, context.supportFragmentManager)
            } else if (RomUtils.isVivo() || RomUtils.isOppo()) showWidgetDialog(context, context.supportFragmentManager)
            else if (isRequestPinAppWidgetSupported) {
                // A null size falls back to index 0, the first provider.
                requestPinWidget(wiWidgetDetail, context, wiWidgetDetail.size ?: 0)
            } else {
                showWidgetDialog(context, context.supportFragmentManager)
            }

        }
    }
}
