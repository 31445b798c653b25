/*
 * Renders one image widget by inflating an item layout offscreen, binding a stored WidgetDBBean to
 * it through a holder, snapshotting that view into a bitmap and pushing the bitmap to the home
 * screen inside RemoteViews. bindItem must run before updateWidget, because updateWidget snapshots
 * whatever view bindItem left in holder. The bitmap field persists between updates, and
 * recycleBitmap frees the previous snapshot before a new one is taken. The lifecycle callbacks
 * other than these two do nothing.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RemoteViews

import com.blankj.utilcode.util.ImageUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemImgTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiAmuletHolder
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean

import app.date.WidgetPendingIntents

import app.widget.edit2.WidgetDbHelper

import base.BaseWidget

import app.widget.style.WidgetStyleHelper

import binding.ViewBindingHelper

class ImgWidget(
    appWidgetId: Int,
    context: Context?,
    root: Int,
    type: Int,
    dbHelper: WidgetDbHelper?
) : BaseWidget(appWidgetId, context, root, type, dbHelper) {

    override fun onReceive(context: Context?, intent: Intent?, appWidgetId: Int?) {

    }

    override fun onWidgetRemoved(context: Context?, appWidgetId: Int?) {

    }


    /**
     * The inner content layout that updateWidget nests into the host frame; it must contain
     * R.id.image to receive the snapshot.
     */
    override fun getLayoutId(): Int {
        return  R.layout.wi_widget_img
    }

    override fun onEnabled(context: Context?) {

    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {

    }


    override fun getDefaultState(): Int {
        return 0
    }

    override fun onOptionsChanged(context: Context?,
                                  appWidgetManager: AppWidgetManager?,
                                  appWidgetId: Int, newOptions: Bundle?) {

    }

    override fun onDisabled(context: Context?) {

    }

    /**
     * Rebuilds the offscreen view on every call and replaces holder, binding and info, so any
     * earlier view is dropped.
     */
    override fun bindItem(upInfo: WidgetDBBean) {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.wi_item_img_tab, null)
        // getContext()!! throws if the widget was built with a null context.
        holder = WiAmuletHolder(view, getContext()!!)
        binding = ViewBindingHelper.bind(
            holder!!.itemView,
            WiItemImgTabBinding::class.java
        )
        // getWidgetType()!! throws when the type is null, so a type must be set before binding.
        holder?.setWidgetType(getWidgetType()!!)
        holder?.initBinding()
        val editUpInfo = toEditUpInfo(upInfo)
        // The converted data is kept on the instance alongside the holder that displays it.
        info = editUpInfo
        holder?.bindItemView(editUpInfo)
    }

    override fun updateWidget(context: Context?, appWidgetManager: AppWidgetManager?, upInfo: WidgetDBBean?,
                              layoutId: Int) {
        // Nothing is rendered or pushed without both data and a context.
        if (upInfo == null || context == null) return
        recycleBitmap()
        // The snapshot shows the state bound in bindItem, so calling this first would capture no
        // bound view.
        bitmap = ImageUtils.view2Bitmap(holder?.itemView)
        val remoteViews = RemoteViews(context?.packageName, layoutId)
        // Clearing default_main keeps repeated updates from stacking content views inside the
        // frame.
        remoteViews.removeAllViews(R.id.default_main)
        val content = RemoteViews(context?.packageName, getLayoutId())
        content.setImageViewBitmap(R.id.image, bitmap)
        WidgetStyleHelper.applyStyle(getWidgetType(), remoteViews)
        remoteViews.addView(R.id.default_main, content)
        // The click target uses this widget's own id, and upInfo.timeStamp!! throws if the bean
        // has no timestamp.
        WidgetPendingIntents.setEditClickIntent(context, remoteViews, getAppWidgetId(),
            upInfo.timeStamp!!, upInfo.componentId)
        // The push targets upInfo.appWidgetId through a freshly fetched manager, so the
        // appWidgetManager argument is not used here.
        val instance = AppWidgetManager.getInstance(context)
        instance?.updateAppWidget(upInfo.appWidgetId, remoteViews)
    }

    var info: WiEditUpInfo? = null
    var holder: WiAmuletHolder? = null
    var binding: WiItemImgTabBinding? = null
    var bitmap: Bitmap? = null

    fun recycleBitmap() {
        bitmap?.recycle()
        bitmap = null
    }

}
