/*
 * Builds the view holders for a wallpaper detail page, where video (type 0) and picture (type 1)
 * items both use WiVideoHolder with the same layout. The owner hands in the ad host, activity,
 * lifecycle host, fragment manager and MvpView through the setters, and onCreateViewHolder passes
 * each of them to every new holder. The values are handed over only when a holder is created, so
 * the setters must run before the RecyclerView creates its first holder; holders that already
 * exist do not get later values.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.adapter

import launcher.ActivityLauncher
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.bridge.ad.AdHost
import mvp.MvpView
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseMultiAdapter
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseViewHolder
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import com.talnovex.androidacts.implement_module_widget.wallpaper.viewholder.WiVideoHolder
import javax.inject.Inject

class WiPaperDetailAdapter @Inject constructor() :
    WiBaseMultiAdapter<WiChildItemInfo>() {
    private var callback: AdHost? = null
    private var activity: FragmentActivity? = null
    private var lifecycleHost: ActivityLauncher? = null
    private var fragmentManager: FragmentManager? = null
    private var videoView: MvpView? = null

    init {
        addItemType(0, WiVideoHolder::class.java, R.layout.wi_item_wallpaper_video)
        // Pictures (type 1) are shown by the same page; it tells them apart by the file.
        addItemType(1, WiVideoHolder::class.java, R.layout.wi_item_wallpaper_video)
    }

    fun setVideoView(view: MvpView) {
        videoView = view
    }

    fun setLifecycleHost(lifecycleHost: ActivityLauncher?) {
        this.lifecycleHost = lifecycleHost
    }

    fun setFragmentManager(manager: FragmentManager?) {
        fragmentManager = manager
    }

    fun setCallback(mCallback: AdHost) {
        callback = mCallback
    }

    fun setActivity(requireActivity: FragmentActivity) {
        activity = requireActivity
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WiBaseViewHolder<*> {
        // The cast needs every registered holder class to be a WiWallPaperBaseHolder, and the base
        // adapter picks the class and layout by viewType.
        val baseViewHolder = super.onCreateViewHolder(parent, viewType) as WiWallPaperBaseHolder<*>
        baseViewHolder.attachCallback(callback)
        baseViewHolder.attachFragmentManager(fragmentManager)
        baseViewHolder.assignActivity(activity)
        baseViewHolder.assignLifecycleHelper(lifecycleHost)
        // The view type (0 or 1), not the adapter position, is what is passed here.
        baseViewHolder.updatePosition(viewType)
        // setVideoView must be called first, or this throws a NullPointerException; the other
        // values may be null.
        baseViewHolder.bindHost(videoView!!)
        baseViewHolder.onRecycle()
        return baseViewHolder
    }
}
