/*
 * Shows music choices, one chip per WiEditItemProPertyInfo, with the same selection handling as
 * the font list. Each bind styles a chip from isSelect, using a filled background in both states,
 * insets it by position, toggles a VIP tag and, for a non-blank itemValue, sets its text from
 * WidgetEditHelper.parseStyleCategory. A click updates the selected field of items in the list
 * from setData, reports the item through onMusicChanged and rebinds every row.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.itemAdapter

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import app.editwidget.OnValueChangeListener
import app.ui.extensions.setVisibleOrGone
import app.widget.edit2.WidgetEditHelper
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemItemMusicBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditItemProPertyInfo
import binding.getBinding

class WiIItemMusicAdapter(@LayoutRes layout: Int): BaseQuickAdapter<WiEditItemProPertyInfo, BaseViewHolder>(layout) {

    /**
     * Last clicked position; -1 means no click yet, which sends the handler to the else branch.
     */
    private var selectedPosition:Int? = -1
    /**
     * Last position bound as selected; rows bind as they scroll into view, so this is the latest
     * one drawn.
     */
    private var boundPosition:Int? = selectedPosition
    private var itemClickListener: OnValueChangeListener? = null
    /**
     * Must line up with the adapter's rows, since it is indexed by bindingAdapterPosition.
     */
    private var items:List<WiEditItemProPertyInfo>? =   null

    fun setData(data: List<WiEditItemProPertyInfo>?, listener: OnValueChangeListener?) {
        this.items =  data
        this.itemClickListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: WiEditItemProPertyInfo) {
        val binding = holder.itemView.getBinding(WiItemItemMusicBinding::class.java)

        binding.content.isSelected = item.isSelect
        if (binding.content.isSelected){
            boundPosition = holder.bindingAdapterPosition
            binding.content.setBackgroundResource(R.drawable.wi_shape_radius19_solid_color3c3c3c)
            binding.content.setTextColor(ContextCompat.getColor(binding.content.context,com.talnovex.androidacts.lib_biz.R.color.biz_white))
        }else{
            binding.content.setBackgroundResource(R.drawable.wi_shape_radius19_solid_color1a6565)
            binding.content.setTextColor(ContextCompat.getColor(binding.content.context,R.color.wi_666666))
        }

        if (holder.bindingAdapterPosition == 0){
            binding.container.setPadding(SizeUtils.dp2px(16f),SizeUtils.dp2px(16f),SizeUtils.dp2px(16f), 0)
        }else{
            binding.container.setPadding(0,SizeUtils.dp2px(16f),SizeUtils.dp2px(16f),0)
        }

        if (item.isVip){
            binding.vipTag.setVisibleOrGone(false)
        }else{
            binding.vipTag.setVisibleOrGone(true)
        }

        binding.content.setOnClickListener {
            // Example: clicking row 2 after row 4 was clicked clears item 4 and marks item 2;
            // clicking row 2 again falls to else, clears the bound position and marks item 2.
            if (selectedPosition != -1 && selectedPosition != holder.bindingAdapterPosition){
                items?.get(selectedPosition!!)?.selected = "0"
                items?.get(holder.bindingAdapterPosition)?.selected = "1"
            }else{
                if (boundPosition != -1 ){
                    items?.get(boundPosition!!)?.selected = "0"
                }
                items?.get(holder.bindingAdapterPosition)?.selected = "1"
            }
            // Recorded after the writes so the next click on another row clears this one.
            selectedPosition = holder.bindingAdapterPosition
            itemClickListener?.onMusicChanged(item)
            notifyDataSetChanged()
        }

        if (item.itemValue.isNullOrBlank()){
            binding.content.setVisibleOrGone(true)
        }else{
            binding.content.setVisibleOrGone(false)
            binding.content.text = WidgetEditHelper.instance.parseStyleCategory(item.itemValue)
        }


    }

}
