/*
 * Renders a news-list widget by inflating an ordinary view through WiZiXunHolder, drawing it into
 * a bitmap, and placing that bitmap in RemoteViews, because a home-screen widget can only show
 * RemoteViews. updateWidget hands off to scheduleUpdate. scheduleUpdate first sets a one-shot
 * exact alarm aimed at WiAlarmService, then calls renderContent to refresh the bitmap field, then
 * builds and publishes the views. The bitmap field is the state shared by renderContent,
 * scheduleUpdate and onDeleted. onDeleted cancels the alarm by rebuilding the same service intent.
 */
package app.widget

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.widget.RemoteViews

import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.ImageUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemZixunMsgTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiZiXunHolder
import com.talnovex.androidacts.implement_module_widget.widget.service.WiAlarmService
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean

import app.date.WidgetPendingIntents
import app.widget.edit2.WidgetDbHelper
import base.BaseWidget
import binding.ViewBindingHelper
import app.widget.style.WidgetStyleHelper

class NewsWidget(
    appWidgetId: Int,
    context: Context?,
    rootLayout: Int,
    widgetType: Int,
    mDBHelper: WidgetDbHelper?
) : BaseWidget(appWidgetId, context, rootLayout, widgetType, mDBHelper) {
    /**
     * Snapshot of the inflated holder view. It is replaced on each renderContent call and read by
     * scheduleUpdate when it fills the image view.
     */
    private var bitmap: Bitmap? = null
    private var holder: WiZiXunHolder? = null
    private var binding: ViewBinding? = null


    override fun getContentLayout() = R.layout.wi_widget_img

    override fun onRestored(
        context: Context?,
        appWidgetIds: IntArray?,
        newAppWidgetIds: IntArray?
    ) {

    }

    override fun onDeleted(context: Context?, appWidgetId: Int?) {
        val alarmManager: AlarmManager =
            context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Must match the scheduled alarm's intent so that cancel finds it
        val alarmIntent = Intent(context, WiAlarmService::class.java)
        alarmIntent.action = "com.talnovex.widget_alarm_update_by_zixun"
        // PendingIntent matching ignores extras, so the component, the action and the widget id
        // used as request code are enough to find the alarm without ROOT_LAYOUT or DB_DATA.
        val pendingIntent = PendingIntent.getService(
            context, appWidgetId!!, alarmIntent,
            WidgetPendingIntents.getPendingIntentFlags()
        )
        alarmManager.cancel(pendingIntent)
        // Frees the snapshot's pixels; a recycled bitmap can no longer be drawn.
        bitmap?.recycle()
    }

    /**
     * Builds the holder view offscreen, fills it from the bean through toEditUpInfo, and draws it
     * into bitmap. The order is type, sizing, data, then snapshot, and the snapshot captures
     * whatever the view holds at that moment.
     */
    override fun renderContent(it: WidgetDBBean) {
        holder =
            WiZiXunHolder(LayoutInflater.from(getAppContext()).inflate(R.layout.wi_item_zixun_msg_tab, null), getAppContext()!!)
        binding = holder?.itemView?.let {
            ViewBindingHelper.bind(
                it,
                WiItemZixunMsgTabBinding::class.java
            )
        }
        holder?.setWidgetType(getWidgetType()!!)
        holder?.sizeContainer()
        val upInfo = toEditUpInfo(it)
        holder?.refreshAll(upInfo)
        bitmap = ImageUtils.view2Bitmap(holder?.itemView)
    }

    override fun onDisabled(context: Context?) {

    }

    override fun onEnabled(context: Context?) {

    }

    override fun onOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {

    }

    override fun updateWidget(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        it: WidgetDBBean?,
        rootLayout: Int
    ) {
        it ?: return
        scheduleUpdate(it, rootLayout)
    }

    fun scheduleUpdate(it: WidgetDBBean?, rootLayout: Int) {
        // A null bean does nothing: no alarm is set and nothing is redrawn.
        it ?: return
        val intent = Intent(getAppContext(), WiAlarmService::class.java)
        intent.putExtra("ROOT_LAYOUT", rootLayout)
        intent.putExtra("DB_DATA", it)
        intent.action = "com.talnovex.widget_alarm_update_by_zixun"
        val pendingIntent = PendingIntent.getService(
            getAppContext(),
            getAppWidgetId(),
            intent,
            WidgetPendingIntents.getPendingIntentFlags()
        )
        val aManager: AlarmManager =
            getAppContext()?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Fires once, UPDATE_INTERVAL_MILLIS after now on the since-boot clock, waking the device
        // even while idle. For example, set at elapsedRealtime 10,000 ms, it fires at 1,810,000
        // ms.
        aManager.setExactAndAllowWhileIdle(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime() + UPDATE_INTERVAL_MILLIS, pendingIntent
        )
        // Must run before the RemoteViews are built, so the bitmap set on the image view below is
        // the fresh snapshot.
        renderContent(it)
        val views = RemoteViews(getAppContext()?.packageName, rootLayout)
        // Empties default_main, so the content view added below is its only child.
        views.removeAllViews(R.id.default_main)
        val rv = RemoteViews(getAppContext()?.packageName, getContentLayout())
        rv.setImageViewBitmap(R.id.image, bitmap)
        WidgetStyleHelper.applyStyle(getWidgetType(), views)
        views.addView(R.id.default_main, rv)
        WidgetPendingIntents.setUrlClickIntent(
            getAppContext()!!,
            views,
            getAppWidgetId(),
            "https://m.weibo.cn/p/106003type=25&t=3&disable_hot=1&filter_type=realtimehot?jumpfrom=weibocom"
        )
        // Pushes the root views, with the image content and the URL click intent, to this widget
        // id.
        AppWidgetManager.getInstance(getAppContext())?.updateAppWidget(
            getAppWidgetId(),
            views
        )
    }

    override fun getClickLayout() = 0

    override fun onReceive(context: Context?, intent: Intent?, appWidgetId: Int?) {

    }

    companion object {
        /**
         * 1,800,000 ms, i.e. 30 minutes between setting the alarm and its firing.
         */
        const val UPDATE_INTERVAL_MILLIS = 1800000L
    }
}
