package app.widget

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RemoteViews

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.google.gson.reflect.TypeToken
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemTodoTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiToDoHolder
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider22
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider42
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider44
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditToDoInfo
import com.talnovex.androidacts.implement_module_widget.widget.service.WiAlarmService
import com.talnovex.androidacts.implement_module_widget.widget.service.WiToDoRemoteService
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean

import app.date.ViewUtils
import app.date.WidgetPendingIntents

import base.BaseWidget

import binding.ViewBindingHelper

import app.widget.edit2.WidgetDbHelper

import java.util.Calendar
import java.util.TimeZone
import java.util.UUID

class TodoWidget(
    appWidgetId: Int, context: Context?, rootLayout: Int, widgetType: Int, mDBHelper: WidgetDbHelper?
) : BaseWidget(
    appWidgetId, context, rootLayout, widgetType, mDBHelper
) {

    /**
     * Holds the offscreen item view built by inflateTodoItem; updateWidgetView captures it as a
     * bitmap.
     */
    @JvmField
    var todoHolder: WiToDoHolder? = null
    /**
     * Maps widget type 122, 123, 124 or 179 to its root layout; any other type yields 0, and
     * updateWidgetView builds its RemoteViews from this id.
     */
    override fun getLayoutId(): Int {
        return when (widgetType) {
            122 -> {
                R.layout.wi_widget_todo_small
            }

            123 -> {
                R.layout.wi_widget_todo_mid
            }

            124 -> {
                R.layout.wi_widget_todo_larger
            }

            179 -> {
                R.layout.wi_widget_todo_179
            }

            else -> {
                0
            }
        }
    }


    override fun getExtraFlags(): Int {
        return 0
    }

    /**
     * 重置所有待办
     */
    fun resetAllTodos(bean: WidgetDBBean?, rootLayout: Int) {
        // The repeat alarm is re-armed before the JSON is checked, so it is scheduled even when
        // the list is null or blank.
        scheduleByRepeat(bean, context, rootLayout)
        val toDoJson = bean?.toDoJson
        if (bean != null && toDoJson != null && !toDoJson.isBlank()) {
            val listDateToken = object : TypeToken<List<WiEditToDoInfo>>() {}.type
            val infoList = GsonUtils.fromJson<List<WiEditToDoInfo>>(bean.toDoJson, listDateToken)
            infoList.let {
                for (i in it.indices) {
                    val todoItemInfo: WiEditToDoInfo = it[i]
                    // Only the checked flag is cleared here; unlike a tap on a non-179 widget,
                    // each item's content text is kept.
                    todoItemInfo.isChecked = "0"
                }
                // Persist first, then swap the shared list: clear() runs before setList() so no
                // stale rows remain, and the notify call makes the grid re-read it.
                bean.toDoJson = GsonUtils.toJson(it)
                dbHelper()?.updateWidgetBeanSyn(bean)
                WiToDoRemoteService.instance().clear()
                WiToDoRemoteService.instance()
                    .setList(it)
                val appWidgetManager: AppWidgetManager =
                    AppWidgetManager.getInstance(context)
                appWidgetManager.notifyAppWidgetViewDataChanged(
                    appWidgetId,
                    R.id.gridView
                )
            }

        }
    }

    /**
     * Handles the tap broadcast whose PendingIntent template updateWidgetView registers; a widget
     * id of -1 is ignored, while a null id passes this guard.
     */
    override fun onClickTodo(context: Context?, intent: Intent?, appWidgetId: Int?) {
        if (appWidgetId != null) {
            if (appWidgetId == -1) {
                return
            }
        }

        // 防连点
        if (ViewUtils.isFastClick(500)) return

        // Only the click_todo_update action is acted on; the row position comes from the per-row
        // fill-in extra and falls back to 0 when absent.
        if ("com.talnovex.click_todo_update" == intent?.action) {
            val todoItemPosition =
                intent.getIntExtra("com.talnovex.click_todo_item_extra", 0)
            val bean: WidgetDBBean? =
                dbHelper()?.getBeanByAppWidgetIdSyn(appWidgetId!!)
            val toDoJson = bean?.toDoJson
            if (bean != null && toDoJson != null && !toDoJson.isBlank()) {

                val listDateToken = object : TypeToken<List<WiEditToDoInfo>>() {}.type
                val infoList =
                    GsonUtils.fromJson<List<WiEditToDoInfo>>(bean.toDoJson, listDateToken)
                // Example: tapping position 2 whose isChecked is "1" sets it to "0"; for types
                // other than 179 the content is also overwritten with the fixed unfinished or
                // finished label, replacing the item's previous text.
                if (widgetType == 179) {
                    // 179 类型只切换选中状态，不修改文本内容
                    if (infoList[todoItemPosition].isCheckedFlag()) {
                        infoList[todoItemPosition].isChecked = "0"
                    } else {
                        infoList[todoItemPosition].isChecked = "1"
                    }
                } else {
                    if (infoList[todoItemPosition].isCheckedFlag()) {
                        infoList[todoItemPosition].isChecked = "0"
                        infoList[todoItemPosition].content =
                            "未完成"
                    } else {
                        infoList[todoItemPosition].isChecked = "1"
                        infoList[todoItemPosition].content =
                            "已完成"
                    }
                }
                // Same persist, reload and notify order as resetAllTodos, keeping the stored JSON
                // and the list service in step.
                bean.toDoJson = GsonUtils.toJson(infoList)
                dbHelper()?.updateWidgetBeanSyn(bean)
                WiToDoRemoteService.instance().clear()
                WiToDoRemoteService.instance()
                    .setList(infoList)
                val appWidgetManager: AppWidgetManager =
                    AppWidgetManager.getInstance(context)
                appWidgetManager.notifyAppWidgetViewDataChanged(
                    appWidgetId!!,
                    R.id.gridView
                )
            }
        }
    }


    override fun cancelAlarm(context: Context?, appWidgetId: Int?) {
        // No extras are needed, because PendingIntent matching ignores them; the request code
        // appWidgetId must also equal the one used in scheduleAlarm.
        val am = context!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The intent the alarm was armed with (service and action), or the cancel matches nothing
        val intent = Intent(context, WiAlarmService::class.java).setAction("com.talnovex.widget_todo_alarm_update")
        val pi = PendingIntent.getService(
            context,
            appWidgetId!!,
            intent,
            WidgetPendingIntents.pendingIntentFlags
        )
        am.cancel(pi)
    }

    /**
     * The enable, disable, bulk-change and resize callbacks do nothing for this widget.
     */
    override fun onWidgetEnabled(context: Context?) = Unit

    override fun onWidgetDisabled(context: Context?) {

    }

    override fun onAppWidgetsChanged(
        context: Context?,
        appWidgets: IntArray?,
        newOptions: IntArray?
    ) = Unit

    override fun onOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) = Unit

    override fun inflateTodoItem(updateBean: WidgetDBBean) {
        todoHolder = WiToDoHolder(
            LayoutInflater.from(context).inflate(R.layout.wi_item_todo_tab, null),
            context!!
        )
        ViewBindingHelper.inflate(
            todoHolder!!.itemView,
            WiItemTodoTabBinding::class.java
        ).apply {
            todoHolder?.setWidgetType(widgetType!!)
            todoHolder?.bindEmpty()
            todoHolder?.setUpInfo(toEditUpInfo(updateBean))
        }
    }

    @SuppressLint("IntentReset")
    override fun updateWidgetView(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        dbData: WidgetDBBean?,
        rootLayout: Int
    ) {
        // A null record leaves the widget unchanged and arms no alarm.
        if (dbData == null) return
        // Every redraw re-arms the repeat alarm; since the PendingIntent matches the earlier one,
        // the new time replaces the previous schedule.
        scheduleByRepeat(dbData, context, rootLayout)
        // Snapshot of the offscreen holder view, which exists only after inflateTodoItem has run
        // on this instance.
        val captureBitmap: Bitmap? = ImageUtils.view2Bitmap(todoHolder?.itemView)

        // Get the layout for the App Widget and attach the list adapter
        val views = RemoteViews(context?.packageName, getLayoutId())
        val intent = Intent(context, WiToDoRemoteService::class.java)
        intent.putExtra("DB_DATA", dbData.toDoJson)
        intent.putExtra("widgetType", widgetType)
        // A random type makes each adapter intent unequal under Intent.filterEquals, so the
        // launcher binds a fresh factory with these extras instead of reusing a cached one.
        intent.type = UUID.randomUUID().toString()
        views.setRemoteAdapter(
            R.id.gridView,
            intent
        )
        views.setImageViewBitmap(
            R.id.image,
            captureBitmap
        )

        val toastIntent = Intent()
        toastIntent.putExtra("appWidgetId", appWidgetId)
        // Picks the provider that receives row taps; type 179 shares the 123 provider, and an
        // unknown type leaves the intent without a component.
        when (widgetType) {
            122 -> {
                toastIntent.setClass(context!!, WiWidgetProvider22::class.java)
            }

            123 -> {
                toastIntent.setClass(context!!, WiWidgetProvider42::class.java)
            }

            124 -> {
                toastIntent.setClass(context!!, WiWidgetProvider44::class.java)
            }

            179 -> {
                toastIntent.setClass(context!!, WiWidgetProvider42::class.java)
            }
        }

        // 给RemoteView设置PendingIntentTemplate，
        // 其作用就是设置RemoteView中GridView组件的点击事件为 PendingIntentTemplate
        toastIntent.action = "com.talnovex.click_todo_update"
        // Request code appWidgetId keeps each widget's template separate, and FLAG_UPDATE_CURRENT
        // refreshes its extras on every redraw.
        val toastPendingIntent = PendingIntent.getBroadcast(
            // Mutable: the launcher fills in each row's position (a fill-in is dropped on an
            // immutable template).
            context, appWidgetId, toastIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        views.setPendingIntentTemplate(
            R.id.gridView,
            toastPendingIntent
        )
        // Pushes the full RemoteViews, replacing the widget's previous views rather than merging
        // into them.
        appWidgetManager?.updateAppWidget(appWidgetId, views)
    }


    /**
     * 根据设置的已完成自动清除时间进行闹钟更新
     */
    fun scheduleAlarm(context: Context?, rootLayout: Int, bean: WidgetDBBean?, startTime: Long, interval: Long) {
        // 获取 AlarmManager 实例
        val alarmManager = context!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // 创建 PendingIntent
        val intent = Intent(context, WiAlarmService::class.java)
        // Passing the whole bean as an extra requires WidgetDBBean to be Parcelable or
        // Serializable; the alarm carries the bean as it was at scheduling time.
        intent.putExtra("ROOT_LAYOUT", rootLayout)
        intent.putExtra("DB_DATA", bean)
        intent.action = "com.talnovex.widget_todo_alarm_update"
        // Fires at startTime + interval, the next period boundary; e.g. a daily alarm set at 15:30
        // GMT+8 gives today 00:00 + 24 h = tomorrow 00:00. This request code and action are what
        // cancelAlarm rebuilds.
        val pendingIntent = PendingIntent.getService(
            context,
            appWidgetId,
            intent,
            WidgetPendingIntents.pendingIntentFlags
        )

        // 使用 setExactAndAllowWhileIdle 设置精确闹钟
        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP, startTime + interval, pendingIntent
        )
    }


    fun scheduleByRepeat(
        bean: WidgetDBBean?, context: Context?, rootLayout: Int
    ) {
        // timeRepeatIndex 1, 2 and 3 arm daily, weekly and 30-day alarms; a null bean or any other
        // index schedules nothing and leaves an already armed alarm in place.
        when (bean?.timeRepeatIndex) {
            1 -> {
                scheduleAlarm(
                    context, rootLayout, bean, getPeriodStartMillis(1), AlarmManager.INTERVAL_DAY
                )
            }

            2 -> {
                scheduleAlarm(
                    context, rootLayout, bean, getPeriodStartMillis(2), AlarmManager.INTERVAL_DAY * 7
                )
            }

            3 -> {
                scheduleAlarm(
                    context, rootLayout, bean, getPeriodStartMillis(3), AlarmManager.INTERVAL_DAY * 30
                )
            }

            else -> {}
        }
    }


    /**
     * Returns the start of the current day, week or month in GMT+8 as epoch millis; any other
     * period returns the current instant unchanged.
     */
    fun getPeriodStartMillis(period: Int): Long {
        // 统一使用 GMT+8 时区
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
        when (period) {
            1 -> {
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
            }

            2 -> {
                // Moves to firstDayOfWeek within the current week per the default locale; e.g. if
                // that is Sunday and now is Wednesday 10:00, the result is the previous Sunday
                // 00:00, and adding seven days gives the next Sunday.
                calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
            }

            3 -> {
                // Example: any day in January gives January 1 00:00; scheduleByRepeat then adds 30
                // days, so the alarm lands on January 31 00:00.
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
            }
        }
        return calendar.timeInMillis
    }

    /**
     * Layout ids for list rows, one per size variant; each getter returns the resource id directly
     * without needing an instance.
     */
    companion object {
        val largeLayout: Int
            get() = R.layout.wi_widget_item_todo_larger
        val itemLayout: Int
            get() = R.layout.wi_widget_item_todo
        val item179Layout: Int
            get() = R.layout.wi_widget_item_todo_179
        val itemMidLayout: Int
            get() = R.layout.wi_widget_item_todo_mid
    }
}
