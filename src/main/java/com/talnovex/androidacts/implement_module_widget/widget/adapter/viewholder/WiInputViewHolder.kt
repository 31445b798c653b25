package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import android.text.Editable
import watcher.SimpleTextWatcher
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemEditInputBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo

/**
 * Editor row 17: a text input. Child code 17_002 edits the subtitle, any other the title; a picked
 * app (AppInfoUpdater) fills it with the app's name.
 */
class WiInputViewHolder(view: View, context: Context) :
    WiDownBaseViewHolder<WiEditDataListInfo>(view, context) {

    private var binding: WiItemEditInputBinding? = null

    private var dataInfo: WiEditDataListInfo? = null
    private val watcher = object : SimpleTextWatcher {
        override fun onTextChange(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            dataInfo?.propertyList?.firstOrNull()?.itemValue = s?.toString()
            if (typeInfo?.itemType == "17_002") itemHelper?.onSubTitleChanged(s) else itemHelper?.onTitleChanged(s)
        }
    }

    override fun onTypeInfoBound(info: WiTypeInfo) {
        binding = ViewBindingHelper.bind(itemView, WiItemEditInputBinding::class.java)
        binding?.etInput?.addTextChangedListener(watcher)
    }

    override fun bindEditData(dataInfo: WiEditDataListInfo?, info: WiTypeInfo) {
        this.dataInfo = dataInfo
        binding?.apply {
            tvTitle.text = dataInfo?.name
            val value = dataInfo?.propertyList?.firstOrNull()?.itemValue ?: ""
            if (etInput.text.toString() != value) {
                etInput.removeTextChangedListener(watcher)
                etInput.setText(value)
                etInput.addTextChangedListener(watcher)
            }
        }
    }

    /** The name of a picked app becomes the text, and reaches the card as an edit would. */
    fun setPickedValue(value: String) {
        binding?.etInput?.setText(value)
    }

    override fun onItemClicked(v: View, info: WiTypeInfo) {}
}
