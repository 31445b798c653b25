/*
 * Base for wallpaper list holders, shaped like the wallpaper holder base but also carrying a
 * search label and no host. bind and bindPayloads pass only WiChildItemInfo items to the abstract
 * bindItem and bindWithPayloads and ignore anything else. The fragment manager, activity,
 * launcher, position and label are pushed in through setters for subclasses to read, and onRecycle
 * lets each subclass restore its default state.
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

/**
 * 壁纸 相关 ViewHolder 基类
 */
abstract class WiWallPaperListBaseHolder<T>(view: View, context: Context) :
    WiBaseViewHolder<T>(view, context) {
    //搜索关键字
    var label: String? = ""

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
    override fun isSelectable(): Boolean {
        return true
    }

    /**
     * A null item fails the is-check, so nothing is bound for it.
     */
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
    abstract fun bindItem(wallPaperItem: WiChildItemInfo?)

    /**
     * 绑定 具体 item 相关 ui 局部刷新
     */
    abstract fun bindWithPayloads(wallPaperItem: WiChildItemInfo?, payloads: List<Any>)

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
        // The index is only as current as the last call, because moving rows does not update it.
        this.position = position
    }

    //点击item回调
    open var callback: AdHost? = null

    //更新搜索关键字
    fun assignLabel(label: String?) {
        // Null is accepted and stored as is, so subclasses must null-check label.
        this.label = label
    }

    /**
     * 回复默认状态
     */
    abstract fun onRecycle()
}
