/*
 * Shows one image at a time from the bean's imgList and moves to the next image on each update.
 * Every update first re-arms an exact AlarmManager alarm aimed at WiAlarmService, with the widget
 * id as request code. It then binds the next image into the holder created by setupItem, snapshots
 * that view into `bitmap` and pushes the RemoteViews. releaseResources cancels the alarm by
 * rebuilding an equivalent PendingIntent. holder, imageIndex and bitmap persist between updates,
 * so setupItem must run before the first draw.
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
import android.view.View
import android.widget.RemoteViews
import com.blankj.utilcode.util.ImageUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemImgTab151Binding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiImg151Holder
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.implement_module_widget.widget.service.WiAlarmService
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import app.date.WidgetPendingIntents
import app.widget.edit2.WidgetDbHelper
import base.BaseWidget
import binding.ViewBindingHelper
import app.widget.style.WidgetStyleHelper

/**
 * 图片轮播小部件
 */
class ImageWidget151(
    appWidgetId: Int,
    context: Context?,
    rootLayout: Int,
    widgetType: Int,
    mDBHelper: WidgetDbHelper?
) : BaseWidget(
    appWidgetId, context, rootLayout, widgetType, mDBHelper
) {

    companion object {
        /**
         * 60 × 60 × 1000 = 3,600,000 ms, which is one hour. It is used when the bean has no
         * loopTime.
         */
        const val LOOP_INTERVAL_MS = 60 * 60 * 1000L
    }

    var holder: WiImg151Holder? = null
    var editInfo: WiEditUpInfo? = null
    var binding: WiItemImgTab151Binding? = null
    /**
     * Counts the images shown so far. It is reduced modulo the list size when an image is chosen.
     */
    var imageIndex = 0
    var bitmap: Bitmap? = null

    override fun getLayoutId() = R.layout.wi_widget_img

    override fun releaseResources(context: Context?, appWidgetId: Int?) {
        // A null context makes this cast throw.
        val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // 与 scheduleUpdate 中的 Intent 保持一致，才能匹配到已设置的闹钟
        val intent = Intent(context, WiAlarmService::class.java)
        intent.setAction("com.talnovex.widget_alarm_update_by_img_151")
        // PendingIntent matching ignores extras, so the same service class, action and request
        // code are enough to find the alarm.
        alarmManager.cancel(
            PendingIntent.getService(
                context,
                appWidgetId!!,
                intent,
                WidgetPendingIntents.instance.getPendingIntentFlags()
            )
        )
    }

    override fun setupItem(t: WidgetDBBean) {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.wi_item_img_tab_151, null)
        val itemHolder = WiImg151Holder(view, context!!)
        holder = itemHolder
        binding = ViewBindingHelper.bind(itemHolder.itemView, WiItemImgTab151Binding::class.java)
        // Throws if widgetType is null.
        holder?.setWidgetType(widgetType!!)
        holder?.initBinding()
        val info = toEditUpInfo(t)
        editInfo = info
        holder?.hideViews(info)
    }


    override fun updateWidget(
        context: Context?, appWidgetManager: AppWidgetManager?, t: WidgetDBBean?, rootLayout: Int
    ) {
        // Each update re-arms the next alarm before drawing.
        scheduleUpdate(t, rootLayout)
    }

    fun scheduleUpdate(t: WidgetDBBean?, rootLayout: Int) {
        // Example: a null loopTime schedules the next alarm 3,600,000 ms from now.
        val loopTime = t?.loopTime ?: LOOP_INTERVAL_MS

        val alarmManager =
            context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val intent = Intent(context, WiAlarmService::class.java)
        intent.putExtra("ROOT_LAYOUT", rootLayout)
        intent.putExtra("DB_DATA", t)
        intent.setAction("com.talnovex.widget_alarm_update_by_img_151")
        // Reusing appWidgetId as the request code yields the same PendingIntent each time, so the
        // new alarm replaces the previous one.
        val pendingIntent = PendingIntent.getService(
            context,
            appWidgetId,
            intent,
            WidgetPendingIntents.instance.getPendingIntentFlags()
        )
        // Elapsed time keeps counting through sleep; the wakeup type and AllowWhileIdle let the
        // alarm fire while the device is idle.
        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime() + loopTime,
            pendingIntent
        )

        // The alarm is armed even for a null bean, but nothing is drawn.
        if (t == null) return
        val imageList = t.imgList
        // With three images, successive updates pick index 0, 1, 2, then 0 again. A null or empty
        // list leaves the holder's current image in place.
        if (!imageList.isNullOrEmpty()) {
            // 每次刷新轮换到下一张图片
            val path = imageList[imageIndex++ % imageList.size]
            holder?.bindImage(path)
        }

        // Frees the previous snapshot before replacing it.
        recycleBitmap()
        bitmap = ImageUtils.view2Bitmap(holder?.itemView)

        val remoteViews = RemoteViews(context?.packageName, rootLayout)
        remoteViews.removeAllViews(R.id.default_main)
        val rpv = RemoteViews(
            context?.packageName, getLayoutId()
        )
        // 1. 设置图片到 ImageView
        rpv.setImageViewBitmap(R.id.image, bitmap)
        WidgetStyleHelper.applyStyle(
            widgetType, remoteViews
        )
        remoteViews.addView(R.id.default_main, rpv)
        val pendingIntents = WidgetPendingIntents.instance
        // Here the request code is the widget id, so it stays stable across updates.
        pendingIntents.setEditClickIntent(
            context!!, remoteViews, appWidgetId, t.timeStamp!!, t.componentId
        )
        val manager = AppWidgetManager.getInstance(context)
        manager?.updateAppWidget(t.appWidgetId, remoteViews)
    }

    /**
     * Setting the field to null afterwards stops a recycled bitmap from being reused or recycled a
     * second time.
     */
    fun recycleBitmap() {
        bitmap?.recycle()
        bitmap = null
    }

    override fun getRefreshType(): Int = 0


    /**
     * These callbacks are no-ops; drawing and scheduling happen in setupItem and scheduleUpdate.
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
