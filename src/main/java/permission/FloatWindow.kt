package permission

import android.content.Context
import android.view.ContextThemeWrapper
import com.blankj.utilcode.util.Utils
import com.talnovex.androidacts.implement_module_widget.widgets.floating.WiChargeFloatView

/**
 * 充电动画悬浮窗：一个 WiChargeFloatView 在它自己的浮层窗口里。
 * show 建窗并播放，hide 收起（start 再放出来并继续播放），pause 暂停视频，stop 关闭（之后只有 show 能再打开）。
 */
class FloatWindow private constructor(private val context: Context) {

    private var chargeView: WiChargeFloatView? = null

    val isShowing: Boolean
        get() = chargeView?.isShowing == true

    fun show(alpha: Float, url: String) {
        val view = chargeView ?: WiChargeFloatView(context).also { chargeView = it }
        view.showFloat()
        view.updateMedia(alpha, url)
    }

    fun start() {
        chargeView?.apply {
            showFloat()
            resumeVideo()
        }
    }

    fun hide() {
        chargeView?.hideFloat()
    }

    fun pause() {
        chargeView?.pauseVideo()
    }

    fun stop() {
        chargeView?.hideFloat()
        chargeView = null
    }

    companion object {
        @Volatile
        private var instance: FloatWindow? = null

        fun getInstance(): FloatWindow? = instance ?: synchronized(this) {
            instance ?: FloatWindow(
                ContextThemeWrapper(Utils.getApp(), com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            ).also { instance = it }
        }
    }
}
