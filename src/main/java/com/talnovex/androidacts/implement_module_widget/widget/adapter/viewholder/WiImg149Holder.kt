/*
 * Binds a picture card with titles. The last bound info is kept, so a carousel URL pushed later
 * through setImageUrl can redraw the picture. showImage prefers that URL over the first non-blank
 * entry of the info's picture list.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import app.ui.extensions.ImageLoader
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemImgTab149Binding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo

/** Picture card with titles (types 149/150). */
class WiImg149Holder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private val binding = ViewBindingHelper.bind(itemView, WiItemImgTab149Binding::class.java)
    private var boundInfo: WiEditUpInfo? = null

    override fun bindData(info: WiEditUpInfo?) {
        info ?: return
        widgetItemBinder().bindItemByType(widgetType, info, binding)
        // This is saved after the binder runs; before any bind, only a URL pushed through
        // setImageUrl can show.
        boundInfo = info
        showImage(info)
    }

    /** The carousel's current picture; without one, the first of the widget's pictures. */
    override fun setImageUrl(imageUrl: String?) {
        super.setImageUrl(imageUrl)
        showImage(boundInfo)
    }

    private fun showImage(info: WiEditUpInfo?) {
        val url = imageUrl ?: info?.imgList?.firstOrNull { !it.isNullOrBlank() }
        if (!url.isNullOrBlank()) {
            ImageLoader.loadImage(binding.ivBg, url)
        }
    }
}
