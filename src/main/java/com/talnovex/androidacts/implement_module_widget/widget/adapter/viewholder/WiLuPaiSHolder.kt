package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemLupaiSmallTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo

/**
 * 路牌小 (101): the road sign's title and sub-title.
 */
class WiLuPaiSHolder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private var binding: WiItemLupaiSmallTabBinding? = null

    override fun initBinding() {
        binding = ViewBindingHelper.bind(itemView, WiItemLupaiSmallTabBinding::class.java)
    }

    override fun initialize() = initBinding()

    override fun refreshBinding(info: WiEditUpInfo?) {
        val b = binding ?: return
        info?.let { widgetItemBinder().bindItemByType(widgetType, it, b) }
    }

    override fun bindItemView(info: WiEditUpInfo?) = refreshBinding(info)

    override fun bindData(info: WiEditUpInfo?) = refreshBinding(info)
}
