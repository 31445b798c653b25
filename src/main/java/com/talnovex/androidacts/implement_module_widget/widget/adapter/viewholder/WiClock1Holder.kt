/*
 * Binds the first clock card. The shared binder fills the layout by widget type, then the title is
 * set (empty when null), and a non-blank title colour tints both the clock and the title.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import android.graphics.Color
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemClock1TabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo

/** Clock card 1 (types 119/120): the time and the widget's title. */
class WiClock1Holder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private val binding = ViewBindingHelper.bind(itemView, WiItemClock1TabBinding::class.java)

    override fun bindData(info: WiEditUpInfo?) {
        info ?: return
        widgetItemBinder().bindItemByType(widgetType, info, binding)
        binding.title.text = info.title ?: ""
        // Null or blank colours leave the layout's own colours unchanged.
        info.titleColor?.takeIf { it.isNotBlank() }?.let {
            binding.textClock.setTextColor(Color.parseColor(it))
            binding.title.setTextColor(Color.parseColor(it))
        }
    }
}
