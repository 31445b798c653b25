package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import app.date.LocalImageCache
import app.ui.extensions.ImageLoader
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemImgTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo

/** Picture card (types 114/115/146): the current picture of the carousel. */
class WiImgHolder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private val binding = ViewBindingHelper.bind(itemView, WiItemImgTabBinding::class.java)
    private var boundInfo: WiEditUpInfo? = null

    override fun bindData(info: WiEditUpInfo?) {
        info ?: return
        boundInfo = info
        widgetItemBinder().bindItemByType(widgetType, info, binding)
        showImage(info)
    }

    /** The carousel's current picture; without one, the first of the widget's pictures. */
    override fun setImageUrl(imageUrl: String?) {
        super.setImageUrl(imageUrl)
        showImage(boundInfo)
    }

    private fun showImage(info: WiEditUpInfo?) {
        val url = imageUrl ?: info?.imgList?.firstOrNull { !it.isNullOrBlank() }
        if (url.isNullOrBlank()) return
        // A picture on the device shows at once: the home-screen widget is drawn right after.
        val bitmap = LocalImageCache.loadBitmap(url)
        if (bitmap != null) binding.ivBg.setImageBitmap(bitmap) else ImageLoader.loadImage(binding.ivBg, url)
    }
}
