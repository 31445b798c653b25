package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemDayCommemoration3TabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo

/**
 * 纪念日 3 (155-157): the day's name, the days since (or until) it, and its date.
 */
class WiDayCommemoration3Holder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private var binding: WiItemDayCommemoration3TabBinding? = null

    override fun bindViews() {
        binding = ViewBindingHelper.bind(itemView, WiItemDayCommemoration3TabBinding::class.java)
    }

    override fun initialize() = bindViews()

    override fun bindContent(info: WiEditUpInfo?) {
        val b = binding ?: return
        info ?: return
        widgetItemBinder().bindItemByType(widgetType, info, b)
        bindDays(info, b.tvTitle, b.tvContent, b.subDate)
    }

    override fun bindData(info: WiEditUpInfo?) = bindContent(info)
}
