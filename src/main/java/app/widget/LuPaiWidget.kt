/*
 * Shows a widget in one of two item layouts chosen by widget type, rendered offscreen and kept
 * only as a bitmap. bindItem builds the view for type 101 or 102, binds the bean through the
 * matching holder and stores the snapshot in bitmap. updateWidget later wraps that bitmap in
 * RemoteViews, styles the host frame, attaches the edit click and pushes the result, so bindItem
 * should run first. For any other type, bindItem does nothing and the previous bitmap stays.
 * onWidgetRemoved recycles the bitmap, and most other callbacks are empty.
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
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiLuPaiMHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiLuPaiSHolder
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean

import app.date.WidgetPendingIntents

import app.widget.edit2.WidgetDbHelper

import base.BaseWidget

import app.widget.style.WidgetStyleHelper

import java.util.UUID

class LuPaiWidget(
    appWidgetId: Int,
    context: Context?,
    rootLayout: Int,
    widgetType: Int,
    mDBHelper: WidgetDbHelper?
) : BaseWidget(appWidgetId, context, rootLayout, widgetType, mDBHelper) {

    /**
     * Produced by bindItem, read by updateWidget and recycled in onWidgetRemoved without being set
     * to null.
     */
    var bitmap: Bitmap? = null

    override fun getLayoutId(): Int = R.layout.wi_widget_lupai

    override fun bindItem(t: WidgetDBBean) {
        // 101 = small layout, 102 = mid layout; the rendered item is kept as a bitmap
        when (getWidgetType()) {
            101 -> {
                val view = LayoutInflater.from(getContext()).inflate(R.layout.wi_item_lupai_small_tab, null)
                val holder = WiLuPaiSHolder(view, getContext()!!)
                holder.setWidgetType(getWidgetType()!!)
                holder.initBinding()
                val info = toEditUpInfo(t)
                // Both holders get refreshBinding before bindItemView, the same order in each
                // branch.
                holder.refreshBinding(info)
                holder.bindItemView(info)
                bitmap = ImageUtils.view2Bitmap(holder.itemView)
            }
            102 -> {
                val view = LayoutInflater.from(getContext()).inflate(R.layout.wi_item_lupai_mid_tab, null)
                val holder = WiLuPaiMHolder(view, getContext()!!)
                holder.setWidgetType(getWidgetType()!!)
                holder.initBinding()
                val info = toEditUpInfo(t)
                holder.refreshBinding(info)
                holder.bindItemView(info)
                bitmap = ImageUtils.view2Bitmap(holder.itemView)
            }
        }

    }

    override fun getDefaultState(): Int = 0

    override fun updateWidget(context: Context?, manager: AppWidgetManager?, bean: WidgetDBBean?, layoutId: Int) {
        // Only the bean is checked; a null context reaches context!! below and throws.
        if (bean == null) return
        val appWidgetId = getAppWidgetId()
        val remoteViews = RemoteViews(context?.packageName, layoutId)
        remoteViews.removeAllViews(R.id.default_main)
        val content = RemoteViews(context?.packageName, getLayoutId())
        // A missing or recycled bitmap leaves the image view as the layout defines it, but the
        // content is still added, so the frame shows without the snapshot.
        if (bitmap != null && !bitmap!!.isRecycled) {
            content.setImageViewBitmap(R.id.image, bitmap)
        }
        WidgetStyleHelper.applyStyle(getWidgetType(), remoteViews)
        remoteViews.addView(R.id.default_main, content)
        //设置下蓝图点击
        WidgetPendingIntents.setEditClickIntent(context!!, remoteViews, UUID.randomUUID().hashCode(),
            bean.timeStamp!!, bean.componentId)
        // A null manager means nothing is pushed, even though the views were built.
        manager?.updateAppWidget(appWidgetId, remoteViews)
    }

    override fun onReceive(context: Context?, intent: Intent?, appWidgetId: Int?) {

    }

    /**
     * Because the field keeps pointing to the recycled bitmap, updateWidget relies on its
     * isRecycled check to skip it.
     */
    override fun onWidgetRemoved(context: Context?, appWidgetId: Int?) {
        bitmap?.let {
            it.recycle()
        }
    }

    override fun onEnabled(context: Context?) {

    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {

    }

    override fun onOptionsChanged(context: Context?,
                                  appWidgetManager: AppWidgetManager?,
                                  appWidgetId: Int, bundle: Bundle?) {

    }

    override fun onDisabled(context: Context?) {

    }

}
