/*
 * Shows a decision widget that, on each tap, displays a random option from the edited info and
 * starts a timer, then returns to the title when the timer finishes. fillView inflates and binds
 * the tab layout and captures a bitmap. pushUpdate wraps that bitmap in styled RemoteViews and
 * attaches a tap broadcast aimed at the provider that matches the widget type. onReceive handles
 * the tap broadcast, and onFinish (through TickListener) restores the title. Both re-capture the
 * bitmap and push again. holder, binding, editInfo and bitmap are shared between these paths, so
 * fillView must run before any tap or timer event.
 */
package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RemoteViews
import app.date.ViewCountDownTimer
import app.date.WidgetPendingIntents
import app.widget.edit2.WidgetDbHelper
import com.blankj.utilcode.util.ImageUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemDecisionTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiDecisionHolder
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider22
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider42
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider44
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import app.widget.style.WidgetStyleHelper
import binding.ViewBindingHelper
import base.BaseWidget
import java.util.UUID

class DecisionWidget(
    appWidgetId: Int, context: Context?,
    rootLayout: Int, viewType: Int, mDBHelper: WidgetDbHelper?
) : BaseWidget(appWidgetId, context, rootLayout, viewType, mDBHelper), ViewCountDownTimer.TickListener {

    @JvmField var holder: WiDecisionHolder? = null
    @JvmField var editInfo: WiEditUpInfo? = null
    /**
     * Created lazily in startTimer, reused across taps, and cancelled in onDeleted.
     */
    @JvmField var timer: ViewCountDownTimer? = null
    /**
     * Replaced by fillView, onReceive and onFinish, and read by pushUpdate.
     */
    @JvmField var bitmap: Bitmap? = null
    @JvmField var binding : WiItemDecisionTabBinding? = null

    override fun getLayoutRes(): Int = R.layout.wi_widget_decision

    override fun getUpdateInterval(): Int {
        return 0
    }

    override fun onEnabled(context: Context?) {

    }

    override fun onDeleted(context: Context?, appWidgetId: Int?) {

        // Cancelling stops the timer from calling onFinish, and so pushing updates, after the
        // widget is deleted.
        timer?.cancel()
        bitmap?.recycle()
    }

    override fun fillView(t: WidgetDBBean) {
        val inflater = LayoutInflater.from(getContext())
        val contentView = inflater.inflate(R.layout.wi_item_decision_tab, null)
        holder = WiDecisionHolder(contentView, getContext()!!)
        binding = ViewBindingHelper.bind(holder!!.itemView,WiItemDecisionTabBinding::class.java)
        holder?.setWidgetType(getWidgetType()!!)
        holder?.initView()

        editInfo = toEditUpInfo(t)
        holder?.bindInfo(editInfo)
        // pushUpdate does not capture the image itself; it sends whatever this field holds.
        bitmap = ImageUtils.view2Bitmap(holder?.itemView)
    }

    /**
     * t is not used; the image comes from the bitmap that fillView or a tap last captured.
     */
    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        t: WidgetDBBean?,
        appWidgetId: Int
    ) {
        // 设置RemoteViews的展示

        pushUpdate(context, appWidgetId, appWidgetManager)

    }

    fun pushUpdate(context: Context?, appWidgetId: Int, appWidgetManager: AppWidgetManager?) {

        // The id argument only feeds this outer RemoteViews constructor; the update itself targets
        // getAppWidgetId().
        val views = RemoteViews(context?.packageName, appWidgetId)
        //清理整个View即可
        views.removeAllViews(R.id.default_main)
        var realRemote = RemoteViews(context?.packageName, getLayoutRes())
        // This is null if no capture has happened yet.
        realRemote.setImageViewBitmap(R.id.image, bitmap)

        WidgetStyleHelper.applyStyle(getWidgetType(), views)
        views.addView(R.id.default_main, realRemote)

        setClickIntent(context, views)
        appWidgetManager?.updateAppWidget(getAppWidgetId(), views)

    }

    override fun onReceive(context: Context?, intent: Intent?, appWidgetId: Int?) {

        // -1 means no widget id came with the broadcast, so the event is ignored.
        if (appWidgetId == -1)
            return
        val action = intent?.getAction()
        if ("com.talnovex.widget_click_change_decision" == action) {

            // Restarts the timer before the new option is drawn.
            startTimer()

            // A null optionList gives null text; an empty one makes random() throw.
            holder?.setDisplayText(editInfo?.optionList?.random())
            // The previous bitmap is recycled before the new capture replaces it.
            bitmap?.recycle()
            bitmap = ImageUtils.view2Bitmap(holder?.itemView)
            pushUpdate(context, getRootLayout()!!, AppWidgetManager.getInstance(context))

        }
    }

    fun setClickIntent(context: Context?, views: RemoteViews?) {
        //注册点击时间
        var intent = Intent()
        intent.putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            getAppWidgetId()
        )
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setAction("com.talnovex.widget_click_change_decision")

        // Types 108, 109 and 110 map to providers 22, 42 and 44. Any other type leaves the intent
        // without an explicit class.
        when (getWidgetType()) {

            108 -> {
                intent.setClass(context!!, WiWidgetProvider22::class.java)
            }
            109 -> {
                intent.setClass(context!!, WiWidgetProvider42::class.java)
            }
            110 -> {
                intent.setClass(context!!, WiWidgetProvider44::class.java)
            }
        }

        // A random request code makes each push create its own PendingIntent, so it is not matched
        // to an earlier one with an equal intent.
        val pend = PendingIntent.getBroadcast(
            context, UUID.randomUUID().hashCode(), intent,
            WidgetPendingIntents.getPendingIntentFlags()
        )
        views?.setOnClickPendingIntent(R.id.default_main, pend)

    }

    fun startTimer() {

        // Built once with the tvTimer view, the title, 120000 ms and 1000 ms, with this widget
        // registered as its listener.
        if (timer == null) {
            timer = ViewCountDownTimer(
                binding?.tvTimer, editInfo?.title,
                120000L, 1000L
            )
            timer?.setTickListener(this@DecisionWidget)
        }

        // Cancelling before start makes each tap restart the full 120000 ms period instead of
        // continuing the previous run.
        timer?.cancel()
        timer?.start()
    }

    override fun onTick2() {

    }

    override fun onFinish() {

        // Puts the title back in place of the chosen option and pushes the redrawn bitmap.
        holder?.setDisplayText(editInfo?.title)
        bitmap = ImageUtils.view2Bitmap(holder?.itemView)
        pushUpdate(getContext(), getRootLayout()!!, AppWidgetManager.getInstance(getContext()))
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
}
