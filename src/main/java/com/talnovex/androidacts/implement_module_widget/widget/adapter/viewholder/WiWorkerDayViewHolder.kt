/*
 * Builds a row of toggleable text chips, one for each property of the bound item, and keeps a list
 * of the selected chip values. bindEditData clears the container and the selection list, then
 * calls createItemView for each property. Each chip with a non-blank value adds its value to
 * selectedValues when isSelect is set. On click, a chip flips its selected field, restyles itself
 * through updateItemStyle and sends the whole selection to itemHelper. binding is set only in
 * onTypeInfoBound, and while it is null bindEditData adds no chips.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import app.ui.extensions.setVisibleOrGone

import com.blankj.utilcode.util.SizeUtils
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemEditWorkerDayBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemItemWorkerDayBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditItemProPertyInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo

import binding.toBinding

import me.charity.core.R

class WiWorkerDayViewHolder(itemView: View, context: Context) :
    WiDownBaseViewHolder<WiEditDataListInfo>(itemView, context) {

    private var dataInfo: WiEditDataListInfo? = null
    private var binding: WiItemEditWorkerDayBinding? = null
    private var propertyList: List<WiEditItemProPertyInfo?>? = null

    //属性
    private var selectedValues: MutableList<String> = ArrayList()

    override fun onTypeInfoBound(typeInfo: WiTypeInfo) {
        binding = itemView.toBinding(WiItemEditWorkerDayBinding::class.java)
    }

    override fun onItemClicked(v: View, typeInfo: WiTypeInfo) {

    }

    override fun bindEditData(data: WiEditDataListInfo?, typeInfo: WiTypeInfo) {
        data ?: return
        dataInfo = data
        binding?.tvTitle?.text = data.name
        propertyList = data.propertyList
        // The list is cleared before rebuilding, because createItemView adds the values of
        // already-selected items again, and without the clear a rebind would duplicate them.
        selectedValues.clear()
        // The holder can be rebound to other data, so chips from the previous item are dropped
        // first.
        binding?.llContainer?.removeAllViews()
        if (!propertyList.isNullOrEmpty() && binding != null && propertyList != null) {
            propertyList?.forEachIndexed { index, proInfo ->
                val createItemView = createItemView(proInfo, index)
                // Each chip gets a freshly generated id, so ids stay unique among the views that
                // are added.
                createItemView.id = View.generateViewId()
                val paramLayout = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Each chip is inset 16dp on the left, converted to pixels for the current
                // density.
                paramLayout.leftMargin = SizeUtils.dp2px(16.0f)
                binding!!.llContainer.addView(createItemView, paramLayout)
            }
        }
    }

    private fun createItemView(proInfo: WiEditItemProPertyInfo?, index: Int): View {
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(
            com.talnovex.androidacts.implement_module_widget.R.layout.wi_item_item_worker_day,
            null
        )
        val viewBinding = itemView.toBinding(WiItemItemWorkerDayBinding::class.java)
        // A blank itemValue leaves an empty chip with no style, no click listener and no entry in
        // selectedValues, so it can never be toggled.
        if (proInfo?.itemValue.isNullOrBlank()) {
            viewBinding.text.setVisibleOrGone(true)
        } else {
            viewBinding.text.setVisibleOrGone(false)
            viewBinding.text.text = proInfo?.itemValue
            updateItemStyle(viewBinding, proInfo)
            if (proInfo?.isSelect == true) {
                selectedValues.add(proInfo.itemValue ?: "")
            }
            // For example, clicking a chip whose item reports isSelect sets selected to "0",
            // removes its value, restyles it and reports the shorter list.
            viewBinding.text.setOnClickListener {
                // The listener looks the item up by its captured index in propertyList rather than
                // relying on proInfo alone.
                if (propertyList?.get(index)?.isSelect == true) {
                    propertyList?.get(index)?.selected = "0"
                    // remove drops only the first matching value, so a value held by two selected
                    // chips stays in the list once.
                    selectedValues.remove(proInfo?.itemValue)
                    dataInfo?.propertyList?.get(index)?.selected = "0"
                } else {
                    propertyList?.get(index)?.selected = "1"
                    dataInfo?.propertyList?.get(index)?.selected = "1"
                    selectedValues.add(proInfo?.itemValue ?: "")
                }
                updateItemStyle(viewBinding, proInfo)
                // The same mutable list object is passed on every change, not a snapshot.
                itemHelper?.onWorkdaysChanged(selectedValues)
            }
        }
        return itemView
    }

    /**
     * 更新项目样式
     */
    private fun updateItemStyle(
        binding: WiItemItemWorkerDayBinding,
        proInfo: WiEditItemProPertyInfo?
    ) {
        proInfo ?: return
        // The view's selected state mirrors isSelect, and the colours below branch on that state.
        binding.text.isSelected = proInfo.isSelect
        if (binding.text.isSelected) {
            //选中状态
            binding.text.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.text.setBackgroundResource(com.talnovex.androidacts.implement_module_widget.R.drawable.wi_shape_radius8_solid_color737cfd)
        } else {
            //未选中状态
            binding.text.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.talnovex.androidacts.implement_module_widget.R.color.wi_666666
                )
            )
            binding.text.setBackgroundResource(
                com.talnovex.androidacts.implement_module_widget.R.drawable.wi_shape_radius8_solid_color1a6565
            )
        }
    }
}
