/*
 * Binds style options into list rows, each showing a VIP badge, a background and an icon looked up
 * from the item's value through WidgetEditHelper, and a selection overlay that depends on the
 * item's selected flag.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.itemAdapter

import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.content.res.AppCompatResources
import app.ui.extensions.setVisibleOrGone
import app.widget.edit2.WidgetEditHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemItemOptionStyleBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditItemProPertyInfo
import binding.ViewBindingHelper

class WiItemMuYuStyleAdapter(@LayoutRes layoutResId: Int) :
    BaseQuickAdapter<WiEditItemProPertyInfo, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: WiEditItemProPertyInfo) {
        val binding = ViewBindingHelper.bind(
            holder.itemView,
            WiItemItemOptionStyleBinding::class.java
        )

        // Hidden VIP badges use GONE, so they take no space in the row.
        binding.ivVip.setVisibility(if (item.isVip) View.VISIBLE else View.GONE)

        // Use utility method to get resource
        val bgRes = WidgetEditHelper.instance.getWoodenFishBgRes(item.itemValue)

        binding.ivStyle.setSelected(item.isSelect)
        binding.ivStyle.setImageDrawable(
            AppCompatResources.getDrawable(context, bgRes)
        )

        // Use utility method to get resource
        val iconRes = WidgetEditHelper.instance.getWoodenFishIconRes(item.itemValue)

        binding.ivIcon.setImageDrawable(
            AppCompatResources.getDrawable(context, iconRes)
        )

        // This reads back the selected state set on ivStyle above, so that call must run first;
        // the ivBgSelect overlay is shown only on rows that are not selected.
        if (binding.ivStyle.isSelected) {
            binding.ivBgSelect.setVisibleOrGone(false)
        } else {
            binding.ivBgSelect.setVisibleOrGone(true)
        }
    }
}
