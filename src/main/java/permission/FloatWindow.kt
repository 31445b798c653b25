/*
 * A single app-wide instance, made on first getInstance inside a Material light theme wrapped
 * around the application context, owns two floating views. The charge view is built by the first
 * show and reused by later calls until stop drops it. The skin view, once built, is kept, and
 * shownSkin records which (url, alpha) pair is on screen so that repeated calls with the same skin
 * change nothing.
 */
package permission

import android.content.Context
import android.view.ContextThemeWrapper
import app.date.AppSettings
import com.blankj.utilcode.util.Utils
import com.talnovex.androidacts.implement_module_widget.widgets.floating.WiChargeFloatView
import com.talnovex.androidacts.implement_module_widget.widgets.floating.WiSkinFloatView

/**
 * 充电动画悬浮窗：一个 WiChargeFloatView 在它自己的浮层窗口里。
 * show 建窗并播放，hide 收起（start 再放出来并继续播放），pause 暂停视频，stop 关闭（之后只有 show 能再打开）。
 * 皮肤悬浮窗：设了皮肤的微信/QQ 在前台时，一个 WiSkinFloatView 盖在它上面（showSkinOver）。
 */
class FloatWindow private constructor(private val context: Context) {

    /**
     * Null before the first show and after stop; start, hide and pause then do nothing.
     */
    private var chargeView: WiChargeFloatView? = null
    private var skinView: WiSkinFloatView? = null
    /** The skin in the window (url, alpha), or null. */
    private var shownSkin: Pair<String, Float>? = null

    /**
     * False while no charge view exists, for example right after stop.
     */
    val isShowing: Boolean
        get() = chargeView?.isShowing == true

    fun show(alpha: Float, url: String) {
        // A second show reuses the view and only shows it again with the new media.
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
        // Dropping the view means the next show builds a fresh one, while start after stop does
        // nothing.
        chargeView = null
    }

    /** 皮肤开着、且勾选了前台的微信或 QQ 时，显示它的皮肤（地址、透明度）；否则收起皮肤。 */
    fun showSkinOver(foregroundPackage: String?) {
        // Null unless skins are on and the foreground package is WeChat or QQ with its box
        // checked.
        val skin = when {
            !AppSettings.IS_OPEN_SKIN -> null
            foregroundPackage == WECHAT && AppSettings.SKIN_CHECKED_WX -> AppSettings.SKIN_WX_URL to AppSettings.SKIN_WX_ALPHA
            foregroundPackage == QQ && AppSettings.SKIN_CHECKED_QQ -> AppSettings.SKIN_QQ_URL to AppSettings.SKIN_QQ_ALPHA
            else -> null
        }
        // Pair equality compares both url and alpha. For example, with WeChat's skin up and QQ
        // (checked) coming to the front, the WeChat skin is hidden and cleared, then QQ's pair is
        // shown below.
        if (skin != shownSkin) {
            skinView?.hideFloat()
            shownSkin = null
        }
        // Returns when there is nothing to show, or when the same pair survived the check above
        // and is already on screen.
        if (skin == null || shownSkin != null) return
        val view = skinView ?: WiSkinFloatView(context).also { skinView = it }
        view.setupContent()
        // The pair holds (url, alpha), but showSkin takes the alpha first.
        view.showSkin(skin.second, skin.first)
        view.showFloat()
        // Recorded only once the window is shown.
        shownSkin = skin
    }

    companion object {
        private const val WECHAT = "com.tencent.mm"
        private const val QQ = "com.tencent.mobileqq"

        @Volatile
        private var instance: FloatWindow? = null

        fun getInstance(): FloatWindow? = instance ?: synchronized(this) {
            instance ?: FloatWindow(
                ContextThemeWrapper(Utils.getApp(), com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            ).also { instance = it }
        }
    }
}
