/*
 * Editor row for a widget border, parallel to the background row. After the type info is bound, it
 * wires three buttons to this holder and shows the row name as the title. Each click is routed to
 * a border call on the item helper by comparing the clicked view with the bound buttons.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View

import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemEditBorderBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo

/**
 * Editor row 16: the border: a picture from the gallery, a colour, or neither.
 */
class WiBorderViewHolder(view: View, context: Context) :
    WiDownBaseViewHolder<WiEditDataListInfo>(view, context) {

    private var binding: WiItemEditBorderBinding? = null

    override fun onTypeInfoBound(info: WiTypeInfo) {
        binding = ViewBindingHelper.bind(itemView, WiItemEditBorderBinding::class.java)
        binding?.apply {
            pickImage.setOnClickListener(this@WiBorderViewHolder)
            pickColor.setOnClickListener(this@WiBorderViewHolder)
            delete.setOnClickListener(this@WiBorderViewHolder)
        }
    }

    override fun bindEditData(dataInfo: WiEditDataListInfo?, info: WiTypeInfo) {
        binding?.tvTitle?.text = dataInfo?.name
    }

    /**
     * Clicks from views other than the three buttons match no branch and are ignored; with no item
     * helper, nothing happens.
     */
    override fun onItemClicked(v: View, info: WiTypeInfo) {
        when (v) {
            binding?.pickImage -> itemHelper?.pickBorderImage()
            binding?.pickColor -> itemHelper?.openBorderColorPicker()
            binding?.delete -> itemHelper?.onBorderDeleted()
        }
    }
}
