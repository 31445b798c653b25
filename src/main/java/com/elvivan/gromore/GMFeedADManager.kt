/*
 * Loads one feed ad through the ad SDK at a caller-given size, renders it as an express view and
 * relays load, render and dislike events to a FeedADCallback and a DislikeCallback. loadAd
 * rebuilds all three listeners and starts the load; the load listener keeps the first ad in
 * feedAd. render(activity) then attaches the render listener and an activity-bound dislike
 * listener to that ad and renders it. Because render does nothing while feedAd is null, it must
 * follow a successful onFeedAdLoad2. bindLifecycle makes the owner's destroy event call release.
 */
package com.elvivan.gromore

import android.app.Activity
import android.view.View
import androidx.annotation.Px
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener

/**
 * 信息流模板
 */
class GMFeedADManager : DefaultLifecycleObserver {


    private var feedAdListener: TTAdNative.FeedAdListener? = null
    private var feedAd: TTFeedAd? = null
    private var feedAdCallback: FeedADCallback? = null
    private var renderListener: MediationExpressRenderListener? = null
    private var dislikeListener: TTAdDislike.DislikeInteractionCallback? = null
    private var dislikeCallback: DislikeCallback? = null
    private var lifecycle: Lifecycle? = null


    /**
     * Only onFeedAdLoad2 and onRenderSuccess must be implemented; the other methods default to
     * doing nothing.
     */
    interface FeedADCallback {
        fun onError(code: Int, message: String?) {

        }

        fun onFeedAdLoad2(feedAD: TTFeedAd)
        fun onRenderSuccess(view: View?, width: Float, height: Float, flag: Boolean)
        fun onRenderFail(view: View?, message: String?, code: Int) {

        }

        fun onAdClick() {

        }

        fun onAdShow() {

        }
    }

    /**
     * Only onSelected must be implemented; it receives the SDK's position, value and enforce flag
     * unchanged.
     */
    interface DislikeCallback {
        fun onShow() {

        }

        fun onSelected(position: Int, value: String?, enforce: Boolean)

        fun onCancel() {

        }
    }

    /**
     * 加载信息流广告
     */
    fun loadAd(activity: Activity, codeId: String?, @Px width: Int, @Px height: Int = 0) {
        // Width and height go to setImageAcceptedSize in pixels; height defaults to 0 when the
        // caller passes only a width.
        val adSlot = AdSlot.Builder().setCodeId(codeId)
            .setImageAcceptedSize(width, height)
            .setAdCount(1).build()
        val ttNative = TTAdSdk.getAdManager().createAdNative(activity)

        // Creates the load, render and dislike listeners anew, so each load replaces the previous
        // listener objects.
        createListeners()

        ttNative.loadFeedAd(adSlot, feedAdListener)
    }

    /**
     * 信息流创建加载监听器*
     */
    fun createListeners() {

        //信息流广告加载监听
        feedAdListener = object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, msg: String?) {
                feedAdCallback?.onError(code, msg)
            }

            override fun onFeedAdLoad(ads: List<TTFeedAd>?) {
                // A null or empty list returns here, so neither onFeedAdLoad2 nor onError reaches
                // the caller.
                if (ads.isNullOrEmpty()) {
                    return
                }
                // Only the first ad is kept, matching the single ad requested by setAdCount(1).
                feedAd = ads[0]
                feedAdCallback?.onFeedAdLoad2(ads[0])
            }
        }
        //信息流广告渲染监听
        renderListener = object : MediationExpressRenderListener {
            override fun onRenderFail(p0: View?, p1: String?, p2: Int) {
                feedAdCallback?.onRenderFail(p0, p1, p2)
            }

            override fun onRenderSuccess(p0: View?, p1: Float, p2: Float, p3: Boolean) {
                feedAdCallback?.onRenderSuccess(p0, p1, p2, p3)
            }

            override fun onAdClick() {
                feedAdCallback?.onAdClick()
            }

            override fun onAdShow() {
                feedAdCallback?.onAdShow()
            }
        }
        //Dislike监听
        dislikeListener = object : TTAdDislike.DislikeInteractionCallback {
            override fun onSelected(p0: Int, p1: String?, p2: Boolean) {
                dislikeCallback?.onSelected(p0, p1, p2)
            }

            override fun onShow() {
                dislikeCallback?.onShow()
            }

            override fun onCancel() {
                dislikeCallback?.onCancel()
            }
        }
    }

    /**
     * 获取信息流广告
     */
    /** Returns[feedAd]
     */
    fun getFeedAD(): TTFeedAd? {
        return feedAd
    }

    fun setFeedAdCallback(onGMFeedADLoadCallback: FeedADCallback) {
        feedAdCallback = onGMFeedADLoadCallback
    }

    /**
     * Each step is skipped while feedAd is null; the dislike listener is attached with the given
     * activity before rendering, so dislike events during display reach dislikeCallback.
     */
    fun render(activity: Activity) {
        feedAd?.setExpressRenderListener(renderListener)
        feedAd?.setDislikeCallback(activity, dislikeListener)
        feedAd?.render()
    }

    fun setDislikeCallback(onGMFeedADLoadCallback: DislikeCallback) {
        dislikeCallback = onGMFeedADLoadCallback
    }

    /**
     * Destroys the ad and clears the load and render listeners, the feed callback and the
     * lifecycle registration.
     */
    fun release() {
        //destroy广告，释放广告占用的资源
        feedAd?.destroy()
        feedAdListener = null
        renderListener = null
        feedAdCallback = null
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    /**
     * Adds this manager as an observer so onDestroy calls release when the owner is destroyed.
     */
    fun bindLifecycle(lifecycleRegistry: Lifecycle) {
        this.lifecycle = lifecycleRegistry
        this.lifecycle?.addObserver(this)
    }
}
