package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemMuyuTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo

/**
 * 电子木鱼 (100): the fish, its title and its knock count.
 */
class WiMuYuHolder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private var binding: WiItemMuyuTabBinding? = null

    override fun sizeContainer() {
        binding = ViewBindingHelper.bind(itemView, WiItemMuyuTabBinding::class.java)
    }

    override fun initialize() = sizeContainer()

    override fun refreshAll(info: WiEditUpInfo?) {
        val b = binding ?: return
        info?.let { widgetItemBinder().bindItemByType(widgetType, it, b) }
    }

    override fun bindData(info: WiEditUpInfo?) = refreshAll(info)
}
