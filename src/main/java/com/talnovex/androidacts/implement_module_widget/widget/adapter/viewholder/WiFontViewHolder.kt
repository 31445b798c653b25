/*
 * Edit row that shows a titled, horizontal list of font options. onTypeInfoBound finds the view
 * binding, creates the item adapter and attaches it with a horizontal layout manager. bindEditData
 * then sets the title and hands the property list and the change listener to that adapter.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemEditFontBinding
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.widget.adapter.itemAdapter.WiIItemFontAdapter
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo

class WiFontViewHolder(view: View, context: Context):WiDownBaseViewHolder<WiEditDataListInfo>(view, context){

    private var binding: WiItemEditFontBinding? = null

    private var fontAdapter: WiIItemFontAdapter? = null

    override fun onTypeInfoBound(info: WiTypeInfo) {
        binding = ViewBindingHelper.findBinding(itemView, WiItemEditFontBinding::class.java)
        // Only item type 13_001 creates an adapter. bindEditData reads it with !!, so it needs
        // that type.
        if (info.itemType == "13_001"){
            fontAdapter = WiIItemFontAdapter(R.layout.wi_item_item_font)
        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.recyclerView?.adapter = fontAdapter
    }

    override fun bindEditData(dataInfo: WiEditDataListInfo?, info: WiTypeInfo) {
        this.dataInfo = dataInfo
        binding?.titleView?.text = dataInfo?.name
        // The list is filled only while the adapter is empty, so later binds update the title but
        // keep the first property list.
        if (fontAdapter!!.data.isEmpty()) {
            fontAdapter!!.setList(dataInfo?.propertyList)
            fontAdapter!!.setData(dataInfo?.propertyList, itemHelper)

        }
    }

    override fun onItemClicked(v: View, info: WiTypeInfo) {

    }

    private var dataInfo: WiEditDataListInfo? = null



}
