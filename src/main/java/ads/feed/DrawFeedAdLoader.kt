/*
 * Loads one vertical draw-style feed ad through TTAdSdk and renders it before telling the caller
 * anything. The listener passed to setLoadCallback gets onAdLoaded only after rendering succeeds.
 * A load error, a null or empty result, or a render failure each become onFailed. The callback
 * must be set before loading to hear a result, and it is not cleared after reporting, so it can
 * fire again for a later load or render.
 */
package ads.feed

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener

class DrawFeedAdLoader : TTAdNative.DrawFeedAdListener {
    private var loadCallback: DrawFeedAdLoadCallback? = null

    /**
     * 加载信息流竖版广告
     */
    fun loadDrawFeedAd2(activity: Activity, codeId: String?) {
        // The slot asks for a single ad whose accepted image size is the full screen width and
        // height.
        val feedAdSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setImageAcceptedSize(
                ScreenUtils.getScreenWidth(),
                ScreenUtils.getScreenHeight()
            )
            .setAdCount(1)
            .build()

        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        mTTAdNative.loadDrawFeedAd(feedAdSlot, this)
    }

    /**
     * 竖版广告渲染
     */
    fun renderDrawFeedAd(feedAd: TTDrawFeedAd) {
        feedAd.setExpressRenderListener(object : MediationExpressRenderListener {
            override fun onAdClick() {}
            override fun onAdShow() {}
            override fun onRenderFail(view: View?, message: String?, code: Int) {
                loadCallback?.onFailed()
            }

            override fun onRenderSuccess(
                view: View?, width: Float, height: Float, isExpress: Boolean
            ) {
                loadCallback?.onAdLoaded(feedAd)
            }
        })
        feedAd.render()
    }

    fun setLoadCallback(onGMDrawADLoadCallback: DrawFeedAdLoadCallback) {
        this.loadCallback = onGMDrawADLoadCallback
    }

    override fun onDrawFeedAdLoad(feedADList: MutableList<TTDrawFeedAd>?) {
        // A null or empty result counts as a failure, so no render is started.
        if (feedADList.isNullOrEmpty()) {
            loadCallback?.onFailed()
            return
        }
        // Only the first entry is rendered; any other entries are ignored.
        renderDrawFeedAd(feedADList[0])
    }

    override fun onError(code: Int, message: String?) {
        loadCallback?.onFailed()
    }

    interface DrawFeedAdLoadCallback {
        fun onAdLoaded(feedAd: TTDrawFeedAd)
        fun onFailed()
    }
}
