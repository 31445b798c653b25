package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import app.date.LocalImageCache
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemImgTab151Binding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import imageloader.ImageLoader

/**
 * 相册轮播 with titles (151): the titles over one picture of the carousel at a time.
 */
class WiImg151Holder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private var binding: WiItemImgTab151Binding? = null

    override fun initBinding() {
        binding = ViewBindingHelper.bind(itemView, WiItemImgTab151Binding::class.java)
    }

    override fun initialize() = initBinding()

    override fun hideViews(info: WiEditUpInfo?) {
        val b = binding ?: return
        info?.let { widgetItemBinder().bindItemByType(widgetType, it, b) }
    }

    override fun bindData(info: WiEditUpInfo?) = hideViews(info)

    /** A picture on the device shows at once (the widget is drawn right after); a URL once loaded. */
    override fun bindImage(path: String?) {
        val view = binding?.ivBg ?: return
        val bitmap = LocalImageCache.loadBitmap(path)
        if (bitmap != null) view.setImageBitmap(bitmap) else ImageLoader.loadImage(view, path)
    }
}
