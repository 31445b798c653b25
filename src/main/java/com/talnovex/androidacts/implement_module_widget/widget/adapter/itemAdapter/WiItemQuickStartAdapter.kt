/*
 * Binds app shortcut entries into fixed-size tiles, each showing a title, a brand icon and a
 * background that marks the checked state. Tile size comes from childWidth and childHeight, and
 * the title typeface comes from fontName. Changing fontName rebinds every row, so the new font is
 * applied at once.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.itemAdapter

import android.graphics.Color
import androidx.annotation.LayoutRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.date.FontLoader
import app.date.ImageWidgetHelper
import app.date.TypefaceSetter
import app.ui.extensions.setVisibleOrInvisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemItemQuickStartBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiAppItemInfo
import binding.ViewBindingHelper

class WiItemQuickStartAdapter(
    var childWidth: Int,
    var childHeight: Int,
    var viewType: Int,
    @LayoutRes layoutResId: Int
) : BaseQuickAdapter<WiAppItemInfo, BaseViewHolder>(layoutResId) {

    /**
     * Overwritten on each convert call, so it refers to whichever row was bound last, not to any
     * particular item.
     */
    var binding: WiItemItemQuickStartBinding? = null

    var fontName: String? = ""
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: WiAppItemInfo) {
        val binding = ViewBindingHelper.bind(
            holder.itemView,
            WiItemItemQuickStartBinding::class.java
        )
        this.binding = binding

        // Set dimensions
        binding.container.layoutParams.width = childWidth
        binding.container.layoutParams.height = childHeight

        binding.tvTitle.text = item.title

        // Set title color
        item.titleColor?.let { color ->
            if (!color.isBlank()) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // such as one without a leading #; null or blank colors are skipped, so this never
                // runs for them.
                binding.tvTitle.setTextColor(
                    Color.parseColor(item.titleColor)
                )
            }
        }

        // Load custom font
        val typeface = FontLoader.loadFont(context, fontName)
        TypefaceSetter.getInstance().applyToView(binding.tvTitle, typeface)

        // Set icon
        val iconRes = ImageWidgetHelper.getBrandIconResId(item.appName)
        val drawable = AppCompatResources.getDrawable(context, iconRes)
        // The icon is set even when it is hidden below. Hiding uses INVISIBLE, so the tile keeps
        // the icon's space and its layout does not shift when isPowerStatus is false.
        binding.imgIcon.setImageDrawable(drawable)

        // Icon visibility
        binding.imgIcon.setVisibleOrInvisible(item.isPowerStatus)

        // Set background based on selection state
        binding.container.setBackground(
            if (item.isChecked()) {
                ContextCompat.getDrawable(
                    context,
                    R.drawable.wi_shape_radius8_colorededed_stroke_colorffffff
                )
            } else {
                ContextCompat.getDrawable(
                    context,
                    R.drawable.wi_shape_radius8_colorededed
                )
            }
        )
    }
}
