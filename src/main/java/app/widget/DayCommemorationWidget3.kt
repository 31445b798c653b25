/*
 * Renders a day-commemoration widget as one bitmap and keeps it refreshed each day.
 * updateWidgetView first schedules an alarm for the next GMT+8 midnight. bindData then inflates an
 * item layout into a holder fed with the bean's edit info, and the holder's view is drawn to a
 * bitmap. That bitmap goes into an image layout inside the root RemoteViews, which is pushed to
 * AppWidgetManager. The alarm's PendingIntent is keyed by action and widget id, and onDeleted
 * rebuilds that key to cancel it.
 */
package app.widget

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RemoteViews

import com.blankj.utilcode.util.ImageUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemDayCommemoration3TabBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiDayCommemoration3Holder
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.implement_module_widget.widget.service.WiAlarmService
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean

import app.date.WidgetPendingIntents

import java.util.Calendar
import java.util.TimeZone
import java.util.UUID

import app.widget.edit2.WidgetDbHelper
import base.BaseWidget
import binding.ViewBindingHelper
import app.widget.style.WidgetStyleHelper

class DayCommemorationWidget3(
    appWidgetId: Int,
    context: Context?,
    rootLayout: Int,
    widgetType: Int,
    mDBHelper: WidgetDbHelper?
) :
    BaseWidget(appWidgetId, context, rootLayout, widgetType, mDBHelper) {
    private var previewBitmap: Bitmap? = null
    /**
     * Rebuilt on every bindData call; updateWidgetView captures its itemView right afterwards.
     */
    private var holder: WiDayCommemoration3Holder? = null
    private var binding: WiItemDayCommemoration3TabBinding? = null
    /**
     * Edit info from the latest bound bean, produced by toEditUpInfo and shared with the holder.
     */
    private var editInfo: WiEditUpInfo? = null

    companion object {
        const val ONE_HOUR_MILLIS = 60 * 60 * 1000L // 定义毫秒数常量
    }

    override fun getLayoutResId(): Int {
        return R.layout.wi_widget_img
    }

    override fun getExtraFlags(): Int {
        return 0
    }

    /**
     * Rebuilds the Intent with the same service, action and request code (the widget id) as
     * scheduleAlarm. PendingIntent matching ignores extras, so this finds the scheduled alarm even
     * without ROOT_LAYOUT and DB_DATA. appWidgetId must be non-null or !! throws.
     */
    override fun onDeleted(context: Context?, appWidgetId: Int?) {
        previewBitmap?.recycle()
        // 时间警报服务
        val mgr = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val service = Intent(context, WiAlarmService::class.java)
        service.action = "com.talnovex.widget_alarm_update_by_day3"
        mgr.cancel(
            PendingIntent.getService(
                context,
                appWidgetId!!, service,
                WidgetPendingIntents.instance.getPendingIntentFlags()
            )
        )
    }

    /**
     * No work on these lifecycle events; rendering only happens through updateWidget.
     */
    override fun onReceiveIntent(context: Context?, intent: Intent?, appWidgetId: Int?) {}
    override fun onEnabled(context: Context?) {}
    override fun onIdsChanged(context: Context?, oldIds: IntArray?, newIds: IntArray?) {}
    override fun onOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
    }

    override fun onDisabled(context: Context?) {}

    /**
     * Inflates a detached item view with a null parent and wraps it in a holder and a view
     * binding. It then configures the holder with the widget type and the bean's converted edit
     * info before drawing the tab content. getContext() and getWidgetType() must be non-null or !!
     * throws.
     */
    override fun bindData(t: WidgetDBBean) {
        val inflate =
            LayoutInflater.from(getContext())
                .inflate(R.layout.wi_item_day_commemoration_3_tab, null)
        val newHolder = WiDayCommemoration3Holder(inflate, getContext()!!)
        holder = newHolder
        binding =
            ViewBindingHelper.bind(
                newHolder.itemView,
                WiItemDayCommemoration3TabBinding::class.java
            )

        holder?.setWidgetType(getWidgetType()!!)
        holder?.initViews()

        editInfo = toEditUpInfo(t);
        holder?.setEditInfo(editInfo)
        holder?.bindTabContent(editInfo)
    }

    override fun updateWidget(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        bean: WidgetDBBean?,
        appWidgetId: Int
    ) {
        updateWidgetView(bean, appWidgetId)
    }

    /**
     * 最近的0点
     */
    private fun pushMidnightUpdate(mDBBean: WidgetDBBean?,layout:Int) {
        // Truncates the current time to 00:00:00.000 today in the fixed GMT+8 zone, whatever the
        // device zone is. For example, at 15:30 GMT+8 this holds today's midnight, already past,
        // and scheduleAlarm adds one day to it.
        val today = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
        today.set(Calendar.HOUR_OF_DAY, 0)
        today.set(Calendar.MINUTE, 0)
        today.set(Calendar.SECOND, 0)
        today.set(Calendar.MILLISECOND, 0)
        val alarm = today.timeInMillis
        scheduleAlarm(getContext(), layout, mDBBean, alarm)
    }

    /**
     * A null bean returns before anything happens, so no alarm is set and the widget is left
     * unchanged. Every other call reschedules, moving the next trigger to the coming midnight.
     */
    fun updateWidgetView(mDBBean: WidgetDBBean?, layout: Int) {
        if (mDBBean == null) return
        //  设置0点 定时任务
        pushMidnightUpdate(mDBBean,layout)
        // Must come before view2Bitmap, because it creates the holder whose itemView is captured.
        bindData(mDBBean)
        val bitmap = ImageUtils.view2Bitmap(holder?.itemView)

        val rv = RemoteViews(getContext()?.packageName, layout)
        // Clearing the container first keeps repeated updates from stacking another child each
        // time.
        rv.removeAllViews(R.id.default_main)
        val contentRemoteViews =
            RemoteViews(getContext()?.packageName, this.getLayoutResId())
        contentRemoteViews.setImageViewBitmap(R.id.image, bitmap)
        WidgetStyleHelper.applyStyle(getWidgetType(), rv)
        rv.addView(R.id.default_main, contentRemoteViews)
        // A new random int from a UUID hash is passed on each update, with the bean's timeStamp,
        // which must be non-null, and componentId.
        WidgetPendingIntents.instance.setEditClickIntent(
            getContext()!!,
            rv,
            UUID.randomUUID().hashCode(),
            mDBBean.timeStamp!!,mDBBean.componentId
        )
        // Pushes to the id stored in the bean.
        AppWidgetManager.getInstance(getContext())?.updateAppWidget(mDBBean.appWidgetId, rv)
    }

    /**
     * 设置定时任务
     */
    private fun scheduleAlarm(
        context: Context?,
        layout: Int,
        dbBean: WidgetDBBean?,
        firstAlarm: Long
    ) {
        // Sets a one-shot exact RTC_WAKEUP alarm that may also fire in Doze. It fires at
        // firstAlarm + 86,400,000 ms (24 h), so today's 00:00 GMT+8 becomes tomorrow's 00:00
        // GMT+8.
        val mgr =
            context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val service = Intent(context, WiAlarmService::class.java)
        // Extras carry the layout and bean to the service when the alarm fires; they are not part
        // of the PendingIntent's identity.
        service.putExtra("ROOT_LAYOUT", layout)
        service.putExtra("DB_DATA", dbBean)
        // Action, target service and request code getAppWidgetId() form the identity that
        // onDeleted rebuilds. An equal PendingIntent replaces the earlier alarm instead of adding
        // a second one.
        service.action = "com.talnovex.widget_alarm_update_by_day3"
        // fire at the next midnight
        mgr.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            firstAlarm + 86400000L,
            PendingIntent.getService(
                context,
                getAppWidgetId(),
                service,
                WidgetPendingIntents.instance.getPendingIntentFlags()
            )
        )
    }


}
