/*
 * Binds a "路牌中" widget tile for the upper edit list by sending each WiUpBaseHolder hook to a
 * matching method of widgetItemBinder(). Each call passes widgetType, the info and the views of
 * WiItemLupaiMidTabBinding that it works on. initBinding has to run before the other hooks,
 * because until then binding is null and the binder gets null views. Several hooks share ivBg or
 * tvTitle, so the call that runs last sets what those views show.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemLupaiMidTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import widget.config.WidgetConfig

/**
 * 路牌中
 */
class WiLuPaiMHolder(view: View, context: Context) :
    WiUpBaseHolder<WiEditUpInfo>(view, context) {

    /**
     * Set by initBinding; it stays null if ViewBindingHelper cannot bind itemView.
     */
    private var binding: WiItemLupaiMidTabBinding? = null

    /**
     * Does nothing for a null info; binding may still be null here.
     */
    override fun bindItemView(info: WiEditUpInfo?) {
        info?.let { widgetItemBinder().bindItemByType(widgetType, it, binding) }
    }

    override fun bindTitleAndValue(info: WiEditUpInfo?) {
        widgetItemBinder().bindTwoIcons(widgetType, info, binding?.ivBg, binding?.bgborderView)
    }

    override fun bindTitleAndHint(info: WiEditUpInfo?) {
        widgetItemBinder().bindSwitchIcons(widgetType, info, binding?.ivBg, binding?.bgborderView)
    }

    override fun bindHint(info: WiEditUpInfo?) {
        widgetItemBinder().bindSubtitle(widgetType, info, binding?.tvTitle)
    }

    override fun bindExtraHint(info: WiEditUpInfo?) {
        widgetItemBinder().bindHint(widgetType, info, binding?.tvTitle)
    }

    override fun bindSecondaryValue(info: WiEditUpInfo?) {
        widgetItemBinder().bindTitleText(widgetType, info, binding?.tvSubTitle)
    }

    override fun bindLabel(info: WiEditUpInfo?) {
        // The badge and the status icon both target the background.
        widgetItemBinder().bindBadgeIcon(widgetType, info, binding?.ivBg)
    }

    override fun bindUnit(info: WiEditUpInfo?) {
        widgetItemBinder().bindStatusIcon(widgetType, info, binding?.ivBg)
    }

    /**
     * Unlike bindItemView, this also skips the call while binding is null.
     */
    override fun refreshBinding(info: WiEditUpInfo?) {
        if (info == null) {
            return
        }
        if (binding != null) {
            widgetItemBinder().bindItemByType(widgetType, info, binding)
        }

    }

    override fun bindLabelAndHint(info: WiEditUpInfo?) {
        widgetItemBinder().bindTwoImages(widgetType, info, binding?.ivBg, binding?.bgborderView)
    }

    override fun bindText(info: WiEditUpInfo?) {
        widgetItemBinder().bindAction(widgetType, info, binding?.ivBg)
    }

    /**
     * The same info is sent to bindLabel twice, once for the title view and once for the subtitle
     * view.
     */
    override fun bindTwoTexts(info: WiEditUpInfo?) {
        widgetItemBinder().bindLabel(widgetType, info, binding?.tvTitle)
        widgetItemBinder().bindLabel(widgetType, info, binding?.tvSubTitle)
    }

    override fun bindValue(info: WiEditUpInfo?) {
        widgetItemBinder().bindPreview(widgetType, info, binding?.ivBg)
    }

    /**
     * Only for widgetType 102 is the container sized to WidgetConfig.WidgetSizes width and
     * height138Alt. Other types keep the layout's own size.
     */
    override fun initBinding() {
        val itemBinding = ViewBindingHelper.bindView(itemView, WiItemLupaiMidTabBinding::class.java)
        binding = itemBinding
        if (itemBinding != null && widgetType == 102) {
            itemBinding.container.layoutParams.width = WidgetConfig.WidgetSizes.width
            itemBinding.container.layoutParams.height = WidgetConfig.WidgetSizes.height138Alt
        }

    }
}
