/*
 * Binds each WiChildItemInfo to a skin-preview row. A full bind sets the background, the video
 * view's thumbnail and its alpha. A partial bind, driven by a string payload, redraws only the
 * background or only the alpha. The qqSkin flag is shared by every row and is read at bind time,
 * so after changing it the caller must rebind, or send a PREVIEW_SKIN payload, for visible rows to
 * update.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemSkinVideoBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import java.util.Locale
import javax.inject.Inject
import binding.ViewBindingHelper

/**
 * 皮肤详情布局
 */
class WiSkinDetailAdapter @Inject constructor() :
    BaseQuickAdapter<WiChildItemInfo, BaseViewHolder>(R.layout.wi_item_skin_video, null) {
    //qq 以及是 微信 皮肤 显示背景图
    var qqSkin = false

    fun bindSkinBackground(binding: WiItemSkinVideoBinding) {
        if (qqSkin) {
            binding.ivSkinBg.setImageResource(R.mipmap.wi_bg_skin_qq)
        } else {
            binding.ivSkinBg.setImageResource(R.mipmap.wi_bg_skin_wx_detail)
        }
    }

    fun applyPreviewAlpha(binding: WiItemSkinVideoBinding, alpha: Float) {
        binding.videoView.alpha = alpha
    }

    override fun convert(
        holder: BaseViewHolder,
        item: WiChildItemInfo,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        val binding: WiItemSkinVideoBinding =
            ViewBindingHelper.getBinding(holder.itemView, WiItemSkinVideoBinding::class.java)
        // Only the first payload is checked, and a payload other than the two strings below
        // changes nothing.
        val payload = payloads[0]
        if (payload == "PREVIEW_SKIN") {
            bindSkinBackground(binding)
        } else if (payload == "PREVIEW_ALPHA") {
            applyPreviewAlpha(binding, item.previewAlpha)
        }
    }


    override fun convert(holder: BaseViewHolder, item: WiChildItemInfo) {
        val binding: WiItemSkinVideoBinding =
            ViewBindingHelper.getBinding(holder.itemView, WiItemSkinVideoBinding::class.java)
        this.bindSkinBackground(binding)
        //有本地首帧 使用本地首帧
        if (!item.imagePic.isNullOrBlank() && item.imagePic!!.lowercase(Locale.getDefault())
                .endsWith(".mp4") && !item.firstFrameImage.isNullOrBlank()
        ) {
            // This branch runs when imagePic ends in .mp4 after lowercasing (for example
            // "clip.MP4" becomes "clip.mp4") and a first-frame path exists; that path wins over
            // the bitmap checked next.
            binding.videoView.setThumb(item.firstFrameImage!!)
            this.applyPreviewAlpha(binding, item.previewAlpha)
            return
        } else if (!item.imagePic.isNullOrBlank() && item.imagePic!!.lowercase(Locale.getDefault())
                .endsWith(".mp4") && item.firstFrameImageBitmap != null
        ) {
            binding.videoView.setThumb(item.firstFrameImageBitmap!!)
            this.applyPreviewAlpha(binding, item.previewAlpha)
            return
        }
        // For a non-video item, or a video with no stored frame, the image path itself becomes the
        // thumb, and a blank path still calls setThumb so the view is always given a value.
        if (!item.imagePic.isNullOrBlank()) {
            binding.videoView.setThumb(item.imagePic!!)
        } else {
            binding.videoView.setThumb("")
        }
        this.applyPreviewAlpha(binding, item.previewAlpha)
    }
}
