package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemImgTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo

/**
 * 平安符 (158, 172-178): the amulet's picture on the picture card.
 */
class WiAmuletHolder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private var binding: WiItemImgTabBinding? = null

    override fun initBinding() {
        binding = ViewBindingHelper.bind(itemView, WiItemImgTabBinding::class.java)
    }

    override fun initialize() = initBinding()

    override fun bindItemView(info: WiEditUpInfo?) {
        val b = binding ?: return
        info?.let { widgetItemBinder().bindItemByType(widgetType, it, b) }
    }

    override fun bindData(info: WiEditUpInfo?) = bindItemView(info)
}
