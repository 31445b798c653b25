/*
 * Draws a home-screen widget that shows whether the user is at work and counts down to the end of
 * the workday, then arms an exact alarm for the next switch between work and rest. bindWidgetData
 * must run before updateWidget. It fills the week days, the on and off times and the view
 * snapshot, and updateWidget and updateTimeViews read all of these. updateWidget turns the "HH:mm"
 * times into today's epoch millis and picks working or resting. It sets the alarm to
 * WiAlarmService with the widget id as request code, then hands off to setStyleImage and
 * updateTimeViews, which push the finished RemoteViews. cancelAlarm rebuilds the same service
 * intent to cancel that alarm.
 */
package app.widget

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.RemoteViews

import androidx.annotation.DrawableRes

import com.blankj.utilcode.util.ImageUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemMigrantWorkersTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiWorkersMHolder
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.implement_module_widget.widget.service.WiAlarmService
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean

import app.date.DateUtils2
import app.date.WidgetPendingIntents

import app.widget.edit2.WidgetDbHelper

import base.BaseWidget

import app.widget.style.WidgetStyleHelper

import binding.ViewBindingHelper

import java.util.Calendar
import java.util.UUID

class WorkerWidget(appWidgetId: Int, context: Context?, rootLayout: Int, viewType: Int, mDBHelper: WidgetDbHelper?) :
    BaseWidget(appWidgetId, context, rootLayout, viewType, mDBHelper) {

    /**
     * Built in bindWidgetData; its itemView is the view that gets snapshotted into bitmap.
     */
    var workerHolder: WiWorkersMHolder? = null
    var editInfo: WiEditUpInfo? = null
    var binding: WiItemMigrantWorkersTabBinding? = null
    /**
     * Snapshot of the holder's view, drawn into R.id.image by updateTimeViews and recycled in
     * cancelAlarm.
     */
    var bitmap: Bitmap? = null

    // 工作属性
    var isWorking = false
    /**
     * Day names from the edit screen; the default is Monday only, and convertWeekDays turns them
     * into calendarDays.
     */
    var weekDays: MutableList<String> = mutableListOf("周一")
    /**
     * Calendar day constants (Sunday 1 to Saturday 7); it stays empty until convertWeekDays runs,
     * so until then no day counts as a workday.
     */
    var calendarDays: MutableList<Int> = mutableListOf()
    /**
     * Both times are "HH:mm"; an empty string parses to 0 in parseTimeMillis.
     */
    var onTime = ""
    var offTime = ""

    override fun getLayoutId(): Int {
        return R.layout.wi_widget_worker
    }

    /**
     * Only non-empty values overwrite, so a blank field keeps the current default or the earlier
     * value; the list is cast and assigned as is.
     */
    fun applyEditInfo(info: WiEditUpInfo) {
        info.itemSelectList?.takeIf { it.isNotEmpty() }?.let { weekDays = it as MutableList<String> }
        if (!info.onLineTime.isNullOrBlank()) onTime = info.onLineTime!!
        if (!info.offLineTime.isNullOrBlank()) offTime = info.offLineTime!!
    }

    override fun cancelAlarm(context: Context?, appWidgetId: Int?) {
        // Frees the snapshot's pixels as part of tearing this widget down.
        bitmap?.recycle()
        val am = context!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The intent the alarm was armed with (service and action), or the cancel matches nothing
        val intent = Intent(context, WiAlarmService::class.java).setAction("com.talnovex.widget_change_worker")
        // Extras are not part of PendingIntent matching, so this extras-free intent with the same
        // action and request code (the widget id) finds the alarm armed in updateWidget.
        val pendingIntent = PendingIntent.getService(
            context,
            appWidgetId!!,
            intent,
            WidgetPendingIntents.getPendingIntentFlags()
        )
        am.cancel(pendingIntent)
    }

    override fun bindWidgetData(t: WidgetDBBean) {
        workerHolder = WiWorkersMHolder(
            LayoutInflater.from(context).inflate(R.layout.wi_item_migrant_workers_tab, null), context!!
        )
        // The holder is inflated with no parent, and then its view is bound and filled before it
        // is snapshotted.
        binding = ViewBindingHelper.bind(workerHolder!!.itemView, WiItemMigrantWorkersTabBinding::class.java)
        this.workerHolder?.setWidgetType(getWidgetType()!!)
        this.workerHolder?.initViews()
        editInfo = toEditUpInfo(t)
        this.workerHolder?.bindEditInfo(editInfo)
        // Must run before convertWeekDays, which reads the weekDays this sets.
        applyEditInfo(editInfo!!)
        convertWeekDays()
        // Taken last so the bitmap shows the bound edit data; RemoteViews can only carry the view
        // as an image.
        bitmap = ImageUtils.view2Bitmap(workerHolder?.itemView)
    }

    override fun updateWidget(context: Context?, manager: AppWidgetManager?, bean: WidgetDBBean?, rootLayout: Int) {
        val nowTime = DateUtils2.currentTimeMillis()
        // Local meaning "today is a listed day", unlike the field of the same name, which means
        // "inside today's window".
        val isWorking = isWorkingDay(calendarDays)
        val onLineTimeMillis = parseTimeMillis(onTime)
        val workTimeMillis = parseTimeMillis(offTime)
        // With onTime "09:00", only Monday listed, and a Monday evening: i reaches 7, giving next
        // Monday 09:00.
        val nextWorkTimeMillis = nextAlarmTime(calendarDays, onLineTimeMillis)
        // Remaining millis until today's off time: at 12:00 with off time "18:00" this is
        // 21,600,000. It goes negative after off time.
        var duration = workTimeMillis - System.currentTimeMillis()

        // 设置定时器
        val am = context!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, WiAlarmService::class.java)
        // Extras let the service redraw this widget when the alarm fires.
        intent.putExtra("ROOT_LAYOUT", rootLayout)
        intent.putExtra("DB_DATA", bean)
        intent.action = "com.talnovex.widget_change_worker"
        val pintent =
            PendingIntent.getService(context, getAppWidgetId(), intent, WidgetPendingIntents.getPendingIntentFlags())

        // widget根布局
        val remoteViews = RemoteViews(context.packageName, rootLayout)
        // Clears children left in default_main before updateTimeViews adds the single sub-layout.
        remoteViews.removeAllViews(R.id.default_main)

        // 子布局
        val subRemoteViews = RemoteViews(context.packageName, getLayoutId())
        // 标题和时间字体颜色
        val titleColor = bean?.titleColor
        // Null or blank keeps the layout's own colors; Color.parseColor throws on a malformed
        // string.
        if (null != titleColor && titleColor.isNotBlank()) {
            subRemoteViews.setTextColor(R.id.title, Color.parseColor(titleColor))
            subRemoteViews.setTextColor(R.id.chronometerView, Color.parseColor(titleColor))
            subRemoteViews.setTextColor(R.id.textClock, Color.parseColor(titleColor))
        }

        // Inside today's on-to-off window on a listed day the alarm fires at off time; otherwise
        // it fires at today's on time if that is still ahead on a listed day, else at the next
        // listed day's on time. Both go to WiAlarmService under this widget's id as request
        // code, so each widget keeps its own alarm.
        if (isWorking && onLineTimeMillis <= nowTime && nowTime <= workTimeMillis) {
            // Set before setStyleImage, which reads this field to pick the worker or rest image.
            this.isWorking = true
            subRemoteViews.setTextViewText(R.id.title, "距离下班：")
            am.setExact(AlarmManager.RTC_WAKEUP, workTimeMillis, pintent)
        } else {
            this.isWorking = false
            subRemoteViews.setTextViewText(R.id.title, "休息中：")
            // When no day is listed, nextWorkTimeMillis is Long.MAX_VALUE, so the alarm is pushed
            // to the far future.
            am.setExact(
                AlarmManager.RTC_WAKEUP,
                if (isWorking && onLineTimeMillis > nowTime) onLineTimeMillis else nextWorkTimeMillis,
                pintent
            )
        }
        setStyleImage(subRemoteViews, bean?.styleLocalImage)
        // Passes the listed-day flag; updateTimeViews checks the time window again itself.
        updateTimeViews(
            bean,
            subRemoteViews,
            remoteViews,
            duration,
            context,
            manager,
            onLineTimeMillis,
            workTimeMillis,
            isWorking
        )
    }

    /**
     * Names it does not recognize are skipped, duplicates add repeated entries, and an empty list
     * leaves calendarDays as it was. For example, ["周一","周五"] gives [2, 6].
     */
    fun convertWeekDays()
    {
        if (weekDays.isEmpty()) return
        calendarDays.clear()
        for (week in weekDays) {
            when (week) {
                "周日" -> calendarDays.add(Calendar.SUNDAY)
                "周一" -> calendarDays.add(Calendar.MONDAY)
                "周二" -> calendarDays.add(Calendar.TUESDAY)
                "周三" -> calendarDays.add(Calendar.WEDNESDAY)
                "周四" -> calendarDays.add(Calendar.THURSDAY)
                "周五" -> calendarDays.add(Calendar.FRIDAY)
                "周六" -> calendarDays.add(Calendar.SATURDAY)
            }
        }
    }

    /**
     * (d + i - 1) % 7 + 1 steps d forward by i with wraparound: Saturday 7 with i=1 gives Sunday
     * 1. i=7 returns today's weekday a week on. The offset stays within Int range, at most
     * 604,800,000. Each day is counted as a fixed 24 hours.
     */
    fun nextAlarmTime(customDays: List<Int>, onTimeMillis: Long?): Long {
        val currentDayOfWeek = DateUtils2.getCurrentDayOfWeek()
        for (i in 1..7) {
            if (customDays.contains((currentDayOfWeek + i - 1) % 7 + 1)) {
                // 找到首次符合的下一天
                return onTimeMillis!! + i * 24 * 3600 * 1000
            }
        }
        // No listed day at all.
        return Long.MAX_VALUE
    }


    /**
     * The four known style keys each pick a worker or rest pair; null or any other key falls back
     * to the style0 pair.
     */
    fun setStyleImage(
        subRemoteViews: RemoteViews,
        styleLocalImage: String?,
    ) {
        @DrawableRes val resource: Int = when (styleLocalImage) {
            "bg_dagongren_style0" -> {
                if (isWorking) R.mipmap.wi_ic_worker_m_1
                else R.mipmap.wi_ic_rest_m_1
            }

            "bg_dagongren_style1" -> {
                if (isWorking) R.mipmap.wi_ic_worker_w_1
                else R.mipmap.wi_ic_rest_w_1
            }

            "bg_dagongren_style2" -> {
                if (isWorking) R.mipmap.wi_ic_worker_m_2
                else R.mipmap.wi_ic_rest_m_2
            }

            "bg_dagongren_style3" -> {
                if (isWorking) R.mipmap.wi_ic_worker_w_2
                else R.mipmap.wi_ic_rest_w_2
            }

            else -> {
                if (isWorking) R.mipmap.wi_ic_worker_m_1
                else R.mipmap.wi_ic_rest_m_1
            }
        }
        subRemoteViews.setImageViewResource(R.id.iv_style, resource)
        subRemoteViews.setViewVisibility(R.id.iv_style, View.VISIBLE)
    }

    override fun onWidgetAction(context: Context?, intent: Intent?, appWidgetId: Int?) {
        if (appWidgetId == -1) {
        } else if (intent?.action == "com.talnovex.widget_change_worker") {
        }
    }

    /**
     * True only when today's weekday is in customDays; an empty list always gives false.
     */
    fun isWorkingDay(customDays: List<Int>): Boolean {
        val currentDayOfWeek = DateUtils2.getCurrentDayOfWeek()
        for (i in 1..7) {
            // 周日为1-周六为7
            if (customDays.contains(currentDayOfWeek)) {
                return true
            }
        }
        return false
    }


    /**
     * "18:30" gives today at 18:30:00. Null, empty or colon-free input gives 0, parts after the
     * minute are ignored, and non-numeric parts make toInt throw.
     */
    fun parseTimeMillis(time: String?): Long {
        if (time.isNullOrEmpty()) return 0L
        val split = time.split(":")
        var hour: Int
        var minute: Int
        if (split.isNotEmpty() && split.size > 1) {
            hour = split[0].toInt()
            minute = split[1].toInt()
            return DateUtils2.toDateTimeMillis(
                DateUtils2.getCurrentYear(),
                DateUtils2.getCurrentMonth(),
                DateUtils2.getCurrentDay(), hour, minute, 0
            )
        }
        return 0L
    }

    fun updateTimeViews(
        data: WidgetDBBean?,
        subRemoteViews: RemoteViews,
        rootRemoteViews: RemoteViews,
        duration: Long,
        context: Context?,
        manager: AppWidgetManager?,
        onLineTimeMillis: Long,
        workTimeMillis: Long,
        isWorking: Boolean,
    ) {
        // A null bean returns before updateAppWidget, so nothing is shown even though the alarm is
        // already set.
        if (data == null) return
        val nowTime = DateUtils2.currentTimeMillis()
        if (isWorking && onLineTimeMillis <= nowTime && nowTime <= workTimeMillis) {
            subRemoteViews.setViewVisibility(R.id.chronometerView, View.VISIBLE)
            // A base of now plus duration puts the chronometer's zero at off time, so in countdown
            // mode it shows the time left.
            subRemoteViews.setChronometer(
                R.id.chronometerView,
                (SystemClock.elapsedRealtime() + duration),
                "%s",
                true
            )
            subRemoteViews.setViewVisibility(R.id.textClock, View.GONE)
        } else {
            subRemoteViews.setViewVisibility(R.id.textClock, View.VISIBLE)
            // INVISIBLE keeps the chronometer's space while the text clock is shown.
            subRemoteViews.setViewVisibility(R.id.chronometerView, View.INVISIBLE)
        }
        //Android 7+ 设置为倒计时
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) subRemoteViews.setChronometerCountDown(
            R.id.chronometerView,
            true
        )
        subRemoteViews.setImageViewBitmap(R.id.image, bitmap)
        //附着根布局
        WidgetStyleHelper.applyStyle(getWidgetType(), rootRemoteViews)
        //添加子布局
        rootRemoteViews.addView(R.id.default_main, subRemoteViews)
        //点击编辑
        val requestId = UUID.randomUUID().hashCode()
        // Throws if the bean has no timeStamp.
        WidgetPendingIntents.setEditClickIntent(
            context!!,
            rootRemoteViews,
            requestId,
            data.timeStamp!!,
            data.componentId
        )
        //更新widget
        manager?.updateAppWidget(getAppWidgetId(), rootRemoteViews)
    }


    /**
     * This value is passed to the holder and to WidgetStyleHelper.
     */
    override fun getWidgetType() = 0
    /**
     * These lifecycle overrides do nothing here; alarm cancelling and bitmap recycling happen only
     * in cancelAlarm.
     */
    override fun onEnabled(context: Context?) {
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?, oldAppWidgetIds: IntArray?) {
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?,
    ) {
    }

    override fun onDisabled(context: Context?) {
    }
}
