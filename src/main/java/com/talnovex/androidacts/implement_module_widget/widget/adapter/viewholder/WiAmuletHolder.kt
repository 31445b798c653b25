/*
 * Binds an amulet picture card in the widget preview list. The view is bound to the image layout
 * once, at construction. Each non-null info is handed, with the widget type, to the shared widget
 * item binder, and nothing else is set here.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View

import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemImgTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo

/** Amulet card (types 158, 172-178): a picture. */
class WiAmuletHolder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private val binding = ViewBindingHelper.bind(itemView, WiItemImgTabBinding::class.java)

    override fun bindData(info: WiEditUpInfo?) {
        info ?: return
        widgetItemBinder().bindItemByType(widgetType, info, binding)
    }
}
