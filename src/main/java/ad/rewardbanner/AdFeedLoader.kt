/*
 * Loads and renders a feed ad through GMFeedADManager and reports the outcome to an optional
 * AdFeedCallback. The constructor builds the manager, binds it to the activity lifecycle, and
 * attaches a load/render listener and a dislike handler. loadAd starts a request, a successful
 * load triggers render, and render success, errors and dislike choices go to the callback.
 * getAdView returns null while the manager has no feed ad.
 */
package ad.rewardbanner

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.SizeUtils
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.elvivan.gromore.GMFeedADManager

class AdFeedLoader(mContext: Context, mActivity: FragmentActivity, mCallback: AdFeedCallback?) {
    var context: Context = mContext
    private val activity: FragmentActivity = mActivity
    private val appContext: Context = mContext
    private var adManager: GMFeedADManager? = null
    private val callback: AdFeedCallback? = mCallback

    init {
        initAdManager()
    }

    fun loadAd() {
        // 339 dp is converted to pixels for the current density and passed as loadAd's third
        // argument; at density 3.0 this is 1017 px.
        val const = SizeUtils.dp2px(339F)
        adManager?.loadAd(activity, "YOUR_AD_SLOT_ID", const)
    }

    fun getAdView(): View? {
        val ad = adManager?.getFeedAD()
        return ad?.getAdView()
    }


    private fun initAdManager() {
        adManager = GMFeedADManager().apply {
            bindLifecycle(activity.lifecycle)
            // Inside apply, `this` is the manager, so the listener can call render on it;
            // `this@AdFeedLoader` gives it the loader's activity and callback.
            setFeedAdCallback(AdFeedListener(this, this@AdFeedLoader))
            setDislikeCallback(object : GMFeedADManager.DislikeCallback {
                override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                    callback?.onSelect()
                }
            })
        }
    }


    internal class AdFeedListener(val manager: GMFeedADManager, val loader: AdFeedLoader) : GMFeedADManager.FeedADCallback {

        /**
         * 广告加载成功后进行渲染
         */
        override fun onFeedAdLoad2(feedAD: TTFeedAd) {
            manager.render(loader.activity)
        }

        /**
         * 渲染成功的回调
         */
        override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
            loader.callback?.onRenderSuccess()
        }

        override fun onError(code: Int, message: String?) {
            loader.callback?.onError()
        }

    }

    interface AdFeedCallback {
        /**
         * 当广告渲染成功的时候使用
         */
        fun onRenderSuccess() {}

        /**
         * 退出广告
         */
        fun onSelect() {}

        /**
         * 广告加载失败
         */
        fun onError() {}
    }
}
