/*
 * Card holder that shows a to-do title and its items in a grid. The view binding is made at
 * construction, but the grid adapter is made on the first bindData. The widget type must therefore
 * be set before that first bind, and a later type change does not rebuild the grid.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.adapter.itemAdapter.WiItemToDoAdapter
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemTodoTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo

/** To-do card (types 122-124, 179): the title and the to-do items. */
class WiToDoHolder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private val binding = ViewBindingHelper.bind(itemView, WiItemTodoTabBinding::class.java)
    private var todoAdapter: WiItemToDoAdapter? = null

    /** The items sit two to a row, except on the small card (122), one to a row. */
    private fun adapter(): WiItemToDoAdapter = todoAdapter ?: run {
        // The column count and item width are fixed here, once, when the adapter is first built.
        val columns = if (widgetType == 122) 1 else 2
        // The width is the container's layout width, or 152dp when it has no layout params, less
        // 20dp, then split across the columns. At density 2 that is (304 − 40) / 2 = 132 px per
        // item, or 264 px on card 122.
        val width = (binding.container.layoutParams?.width ?: SizeUtils.dp2px(152f)) - SizeUtils.dp2px(20f)
        WiItemToDoAdapter(width / columns, SizeUtils.dp2px(28f), widgetType, R.layout.wi_item_item_todo).also {
            binding.recyclerView.layoutManager = GridLayoutManager(context, columns)
            binding.recyclerView.adapter = it
            todoAdapter = it
        }
    }

    /**
     * This replaces the base's bind sequence outright, so none of the base's bind steps run for
     * this card. Edit payloads still end here after their hooks.
     */
    override fun bindData(info: WiEditUpInfo?) {
        // A null info leaves the card exactly as it was.
        info ?: return
        widgetItemBinder().bindItemByType(widgetType, info, binding)
        binding.tvTitle.text = info.title ?: ""
        adapter().setList(info.todoList)
    }
}
