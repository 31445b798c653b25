/*
 * Binds each WiBannerInfo into an option tab item. It reads the view binding from the item view,
 * loads the image URL or clears the image, and sets the name label.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter

import androidx.annotation.LayoutRes
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.ui.extensions.ImageLoader
import app.ui.extensions.setVisibleOrGone
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemOptionTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiBannerInfo
import binding.viewBinding

/**
 * @description 选项卡列表
 */
class WiOptionTabAdapter(
    @LayoutRes layoutResId: Int,
    data: MutableList<WiBannerInfo>? = null
) : BaseQuickAdapter<WiBannerInfo, BaseViewHolder>(
    layoutResId,
    data
) {
    override fun convert(holder: BaseViewHolder, item: WiBannerInfo) {
        val viewBinding = holder.itemView.viewBinding<WiItemOptionTabBinding>()
        // A null or blank URL clears any Glide request and image, so a recycled view doesn't keep
        // the previous tab's picture.
        if (!item.imageUrl.isNullOrBlank()) {
            ImageLoader.loadImage(viewBinding.imgTab, item.imageUrl!!)
        } else {
            Glide.with(viewBinding.imgTab).clear(viewBinding.imgTab)
        }
        val name = item.name
        // setVisibleOrGone gets true for a null or blank name and false once text is set. In the
        // blank case the old text is not reset.
        if (name.isNullOrBlank()) {
            viewBinding.tvName.setVisibleOrGone(true)
        } else {
            viewBinding.tvName.text = item.name
            viewBinding.tvName.setVisibleOrGone(false)
        }
    }
}
