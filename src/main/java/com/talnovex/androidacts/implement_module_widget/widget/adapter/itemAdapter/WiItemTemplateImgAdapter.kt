/*
 * Shows template images as square tiles and tracks which one the user taps. A row bound with
 * isSelect gets a colored border, and its position is kept as defaultPosition. A tap updates the
 * selected strings in the list given to bindData, records selectedPosition, makes sure the image
 * is copied into the Widget cache, reports the path to the listener and rebinds all rows. bindData
 * must be called before any tap, or the list updates and the callback do not happen.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.itemAdapter

import app.battery.MediaSaver
import app.date.LocalImageCache
import app.editwidget.OnValueChangeListener
import app.ui.extensions.ImageLoader
import androidx.annotation.LayoutRes
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemItemTemplateImgBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditItemProPertyInfo
import binding.ViewBindingHelper

class WiItemTemplateImgAdapter(
    @LayoutRes layoutResId: Int,
    var childWidth: Int
) : BaseQuickAdapter<WiEditItemProPertyInfo, BaseViewHolder>(layoutResId) {

    private var listener: OnValueChangeListener? = null
    private var items: List<WiEditItemProPertyInfo>? = null
    /**
     * Stays -1 until the first tap; after that it holds the position of the last tapped row.
     */
    private var selectedPosition: Int? = -1
    private var defaultPosition: Int? = -1

    override fun convert(holder: BaseViewHolder, item: WiEditItemProPertyInfo) {
        val binding = ViewBindingHelper.bind(
            holder.itemView,
            WiItemItemTemplateImgBinding::class.java
        )

        // Set dimensions
        binding.container.layoutParams.width = childWidth
        // The width is used for both sides, so every tile is square.
        binding.container.layoutParams.height = childWidth

        // Load image
        ImageLoader.loadImage(binding.image, item.itemValue)

        // Handle selection state
        if (item.isSelect) {
            defaultPosition = holder.bindingAdapterPosition
            binding.image.setBorderColor(
                ColorUtils.getColor(R.color.wi_737CFD)
            )
        } else {
            binding.image.setBorderColor(
                ColorUtils.getColor(me.charity.core.R.color.transparent)
            )
        }

        // Click handler
        binding.image.setOnClickListener {
            // Example: binding row 2 as selected sets defaultPosition to 2. A first tap on row 4
            // takes the else branch, which sets row 2 to "0" and row 4 to "1". A later tap on row
            // 1 takes this branch, which sets row 4 to "0" and row 1 to "1".
            if (selectedPosition != -1 && selectedPosition != holder.bindingAdapterPosition) {
                items?.get(selectedPosition!!)?.apply { selected = "0" }
                // The run block is reached only when items is null; it skips the list updates but
                // still records the tap, loads the image and rebinds.
                items?.get(holder.bindingAdapterPosition)?.apply { selected = "1" } ?: run {
                    selectedPosition = holder.bindingAdapterPosition
                    loadImage(item)
                    notifyDataSetChanged()
                    return@setOnClickListener
                }
                selectedPosition = holder.bindingAdapterPosition
                loadImage(item)
                notifyDataSetChanged()
            } else {
                if (defaultPosition != -1) {
                    items?.get(defaultPosition!!)?.apply { selected = "0" }
                }
                items?.get(holder.bindingAdapterPosition)?.apply { selected = "1" }
                selectedPosition = holder.bindingAdapterPosition
                loadImage(item)
                notifyDataSetChanged()
            }
        }
    }

    private fun loadImage(info: WiEditItemProPertyInfo) {
        if (!info.itemValue.isNullOrBlank()) {
            val outputPath = LocalImageCache.buildPathInDir(
                info.itemValue,
                "Widget"
            )
            // A copy that is already cached is reported right away; otherwise
            // MediaSaver.copyToDirectory is asked to copy the file, and the path reaches the
            // listener through its callback.
            if (!LocalImageCache.pathExists(outputPath)) {
                MediaSaver.copyToDirectory(
                    context,
                    "Widget",
                    info.itemValue!!
                ) { path ->
                    listener?.onImageSelected(path)
                }
            } else {
                listener?.onImageSelected(outputPath)
            }
        }
    }

    fun bindData(
        data: List<WiEditItemProPertyInfo>?,
        listener: OnValueChangeListener?
    ) {
        items = data
        this.listener = listener
    }
}
