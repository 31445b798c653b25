/*
 * Shows one color-choosing row in the edit list. onTypeInfoBound creates the binding and forwards
 * the color view's select, collapse and expand events to itemHelper. bindEditData then shows the
 * item's name and fills the palette from its propertyList.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemEditColorBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo
import listener.OnWiColorSelectListener
import binding.ViewBindingHelper

/**
 * 编辑的颜色界面
 */
class WiColorViewHolder(view: View, context: Context) :
    WiDownBaseViewHolder<WiEditDataListInfo>(view, context) {

    private  var binding: WiItemEditColorBinding? = null

    override fun onTypeInfoBound(info: WiTypeInfo) {
        // bindEditData needs this to have run first; until then binding is null and bindEditData
        // does nothing.
        binding = ViewBindingHelper.bindingOf(itemView, WiItemEditColorBinding::class.java)
        // While itemHelper is null, all three events are dropped.
        binding?.colorView?.setOnWiColorSelectListener(object : OnWiColorSelectListener {
            override fun onSelect(str: String) {
                // If itemHelper returns null, the selection is dropped.
                itemHelper?.onColorSelect(str)
            }

            override fun onCollapse() {
                itemHelper?.onColorCollapse()
            }

            override fun onExpand() {
                itemHelper?.onColorExpand()
            }

        })

    }

    override fun bindEditData(item: WiEditDataListInfo?, info: WiTypeInfo) {
        binding?.apply {
            tvName.text = item?.name
            // The palette is filled only while it is empty, so later binds keep the first item's
            // colors even if propertyList changes; a null item passes null.
            if (colorView.getColors().size <= 0) {
                colorView.initColors(item?.propertyList)
            }
        }
    }

    override fun onItemClicked(v: View, info: WiTypeInfo) {
        // Clicks on the color item need no handling
    }

}
