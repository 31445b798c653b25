/*
 * Binds a wallpaper thumbnail row: a tag chosen by the item's wallpaperType, the thumbnail image,
 * and a dimmed look when the holder's label is "fromSkin". onRecycle must create the binding
 * before bindItem, which otherwise does nothing. Every branch sets visibility and alpha
 * explicitly, so a reused row carries no state over from its previous item.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.viewholder

import android.content.Context
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import app.ui.extensions.setVisibleOrGone
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemPaperListBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiWallPaperListBaseHolder
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import app.image.glide.loadImage
import binding.ViewBindingHelper

class WiListHolder(
    view: View,
    context: Context,
) : WiWallPaperListBaseHolder<WiChildItemInfo>(view, context) {
    private var itemInfo: WiChildItemInfo? = null
    private var binding: WiItemPaperListBinding? = null
    override fun onRecycle() {
        // The binding may be null, in which case bindItem skips all view updates.
        binding = ViewBindingHelper.bind(
            itemView,
            WiItemPaperListBinding::class.java
        )
    }

    override fun bindItem(itemInfo: WiChildItemInfo?) {
        if (itemInfo == null) return
        this.itemInfo = itemInfo
        val wallpaperType = itemInfo.wallpaperType
        val binding = this.binding
        if (binding != null) {
            //设置标签
            when (wallpaperType) {
                "2" -> {
                    // Types "2" and "3" each get their own tag drawable, wi_ic_advisti_list and
                    // wi_ic_vip; any other value, including null, takes the else branch.
                    binding.tag.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.mipmap.wi_ic_advisti_list
                        )
                    )
                    binding.tag.setVisibleOrGone(false)
                }
                "3" -> {
                    binding.tag.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.mipmap.wi_ic_vip
                        )
                    )
                    binding.tag.setVisibleOrGone(false)
                }
                else -> {
                    binding.tag.setVisibleOrGone(true)
                }
            }

            //设置图片
            val image: String? = itemInfo.thumbnailImage
            // A null or empty thumbnail hides the image view instead of loading it.
            if (image == null || image.isEmpty()) {
                binding.image.visibility = View.GONE
            } else {
                binding.image.visibility = View.VISIBLE
                binding.image.loadImage(context, image)
            }
            // label is compared with a literal string, so a null label falls into the normal
            // branch, with full opacity and the mask hidden.
            if ("fromSkin" == label) {
                binding.image.alpha = 0.4f
                binding.mask.visibility = View.VISIBLE
            } else {
                binding.image.alpha = 1.0f
                binding.mask.visibility = View.GONE
            }
        }
    }

    override fun bindWithPayloads(info: WiChildItemInfo?, payloads: List<Any>) {
    }
}
