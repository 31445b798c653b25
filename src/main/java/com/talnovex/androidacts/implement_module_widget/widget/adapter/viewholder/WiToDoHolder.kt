package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemTodoTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import widget.config.WidgetConfig

/**
 * 待办清单 (122 small, 123 and 179 medium, 124 large): the list's title over its background.
 */
class WiToDoHolder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private val binding: WiItemTodoTabBinding = ViewBindingHelper.bind(itemView, WiItemTodoTabBinding::class.java)

    override fun initialize() {
        when (widgetType) {
            123, 179 -> {
                binding.container.layoutParams.width = WidgetConfig.WidgetSizes.dp325
                binding.container.layoutParams.height = WidgetConfig.WidgetSizes.dp152
            }
            124 -> {
                binding.container.layoutParams.width = WidgetConfig.WidgetSizes.dp325
                binding.container.layoutParams.height = WidgetConfig.WidgetSizes.dp341
            }
        }
    }

    /** The card without its items: on the home screen the widget's own grid shows them. */
    override fun bindEmpty() {
        initialize()
        binding.recyclerView.visibility = View.GONE
    }

    override fun setUpInfo(info: WiEditUpInfo?) {
        info ?: return
        widgetItemBinder().bindItemByType(widgetType, info, binding)
        binding.tvTitle.text = info.title
    }

    override fun bindData(info: WiEditUpInfo?) = setUpInfo(info)
}
