package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import bindingutil.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemLupaiMidTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import widget.config.WidgetConfig

/**
 * 路牌中
 */
class WiLuPaiMHolder(view: View, context: Context) :
    WiUpBaseHolder<WiEditUpInfo>(view, context) {

    private var binding: WiItemLupaiMidTabBinding? = null

    override fun bindItemView(info: WiEditUpInfo?) {
        itemBinder.bindItemByType(layoutType, info, binding)
    }

    override fun bindTitleAndValue(info: WiEditUpInfo?) {
        // Before initBinding, binding is null and the helpers receive null views.
        itemHelper.bindTitleAndValue(layoutType, info, binding?.valueView, binding?.titleView)
    }

    override fun bindTitleAndHint(info: WiEditUpInfo?) {
        itemHelper.bindTitleAndHint(layoutType, info, binding?.valueView, binding?.titleView)
    }

    override fun bindHint(info: WiEditUpInfo?) {
        itemHelper.bindSubtitle(layoutType, info, binding?.hintView)
    }

    override fun bindExtraHint(info: WiEditUpInfo?) {
        itemHelper.bindExtraHint(layoutType, info, binding?.hintView)
    }

    override fun bindSecondaryValue(info: WiEditUpInfo?) {
        itemHelper.bindTitleText(layoutType, info, binding?.secondaryView)
    }

    override fun bindLabel(info: WiEditUpInfo?) {
        // The badge and the status icon both target valueView, the same view as the value text.
        itemHelper.bindBadgeIcon(layoutType, info, binding?.valueView)
    }

    override fun bindUnit(info: WiEditUpInfo?) {
        itemHelper.bindStatusIcon(layoutType, info, binding?.valueView)
    }

    override fun refreshBinding(info: WiEditUpInfo?) {
        if (info == null) {
            return
        }
        // Skipped when info is null or initBinding has not run yet.
        if (binding != null) {
            itemHelper.bindItemByType(layoutType, info, binding)
        }

    }

    override fun bindLabelAndHint(info: WiEditUpInfo?) {
        itemHelper.bindLabelAndHint(layoutType, info, binding?.valueView, binding?.titleView)
    }

    override fun bindText(info: WiEditUpInfo?) {
        itemHelper.bindText(layoutType, info, binding?.valueView)
    }

    override fun bindTwoTexts(info: WiEditUpInfo?) {
        // The same label is bound into both hintView and secondaryView.
        itemHelper.bindLabel(layoutType, info, binding?.hintView)
        itemHelper.bindLabel(layoutType, info, binding?.secondaryView)
    }

    override fun bindValue(info: WiEditUpInfo?) {
        itemHelper.bindValue(layoutType, info, binding?.valueView)
    }

    override fun initBinding() {
        val itemBinding = ViewBindingHelper.bindView(itemView, WiItemLupaiMidTabBinding::class.java)
        binding = itemBinding
        // Only layout type 102 resizes the icon; other types keep the sizes from the layout.
        if (itemBinding != null && layoutType == 102) {
            // Edits the existing LayoutParams in place, so iconView must already have them.
            itemBinding.iconView.layoutParams.width = WidgetConfig.WidgetSizes.width
            itemBinding.iconView.layoutParams.height = WidgetConfig.WidgetSizes.height138Alt
        }

    }
}
