/*
 * Binds the liked-widget row layout in initBinding. bindListInfo ignores the bean, so the row
 * shows only what the layout itself defines and nothing is set per item.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View

import com.talnovex.androidacts.implement_module_widget.databinding.WiItemMyWidgetLikeBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiMyListInfo
import binding.ViewBindingHelper

class WiMyLikeHolder(view: View, context: Context) :
    WiMyBaseHolder<WiMyListInfo>(view, context){

    private var binding: WiItemMyWidgetLikeBinding? = null

    override fun initBinding() {
        binding = ViewBindingHelper.bindView(itemView, WiItemMyWidgetLikeBinding::class.java)
    }

    override fun bindListInfo(bean: WiMyListInfo?) {
    }
}
