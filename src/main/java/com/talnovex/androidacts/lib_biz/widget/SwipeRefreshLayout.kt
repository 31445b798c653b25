/*
 * Wraps the SmartRefreshLayout pull-to-refresh view behind a one-method listener and a boolean
 * refreshing switch. setOnRefreshListener keeps the listener and routes the base layout's refresh
 * callback to it through notifyRefresh. setRefreshing(true) starts an automatic refresh and
 * schedules a four-second fallback that finishes it as failed. setRefreshing(false) finishes it as
 * successful and cancels that fallback.
 */
package com.talnovex.androidacts.lib_biz.widget

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.api.RefreshLayout

class SwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : com.scwang.smart.refresh.layout.SmartRefreshLayout(context, attrs) {

    var onRefreshListener: OnRefreshListener? = null
        private set
    var refreshRunnable: Runnable? = null

    interface OnRefreshListener {
        fun onRefresh()
    }

    /**
     * 设置刷新监听器
     *
     * @param listener 刷新监听接口
     */
    fun setOnRefreshListener(listener: OnRefreshListener?) {
        onRefreshListener = listener
        super.setOnRefreshListener { refreshLayout -> notifyRefresh(listener, refreshLayout) }
    }

    // 设置刷新状态
    fun setRefreshing(refreshing: Boolean) {
        // 如果要显示刷新指示器
        if (refreshing) {
            this.autoRefresh()
        } else {
            val success = true
            this.finishRefresh(success)
        }
        // 延迟4秒后结束刷新
        if (refreshing) {
            if (refreshRunnable == null) {
                // One cached Runnable lets removeCallbacks in the false branch cancel every
                // timeout posted by earlier true calls.
                refreshRunnable = Runnable { this.finishRefresh(false) }
            }
            this.postDelayed(refreshRunnable, 4000)
        } else {
            removeCallbacks(refreshRunnable)
        }
    }

    companion object {
        private fun notifyRefresh(
            listener: OnRefreshListener?,
            refreshLayout: RefreshLayout
        ) {
            listener?.onRefresh()
        }
    }
}
