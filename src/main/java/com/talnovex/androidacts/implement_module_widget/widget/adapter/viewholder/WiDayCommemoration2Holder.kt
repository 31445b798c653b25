package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemDayCommemoration2TabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo

/**
 * 纪念日 2 (152-154): the day's name, the days since (or until) it, and its date.
 */
class WiDayCommemoration2Holder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private var binding: WiItemDayCommemoration2TabBinding? = null

    override fun initView() {
        binding = ViewBindingHelper.bind(itemView, WiItemDayCommemoration2TabBinding::class.java)
    }

    override fun initialize() = initView()

    override fun bindData(info: WiEditUpInfo?) {
        val b = binding ?: return
        info ?: return
        widgetItemBinder().bindItemByType(widgetType, info, b)
        bindDays(info, b.tvTitle, b.tvContent, b.subDate)
    }
}
