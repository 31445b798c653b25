/*
 * Wraps a GMBannerADManager built at construction, bound to the constructor activity's lifecycle,
 * and forwards its load and dislike events to an optional BannerCallback. showBannerAd starts a
 * load; when the ad arrives the manager renders it into the constructor activity and onAdLoaded
 * fires, after which getBannerView can return the express view. Load errors only show a toast.
 */
package ad.rewardbanner

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.elvivan.gromore.GMBannerADManager
import toast.ToastUtils2

class BannerAdHelper(
    private var context: Context,
    private var activity: FragmentActivity,
    private val callback: BannerCallback?
) {

    var appContext: Context = context

    /**
     * Both methods have empty default bodies, so an implementer overrides only the events it
     * needs.
     */
    interface BannerCallback {
        fun onAdLoaded() {}

        fun onClose() {}
    }

    /**
     * 横幅广告管理器
     */
    private var bannerAdManager: GMBannerADManager? = null

    init {
        // The manager exists from construction, so showBannerAd works at once; calling
        // initBannerAd again replaces it with a fresh, unloaded manager.
        initBannerAd()
    }

    fun initBannerAd() {
        bannerAdManager = GMBannerADManager().apply {
            bindLifecycle(activity.lifecycle)
            setAdCallback(object : GMBannerADManager.BannerAdCallback {
                override fun onAdLoaded(nativeAd: TTNativeExpressAd) {
                    // Rendering uses the constructor activity, not the one passed to showBannerAd.
                    this@apply.renderAd(activity)
                    callback?.onAdLoaded()
                }

                override fun onRenderSuccess(view: View?, width: Float, height: Float) {

                }

                override fun onError(code: Int, message: String?) {
                    ToastUtils2.show("视频加载失败，请稍后重试！")
                }
            })

            //设置不喜欢广告的回调
            setDislikeCallback(object : GMBannerADManager.DislikeCallback {
                // Every dislike selection is reported as a close, whatever its position, value or
                // enforce flag.
                override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                    callback?.onClose()
                }
            })
        }
    }

    /**
     * 展示横幅广告
     */
    fun showBannerAd(activity: FragmentActivity) {
        // Width is screen width minus 34 dp, e.g. a 1080 px screen at density 3 gives 1080 − 102 =
        // 978 px; height 45 dp gives 135 px there.
        bannerAdManager?.loadBannerAd(
            activity = activity,
            codeId = "BANNER_AD_CODE_ID",
            width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(34f),
            height = SizeUtils.dp2px(45f)

        )
    }

    fun getBannerView(): View? {
        // Null while the manager holds no loaded express ad.
        return bannerAdManager?.expressAd?.expressAdView
    }
}
