/*
 * Shows a feed ad as a row of the wallpaper list and removes the row when the ad cannot be used.
 * onRecycle binds the layout and creates an AdFeedLoader. Its callbacks either place the rendered
 * ad view into the container or, on selection or error, drop the item from the adapter. bindItem
 * then starts loading, but loads nothing unless onRecycle produced a binding first.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.viewholder

import android.content.Context
import android.view.View
import app.ui.extensions.setVisibleOrGone
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemPaperAdInformationBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiWallPaperListBaseHolder
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import ad.rewardbanner.AdFeedLoader
import binding.ViewBindingHelper

class WiAdInformationHolder(
    view: View,
    context: Context,
) : WiWallPaperListBaseHolder<WiChildItemInfo>(view, context) {
    private var itemInfo: WiChildItemInfo? = null
    private var binding: WiItemPaperAdInformationBinding? = null

    private var adView: AdFeedLoader? = null
    override fun onRecycle() {
        val binding =
            ViewBindingHelper.bind(itemView, WiItemPaperAdInformationBinding::class.java)
        this.binding = binding
        if (binding != null) {
            // Needs a non-null activity here; the callbacks capture this local binding, not the
            // field.
            adView = AdFeedLoader(context, activity!!, object : AdFeedLoader.AdFeedCallback {
                override fun onSelect() {
                    removeAdItem(binding)
                }

                override fun onError() {
                    removeAdItem(binding)
                }

                override fun onRenderSuccess() {
                    // Old ad views are cleared so the container holds only the latest one.
                    binding.container.removeAllViews()
                    binding.container.setVisibleOrGone(false)
                    binding.container.addView(adView?.getAdView())
                }
            })
        }

    }

    override fun bindItem(itemInfo: WiChildItemInfo?) {
        if (itemInfo == null) return
        this.itemInfo = itemInfo
        adView?.loadAd()
    }

    override fun bindWithPayloads(info: WiChildItemInfo?, payloads: List<Any>) {
    }

    private fun removeAdItem(binding: WiItemPaperAdInformationBinding) {
        binding.container.removeAllViews()
        binding.container.setVisibleOrGone(true)
        // Removes the data entry and notifies the adapter, then rebinds every row after it so
        // later rows get their new positions. With position 3 and itemCount 9, that covers
        // positions 3 to 8.
        val position = bindingAdapterPosition
        adapter?.data?.removeAt(position)
        bindingAdapter?.notifyItemRemoved(position)
        bindingAdapter?.notifyItemRangeChanged(
            position,
            bindingAdapter!!.itemCount - position
        )
    }


}
