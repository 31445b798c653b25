/*
 * Shows font choices, one chip per WiEditItemProPertyInfo. Each bind styles a chip from the item's
 * isSelect flag, insets it by position, toggles a VIP tag and draws its text in the typeface found
 * for itemValue. A click writes "0" or "1" into the selected field of items in the list given to
 * setData, reports the item through onFontChanged, then rebinds every row. setData must be called
 * before clicks can change any item, since with no list the handler only reports and redraws.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.itemAdapter

import android.graphics.Typeface
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import app.date.FontLoader
import app.date.TypefaceSetter
import app.editwidget.OnValueChangeListener
import app.ui.extensions.setVisibleOrGone
import app.widget.edit2.WidgetEditHelper
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemItemFontBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditItemProPertyInfo
import binding.getBinding

class WiIItemFontAdapter(@LayoutRes layout: Int): BaseQuickAdapter<WiEditItemProPertyInfo, BaseViewHolder>(layout) {

    /**
     * Position of the last clicked row, or -1 before any click.
     */
    private var selectedPosition:Int? = -1
    /**
     * Position of the row last bound with isSelect true, -1 until then; a click clears it when no
     * earlier click is recorded.
     */
    private var boundPosition:Int? = selectedPosition
    private var itemClickListener: OnValueChangeListener? = null
    /**
     * Indexed by adapter position, so it must hold the adapter's rows in the same order.
     */
    private var items:List<WiEditItemProPertyInfo>? =   null

    fun setData(data: List<WiEditItemProPertyInfo>?, listener: OnValueChangeListener?) {
        this.items =  data
        this.itemClickListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: WiEditItemProPertyInfo) {
        val binding = holder.itemView.getBinding(WiItemItemFontBinding::class.java)

        binding.content.isSelected = item.isSelect
        if (binding.content.isSelected){
            boundPosition = holder.bindingAdapterPosition
            binding.content.setBackgroundResource(R.drawable.wi_shape_radius15_solid_color2e2e2e)
            binding.content.setTextColor(ContextCompat.getColor(binding.content.context,com.talnovex.androidacts.lib_biz.R.color.biz_white))
        }else{
            binding.content.setTextColor(ContextCompat.getColor(binding.content.context,R.color.wi_2E2E2E))
            binding.content.setBackgroundResource(0)
        }

        // Only the first row gets a 16dp leading inset; the 16dp trailing padding spaces the rest
        // apart.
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
            // Example: with row 1 bound as selected, a first click on row 3 clears item 1 and
            // marks item 3; a later click on row 5 clears item 3 and marks item 5.
            if (selectedPosition != -1 && selectedPosition != holder.bindingAdapterPosition){
                items?.get(selectedPosition!!)?.selected = "0"
                items?.get(holder.bindingAdapterPosition)?.selected = "1"
            }else{
                if (boundPosition != -1 ){
                    items?.get(boundPosition!!)?.selected = "0"
                }
                items?.get(holder.bindingAdapterPosition)?.selected = "1"
            }
            selectedPosition = holder.bindingAdapterPosition
            itemClickListener?.onFontChanged(item)
            // Rebinds all rows so each chip re-reads isSelect.
            notifyDataSetChanged()
        }

        if (item.itemValue.isNullOrBlank()){
            binding.content.setVisibleOrGone(true)
        }else{
            binding.content.setVisibleOrGone(false)
            binding.content.text = "Font"
        }
        val typeface: Typeface = FontLoader.loadFont(
            binding.content.context,
            WidgetEditHelper.instance.getFontFileName(item.itemValue)
        )
        // 设置字体
        TypefaceSetter.getInstance().applyToView(binding.content, typeface)
    }


}
