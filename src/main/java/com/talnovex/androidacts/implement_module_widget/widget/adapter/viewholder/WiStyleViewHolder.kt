/*
 * Editor row listing the card's style options in a horizontal list, where a tap marks one option
 * and passes it on. onTypeInfoBound must run first: it binds the views, attaches the adapter and
 * sets the tap handling. After that, each bindEditData call replaces the title and the option
 * list.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.adapter.itemAdapter.WiItemMuYuStyleAdapter
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemEditStyleBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo

/**
 * Editor row 11: the card's style choices; a pick marks it and restyles the card.
 */
class WiStyleViewHolder(view: View, context: Context) :
    WiDownBaseViewHolder<WiEditDataListInfo>(view, context) {

    private var binding: WiItemEditStyleBinding? = null

    private val styleAdapter = WiItemMuYuStyleAdapter(R.layout.wi_item_item_option_style)

    override fun onTypeInfoBound(info: WiTypeInfo) {
        binding = ViewBindingHelper.bind(itemView, WiItemEditStyleBinding::class.java)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.recyclerView?.adapter = styleAdapter
        styleAdapter.setOnItemClickListener { _, _, position ->
            val picked = styleAdapter.getItem(position)
            styleAdapter.data.forEach { it.selected = "0" }
            picked.selected = "1"
            styleAdapter.notifyDataSetChanged()
            // The helper hears of the pick only after the list is updated; with no helper the row
            // still changes but nothing else is told.
            itemHelper?.onStyleChanged(picked)
        }
    }

    override fun bindEditData(dataInfo: WiEditDataListInfo?, info: WiTypeInfo) {
        // If onTypeInfoBound has not run, binding is null and the title is skipped, but the list
        // below is still set.
        binding?.tvTitle?.text = dataInfo?.name
        styleAdapter.setList(dataInfo?.propertyList)
    }

    override fun onItemClicked(v: View, info: WiTypeInfo) {}
}
