/*
 * Binds the row's layout in onTypeInfoBound, then starts at most one ad load per holder. When the
 * ad renders, its view moves into adContainer.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import ad.rewardbanner.AdFeedLoader
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemEditBannerAdBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo

/**
 * Editor row 100001: a feed ad (through the ad SDK), shown once it has rendered.
 */
class WiAdViewHolder(view: View, context: Context) :
    WiDownBaseViewHolder<WiEditDataListInfo>(view, context) {

    private var binding: WiItemEditBannerAdBinding? = null

    private var loader: AdFeedLoader? = null

    override fun onTypeInfoBound(info: WiTypeInfo) {
        binding = ViewBindingHelper.bind(itemView, WiItemEditBannerAdBinding::class.java)
    }

    override fun bindEditData(dataInfo: WiEditDataListInfo?, info: WiTypeInfo) {
        // Without an activity no load starts, and a later bind can try again.
        val host = activity ?: return
        // Later binds reuse the loader and ad already loaded.
        if (loader != null) return
        loader = AdFeedLoader(context, host, object : AdFeedLoader.AdFeedCallback {
            override fun onRenderSuccess() {
                val adView = loader?.getAdView() ?: return
                // Clears the container and detaches the ad view from any old parent, since a view
                // that still has a parent cannot be added.
                binding?.adContainer?.removeAllViews()
                (adView.parent as? ViewGroup)?.removeView(adView)
                binding?.adContainer?.addView(adView)
            }
        }).also { it.loadAd() }
    }

    override fun onItemClicked(v: View, info: WiTypeInfo) {}
}
