package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import app.date.LocalImageCache
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemImgTab149Binding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import imageloader.ImageLoader
import widget.config.WidgetConfig

/**
 * 相册轮播 with titles (149 small, 150 medium): the titles over one picture of the carousel at a time.
 */
class WiImg149Holder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private var binding: WiItemImgTab149Binding? = null

    override fun prepareView() {
        val b = ViewBindingHelper.bind(itemView, WiItemImgTab149Binding::class.java)
        binding = b
        if (widgetType == 150) {
            b.container.layoutParams.width = WidgetConfig.WidgetSizes.dp325
            b.container.layoutParams.height = WidgetConfig.WidgetSizes.dp152
        }
    }

    override fun initialize() = prepareView()

    override fun bindInfo(info: WiEditUpInfo?) {
        val b = binding ?: return
        info?.let { widgetItemBinder().bindItemByType(widgetType, it, b) }
    }

    override fun bindData(info: WiEditUpInfo?) = bindInfo(info)

    /** A picture on the device shows at once (the widget is drawn right after); a URL once loaded. */
    override fun setImageUrl(url: String?) {
        val view = binding?.ivBg ?: return
        val bitmap = LocalImageCache.loadBitmap(url)
        if (bitmap != null) view.setImageBitmap(bitmap) else ImageLoader.loadImage(view, url)
    }
}
