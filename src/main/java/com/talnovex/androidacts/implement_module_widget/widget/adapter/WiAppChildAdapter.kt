/*
 * Binds each WiAppInfo into a wi_item_app_child row. The item's type picks where the icon comes
 * from, and the app name is set on every bind.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemAppChildBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiAppInfo
import binding.bind
import app.date.ImageWidgetHelper
import javax.inject.Inject

internal class WiAppChildAdapter @Inject constructor() :
    BaseQuickAdapter<WiAppInfo, BaseViewHolder>(R.layout.wi_item_app_child) {
    override fun convert(holder: BaseViewHolder, item: WiAppInfo) {
        val binding = holder.itemView.bind(WiItemAppChildBinding::class.java)
        // Type 1 shows the Drawable held on the item. Type 3 maps iconLaunch to a resource id, and
        // the !! throws if iconLaunch is null. For any other type the icon view is left as the
        // recycled row last had it.
        when (item.type) {
            1 -> {
                binding.appIcon.setImageDrawable(item.appIcon)
            }

            3 -> {
                binding.appIcon.setImageResource(
                    ImageWidgetHelper.getIconResId(item.iconLaunch!!)
                )
            }
        }
        binding.appName.text = item.appName
    }
}
