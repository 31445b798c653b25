/*
 * Editor row for a widget background. The binding and click listeners exist only after the row's
 * type info is bound. The title comes from the row's data, and each of the three buttons forwards
 * to the item helper, which does the picking, the colour choice or the removal.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View

import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemEditBgBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo

/**
 * Editor row 15: the background: a picture from the gallery, a colour, or neither.
 */
class WiBgViewHolder(view: View, context: Context) :
    WiDownBaseViewHolder<WiEditDataListInfo>(view, context) {

    private var binding: WiItemEditBgBinding? = null

    override fun onTypeInfoBound(info: WiTypeInfo) {
        // Binding happens here rather than at construction, so every binding access in this class
        // stays null-safe until this runs.
        binding = ViewBindingHelper.bind(itemView, WiItemEditBgBinding::class.java)
        binding?.apply {
            pickImage.setOnClickListener(this@WiBgViewHolder)
            pickColor.setOnClickListener(this@WiBgViewHolder)
            delete.setOnClickListener(this@WiBgViewHolder)
        }
    }

    override fun bindEditData(dataInfo: WiEditDataListInfo?, info: WiTypeInfo) {
        binding?.tvTitle?.text = dataInfo?.name
    }

    override fun onItemClicked(v: View, info: WiTypeInfo) {
        when (v) {
            binding?.pickImage -> itemHelper?.pickBgImage()
            binding?.pickColor -> itemHelper?.openBgColorPicker()
            binding?.delete -> itemHelper?.onBgDeleted()
        }
    }
}
