/*
 * Shows an edit item's name and its property list as a horizontal row. onTypeInfoBound makes the
 * binding and a fresh item adapter. bindEditData then fills the title and adapter, so
 * onTypeInfoBound must run before any bind that carries properties.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemEditMusicBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.itemAdapter.WiIItemMusicAdapter
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo
import binding.getBinding

internal class WiMusicViewHolder(view: View, context: Context): WiDownBaseViewHolder<WiEditDataListInfo>(view, context) {
    var musicBinding: WiItemEditMusicBinding? = null
    var musicAdapter: WiIItemMusicAdapter? = null
    override fun onTypeInfoBound(info: WiTypeInfo) {
        musicBinding = itemView.getBinding(WiItemEditMusicBinding::class.java)
        musicAdapter = WiIItemMusicAdapter(R.layout.wi_item_item_music)
        musicBinding?.apply {
            // The list scrolls sideways in normal order, with the first property at the start
            // edge.
            recyclerView.layoutManager = LinearLayoutManager(context,
                RecyclerView.HORIZONTAL, false)
            recyclerView.adapter = musicAdapter

        }
    }

    override fun bindEditData(info: WiEditDataListInfo?, typeInfo: WiTypeInfo) {
        musicBinding?.titleView?.text = info?.name
        // This is false when info is null or its property list is null or empty. In that case only
        // the title is set, and it is set to null when info itself is null.
        val hasData = !info?.propertyList.isNullOrEmpty()
        if (hasData) {
            // The non-null assertion throws if properties arrive before onTypeInfoBound has
            // created the adapter.
            musicAdapter!!.apply {
                // Fill the list only once, while the adapter is still empty
                if (data.isEmpty()) {
                    setList(info?.propertyList)
                    // The same list is passed a second time, together with itemHelper.
                    setData(info?.propertyList, itemHelper)
                }
            }
        }
    }

    override fun onItemClicked(v: View, info: WiTypeInfo) {
    }
}
