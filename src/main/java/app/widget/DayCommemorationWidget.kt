/*
 * Renders a day-commemoration widget as one bitmap and redraws it each day through an exact alarm.
 * pushUpdate drives the flow: it schedules the next alarm, then calls fillView to inflate the tab
 * layout into a holder bound to a WiEditUpInfo built from the database bean. It then snapshots the
 * holder's view into a bitmap and pushes that bitmap, inside styled RemoteViews, to
 * AppWidgetManager. The alarm targets WiAlarmService with a fixed action and carries the bean as
 * an extra. onDeleted cancels a PendingIntent built with that same action and service.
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
import app.date.WidgetPendingIntents
import app.widget.edit2.WidgetDbHelper
import com.blankj.utilcode.util.ImageUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemDayCommemorationTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiDayCommemorationHolder
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.implement_module_widget.widget.service.WiAlarmService
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import app.widget.style.WidgetStyleHelper
import binding.ViewBindingHelper
import base.BaseWidget
import java.util.Calendar
import java.util.TimeZone
import java.util.UUID

class DayCommemorationWidget(
    appWidgetId: Int, context: Context?,
    rootLayout: Int, viewType: Int, mDBHelper: WidgetDbHelper?
) : BaseWidget(appWidgetId, context, rootLayout, viewType, mDBHelper) {

    /**
     * Rebuilt from a fresh inflation on every fillView; pushUpdate snapshots its itemView right
     * after.
     */
    @JvmField var holder: WiDayCommemorationHolder? = null
    @JvmField var editInfo: WiEditUpInfo? = null
    /**
     * Recycled in onDeleted.
     */
    @JvmField var bitmap: Bitmap? = null
    @JvmField var binding: WiItemDayCommemorationTabBinding? = null

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        t: WidgetDBBean?,
        appWidgetId: Int
    ) {
        // The passed context and manager are ignored; pushUpdate uses getContext() and fetches its
        // own AppWidgetManager.
        pushUpdate(t, appWidgetId)
    }

    override fun getLayoutRes(): Int = R.layout.wi_widget_img

    /**
     * Returns 0; redraws here are driven by the alarm set in scheduleDaily.
     */
    override fun getUpdateInterval(): Int {
        return 0
    }

    override fun onEnabled(context: Context?) {

    }

    override fun onDeleted(context: Context?, appWidgetId: Int?) {

        bitmap?.recycle()
        //delete alarm data
        val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, WiAlarmService::class.java)
        intent.setAction("com.talnovex.widget_alarm_update_by_day")
        // PendingIntent matching compares action and component but not extras. This intent
        // therefore matches the one from setAlarm only when its request code equals the
        // getAppWidgetId() used there. appWidgetId must be non-null because of the !! operator.
        val pendApk = PendingIntent.getService(
            context, appWidgetId!!, intent,
            WidgetPendingIntents.getPendingIntentFlags()
        )
        alarmManager.cancel(pendApk)
    }

    override fun fillView(t: WidgetDBBean) {
        val inflater = LayoutInflater.from(getContext())
        val contentView = inflater.inflate(R.layout.wi_item_day_commemoration_tab, null)
        holder = WiDayCommemorationHolder(contentView, getContext()!!)
        binding = ViewBindingHelper.bind(holder!!.itemView,WiItemDayCommemorationTabBinding::class.java)
        holder?.setWidgetType(getWidgetType()!!)
        holder?.initView()

        // initInfo runs before bindInfo, both on the same freshly converted editInfo.
        editInfo = toEditUpInfo(t)
        holder?.initInfo(editInfo)
        holder?.bindInfo(editInfo)
    }

    override fun onReceive(context: Context?, intent: Intent?, appWidgetId: Int?) {
    }

    fun scheduleDaily(t: WidgetDBBean, appWidgetId: Int) {
        // 每天零点更新一次
        // Made in GMT+8, so that the day zeroed below is the GMT+8 day.
        val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
        // Zeroes the time within the current GMT+8 day. For example, 15:30 GMT+8 becomes 00:00 of
        // that same day, and setAlarm then adds one day to reach the next midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val millis = calendar.getTimeInMillis()
        setAlarm(getContext(), appWidgetId, t, millis)
    }

    fun pushUpdate(t: WidgetDBBean?, appWidgetId: Int) {
        // With a null bean no alarm is set and nothing is redrawn.
        if (t == null)
            return

        //set alarm
        scheduleDaily(t, appWidgetId)

        //UI update
        fillView(t)
        // Captured only after fillView has bound the data, so the snapshot shows the current info.
        // This local value shadows the bitmap field.
        val bitmap = ImageUtils.view2Bitmap(holder?.itemView)

        val views = RemoteViews(getContext()?.packageName, appWidgetId);
        // addView appends, so clearing default_main first stops repeated updates from stacking
        // image layouts.
        views.removeAllViews(R.id.default_main)
        val realView = RemoteViews(getContext()?.packageName, getLayoutRes());
        realView.setImageViewBitmap(R.id.image, bitmap);
        WidgetStyleHelper.applyStyle(getWidgetType(), views);
        views.addView(R.id.default_main, realView);
        //setEdit click
        WidgetPendingIntents.setEditClickIntent(getContext()!!,  views, UUID.randomUUID().hashCode(), t!!.timeStamp!!, t.componentId)
        //push update
        val appWidgetManager: AppWidgetManager? = AppWidgetManager.getInstance(getContext())
        // The target id comes from the bean, not from the appWidgetId argument.
        appWidgetManager?.updateAppWidget(t.appWidgetId, views)

    }

    /**
     * rootLayout is only sent as the ROOT_LAYOUT extra; the request code is getAppWidgetId().
     * triggerAt plus 86400000 ms (24 h) turns today's zeroed midnight into the next one.
     */
    fun setAlarm(
        context: Context?,
        rootLayout: Int,
        widgetBean: WidgetDBBean,
        triggerAt: Long
    ) {

        val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, WiAlarmService::class.java)
        intent.putExtra("ROOT_LAYOUT", rootLayout)
        intent.putExtra("DB_DATA", widgetBean)
        // This action must match the one in onDeleted, or the cancel there will not find this
        // alarm.
        intent.setAction("com.talnovex.widget_alarm_update_by_day")
        //次日零点触发
        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            triggerAt + 86400000L,
            PendingIntent.getService(
                context, getAppWidgetId(), intent,
                WidgetPendingIntents.getPendingIntentFlags()
            )
        )
    }

    override fun onDisabled(context: Context?) {

    }

    override fun onRestored(
        context: Context?,
        newWidgetIds: IntArray?,
        oldWidgetIds: IntArray?
    ) {

    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {

    }

    companion object {
        const val ONE_HOUR_MILLIS = 3600000L
    }

}
