/*
 * Binds an editable time-repeat row whose tab layout shows one tab per property value. A tab
 * choice is reported to two callbacks and stored in the bound data, both as a "0"/"1" selected
 * flag on each property and as timeRepeatIndex. onTypeInfoBound must run before bindEditData,
 * because it looks up the view binding and bindEditData changes no views while that binding is
 * null. The WiEditDataListInfo kept by bindEditData is the state that later tab selections write
 * into.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemEditTimeRepeatBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditItemProPertyInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo
import tablayout.OnTabSelectListener
import app.ui.extensions.setVisibleOrGone
import binding.ViewBindingHelper
import util.ListUtils
import util.toOptionString
import tabutil.toTabList

class WiTimeRepeatViewHolder(view: View, context: Context) :
    WiDownBaseViewHolder<WiEditDataListInfo>(view, context), OnTabSelectListener {
    private var binding: WiItemEditTimeRepeatBinding? = null
    private var dataInfo: WiEditDataListInfo? = null

    override fun onItemClicked(v: View, info: WiTypeInfo) {}

    override fun onTypeInfoBound(info: WiTypeInfo) {
        binding = ViewBindingHelper.findBinding(itemView, WiItemEditTimeRepeatBinding::class.java)
        binding?.tabLayout?.setOnTabSelectListener(this)
    }

    /**
     * Positions 0 to 3 each pass the same index to both callbacks; any other index skips the
     * callbacks but still updates the selection flags and timeRepeatIndex.
     */
    override fun onTabSelect(position: Int) {
        when (position) {
            0 -> {
                extraData?.onOnlineStatusChanged(itemPosition, position)
                itemHelper?.onTimeResetChanged(itemPosition, position)
            }

            1 -> {
                extraData?.onOnlineStatusChanged(itemPosition, position)
                itemHelper?.onTimeResetChanged(itemPosition, position)
            }

            2 -> {
                extraData?.onOnlineStatusChanged(itemPosition, position)
                itemHelper?.onTimeResetChanged(itemPosition, position)
            }

            3 -> {
                extraData?.onOnlineStatusChanged(itemPosition, position)
                itemHelper?.onTimeResetChanged(itemPosition, position)
            }
        }
        markSelected(dataInfo?.propertyList, position)
        dataInfo?.timeRepeatIndex = position
    }

    override fun onTabReselect(position: Int) {}

    /**
     * Sets every item's selected flag to "0" and then only the item at position to "1", so at most
     * one item is marked; a null or empty list is left unchanged.
     */
    fun markSelected(dataList: MutableList<WiEditItemProPertyInfo>?, position: Int) {
        if (dataList.isNullOrEmpty()) {
            return
        }
        dataList.forEach { dt ->
            dt.selected = "0"
        }
        dataList[position].selected = "1"
    }

    override fun bindEditData(info: WiEditDataListInfo?, typeInfo: WiTypeInfo) {
        // A null info keeps the previous dataInfo and leaves the views as they were.
        if (info == null) {
            return
        }
        dataInfo = info
        binding?.apply {
            nameView.text = info.name
            if (!info.propertyList.isNullOrEmpty()) {
                val nameList = mutableListOf<String>()
                info.propertyList!!.forEach { pi ->
                    ListUtils.addItem(nameList, pi.itemValue.toOptionString())
                }
                // Tabs are replaced only when at least one name was built, so an empty property
                // list keeps the tabs already shown.
                if (nameList.isNotEmpty()) {
                    tabLayout.setTabData(nameList.toTabList())
                }
            }
            // The VIP tag is visible only when no item is VIP and gone when any item is.
            vipTag.setVisibleOrGone(!hasVipItem(info.propertyList))
            // Restores the stored index so a rebound row shows the same tab selected.
            tabLayout.currentTab = info.timeRepeatIndex
        }
    }

    /**
     * Returns true at the first item with isVip set; a null or empty list, or one with no VIP
     * item, gives false.
     */
    fun hasVipItem(dataList: MutableList<WiEditItemProPertyInfo>?): Boolean {
        if (dataList.isNullOrEmpty()) {
            return false
        }
        dataList.forEach { dt ->
            if (dt.isVip) {
                return true
            }
        }
        return false
    }
}
