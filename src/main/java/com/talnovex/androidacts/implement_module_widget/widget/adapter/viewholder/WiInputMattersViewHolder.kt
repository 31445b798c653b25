/*
 * Editor row for a to-do list of up to five entries. The holder keeps its own list of entries,
 * seeded once from the row's properties, and rebuilds one inflated input row per entry on every
 * bind or change. Typing, deleting and adding each report the whole list to the item helper.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import android.text.Editable
import android.view.LayoutInflater
import android.widget.EditText
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditToDoInfo
import toast.ToastUtils2
import watcher.SimpleTextWatcher
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemEditInputMattersBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo

/**
 * Editor row 36: the to-do list (up to 5): add, edit, delete; each change hands the card the list.
 */
class WiInputMattersViewHolder(view: View, context: Context) :
    WiDownBaseViewHolder<WiEditDataListInfo>(view, context) {

    private var binding: WiItemEditInputMattersBinding? = null

    /**
     * The item helper receives this same list object with each report.
     */
    private val matters = mutableListOf<WiEditToDoInfo>()

    private var mattersLoaded = false

    override fun onTypeInfoBound(info: WiTypeInfo) {
        binding = ViewBindingHelper.bind(itemView, WiItemEditInputMattersBinding::class.java)
        binding?.addMatter?.setOnClickListener(this)
    }

    override fun bindEditData(dataInfo: WiEditDataListInfo?, info: WiTypeInfo) {
        binding?.tvTitle?.text = dataInfo?.name
        if (!mattersLoaded) {
            // Seeding happens once, and only when the data carries a property list; if it has
            // none, a later bind can still seed. Each property becomes an entry whose id is its
            // index, such as "0" or "1".
            mattersLoaded = dataInfo?.propertyList != null
            dataInfo?.propertyList?.forEachIndexed { i, p ->
                matters.add(WiEditToDoInfo(i.toString(), p.itemValue, p.itemValue, "0"))
            }
        }
        refreshRows()
    }

    private fun refreshRows() {
        val container = binding?.matterContainer ?: return
        // Every refresh throws away the old rows, together with their text watchers, and inflates
        // fresh ones.
        container.removeAllViews()
        matters.forEachIndexed { index, matter ->
            val row = LayoutInflater.from(context).inflate(R.layout.wi_item_matters_child, container, false)
            val input = row.findViewById<EditText>(R.id.et_content)
            // The text is set before the watcher is added, so rebuilding rows does not report the
            // list.
            input.setText(matter.content)
            input.addTextChangedListener(object : SimpleTextWatcher {
                override fun onTextChange(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    matter.name = s?.toString()
                    matter.content = s?.toString()
                    itemHelper?.onTodoListChanged(matters)
                }
            })
            // The index is captured when the row is built. The refresh right after a removal
            // rebuilds all rows, so later indexes stay in step with the list.
            row.findViewById<View>(R.id.iv_delete).setOnClickListener {
                matters.removeAt(index)
                refreshRows()
                itemHelper?.onTodoListChanged(matters)
            }
            container.addView(row)
        }
    }

    override fun onItemClicked(v: View, info: WiTypeInfo) {
        if (v != binding?.addMatter) return
        if (matters.size >= MAX_MATTERS) {
            ToastUtils2.show("最多添加" + MAX_MATTERS + "个事项哦")
            return
        }
        // A new entry gets the current time in milliseconds as its id, and empty text.
        matters.add(WiEditToDoInfo(System.currentTimeMillis().toString(), "", "", "0"))
        refreshRows()
        itemHelper?.onTodoListChanged(matters)
    }

    companion object {
        const val MAX_MATTERS = 5
    }
}
