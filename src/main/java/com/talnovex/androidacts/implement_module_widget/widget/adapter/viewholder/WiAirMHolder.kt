package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View

import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemAirMidTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo

/** Air conditioner card (type 105): its temperature, and the wind while it blows. */
class WiAirMHolder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private val binding = ViewBindingHelper.bind(itemView, WiItemAirMidTabBinding::class.java)
    private var info: WiEditUpInfo? = null

    override fun bindData(info: WiEditUpInfo?) {
        info ?: return
        widgetItemBinder().bindItemByType(widgetType, info, binding)
        this.info = info
        showWind()
    }

    override fun setClicked(clicked: Boolean) {
        super.setClicked(clicked)
        showWind()
    }

    /** The wind shows while the card is clicked on, or while the widget blows ("1"). */
    private fun showWind() {
        val blowing = isClicked() || info?.isClick == "1"
        binding.addWind.visibility = if (blowing) View.VISIBLE else View.INVISIBLE
    }
}
