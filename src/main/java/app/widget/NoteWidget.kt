/*
 * Renders note widgets for three view types as a bitmap shown under a formatted date text.
 * bindData picks an item layout per type, binds the bean's edit info into a holder and keeps the
 * rendered bitmap in previewBitmap. pushUpdate builds the RemoteViews from the type's layout, sets
 * the sub_title pattern and optional colour, and inserts that bitmap. It then applies style and
 * the edit click intent and pushes the result to AppWidgetManager. updateWidget doesn't call
 * bindData, so the bitmap shown is the one the last bindData left.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RemoteViews

import com.blankj.utilcode.util.ImageUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiNoteHolder
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean

import com.blankj.utilcode.util.StringUtils

import app.date.WidgetPendingIntents

import java.util.UUID

import app.widget.edit2.WidgetDbHelper
import base.BaseWidget
import app.widget.style.WidgetStyleHelper

/**
 * 豆腐块
 */
class NoteWidget(
    appWidgetId: Int,
    context: Context?,
    rootLayout: Int,
    viewType: Int,
    mDBHelper: WidgetDbHelper?
) :
    BaseWidget(appWidgetId, context, rootLayout, viewType, mDBHelper) {
    /**
     * Output of the last bindData, read by pushUpdate and recycled on deletion.
     */
    private var previewBitmap: Bitmap? = null
    // 142, 143 and 145 are the three note view types
    override fun getLayoutResId(): Int {
        // Any type other than these three yields 0.
        return when (getWidgetType()) {
            142 -> R.layout.wi_widget_note1
            143 -> R.layout.wi_widget_note2
            145 -> R.layout.wi_widget_note3
            else -> {
                0
            }
        }
    }

    override fun getExtraFlags(): Int {
        return 0
    }

    override fun onDeleted(context: Context?, appWidgetId: Int?) {
        previewBitmap?.recycle()
    }

    override fun onReceiveIntent(context: Context?, intent: Intent?, appWidgetId: Int?) {}
    override fun onEnabled(context: Context?) {}
    override fun onIdsChanged(context: Context?, oldIds: IntArray?, newIds: IntArray?) {}
    override fun onOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
    }

    override fun onDisabled(context: Context?) {}

    /**
     * Builds a detached holder from the tab layout that matches the type. For any other type
     * holder stays null, and every holder call below is skipped.
     */
    override fun bindData(t: WidgetDBBean) {
        var holder: WiNoteHolder?=null
        when (getWidgetType()) {
            142 -> {
                val itemView = LayoutInflater.from(getContext())
                    .inflate(R.layout.wi_item_note_1_tab, null) as View
                holder = WiNoteHolder(itemView, getContext()!!)
            }

            143 -> {
                val itemView = LayoutInflater.from(getContext())
                    .inflate(R.layout.wi_item_note_2_tab, null) as View
                holder = WiNoteHolder(itemView, getContext()!!)
            }

            145 -> {
                val itemView = LayoutInflater.from(getContext())
                    .inflate(R.layout.wi_item_note_3_tab, null) as View
                holder = WiNoteHolder(itemView, getContext()!!)
            }

        }
        holder?.setWidgetType(getWidgetType()!!)
        holder?.initViews()
        // Converts the bean to edit info just before the holder draws the tab content.
        val editUpInfo=toEditUpInfo(t)
        holder?.bindTabContent(editUpInfo)

        val bitmap =
            ImageUtils.view2Bitmap(holder?.itemView)
        // Stored so pushUpdate, which runs separately, can read it.
        previewBitmap = bitmap

    }

    override fun updateWidget(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        bean: WidgetDBBean?,
        appWidgetId: Int
    ) {
        pushUpdate(context, appWidgetId, appWidgetManager, bean)
    }

    private fun pushUpdate(
        cxt: Context?,
        resId: Int,
        mgr: AppWidgetManager?,
        mBean: WidgetDBBean?
    ) {
        val rv = RemoteViews(cxt?.packageName, resId)
        // Clearing first keeps repeated updates from stacking children in default_main.
        rv.removeAllViews(R.id.default_main)
        val contentRemoteViews =
            RemoteViews(cxt?.packageName, this.getLayoutResId())
        val viewType = getWidgetType()

        // Calls setFormat24Hour and setFormat12Hour by name, so sub_title must be a view with
        // those setters, such as TextClock. Setting both keeps one pattern whether the device uses
        // 12- or 24-hour time. For day 5 of month 3, type 143 shows "05/03" and type 145 "03月05日".
        // Other types keep the layout's own pattern.
        when (viewType) {
            142 -> {
                contentRemoteViews.setCharSequence(
                    R.id.sub_title,
                    "setFormat24Hour",
                    "dd/yyyy.MM"
                )
                contentRemoteViews.setCharSequence(
                    R.id.sub_title,
                    "setFormat12Hour",
                    "dd/yyyy.MM"
                )
            }

            143 -> {
                contentRemoteViews.setCharSequence(R.id.sub_title, "setFormat24Hour", "dd/MM")
                contentRemoteViews.setCharSequence(R.id.sub_title, "setFormat12Hour", "dd/MM")
            }

            145 -> {
                contentRemoteViews.setCharSequence(
                    R.id.sub_title,
                    "setFormat24Hour",
                    "MM月dd日"
                )
                contentRemoteViews.setCharSequence(
                    R.id.sub_title,
                    "setFormat12Hour",
                    "MM月dd日"
                )
            }
        }

        val titleColor = mBean?.titleColor
        // Skipped when null or whitespace-only, since isSpace treats both as blank. Otherwise
        // Color.parseColor accepts #RRGGBB, #AARRGGBB or a colour name and throws
        // IllegalArgumentException on anything else.
        if (titleColor != null && !StringUtils.isSpace(titleColor)) {
            contentRemoteViews.setTextColor(
                R.id.sub_title,
                Color.parseColor(titleColor)
            )
        }

        // Uses whatever bitmap the last bindData left.
        contentRemoteViews.setImageViewBitmap(R.id.image, previewBitmap)

        WidgetStyleHelper.applyStyle(getWidgetType(), rv)

        rv.addView(R.id.default_main, contentRemoteViews)
        // The bean and its timeStamp must be non-null here or !! throws. A new random int from a
        // UUID hash is passed on each update.
        WidgetPendingIntents.instance.setEditClickIntent(
            cxt!!,
            rv,
            UUID.randomUUID().hashCode(),
            mBean?.timeStamp!!,mBean!!.componentId
        )
        // Targets the widget's own id from getAppWidgetId().
        mgr?.updateAppWidget(getAppWidgetId(), rv)

    }
}
