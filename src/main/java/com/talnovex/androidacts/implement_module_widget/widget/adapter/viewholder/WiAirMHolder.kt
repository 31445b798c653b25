package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemAirMidTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo

/**
 * 桌面空调 (105): the temperature, and the wind while the air-con is on.
 */
class WiAirMHolder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private var binding: WiItemAirMidTabBinding? = null

    override fun initView() {
        binding = ViewBindingHelper.bind(itemView, WiItemAirMidTabBinding::class.java)
    }

    override fun initialize() = initView()

    override fun bindData(info: WiEditUpInfo?) {
        val b = binding ?: return
        info?.let { widgetItemBinder().bindItemByType(widgetType, it, b) }
    }

    /** On: the wind blows under the temperature. */
    override fun setClicked(clicked: Boolean) {
        binding?.addWind?.visibility = if (clicked) View.VISIBLE else View.INVISIBLE
    }
}
