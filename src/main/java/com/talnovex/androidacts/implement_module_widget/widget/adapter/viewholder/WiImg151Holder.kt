/*
 * Binds the single-type picture card with titles, in the same way as its sibling. It remembers the
 * bound info and lets setImageUrl redraw with the carousel's URL. Otherwise it falls back to the
 * first non-blank picture in the info's list.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import app.ui.extensions.ImageLoader
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemImgTab151Binding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo

/** Picture card with titles (type 151). */
class WiImg151Holder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private val binding = ViewBindingHelper.bind(itemView, WiItemImgTab151Binding::class.java)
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
        // A carousel URL that is non-null but blank still wins over the list, and then nothing is
        // loaded, because the blank check comes after the choice.
        val url = imageUrl ?: info?.imgList?.firstOrNull { !it.isNullOrBlank() }
        if (!url.isNullOrBlank()) {
            ImageLoader.loadImage(binding.ivBg, url)
        }
    }
}
