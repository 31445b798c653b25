/*
 * Builds the view holders for a wallpaper list whose rows are videos, pictures or ad entries,
 * choosing the holder class and layout by view type. The owner sets the lifecycle host, fragment
 * manager, activity and list type, and onCreateViewHolder hands each of them to every new holder
 * before calling onRecycle. Unlike the detail adapter, it passes no ad host or MvpView, and the
 * list type reaches the holder through assignLabel. The values are handed over only at creation,
 * so setters called after holders exist do not change them.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.adapter

import launcher.ActivityLauncher
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseMultiAdapter
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseViewHolder
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import com.talnovex.androidacts.implement_module_widget.wallpaper.viewholder.WiAdInformationHolder
import com.talnovex.androidacts.implement_module_widget.wallpaper.viewholder.WiListHolder
import javax.inject.Inject

/**
 * Type 0 and 1 rows use WiListHolder and type 2 rows use WiAdInformationHolder. Both must extend
 * WiWallPaperListBaseHolder for the cast below.
 */
class WiPaperListAdapter @Inject constructor() :
    WiBaseMultiAdapter<WiChildItemInfo>() {
    private var lifecycleHost: ActivityLauncher? = null
    /**
     * This stays null until setListType is called, and in that case assignLabel receives null.
     */
    private var listType: String? = null
    private var fragmentManager: FragmentManager? = null
    private var activity: FragmentActivity? = null

    init {
        addItemType(0, WiListHolder::class.java, R.layout.wi_item_paper_list)
        // Pictures (type 1) are listed like videos.
        addItemType(1, WiListHolder::class.java, R.layout.wi_item_paper_list)
        addItemType(2, WiAdInformationHolder::class.java, R.layout.wi_item_paper_ad_information)
    }

    fun setLifecycleHost(lifecycleHost: ActivityLauncher?) {
        this.lifecycleHost = lifecycleHost
    }

    fun setFragmentManager(fragmentManager: FragmentManager?) {
        this.fragmentManager = fragmentManager
    }

    fun setActivity(requireActivity: FragmentActivity) {
        activity = requireActivity
    }

    fun setListType(type: String) {
        this.listType = type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WiBaseViewHolder<*> {
        val baseViewHolder = super.onCreateViewHolder(parent, viewType) as WiWallPaperListBaseHolder<*>
        baseViewHolder.attachFragmentManager(fragmentManager)
        baseViewHolder.assignActivity(activity)
        baseViewHolder.assignLifecycleHelper(lifecycleHost)
        // This receives the view type (0, 1 or 2), not the adapter position.
        baseViewHolder.updatePosition(viewType)
        baseViewHolder.assignLabel(listType)
        baseViewHolder.onRecycle()
        return baseViewHolder
    }
}
