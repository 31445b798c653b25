/*
 * Pushes app-selection, app-info and online-status changes into the matching view holders of a
 * WiEditDownAdapter. It finds each holder by view type in the adapter's viewHolderMap.
 * setListAdapter must run before the callbacks take effect: while adapter is null, every lookup
 * yields null and each callback does nothing. A holder that is missing or of another class is
 * simply skipped.
 */
package app.editwidget

import androidx.appcompat.app.AppCompatActivity
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WiEditDownAdapter
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiCurrentAppIconViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiInputViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiLoopViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiOnLineViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiAppInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiAppItemInfo

/**
 * APP 信息更新器。
 * 负责 APP 选择变化、APP 信息变化、上线状态变化时刷新相关 UI。
 */
class AppInfoUpdater(
    mActivity: AppCompatActivity
) : AppInfoListener {

    /**
     * Set only through setListAdapter. Every callback reads its viewHolderMap afresh, so swapping
     * the adapter redirects later updates.
     */
    @JvmField
    var adapter: WiEditDownAdapter? = null
    @JvmField
    var activity: AppCompatActivity? = mActivity

    /**
     * APP 选择变化时的回调。
     *
     * @param downType 类型（未使用）
     * @param info 选择的 APP 项信息
     */
    override fun onAppItemChanged(downType: Int, info: WiAppItemInfo) {
        // 视图类型 28：循环选择项
        var holder = adapter?.viewHolderMap?.get(28)
        if (holder is WiLoopViewHolder) {
            // A null appName throws here. The icon and input holders below are then left unchanged
            // for this call.
            holder.setPickedValue(info.appName!!)
        }
        // 视图类型 51：当前应用图标
        holder  = adapter?.viewHolderMap?.get(51)
        if (holder is WiCurrentAppIconViewHolder) {
            holder.setPowerStatus(info.isPowerStatus)
        }
        // 视图类型 17：输入项
        holder = adapter?.viewHolderMap?.get(17)
        if (holder is WiInputViewHolder) {
            holder.setPickedValue(info.title!!)
        }
    }

    /**
     * APP 信息变化时的回调。
     *
     * @param info 变化后的 APP 信息
     */
    override fun onAppInfoChanged(info: WiAppInfo) {
        // 视图类型 17：输入项
        val holder  = adapter?.viewHolderMap?.get(17)
        if (holder is WiInputViewHolder) {
            // A null or blank appName shows as empty text. For example, "  " becomes "".
            holder.setPickedValue(
                if (!info.appName.isNullOrBlank()) info.appName!! else ""
            )
        }
    }

    fun setListAdapter(listAdapter: WiEditDownAdapter) {
        adapter = listAdapter
    }

    /**
     * 在线状态变化时的回调。
     *
     * @param downType 开关类型
     * @param newStatus 新状态
     */
    override fun onOnlineStatusChanged(downType: Int, newStatus: Int) {
        // Only downType 37 is handled. Any other value leaves the UI untouched.
        when (downType) {
            // 类型 37 时刷新视图类型 32 的在线状态项
            37 -> {
                val holder = adapter?.viewHolderMap?.get(32)
                if (holder is WiOnLineViewHolder) {
                    holder.setOnlineStatus(newStatus)
                }
            }
        }
    }

}
