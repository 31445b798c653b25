/*
 * Editor row with an upload button for the card's content picture. onTypeInfoBound binds the views
 * and registers the holder as the button's click listener. onItemClicked then asks the row's
 * helper for a content image, but only when the clicked view is that button.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View

import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemEditUploadBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo

/**
 * Editor row 62: the card's content picture, picked from the gallery.
 */
class WiUploadViewHolder(view: View, context: Context) :
    WiDownBaseViewHolder<WiEditDataListInfo>(view, context) {

    private var binding: WiItemEditUploadBinding? = null

    override fun onTypeInfoBound(info: WiTypeInfo) {
        binding = ViewBindingHelper.bind(itemView, WiItemEditUploadBinding::class.java)
        binding?.upload?.setOnClickListener(this)
    }

    override fun bindEditData(dataInfo: WiEditDataListInfo?, info: WiTypeInfo) {
        binding?.tvTitle?.text = dataInfo?.name
    }

    override fun onItemClicked(v: View, info: WiTypeInfo) {
        // With no helper, or before onTypeInfoBound has bound the views, the click does nothing.
        if (v == binding?.upload) itemHelper?.pickContentImage(0, 0)
    }
}
