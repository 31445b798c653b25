/*
 * Renders an air-condition widget by drawing a tab view into a bitmap, wrapping it in RemoteViews,
 * and flipping a stored click flag on each tap to add or remove a wind layout. initTabView creates
 * the holder that buildRemoteViews later snapshots, so it has to run before any build. Both
 * onUpdate and onReceiveAction go through buildRemoteViews, which saves the changed flag to the
 * database, and then through pushViews. pushViews attaches a click broadcast to WiWidgetProvider42
 * carrying the same custom action that onReceiveAction checks, which closes the tap loop. The
 * bitmap field holds the latest snapshot and is recycled before each new one is made.
 */
package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RemoteViews
import app.date.ViewUtils
import app.date.WidgetPendingIntents
import base.BaseWidget
import binding.ViewBindingHelper
import app.widget.edit2.WidgetDbHelper
import app.widget.style.WidgetStyleHelper
import com.blankj.utilcode.util.ImageUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemAirMidTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiAirMHolder
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider42
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import java.util.UUID

class AirConditionWidget(appWidgetId: Int, context: Context?, rootLayout: Int, viewType: Int, mDBHelper: WidgetDbHelper?) : BaseWidget(appWidgetId, context, rootLayout, viewType, mDBHelper) {
    var binding: WiItemAirMidTabBinding? = null
    /**
     * Set by initTabView; buildRemoteViews reads its itemView to make the widget image.
     */
    var holder: WiAirMHolder? = null

    /**
     * Latest snapshot pushed to the widget; buildRemoteViews recycles it before drawing the next.
     */
    var bitmap: Bitmap? = null
    var editUpInfo: WiEditUpInfo? = null

    override fun getLayoutId(): Int = R.layout.wi_widget_air_condition

    override fun initTabView(dbData: WidgetDBBean) {
        val view: View = LayoutInflater.from(getContext()).inflate(R.layout.wi_item_air_mid_tab, null)
        holder = WiAirMHolder(view, getContext()!!)
        binding = ViewBindingHelper.bind<WiItemAirMidTabBinding>(holder!!.itemView, WiItemAirMidTabBinding::class.java)
        holder!!.setWidgetType(getWidgetType()!!)
        holder!!.initView()
        // The converted info is kept in editUpInfo as well as bound to the holder.
        val info = toEditUpInfo(dbData)
        editUpInfo = info
        holder?.bindData(info)
    }

    override fun onEnabled(context: Context?) {
    }

    /**
     * Null data pushes nothing. Any other update inverts the flag first, so the flip in
     * buildRemoteViews leaves the stored click state as it was.
     */
    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, data: WidgetDBBean?, mRootLayout: Int) {
        if (data == null) {
            return
        }
        data.setClick(if (data.isClicked) "0" else "1")
        val remoteViews = buildRemoteViews(context, mRootLayout, data)
        pushViews(context, remoteViews, appWidgetManager)
    }


    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
    }

    override fun onOptionsChanged(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int, newOptions: Bundle?) {
    }

    override fun onDisabled(context: Context?) {
    }

    override fun getExtraLayoutId(): Int = R.layout.wi_air_wind

    // Toggles the stored click state and shows or hides the wind layout accordingly.
    fun buildRemoteViews(context: Context?, mRootLayout: Int, data: WidgetDBBean): RemoteViews {
        val remoteViews = RemoteViews(context?.packageName, mRootLayout)
        // Clearing first keeps default_main down to the one container added at the end of this
        // method.
        remoteViews.removeAllViews(R.id.default_main)
        bitmap?.recycle()
        // The click state reaches the holder before the snapshot so the image shows it. From
        // onReceiveAction this is the stored state; from onUpdate it is the state onUpdate already
        // inverted.
        holder?.setClicked(data.isClicked)
        bitmap = ImageUtils.view2Bitmap(holder?.itemView)
        val container = RemoteViews(context?.packageName, getLayoutId())
        val windRemoteViews = RemoteViews(context?.packageName, getExtraLayoutId())
        // A bean with isClicked true is rewritten with "0", any other with "1". The branch below
        // reads isClicked after this change to decide on the wind layout.
        data.setClick(if (data.isClicked) "0" else "1")
        // Saved synchronously, so the next tap's getBeanByAppWidgetIdSyn reads the value written
        // here.
        WidgetDbHelper.createHelper(context!!).updateWidgetBeanSyn(data)
        container.setImageViewBitmap(R.id.image, bitmap)
        if (!data.isClicked) {
            container.addView(R.id.addWind, windRemoteViews)
        } else {
            container.removeAllViews(R.id.addWind)
        }
        WidgetStyleHelper.applyStyle(getWidgetType(), remoteViews)
        remoteViews.addView(R.id.default_main, container)
        return remoteViews
    }

    override fun onReceiveAction(context: Context?, intent: Intent?, appWidgetId: Int?) {
        // An id of -1 is dropped before any database or view work.
        if (appWidgetId != null && appWidgetId == -1) {
            return
        }
        if (intent?.action == "android.appwidget.action.wiWidgetProvider42_Update") {
            // A true result from isFastClick(500) ends the tap before the bean is read or saved.
            if (ViewUtils.isFastClick(500)) {
                return
            }
            val helper = dbHelper()
            if (helper != null) {
                val widgetDBBean = helper.getBeanByAppWidgetIdSyn(appWidgetId!!)
                if (widgetDBBean != null) {
                    val mRootLayout = getRootLayout()!!
                    val remoteViews = buildRemoteViews(context, mRootLayout, widgetDBBean)
                    pushViews(context, remoteViews, AppWidgetManager.getInstance(context))
                }
            }
        }
    }

    fun pushViews(context: Context?, remoteViews: RemoteViews, appWidgetManager: AppWidgetManager?) {
        val intent = Intent()
        // The widget id travels as the standard extra so the provider receiving the broadcast can
        // tell which instance was tapped.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, getAppWidgetId())
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setClass(context!!, WiWidgetProvider42::class.java)
        intent.setAction("android.appwidget.action.wiWidgetProvider42_Update")
        // A random request code gives each push its own PendingIntent instead of matching an
        // earlier one built from an equal Intent.
        val pendingIntent = PendingIntent.getBroadcast(context, UUID.randomUUID().hashCode(),
                intent, WidgetPendingIntents.getPendingIntentFlags())
        // The whole default_main area is the tap target. updateAppWidget then hands the views to
        // the host for getAppWidgetId().
        remoteViews.setOnClickPendingIntent(R.id.default_main, pendingIntent)
        appWidgetManager?.updateAppWidget(getAppWidgetId(), remoteViews)
    }

    override fun onWidgetDeleted(context: Context?, appWidgetId: Int?) {
    }
}
