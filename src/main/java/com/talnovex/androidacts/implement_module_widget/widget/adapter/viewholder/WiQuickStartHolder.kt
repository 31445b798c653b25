/*
 * Binds the app shortcut card. The view binding is made once, when the holder is built. Each
 * non-null info goes, with the widget type, to the shared item binder; null info leaves the card
 * as it was.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View

import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemQuickStartTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo

/** App shortcut card (type 128): the app's icon and name. */
class WiQuickStartHolder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private val binding = ViewBindingHelper.bind(itemView, WiItemQuickStartTabBinding::class.java)

    override fun bindData(info: WiEditUpInfo?) {
        info ?: return
        widgetItemBinder().bindItemByType(widgetType, info, binding)
    }
}
