package ui.reload

/**
 * 类：用于接受重新加载事件的监听器
 */
interface ReloadListener {
    /**
     * 回调方法
     */
    fun onReload()
}
