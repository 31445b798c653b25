package com.talnovex.androidacts.implement_module_widget.widget.service

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.widget.TodoWidget
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditToDoInfo

/**
 * The rows of the to-do widget's grid. The launcher binds it through the adapter intent that
 * TodoWidget sets (its DB_DATA is the list's JSON, widgetType the to-do type); after a tap or a
 * reset TodoWidget puts the changed list into instance() and the grid reloads from it.
 */
class WiToDoRemoteService : RemoteViewsService() {

    companion object {
        private val holder = TodoList()

        @JvmStatic
        fun instance(): TodoList = holder
    }

    /**
     * The list the grid shows after the last change; empty until one happens.
     */
    class TodoList {
        @Volatile
        var list: List<WiEditToDoInfo>? = null
            private set

        fun clear() {
            list = null
        }

        fun setList(items: List<WiEditToDoInfo>?) {
            list = items
        }
    }

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return TodoFactory(applicationContext, intent.getStringExtra("DB_DATA"), intent.getIntExtra("widgetType", 122))
    }

    private class TodoFactory(
        private val context: Context,
        private val json: String?,
        private val widgetType: Int
    ) : RemoteViewsFactory {
        private var items: List<WiEditToDoInfo> = emptyList()

        override fun onCreate() {
            items = parse(json)
        }

        override fun onDataSetChanged() {
            items = holder.list ?: items
            holder.clear()
        }

        override fun onDestroy() {
            items = emptyList()
        }

        override fun getCount(): Int = items.size

        override fun getViewAt(position: Int): RemoteViews {
            val item = items[position]
            val layout = when (widgetType) {
                123 -> TodoWidget.itemMidLayout
                124 -> TodoWidget.largeLayout
                179 -> TodoWidget.item179Layout
                else -> TodoWidget.itemLayout
            }
            val views = RemoteViews(context.packageName, layout)
            views.setTextViewText(R.id.title, item.name ?: "")
            views.setTextViewText(R.id.content, item.content ?: "")
            val checked = item.isCheckedFlag()
            views.setImageViewResource(R.id.checkbox, if (checked) R.mipmap.wi_ic_checkbox_checked else R.mipmap.wi_ic_checkbox_normal)
            views.setInt(
                R.id.container, "setBackgroundResource",
                if (checked) R.drawable.wi_shape_radius8_color4caeff else R.drawable.wi_shape_radius8_colorececf4
            )
            // TodoWidget's template reads the tapped row from this extra.
            views.setOnClickFillInIntent(
                R.id.container,
                Intent().putExtra("com.talnovex.click_todo_item_extra", position)
            )
            return views
        }

        override fun getLoadingView(): RemoteViews? = null

        override fun getViewTypeCount(): Int = 1

        override fun getItemId(position: Int): Long = position.toLong()

        override fun hasStableIds(): Boolean = true

        private fun parse(json: String?): List<WiEditToDoInfo> {
            if (json.isNullOrBlank()) return emptyList()
            return GsonUtils.fromJson<List<WiEditToDoInfo>>(json, object : TypeToken<List<WiEditToDoInfo>>() {}.type)
                ?: emptyList()
        }
    }
}
