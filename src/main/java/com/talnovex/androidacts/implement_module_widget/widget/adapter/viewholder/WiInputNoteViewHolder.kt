/*
 * Editor row for a note's body text. Once the type info is bound, a watcher on the input forwards
 * every completed edit to the item helper as the subtitle. Each data bind only sets the row title
 * and leaves the input's text as it is.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import android.text.Editable
import watcher.SimpleTextWatcher
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemEditInputNoteBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo

/**
 * Editor row 70: the note's text (the card's second text).
 */
class WiInputNoteViewHolder(view: View, context: Context) :
    WiDownBaseViewHolder<WiEditDataListInfo>(view, context) {

    private var binding: WiItemEditInputNoteBinding? = null

    override fun onTypeInfoBound(info: WiTypeInfo) {
        binding = ViewBindingHelper.bind(itemView, WiItemEditInputNoteBinding::class.java)
        binding?.etContent?.addTextChangedListener(object : SimpleTextWatcher {
            override fun onTextChange(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Every change is reported, including changes made by code, because the watcher is
                // never removed.
                itemHelper?.onSubTitleChanged(s)
            }
        })
    }

    override fun bindEditData(dataInfo: WiEditDataListInfo?, info: WiTypeInfo) {
        binding?.tvTitle?.text = dataInfo?.name
    }

    override fun onItemClicked(v: View, info: WiTypeInfo) {}
}
