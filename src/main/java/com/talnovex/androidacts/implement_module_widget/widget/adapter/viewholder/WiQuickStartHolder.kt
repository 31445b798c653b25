package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemQuickStartTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo

/**
 * 快捷启动 (128): one app's icon and name.
 */
class WiQuickStartHolder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private var binding: WiItemQuickStartTabBinding? = null

    override fun bindViews() {
        binding = ViewBindingHelper.bind(itemView, WiItemQuickStartTabBinding::class.java)
    }

    override fun initialize() = bindViews()

    override fun bindItem(info: WiEditUpInfo?) {
        val b = binding ?: return
        info?.let { widgetItemBinder().bindItemByType(widgetType, it, b) }
    }

    override fun bindData(info: WiEditUpInfo?) = bindItem(info)
}
