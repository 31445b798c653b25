/*
 * Feeds an endlessly looping image carousel. It reports a huge item count and maps each adapter
 * position back onto the backing list with a modulo. convert then loads that entry's image into
 * the item view.
 */
package com.elvivan.lib_vip.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.bean.CarouselTextImageBean
import imageloader.ImageLoader

/**
 * vip轮播图适配器
 */
class VIPRotationImageAdapter(
    carouselTextImageBeanList: MutableList<CarouselTextImageBean>
) : BaseQuickAdapter<CarouselTextImageBean, BaseViewHolder>(
    layoutResId = R.layout.item_vip_rotation_image, data = carouselTextImageBeanList
) {
    
    /**
     * 返回极大的条目数以实现无限滚动
     */
    override fun getItemCount(): Int {
        // An empty list keeps the normal count, so the carousel shows nothing instead of wrapping.
        return if (data.isEmpty()) super.getItemCount() else Integer.MAX_VALUE
    }
    
    override fun getItemViewType(position: Int): Int {
        val realSize: Int = headerLayoutCount + data.size
        if (data.isEmpty()) return super.getItemViewType(position)
        return super.getItemViewType(position % realSize)
    }
    
    /**
     * 按真实位置取数据
     */
    override fun getItem(position: Int): CarouselTextImageBean {
        // 获取真实位置
        val realPosition = position % data.size
        // Example: with three images, position 7 maps to index 1, the second image.
        return data[realPosition]
    }
    
    /**
     * 重写item数据加载方法
     */
    override fun convert(holder: BaseViewHolder, item: CarouselTextImageBean) {
        val ivRotationImage = holder.getView<AppCompatImageView>(R.id.rotation_image)
        ImageLoader.loadImage(ivRotationImage, item.image)
    }
    
}
