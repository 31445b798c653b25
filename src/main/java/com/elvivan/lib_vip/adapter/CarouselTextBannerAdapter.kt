/*
 * Shows a carousel banner of text tips. Every page is a CarouselTextBean whose content fills the
 * tip_content text view of one shared layout.
 */
package com.elvivan.lib_vip.adapter

import androidx.appcompat.widget.AppCompatTextView
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.bean.CarouselTextBean
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * 轮播图文本适配器
 */

class CarouselTextBannerAdapter : BaseBannerAdapter<CarouselTextBean>() {
    
    
    /**
     * Every page uses this layout, whatever viewType is.
     */
    override fun getLayoutId(viewType: Int): Int = R.layout.cs_item_carousel_text_banner
    
    
    override fun onBind(
        holder: BaseViewHolder<CarouselTextBean>,
        data: CarouselTextBean,
        position: Int,
        pageSize: Int
    ) {
        holder.findViewById<AppCompatTextView>(R.id.tip_content).text = data.content
    }
}
