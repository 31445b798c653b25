/*
 * Binds the second anniversary card. After the shared binder fills the layout, it shows the title,
 * then the unsigned number of days between now and the stored date with a day suffix, then that
 * date formatted by DayCounter.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View

import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemDayCommemoration2TabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo

/** Anniversary card 2 (types 152-154): the days until the chosen date, or since it. */
class WiDayCommemoration2Holder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private val binding = ViewBindingHelper.bind(itemView, WiItemDayCommemoration2TabBinding::class.java)

    override fun bindData(info: WiEditUpInfo?) {
        info ?: return
        widgetItemBinder().bindItemByType(widgetType, info, binding)
        binding.tvTitle.text = info.title ?: ""
        val days = DayCounter.daysBetween(System.currentTimeMillis(), info.dateMillis)
        // The sign is dropped, so a result of -3 and a result of 3 both show as 3天.
        binding.tvContent.text = "${Math.abs(days)}天"
        binding.subDate.text = DayCounter.format(info.dateMillis)
    }
}
