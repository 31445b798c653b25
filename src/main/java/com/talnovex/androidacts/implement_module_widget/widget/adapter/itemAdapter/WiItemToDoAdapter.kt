/*
 * Binds to-do entries into fixed-size tiles, each with a name, content text and a checkbox. The
 * viewType given at construction picks the text sizes, and each entry's checked flag picks the
 * background, the text colors and the checkbox state.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.itemAdapter

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemItemTodoBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditToDoInfo
import binding.ViewBindingHelper

class WiItemToDoAdapter(
    var childWidth: Int,
    var childHeight: Int,
    var viewType: Int,
    @LayoutRes layoutResId: Int
) : BaseQuickAdapter<WiEditToDoInfo, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: WiEditToDoInfo) {
        val binding = ViewBindingHelper.bind(
            holder.itemView,
            WiItemItemTodoBinding::class.java
        )

        // Set dimensions
        binding.container.layoutParams.width = childWidth
        binding.container.layoutParams.height = childHeight

        // Set text
        binding.tvName.text = item.name
        binding.tvContent.text = item.content

        // Set text size based on view type
        when (viewType) {
            122 -> {
                binding.tvName.textSize = 8f
                binding.tvContent.textSize = 8f
            }
            123 -> {
                binding.tvName.textSize = 10f
                binding.tvContent.textSize = 8f
            }
            124 -> {
                binding.tvName.textSize = 10f
                binding.tvContent.textSize = 8f
            }
        }

        // Set background based on selection state
        if (item.isCheckedFlag()) {
            binding.container.setBackground(
                ContextCompat.getDrawable(context, R.drawable.wi_shape_radius8_color4caeff)
            )
            binding.tvName.setTextColor(
                ContextCompat.getColor(context, me.charity.core.R.color.white)
            )
            binding.tvContent.setTextColor(
                ContextCompat.getColor(context, R.color.wi_80ffffff)
            )
            // Here the checkbox only mirrors the flag; this adapter sets no listener on it.
            binding.cbCheck.setChecked(true)
        } else {
            binding.container.setBackground(
                ContextCompat.getDrawable(context, R.drawable.wi_shape_radius8_colorececf4)
            )
            binding.tvName.setTextColor(
                ContextCompat.getColor(context, R.color.wi_333333)
            )
            binding.tvContent.setTextColor(
                ContextCompat.getColor(context, R.color.wi_cccccc)
            )
            binding.cbCheck.setChecked(false)
        }
    }
}
