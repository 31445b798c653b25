/*
 * Forwards start, show, hide, pause and stop requests to the shared FloatWindow instance, and
 * reports whether it is showing. Each call fetches the instance again and does nothing when
 * getInstance returns null, in which case isShowing yields false.
 */
package permission

import android.content.Context
import app.date.AppSettings

/**
 * 控制 FloatWindow 的帮助对象
 */
object FloatWindowHelper {
    /**
     * 悬浮窗是否显示中
     */
    fun isShowing(context: Context): Boolean = FloatWindow.getInstance()?.isShowing == true

    /**
     * 启动悬浮窗
     */
    fun startFloatWindow() {
        val window = FloatWindow.getInstance()
        window?.start()
    }

    /**
     * 显示悬浮窗
     */
    fun showFloatWindow() {
        val window = FloatWindow.getInstance()
        // Always shows with the fixed arguments 1F and AppSettings.CHARGE_URL.
        window?.show(1F, AppSettings.CHARGE_URL)
    }

    /**
     * 隐藏悬浮窗
     */
    fun hideFloatWindow() {
        val window = FloatWindow.getInstance()
        window?.hide()
    }

    /**
     * 暂停悬浮窗
     */
    fun pauseFloatWindow() {
        val window = FloatWindow.getInstance()
        window?.pause()
    }

    /**
     * 关闭悬浮窗
     */
    fun stopFloatWindow() {
        val window = FloatWindow.getInstance()
        window?.stop()
    }
}
