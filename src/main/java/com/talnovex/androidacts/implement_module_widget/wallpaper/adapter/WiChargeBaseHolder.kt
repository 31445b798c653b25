/*
 * Serves as the base for recycler holders that the charge detail adapter fills with collaborators
 * (activity, fragment manager, AdHost callback, launcher, MVP view and view type) before any
 * binding happens. Subclasses render a WiChildItemInfo in bindItem and set up item-independent
 * content in bindContent. bind forwards only WiChildItemInfo items to bindItem and ignores any
 * other type.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.adapter

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.bridge.ad.AdHost
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseViewHolder
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import launcher.ActivityLauncher
import mvp.MvpView

/**
 * T is left generic, but only WiChildItemInfo items reach bindItem, as both bind and bindPayloads
 * check with `is`.
 */
abstract class WiChargeBaseHolder<T>(view: View, context: Context) : WiBaseViewHolder<T>(view, context) {
    /**
     * Declared open so subclasses can override the property.
     */
    open var fragmentManager: FragmentManager? = null
    var dataProvider: ActivityLauncher? = null
    var activity: FragmentActivity? = null
    /**
     * Holds the adapter's view type, which the adapter sets at creation time; it starts at 0.
     */
    var viewType = 0
    open var containerView: MvpView? = null
    open var callback: AdHost? = null
    /**
     * Receives the item after the type check in bind; the parameter is nullable, yet bind only
     * passes non-null items.
     */
    abstract fun bindItem(childItem: WiChildItemInfo?)
    /**
     * The adapter calls this once, right after injecting every collaborator, so implementations
     * can use them but have no item yet.
     */
    abstract fun bindContent()
    override fun bindPayloads(item: T?, payloads: List<Any>) {
        if (item is WiChildItemInfo) {
        }
    }

    fun bindCallback(callback: AdHost?) {
        this.callback = callback
    }

    fun bindActivity(activity: FragmentActivity?) {
        this.activity = activity
    }

    fun bindFragmentManager(manager: FragmentManager?) {
        fragmentManager = manager
    }

    override fun bind(item: T?) {
        if (item is WiChildItemInfo) {
            bindItem(item)
        }
    }

    fun bindContainerView(view: MvpView) {
        this.containerView = view
    }

    /**
     * Writes the same field as bindContainerViewType; either one can be used.
     */
    fun assignViewType(viewType: Int) {
        this.viewType = viewType
    }

    fun bindContainerViewType(viewType: Int) {
        this.viewType = viewType
    }

    /**
     * May be null, because the adapter passes on its own dataProvider as it is.
     */
    fun assignDataProvider(dataProvider: ActivityLauncher?) {
        this.dataProvider = dataProvider
    }

    /**
     * Sets the same field as bindActivity, and the adapter calls bindActivity.
     */
    fun assignActivity(activity: FragmentActivity?) {
        this.activity = activity
    }

    /**
     * Always returns true for every subclass that does not override it.
     */
    override fun isSelectable(): Boolean {
        return true
    }
}
