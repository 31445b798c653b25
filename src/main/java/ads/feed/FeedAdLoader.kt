/*
 * Loads one feed ad through TTAdSdk at an image size the caller chooses, renders it, and reports
 * either the rendered ad or a failure to the listener set by setLoadCallback. Every outcome path
 * clears the callback right after reporting. Each setLoadCallback therefore covers one result and
 * has to be repeated before the next load.
 */
package ads.feed

import android.app.Activity
import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener

class FeedAdLoader : TTAdNative.FeedAdListener {
    private var loadCallback: FeedAdLoadCallback? = null

    fun setLoadCallback(onFeedADLoadCallback: FeedAdLoadCallback) {
        loadCallback = onFeedADLoadCallback
    }

    fun renderFeedAd(feedAd: TTFeedAd) {
        feedAd.setExpressRenderListener(object : MediationExpressRenderListener {
            override fun onAdClick() {}
            override fun onAdShow() {}
            override fun onRenderFail(view: View?, message: String?, code: Int) {
                loadCallback?.onFailed()
                // Because the callback is cleared here, later render or load events on this loader
                // are silent until a new callback is set.
                loadCallback = null
            }

            override fun onRenderSuccess(
                view: View?, width: Float, height: Float, isExpress: Boolean
            ) {
                loadCallback?.onAdLoaded(feedAd)
                loadCallback = null
            }
        })
        feedAd.render()
    }

    /**
     * height defaults to 0 and is passed unchanged, together with width, to setImageAcceptedSize.
     */
    fun loadFeedAd2(activity: Activity, codeId: String?, width: Int, height: Int = 0) {
        val feedAdSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setImageAcceptedSize(width, height)
            .setAdCount(1)
            .build()

        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        mTTAdNative.loadFeedAd(feedAdSlot, this)
    }

    override fun onError(code: Int, message: String?) {
        loadCallback?.onFailed()
        loadCallback = null
    }

    override fun onFeedAdLoad(list: List<TTFeedAd>?) {
        if (list == null || list.isEmpty()) {
            loadCallback?.onFailed()
            loadCallback = null
            return
        }

        // Only the first ad in the list is rendered.
        renderFeedAd(list[0])
    }

    interface FeedAdLoadCallback {
        fun onAdLoaded(feedAd: TTFeedAd)
        fun onFailed()
    }
}
