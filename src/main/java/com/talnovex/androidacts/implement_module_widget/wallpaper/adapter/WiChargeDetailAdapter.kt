/*
 * Builds WiChargeHolder rows for the charge detail list from WiChildItemInfo items, registering
 * only type 0 with the wi_item_charge_video layout. The caller sets the MVP view, activity, AdHost
 * callback, launcher and fragment manager on the adapter. Every new holder then gets these values
 * in onCreateViewHolder before its bindContent runs. containerView must be set before the first
 * holder is created.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.bridge.ad.AdHost
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseMultiAdapter
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import com.talnovex.androidacts.implement_module_widget.wallpaper.viewholder.WiChargeHolder
import javax.inject.Inject
import launcher.ActivityLauncher
import mvp.MvpView

class WiChargeDetailAdapter @Inject constructor() : WiBaseMultiAdapter<WiChildItemInfo>() {
    var containerView: MvpView? = null
    var activity: FragmentActivity? = null
    var callback: AdHost? = null
    var dataProvider: ActivityLauncher? = null
    var fragmentManager: FragmentManager? = null

    /**
     * Maps view type 0 to WiChargeHolder and its layout; an item reporting any other type has no
     * registered holder here.
     */
    init {
        addItemType(
            0,
            WiChargeHolder::class.java,
            R.layout.wi_item_charge_video
        )
    }

    fun bindActivity(requireActivity: FragmentActivity) {
        activity = requireActivity
    }

    /**
     * The cast holds for type 0 because WiChargeHolder is the registered class and the return type
     * requires a WiChargeBaseHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WiChargeBaseHolder<*> {
        val viewHolder = super.onCreateViewHolder(
            parent, viewType
        ) as WiChargeBaseHolder<*>
        // Values are read at creation time, so holders built before a setter runs keep the older
        // value, such as null.
        viewHolder.bindCallback(callback)
        viewHolder.bindFragmentManager(fragmentManager)
        viewHolder.bindActivity(activity)
        viewHolder.assignDataProvider(dataProvider)
        viewHolder.assignViewType(viewType)
        // The `!!` throws NullPointerException if neither bindContainerView nor the property was
        // set before the list creates its first row.
        viewHolder.bindContainerView(containerView!!)
        // Comes last so bindContent sees every collaborator injected above.
        viewHolder.bindContent()
        return viewHolder
    }

    fun bindContainerView(view: MvpView) {
        containerView = view
    }

    fun bindCallback(mCallback: AdHost) {
        callback = mCallback
    }

}
