/*
 * Loads one draw-style feed ad through the ad SDK, renders it as an express view and relays each
 * SDK event to a single DrawADCallback. loadAd builds a one-ad slot sized to the screen, rebuilds
 * the listeners and starts the load; the load listener stores the first ad in feedAd, and render
 * attaches the render listener to that ad and renders it. The caller should set the callback,
 * load, wait for onDrawAdLoad and only then call render. bindLifecycle ties release to the owner's
 * destroy event.
 */
package com.elvivan.gromore

import android.app.Activity
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener

/**
 * Draw信息流模板
 */
class GMDrawADManager : DefaultLifecycleObserver {

    /**
     * Written only by the load listener, with the first ad of a non-empty result; render and
     * feedAD read it.
     */
    private var feedAd: TTFeedAd? = null
    private var drawFeedAdListener: TTAdNative.DrawFeedAdListener? = null
    private var renderListener: MediationExpressRenderListener? = null
    private var drawAdCallback: DrawADCallback? = null
    private var lifecycle: Lifecycle? = null


    interface DrawADCallback {
        fun onDrawAdLoad(ads: TTDrawFeedAd)
        fun onError(code: Int, message: String?)
        fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean)
        fun onRenderFail(view: View?, msg: String?, code: Int)
        fun onAdClick()
        fun onAdShow()
    }

    /**
     * Results come back through drawAdCallback, so set it first; every forward uses a safe call,
     * so events that arrive while no callback is set are dropped.
     */
    fun loadAd(activity: Activity, codeId: String?) {
        // 图片尺寸取屏幕宽高
        val adSlot = AdSlot.Builder().setCodeId(codeId)
            .setImageAcceptedSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
            .setAdCount(1).build()
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)

        // Rebuilt on each load so the load listener passed below is not null and render later
        // finds a render listener.
        createListeners()
        //广告加载成功监听
        mTTAdNative.loadDrawFeedAd(adSlot, drawFeedAdListener)
    }

    /**
     * Does nothing while feedAd is null, that is, before a load has succeeded.
     */
    fun render() {
        feedAd?.let {
            it.setExpressRenderListener(renderListener)
            it.render()
        }
    }

    fun setDrawAdCallback(onGMDrawADLoadCallback: DrawADCallback) {
        drawAdCallback = onGMDrawADLoadCallback
    }

    fun release() {
        //destroy广告，释放广告占用的资源
        feedAd?.destroy()
        drawFeedAdListener = null
        renderListener = null
        drawAdCallback = null
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    fun createListeners() {

        //信息流广告加载监听
        drawFeedAdListener = object : TTAdNative.DrawFeedAdListener {
            override fun onDrawFeedAdLoad(ads: List<TTDrawFeedAd>?) {
                // A null or empty result returns without calling drawAdCallback, so the caller
                // hears neither onDrawAdLoad nor onError.
                if (ads.isNullOrEmpty()) {
                    return
                }
                feedAd = ads[0]
                drawAdCallback?.onDrawAdLoad(ads[0])
            }

            override fun onError(p0: Int, p1: String?) {
                drawAdCallback?.onError(p0, p1)
            }
        }
        //信息流广告渲染监听
        renderListener = object : MediationExpressRenderListener {
            override fun onRenderFail(p0: View?, p1: String?, p2: Int) {
                drawAdCallback?.onRenderFail(p0, p1, p2)
            }

            override fun onRenderSuccess(p0: View?, p1: Float, p2: Float, p3: Boolean) {

                drawAdCallback?.onRenderSuccess(p0, p1, p2, p3)
            }

            override fun onAdClick() {
                drawAdCallback?.onAdClick()
            }

            override fun onAdShow() {
                drawAdCallback?.onAdShow()
            }

        }
    }

    fun bindLifecycle(lifecycleRegistry: Lifecycle) {
        this.lifecycle = lifecycleRegistry
        this.lifecycle?.addObserver(this)
    }
    /** Returns[feedAd]
     */
    val feedAD: TTFeedAd?
        get() = feedAd

    /**
     * Runs when the lifecycle given to bindLifecycle reaches its destroyed state.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }
}
