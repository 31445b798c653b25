package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemDecisionTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import widget.config.WidgetConfig

/**
 * 帮我决定 (108 small, 109 medium, 110 large): the question, or the option just drawn.
 */
class WiDecisionHolder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private var binding: WiItemDecisionTabBinding? = null

    override fun initView() {
        val b = ViewBindingHelper.bind(itemView, WiItemDecisionTabBinding::class.java)
        binding = b
        when (widgetType) {
            109 -> {
                b.container.layoutParams.width = WidgetConfig.WidgetSizes.dp325
                b.container.layoutParams.height = WidgetConfig.WidgetSizes.dp152
            }
            110 -> {
                b.container.layoutParams.width = WidgetConfig.WidgetSizes.dp325
                b.container.layoutParams.height = WidgetConfig.WidgetSizes.dp341
            }
        }
    }

    override fun initialize() = initView()

    override fun bindInfo(info: WiEditUpInfo?) {
        val b = binding ?: return
        info?.let { widgetItemBinder().bindItemByType(widgetType, it, b) }
    }

    override fun bindData(info: WiEditUpInfo?) = bindInfo(info)

    /** Shows the option drawn, or the question again. */
    override fun setDisplayText(text: String?) {
        binding?.tvTitle?.text = text
    }
}
