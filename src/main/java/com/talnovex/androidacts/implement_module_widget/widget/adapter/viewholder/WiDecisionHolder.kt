/*
 * Binds the decision card. The shared binder fills the layout, then a non-blank display text kept
 * by the base class overrides the title. This happens whether the text arrives before a bind or
 * afterwards through setDisplayText.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View

import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemDecisionTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo

/** Decision card (types 108-110): the question, or the option drawn. */
class WiDecisionHolder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private val binding = ViewBindingHelper.bind(itemView, WiItemDecisionTabBinding::class.java)

    override fun bindData(info: WiEditUpInfo?) {
        info ?: return
        widgetItemBinder().bindItemByType(widgetType, info, binding)
        displayText?.takeIf { it.isNotBlank() }?.let { binding.tvTitle.text = it }
    }

    override fun setDisplayText(displayText: String?) {
        super.setDisplayText(displayText)
        // Null or blank text keeps whatever title the binder set.
        if (!displayText.isNullOrBlank()) binding.tvTitle.text = displayText
    }
}
