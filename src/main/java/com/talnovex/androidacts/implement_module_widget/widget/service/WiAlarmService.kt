/*
 * Routes start commands to widget instances kept in the shared widgetMap, choosing the refresh
 * call by the intent's action. Each command reads a position from ROOT_LAYOUT and a WidgetDBBean
 * from DB_DATA, looks the widget up by the bean's appWidgetId, casts it to the class tied to that
 * action and calls its refresh method directly. The news-feed action is the one asynchronous path:
 * it calls the SearchPresenter, the BasePresenter callback showHotSearch posts the result as a
 * Message, and a main-looper Handler built in the same command writes it into the bean and
 * refreshes the NewsWidget. The service is also its own LifecycleOwner, driven by a
 * ServiceLifecycleDispatcher from each Service callback.
 */
package com.talnovex.androidacts.implement_module_widget.widget.service

import app.search.SearchPresenter

import app.widget.DayCommemorationWidget
import app.widget.DayCommemorationWidget2
import app.widget.DayCommemorationWidget3
import app.widget.ImageWidget151
import app.widget.ImgTabWidget
import app.widget.ImgWidget149
import app.widget.NewsWidget
import app.widget.TodoWidget
import app.widget.WorkerWidget

import app.widget.item.BasePresenter

import androidx.lifecycle.ServiceLifecycleDispatcher

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.GsonUtils
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditInformationInfo
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean

import base.BaseWidget

class WiAlarmService : WiBaseService(),
    BasePresenter, LifecycleOwner {
    /**
     * Set to the service itself in onCreate, and used as the context for
     * AppWidgetManager.getInstance in the worker branch.
     */
    private var context: Context? = null
    /**
     * Created in onCreate with this service passed as its BasePresenter.
     */
    private var updater: SearchPresenter? = null
    /**
     * Null until the first news-feed command, replaced on each later one and cleared in onDestroy;
     * while it is null, showHotSearch sends nothing.
     */
    private var handler: Handler? = null
    /**
     * Each onServicePre call must run before the matching Service superclass callback, which is
     * why every override starts with one.
     */
    private val mDispatcher = ServiceLifecycleDispatcher(this)

    override val lifecycle: Lifecycle
        get() = mDispatcher.lifecycle

    override fun showHotSearch(it: WiEditInformationInfo) {
        // Message.obtain takes a pooled Message, and the what code 100 is the only one
        // handleMessage acts on.
        val message = Message.obtain()
        message.also { msg ->
            msg.what = 100
            // The info object is turned into a JSON string with Gson so it fits in the Bundle, and
            // the handler stores that string on the bean unchanged.
            msg.data = bundleOf("ZIXUN_JSON" to GsonUtils.toJson(it))
        }
        handler?.sendMessage(message)
    }

    override fun onBind(intent: Intent?): IBinder? {
        mDispatcher.onServicePreSuperOnBind()
        // LocalBinder has no methods, so a bound client gets a connection but nothing to call.
        return LocalBinder()
    }


    override fun onCreate() {
        mDispatcher.onServicePreSuperOnCreate()
        // super.onCreate runs WiBaseService's setup, which sets running and calls the foreground
        // notification helper.
        super.onCreate()
        context = this
        updater = SearchPresenter(this)
    }

    override fun onDestroy() {
        mDispatcher.onServicePreSuperOnDestroy()
        super.onDestroy()
        // Removing pending messages stops a late news result from refreshing a widget after
        // destruction.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }

    /**
     * Gives BasePresenter this service as its lifecycle owner.
     */
    override fun getLifecycleOwner(): LifecycleOwner {
        return this
    }

    inner class LocalBinder : Binder()

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        intent?.run {
            // A missing extra yields position 0.
            val position = getIntExtra("ROOT_LAYOUT", 0)
            val bean: WidgetDBBean? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelableExtra(
                        "DB_DATA",
                        WidgetDBBean::class.java
                    )
                } else {
                    getParcelableExtra("DB_DATA")
                }
            var widget: BaseWidget? = null
            // An unknown action leaves widget null and does not touch the handler below.
            when (action) {
                "com.talnovex.widget_change_worker" -> {
                    // A null bean or an id missing from widgetMap gives null, so the branch does
                    // nothing; a stored widget of another class makes the cast throw
                    // ClassCastException, and the same holds in every branch below.
                    widget = widgetMap?.get(bean?.appWidgetId)
                    widget?.run {
                        this as WorkerWidget
                        // This is the only branch that passes the context and an AppWidgetManager
                        // to the widget.
                        updateWidget(
                            context,
                            AppWidgetManager.getInstance(context),
                            bean,
                            position
                        )
                    }
                }

                "com.talnovex.widget_alarm_update_by_day" -> {
                    widget = widgetMap?.get(bean?.appWidgetId)
                    widget?.run {
                        this as DayCommemorationWidget
                        pushUpdate(bean, position)
                    }

                }

                "com.talnovex.widget_alarm_update_by_day2" -> {
                    widget = widgetMap?.get(bean?.appWidgetId)
                    widget?.run {
                        this as DayCommemorationWidget2
                        updateWidget(bean, position)
                    }

                }

                "com.talnovex.widget_alarm_update_by_img" -> {
                    widget = widgetMap?.get(bean?.appWidgetId)
                    widget?.run {
                        this as ImgTabWidget
                        scheduleUpdate(bean, position)
                    }

                }

                "com.talnovex.widget_todo_alarm_update" -> {
                    widget = widgetMap?.get(bean?.appWidgetId)
                    widget?.run {
                        this as TodoWidget
                        resetAllTodos(bean, position)
                    }
                }

                "com.talnovex.widget_alarm_update_by_zixun" -> {

                    // The widget is not cast here; the handler casts it to NewsWidget when the
                    // result arrives.
                    widget = widgetMap?.get(bean?.appWidgetId)
                    widget?.run {
                        // The result comes back through showHotSearch and is applied by the handler below
                        updater?.loadHotSearch()
                    }

                }

                "com.talnovex.widget_alarm_update_by_day3" -> {
                    widget = widgetMap?.get(bean?.appWidgetId)
                    widget?.run {
                        this as DayCommemorationWidget3
                        updateWidgetView(bean, position)
                    }
                }

                "com.talnovex.widget_alarm_update_by_img_149" -> {
                    widget = widgetMap?.get(bean?.appWidgetId)
                    widget?.run {
                        this as ImgWidget149
                        scheduleUpdate(bean, position)
                    }
                }

                "com.talnovex.widget_alarm_update_by_img_151" -> {
                    widget = widgetMap?.get(bean?.appWidgetId)
                    widget?.run {
                        this as ImageWidget151
                        scheduleUpdate(bean, position)
                    }
                }
            }
            // Rebuilt on every news-feed start command and capturing this call's widget, bean and position.
            // Only the latest such call's values receive a later result.
            if (action == "com.talnovex.widget_alarm_update_by_zixun") handler = object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    if (msg.what == 100) {
                        widget?.run {
                            this as NewsWidget
                            // The bean and position are the ones captured from the command that
                            // built this handler, so the JSON lands on that bean before the
                            // refresh.
                            bean?.ziXunJson = msg.data?.getString("ZIXUN_JSON")
                            scheduleUpdate(bean, position)
                        }
                    }
                }
            }
        }
        /**
         * Dispatches the lifecycle start event after every command, whatever its action.
         */
        mDispatcher.onServicePreSuperOnStart()
        /**
         * The return value is Service's default rather than a chosen restart mode.
         */
        return super.onStartCommand(intent, flags, startId)
    }

}
