/*
 * Binds the small road-sign card. The layout is bound once at construction, and every non-null
 * info is handed, with the widget type, to the shared item binder, with nothing else set here.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View

import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemLupaiSmallTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo

/** Road sign card, small (type 101). */
class WiLuPaiSHolder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private val binding = ViewBindingHelper.bind(itemView, WiItemLupaiSmallTabBinding::class.java)

    override fun bindData(info: WiEditUpInfo?) {
        info ?: return
        widgetItemBinder().bindItemByType(widgetType, info, binding)
    }
}
