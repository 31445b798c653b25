/*
 * Shows a rotating image on a home-screen widget built from the 149 item layout. The holder view
 * is inflated offscreen, converted into a bitmap, and placed in RemoteViews. bindView sets up the
 * WiImg149Holder once, and each onUpdate then goes to scheduleUpdate. That method arms an exact
 * alarm for WiAlarmService, advances to the next image URL, and repaints. The alarm's action
 * string ends in _149, so it does not collide with the plain image widget's alarm under the same
 * widget id.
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
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemImgTab149Binding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiImg149Holder
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.implement_module_widget.widget.service.WiAlarmService
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import app.widget.style.WidgetStyleHelper

class ImgWidget149(
    appWidgetId: Int,
    context: Context?,
    rootLayout: Int,
    widgetType: Int,
    mDBHelper: WidgetDbHelper?
) : BaseWidget(appWidgetId, context, rootLayout, widgetType, mDBHelper) {

    companion object {
        /**
         * When no loopTime is available the widget refreshes every 3,600,000 ms (60 × 60 × 1000),
         * one hour.
         */
        private const val defaultLoopTime = 60 * 60 * 1000L
    }

    private var imgHolder: WiImg149Holder? = null
    private var editUpInfo: WiEditUpInfo? = null
    private var binding: WiItemImgTab149Binding? = null
    /**
     * This index only advances while the same instance handles consecutive updates.
     */
    private var imgIndex = 0
    /**
     * Holds the snapshot last handed to RemoteViews so the next redraw can recycle it first.
     */
    private var bitmap: Bitmap? = null

    override fun getLayoutId(): Int = R.layout.wi_widget_img

    override fun cancelAlarm(context: Context?, appWidgetId: Int?) {
        val am = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The intent the alarm was armed with (service and action), or the cancel matches nothing
        val intent = Intent(context, WiAlarmService::class.java).setAction("com.talnovex.widget_alarm_update_by_img_149")
        // PendingIntent equality ignores extras, so the missing root layout and bean still match
        // the alarm stored under this request code.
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
     * scheduleUpdate reads the holder created here; the holder is prepared before bindInfo fills
     * it.
     */
    override fun bindView(t: WidgetDBBean) {
        val itemView = LayoutInflater.from(getAppContext())
            .inflate(R.layout.wi_item_img_tab_149, null)
        val holder = WiImg149Holder(itemView, getAppContext()!!)
        imgHolder = holder
        binding = ViewBindingHelper.getBinding(holder.itemView, WiItemImgTab149Binding::class.java)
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
        // A null bean or an absent loopTime gives the one-hour default.
        val loopTime = t?.loopTime ?: defaultLoopTime

        val am = getAppContext()?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(getAppContext(), WiAlarmService::class.java).also {
            it.putExtra("ROOT_LAYOUT", rootLayout)
            it.putExtra("DB_DATA", t)
            it.action = "com.talnovex.widget_alarm_update_by_img_149"
        }
        val pendingIntent = PendingIntent.getService(
            getAppContext(),
            appWidgetId,
            intent,
            WidgetPendingIntents.getPendingIntentFlags()
        )
        // The timer is re-armed before the null check below, so a null bean still gets its next
        // wake-up.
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
            // For a list of two URLs the calls alternate between index 0 and 1, because the
            // counter is reduced modulo the size.
            val i = imgIndex++
            val imgUrl = imgList[i % imgList.size]
            imgHolder?.setImageUrl(imgUrl)
        }

        //显示
        recycleBitmap()
        bitmap = ImageUtils.view2Bitmap(imgHolder?.itemView)
        val rv = RemoteViews(getAppContext()?.packageName, rootLayout)
        // Emptying the container keeps just one image view inside it after addView.
        rv.removeAllViews(R.id.default_main)
        val rv1 = RemoteViews(getAppContext()?.packageName, getLayoutId())
        rv1.setImageViewBitmap(R.id.image, bitmap)
        WidgetStyleHelper.applyStyle(getWidgetType(), rv)
        rv.addView(R.id.default_main, rv1)

        // A null timeStamp makes this !! throw, which skips the updateAppWidget call.
        WidgetPendingIntents.setEditClickIntent(getAppContext()!!, rv, appWidgetId, t.timeStamp!!, t.componentId)
        val mAppWidgetManager = AppWidgetManager.getInstance(getAppContext())
        // The target is the bean's appWidgetId, not the id this instance was constructed with.
        mAppWidgetManager?.updateAppWidget(t.appWidgetId, rv)
    }

    fun recycleBitmap() {
        bitmap?.let {
            it.recycle()
            bitmap = null
        }
    }

    override fun getMinHeight(): Int = 0
}
