/*
 * Binds WiChildListInfo widget entries into cards whose container and image sizes depend on the
 * view type, using pixel sizes read once from WiWidgetPriorityThreadFactory at construction. Each
 * bind loads or clears the rounded image, sets or empties the title, picks a VIP or ad badge, and
 * toggles the new tag based on expTime.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter

import imageloader.loadUrl
import com.bumptech.glide.Glide
import app.transform.RoundedCornersTransformation
import app.ui.extensions.visibleOrGone
import widget.WiWidgetPriorityThreadFactory
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemWidgetBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiChildListInfo
import binding.viewBinding
import javax.inject.Inject

/**
 * @description 组件列表
 */
class WidgetListAdapter @Inject constructor() :
    BaseMultiItemQuickAdapter<WiChildListInfo, BaseViewHolder>() {
    /**
     * All three view types inflate the same layout and differ only in the sizes that convert
     * applies.
     */
    init {
        addItemType(0, R.layout.wi_item_widget)
        addItemType(1, R.layout.wi_item_widget)
        addItemType(2, R.layout.wi_item_widget)
    }

    private var defaultItemWidth: Int? = 0 //默认
    private var typeTwoWidth: Int? = 0 //类型2
    private var typeOneWidth: Int? = 0 //类型1
    private var itemSpacing: Int? = 0 //间距

    /**
     * The sizes are read once here, so later changes in WiWidgetPriorityThreadFactory don't reach
     * an adapter that already exists.
     */
    init {
        defaultItemWidth = WiWidgetPriorityThreadFactory.getInfoSize().defaultItemWidth
        typeOneWidth = WiWidgetPriorityThreadFactory.getInfoSize().typeOneWidth
        typeTwoWidth = WiWidgetPriorityThreadFactory.getInfoSize().typeTwoWidth
        itemSpacing = WiWidgetPriorityThreadFactory.getItemSpacing()
    }

    override fun convert(holder: BaseViewHolder, item: WiChildListInfo) {
        val binding: WiItemWidgetBinding = holder.itemView.viewBinding()
        // A view type other than 0, 1 or 2 leaves the recycled view's previous sizes in place. The
        // !! reads require the widths to be non-null at bind time.
        when (holder.itemViewType) {
            0->{
                //当前组件宽度
                binding.container.layoutParams.width = defaultItemWidth!!  + SizeUtils.dp2px(0.0f)
                binding.container.layoutParams.height = defaultItemWidth!!  + SizeUtils.dp2px(4.0f)
                binding.image.layoutParams.width = defaultItemWidth!!  + SizeUtils.dp2px(0.0f)
                binding.image.layoutParams.height = defaultItemWidth!!  + SizeUtils.dp2px(1.0f)
            }
            1->{
                //当前组件宽度
                binding.container.layoutParams.width = typeOneWidth!! + SizeUtils.dp2px(0.0f)
                // Type 1 takes its width from typeOneWidth but keeps the type 0 height.
                binding.container.layoutParams.height = defaultItemWidth!!  + SizeUtils.dp2px(4.0f)
                binding.image.layoutParams.width = typeOneWidth!!  + SizeUtils.dp2px(0.0f)
                binding.image.layoutParams.height = defaultItemWidth!!  + SizeUtils.dp2px(1.0f)
            }
            2->{
                //当前组件宽度
                binding.container.layoutParams.width = typeTwoWidth!!   + SizeUtils.dp2px(0.0f)
                // The height is the width scaled by 1.04878 and truncated, then increased by
                // dp2px(4). For example, typeTwoWidth 400 gives 419.512, which becomes 419.
                binding.container.layoutParams.height = (typeTwoWidth!! * 1.04878).toInt() + SizeUtils.dp2px(4.0f)
                binding.image.layoutParams.width = typeTwoWidth!!  + SizeUtils.dp2px(0.0f)
                binding.image.layoutParams.height = (typeTwoWidth!! * 1.04878).toInt() + SizeUtils.dp2px(1.0f)
            }
        }






        //加载图片
        if (!item.image.isNullOrBlank()) {
            binding.image.loadUrl(context, item.image!!,0,0,RoundedCornersTransformation(16F))
        } else {
            // Clearing stops an earlier load from landing in a recycled view and removes its old
            // image.
            Glide.with(binding.image).clear(binding.image)
        }
        //加载标题
        if (!item.title.isNullOrBlank()) {
            binding.title.text = item.title
        } else {
            binding.title.text = ""
        }
        when {
            //是否是vip 使用VIP的 否则判断是否是广告
            item.isComVip-> {
                // VIP takes precedence, so an item flagged as both VIP and advertising shows only
                // the VIP badge.
                binding.vipTag.setImageResource(com.talnovex.androidacts.lib_biz.R.mipmap.biz_ic_vip)
                binding.vipTag.visibleOrGone(false)
            }
            item.isComAdvertising-> {
                binding.vipTag.setImageResource(R.mipmap.wi_ic_ad_widget)
                binding.vipTag.visibleOrGone(false)
            }
            else-> {
                // visibleOrGone is passed true when the item is neither VIP nor advertising, and
                // false when a badge was set.
                binding.vipTag.visibleOrGone(true)
            }
        }
        //是否有过期时间，有 则为new
        if (item.expTime.isNullOrBlank()) {
            // A null or blank expTime passes true to visibleOrGone, and any non-blank value passes
            // false.
            binding.newTag.visibleOrGone(true)
        } else {
            binding.newTag.visibleOrGone(false)
        }
    }
}
