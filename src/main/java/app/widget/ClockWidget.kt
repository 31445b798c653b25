/*
 * Renders a clock widget for types 160 and 161. setupItem inflates a clock item through
 * WiClock3Holder, hides views according to the stored settings, and snapshots the result into
 * `bitmap`. updateWidget hands off to renderWidget, which builds fresh RemoteViews, applies the
 * title colour, adds lunar month and day text for type 161, places the snapshot, applies the style
 * and edit click intent, then pushes the result. setupItem has to run before renderWidget, or the
 * image slot receives a null bitmap.
 */
package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RemoteViews
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ImageUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiClock3Holder
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider22
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider42
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import app.date.WidgetPendingIntents
import app.widget.edit2.WidgetDbHelper
import base.BaseWidget
import ad.rewardbanner.LunarCalendar
import app.widget.style.WidgetStyleHelper
import java.text.SimpleDateFormat
import java.util.UUID

class ClockWidget(
    appWidgetId: Int,
    context: Context?,
    rootLayout: Int,
    viewType: Int,
    mDBHelper: WidgetDbHelper?
) : BaseWidget(
    appWidgetId, context, rootLayout, viewType, mDBHelper
) {


    /**
     * Formats the current time as text for LunarCalendar.getLunarMap in renderWidget.
     */
    val dateFormat = SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒")
    /**
     * Snapshot written by setupItem, drawn by renderWidget and recycled by releaseResources.
     */
    var bitmap: Bitmap?=null


    /**
     * Type 160 maps to the clock3 layout and 161 to clock4; any other type yields 0, which
     * renderWidget would pass to RemoteViews as its layout id.
     */
    override fun getLayoutId(): Int {
        return when (widgetType) {
            160 -> R.layout.wi_widget_clock3
            161 -> R.layout.wi_widget_clock4
            else -> 0
        }
    }


    override fun releaseResources(context: Context?, appWidgetId: Int?) {
        bitmap?.recycle()
    }
    /**
     * For any type other than 160 or 161, holder stays null, so every holder call is skipped and
     * view2Bitmap receives a null view.
     */
    override fun setupItem(t: WidgetDBBean) {


        var holder: WiClock3Holder? = null

        if (widgetType == 160 || widgetType == 161) {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.wi_item_clock_3_tab, null)
            holder = WiClock3Holder(view, context!!)
        }
        // This runs only when the holder exists, which requires widgetType to be 160 or 161, so
        // the force-unwrap sees a non-null value.
        holder?.setWidgetType(widgetType!!)
        holder?.initBinding()
        val info = toEditUpInfo(t)
        holder?.hideViews(info)
        // The snapshot is taken after hideViews so the bitmap shows the configured visibility.
        bitmap = ImageUtils.view2Bitmap(holder?.itemView)
    }



    override fun updateWidget(
        context: Context?, appWidgetManager: AppWidgetManager?, t: WidgetDBBean?, rootLayout: Int
    ) {
        renderWidget(context, rootLayout, appWidgetManager, t)
    }

    /**
     * Builds a broadcast carrying this appWidgetId. Types 119/136 and 120/137 choose the target
     * provider class; other types leave the intent without an explicit class.
     */
    fun setClickIntent(context: Context?, remoteViews: RemoteViews?) {
        val intent = Intent()
        intent.putExtra("appWidgetId", appWidgetId)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setAction("com.talnovex.widget_change_clock")
        when (widgetType) {
            119, 136 -> {
                intent.setClass(context!!, WiWidgetProvider22::class.java)
            }

            120, 137 -> {
                intent.setClass(context!!, WiWidgetProvider42::class.java)
            }
        }
        // A random request code gives each call its own PendingIntent rather than one matched to
        // an earlier request.
        val pIntent = PendingIntent.getBroadcast(
            context, UUID.randomUUID().hashCode(), intent, WidgetPendingIntents.instance.getPendingIntentFlags()
        )
        remoteViews?.setOnClickPendingIntent(R.id.default_main, pIntent)
    }

    fun renderWidget(
        context: Context?,
        rootLayout: Int,
        appWidgetManager: AppWidgetManager?,
        t: WidgetDBBean?
    ) {
        val remoteViews = RemoteViews(context?.packageName, rootLayout)
        // Clearing the container first keeps repeated renders from stacking child views.
        remoteViews.removeAllViews(R.id.default_main)
        val rpv = RemoteViews(
            context?.packageName, getLayoutId()
        )

        val color = t?.titleColor
        // A null or blank colour keeps the layout defaults. Any other value must be a form
        // Color.parseColor accepts, such as "#RRGGBB", or it throws.
        if (!color.isNullOrBlank()) {
            when (widgetType) {
                160 -> {
                    rpv.setTextColor(
                        R.id.title, Color.parseColor(color)
                    )
                    rpv.setTextColor(R.id.tv_hour, Color.parseColor(color))
                    rpv.setTextColor(R.id.tv_min, Color.parseColor(color))
                }

                161 -> {
                    rpv.setTextColor(
                        R.id.title, Color.parseColor(color)
                    )
                    rpv.setTextColor(R.id.tv_hour, Color.parseColor(color))
                    rpv.setTextColor(R.id.tv_min, Color.parseColor(color))
                    // Type 161 also colours the week and lunar date views.
                    rpv.setTextColor(R.id.tv_week, Color.parseColor(color))
                    rpv.setTextColor(R.id.sub_date, Color.parseColor(color))
                }

                else -> {}
            }
        }
        if (widgetType == 161) {
            val months =
                LunarCalendar.instance.getLunarMap(
                    TimeUtils.getNowString(dateFormat), true
                )
            // Month and day are joined by a newline. A missing key prints as "null".
            rpv.setTextViewText(
                R.id.sub_date,
                months["month"].toString() + "\n" + months["day"]
            )
        }

        // Shows the snapshot from setupItem.
        rpv.setImageViewBitmap(R.id.image, bitmap)
        // Styling goes on the outer root views, not on the child layout.
        WidgetStyleHelper.applyStyle(
            widgetType, remoteViews
        )
        remoteViews.addView(R.id.default_main, rpv)
        val pendingIntents = WidgetPendingIntents.instance
        // t and its timeStamp are force-unwrapped, so a null bean or timestamp throws here, after
        // the views are built but before the push.
        pendingIntents.setEditClickIntent(
            context!!, remoteViews, UUID.randomUUID().hashCode(), t!!.timeStamp!!, t.componentId
        )

        // A null manager skips the push without any error.
        appWidgetManager?.updateAppWidget(appWidgetId, remoteViews)
    }

    override fun getRefreshType(): Int = 0


    /**
     * Lifecycle callbacks are no-ops; all work happens in setupItem and updateWidget.
     */
    override fun onIntentReceived(context: Context?, intent: Intent?, appWidgetId: Int?) {}


    override fun onEnabled(context: Context?) {}

    override fun onDisabled(context: Context?) {}

    override fun onWidgetsUpdated(
        context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?
    ) {}

    override fun onOptionsChanged(
        context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int, newOptions: Bundle?
    ) {}
}
