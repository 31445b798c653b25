/*
 * Shows picked media thumbnails, each loaded from LocalMedia.availablePath, with a delete view
 * beside it. Taps go to the single ItemImgListener from setCallback: the delete view reports
 * onItemClick and the image reports onImageClick, both with the row's position.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.itemAdapter

import androidx.annotation.LayoutRes
import app.date.ViewUtils
import app.ui.extensions.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemItemImgBinding
import binding.getBinding

class WiItemImgAdapter(@LayoutRes layout: Int):BaseQuickAdapter<LocalMedia , BaseViewHolder>(layout) {

    /**
     * Both methods get the tapped item and its adapter position, read at tap time.
     */
    interface ItemImgListener{
        fun onImageClick(item:LocalMedia, position: Int)
        fun onItemClick(item:LocalMedia, position: Int)
    }

    private var callback:ItemImgListener? = null

    fun setCallback(callback: ItemImgListener) {
        this.callback = callback
    }

    override fun convert(holder: BaseViewHolder, item: LocalMedia) {
        val binding = holder.itemView.getBinding(WiItemItemImgBinding::class.java)
        ImageLoader.loadImage(binding.image, item.availablePath)
        ViewUtils.expandTouchAreaAsymmetric(binding.delete)

        // With no callback set, taps do nothing; a row being removed can report position -1.
        binding.delete.setOnClickListener {
            callback?.onItemClick(item,holder.bindingAdapterPosition)
        }
        binding.image.setOnClickListener {
            callback?.onImageClick(item,holder.bindingAdapterPosition)
        }


    }
}
