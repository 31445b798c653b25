/*
 * Base for wallpaper view holders: bind and bindPayloads forward only WiChildItemInfo items to the
 * abstract bindItem and bindWithPayloads, and ignore any other item type. The host, fragment
 * manager, activity, launcher, click callback and position are pushed in through setters and read
 * by subclasses, so a subclass that relies on them needs them assigned before binding. onRecycle
 * lets each subclass return its views to their default state.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.adapter

import launcher.ActivityLauncher
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.bridge.ad.AdHost
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseViewHolder
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import mvp.MvpView

/**
 * 壁纸 相关 ViewHolder 基类
 */
abstract class WiWallPaperBaseHolder<T>(view: View, context: Context) :
    WiBaseViewHolder<T>(view, context) {
    //用来fragment相关
    open var fragmentManager: FragmentManager? = null

    //用来activity 相关
    var activity: FragmentActivity? = null

    //用来打开activity相关
    var lifecycleHelper: ActivityLauncher? = null

    //当前 位置
    // RecyclerView.ViewHolder already has a getPosition(), so the accessors take other JVM names.
    @get:JvmName("getHolderPosition")
    @set:JvmName("setHolderPosition")
    var position = 0
    /**
     * Every wallpaper holder reports itself as selectable.
     */
    override fun isSelectable(): Boolean {
        return true
    }

    override fun bind(item: T?) {
        if (item is WiChildItemInfo) {
            bindItem(item)
        }
    }

    override fun bindPayloads(item: T?, payloads: List<Any>) {
        if (item is WiChildItemInfo) {
            bindWithPayloads(item, payloads)
        }
    }

    /**
     * 绑定具体item相关ui
     */
    abstract fun bindItem(item: WiChildItemInfo?)

    /**
     * 绑定 具体 item 相关 ui 局部刷新
     */
    abstract fun bindWithPayloads(item: WiChildItemInfo?, payloads: List<Any>)
    /**
     * This stays null until bindHost runs, and it is open so subclasses can override the property.
     */
    open var host: MvpView? = null

    //绑定 host
    fun bindHost(host: MvpView) {
        this.host = host
    }

    //用来fragment 相关
    fun attachFragmentManager(manager: FragmentManager?) {
        this.fragmentManager = manager
    }

    //用来打开activity相关
    fun assignLifecycleHelper(helper: ActivityLauncher?) {
        this.lifecycleHelper = helper
    }

    //用来activity 相关
    fun assignActivity(activity: FragmentActivity?) {
        this.activity = activity
    }

    //更新位置
    fun updatePosition(position: Int) {
        // Stores the index passed in, and it does not follow row moves unless this is called
        // again.
        this.position = position
    }

    //点击item回调
    open var callback: AdHost? = null
    fun attachCallback(callback: AdHost?) {
        this.callback = callback
    }

    /**
     * 回复默认状态
     */
    abstract fun onRecycle()
}
