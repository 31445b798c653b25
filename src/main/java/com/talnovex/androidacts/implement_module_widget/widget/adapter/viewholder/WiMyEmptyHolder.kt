/*
 * Row for an empty-state entry of the saved-widget list. initBinding must run first. Then
 * bindListInfo shows the entry's empty text and passes taps to the holder factory.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemMyWidgetEmptyBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiMyListInfo
import binding.getBinding

internal class WiMyEmptyHolder(view: View, context: Context): WiMyBaseHolder<WiMyListInfo>(view, context) {

    private var emptyBinding: WiItemMyWidgetEmptyBinding? = null

    override fun initBinding() {
        emptyBinding  = itemView.getBinding(WiItemMyWidgetEmptyBinding::class.java)
    }

    override fun bindListInfo(info: WiMyListInfo?) {
        // A null info leaves the earlier text and click listener in place.
        info ?: return
        emptyBinding?.apply {
            // A null itemEmptyInfo clears the text.
            contentView.text = info.itemEmptyInfo?.content
            recyclerView.setOnClickListener {
                // If no factory has been attached, the tap does nothing.
                holderFactory?.onListItemSelected(info)
            }
        }
    }
}
