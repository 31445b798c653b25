/*
 * Editor row with a switch that controls whether the app-shortcut card shows the battery. The
 * switch state comes from the first property and defaults to on. User toggles, and the setting of
 * a picked app, are reported to the item helper as 1 or 0.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View

import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemEditCurrentAppIconBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo

/**
 * Editor row 51: whether the app-shortcut card shows the battery (power status 1) or not (0).
 */
class WiCurrentAppIconViewHolder(view: View, context: Context) :
    WiDownBaseViewHolder<WiEditDataListInfo>(view, context) {

    private var binding: WiItemEditCurrentAppIconBinding? = null

    override fun onTypeInfoBound(info: WiTypeInfo) {
        binding = ViewBindingHelper.bind(itemView, WiItemEditCurrentAppIconBinding::class.java)
        // The isPressed check filters out changes made by code, so setting isChecked while
        // rebinding does not report; setPowerStatus reports explicitly instead.
        binding?.switchBtn?.setOnCheckedChangeListener { button, checked ->
            if (button.isPressed) itemHelper?.onPowerStatusChanged(if (checked) 1 else 0)
        }
    }

    override fun bindEditData(dataInfo: WiEditDataListInfo?, info: WiTypeInfo) {
        binding?.tvTitle?.text = dataInfo?.name
        // With no data, or an empty property list, the switch shows checked.
        binding?.switchBtn?.isChecked = dataInfo?.propertyList?.firstOrNull()?.isSelect ?: true
    }

    /** A picked app tells whether it shows the battery. */
    fun setPowerStatus(show: Boolean) {
        binding?.switchBtn?.isChecked = show
        itemHelper?.onPowerStatusChanged(if (show) 1 else 0)
    }

    override fun onItemClicked(v: View, info: WiTypeInfo) {}
}
