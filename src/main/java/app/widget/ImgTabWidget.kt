/*
 * Renders an image widget by drawing an offscreen item view into a bitmap and pushing it to the
 * home screen through RemoteViews. bindView must run first, because it builds the WiImgHolder that
 * scheduleUpdate later redraws. Each onUpdate goes to scheduleUpdate, which arms an exact alarm
 * for WiAlarmService carrying the root layout and bean, then moves to the next image URL and
 * repaints. cancelAlarm rebuilds the same service intent under the widget id to stop that alarm.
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
import app.date.WidgetPendingIntents
import app.widget.edit2.WidgetDbHelper
import base.BaseWidget
import binding.ViewBindingHelper
import com.blankj.utilcode.util.ImageUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemImgTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiImgHolder
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.implement_module_widget.widget.service.WiAlarmService
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import app.widget.style.WidgetStyleHelper

class ImgTabWidget(
    appWidgetId: Int,
    context: Context?,
    rootLayout: Int,
    widgetType: Int,
    mDBHelper: WidgetDbHelper?
) : BaseWidget(appWidgetId, context, rootLayout, widgetType, mDBHelper) {

    companion object {
        /**
         * Fallback refresh interval: 60 × 60 × 1000 = 3,600,000 ms, which is one hour.
         */
        private const val defaultLoopTime = 60 * 60 * 1000L
    }

    private var imgHolder: WiImgHolder? = null
    private var editUpInfo: WiEditUpInfo? = null
    private var binding: WiItemImgTabBinding? = null
    /**
     * The rotation counter lives in this object, so a fresh instance starts again from the first
     * image.
     */
    private var imgIndex = 0
    private var bitmap: Bitmap? = null

    override fun getLayoutId(): Int = R.layout.wi_widget_img

    override fun cancelAlarm(context: Context?, appWidgetId: Int?) {
        val am = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The intent the alarm was armed with (service and action), or the cancel matches nothing
        val intent = Intent(context, WiAlarmService::class.java).setAction("com.talnovex.widget_alarm_update_by_img")
        // Extras play no part in PendingIntent matching, so this bare intent still finds the alarm
        // that scheduleUpdate registered with this widget id as request code.
        val pendingIntent = PendingIntent.getService(
            context, appWidgetId!!, intent,
            WidgetPendingIntents.getPendingIntentFlags()
        )
        am.cancel(pendingIntent)
    }

    override fun onEnable(context: Context?) {
    }

    override fun onIntent(context: Context?, intent: Intent?, appWidgetId: Int?) {
    }

    /**
     * The view is inflated with no parent because it is only used offscreen as the source of the
     * bitmap snapshot.
     */
    override fun bindView(t: WidgetDBBean) {
        val itemView = LayoutInflater.from(getAppContext())
            .inflate(R.layout.wi_item_img_tab, null)
        val holder = WiImgHolder(itemView, getAppContext()!!)
        imgHolder = holder
        binding = ViewBindingHelper.getBinding(holder.itemView, WiItemImgTabBinding::class.java)
        imgHolder?.setWidgetType(getWidgetType()!!)
        imgHolder?.prepareView()
        val info = toEditUpInfo(t)
        editUpInfo = info
        imgHolder?.bindInfo(info)
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        t: WidgetDBBean?,
        rootLayout: Int
    ) {
        scheduleUpdate(t, rootLayout)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?, appWidgetId: IntArray?) {
    }

    override fun onDisabled(context: Context?) {
    }

    override fun onOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
    }

    fun scheduleUpdate(t: WidgetDBBean?, rootLayout: Int) {
        // Used when the bean is null or has no loopTime.
        val loopTime = t?.loopTime ?: defaultLoopTime

        val am = getAppContext()?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(getAppContext(), WiAlarmService::class.java).also {
            it.putExtra("ROOT_LAYOUT", rootLayout)
            it.putExtra("DB_DATA", t)
            it.action = "com.talnovex.widget_alarm_update_by_img"
        }
        val pendingIntent = PendingIntent.getService(
            getAppContext(),
            appWidgetId,
            intent,
            WidgetPendingIntents.getPendingIntentFlags()
        )
        // The elapsed-since-boot clock ignores wall-clock changes. The alarm is re-armed on every
        // call, even when t is null.
        am.setExactAndAllowWhileIdle(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime() + loopTime,
            pendingIntent
        )

        //设置控件数据
        if (t == null) return
        //图片处理
        val imgList = t.imgList
        if (imgList?.isNotEmpty() == true) {
            // With three URLs, successive calls use index 0, 1, 2 and then 0 again; the modulo
            // also keeps the index in range if the list shrinks.
            val i = imgIndex++
            val imgUrl = imgList[i % imgList.size]
            imgHolder?.setImageUrl(imgUrl)
        }

        //显示
        recycleBitmap()
        bitmap = ImageUtils.view2Bitmap(imgHolder?.itemView)
        val rv = RemoteViews(getAppContext()?.packageName, rootLayout)
        // Clearing the container first lets addView replace the earlier image instead of adding
        // another one on each update.
        rv.removeAllViews(R.id.default_main)
        val rv1 = RemoteViews(getAppContext()?.packageName, getLayoutId())
        rv1.setImageViewBitmap(R.id.image, bitmap)
        WidgetStyleHelper.applyStyle(getWidgetType(), rv)
        rv.addView(R.id.default_main, rv1)

        // timeStamp must be non-null here, or the !! throws before the widget is updated.
        WidgetPendingIntents.setEditClickIntent(getAppContext()!!, rv, appWidgetId, t.timeStamp!!, t.componentId)
        val mAppWidgetManager = AppWidgetManager.getInstance(getAppContext())
        // The update goes to the id stored in the bean, while the alarm and click intent use this
        // instance's appWidgetId.
        mAppWidgetManager?.updateAppWidget(t.appWidgetId, rv)
    }

    /**
     * The field is nulled after recycling, so repeated calls do nothing.
     */
    fun recycleBitmap() {
        bitmap?.let {
            it.recycle()
            bitmap = null
        }
    }

    override fun getMinHeight(): Int = 0
}
