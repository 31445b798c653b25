/*
 * Loads one CSJ splash ad and forwards every SDK event, both for loading and for display, to a
 * single OnGMSplashAdLoadCallback. The caller sets the callback, can bind a Lifecycle, and then
 * calls loadSplashAd. That call builds the two SDK listeners through initListeners and starts the
 * request. When rendering succeeds, the ad is stored and given the display listener. release drops
 * the listeners and the callback, and it runs on its own when the bound lifecycle reaches
 * onDestroy.
 */
package com.elvivan.gromore

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * 穿山甲开屏广告管理器
 */
class GMSplashADManager : DefaultLifecycleObserver {

    /**
     * Merges the SDK's load listener and display listener into one interface, so a caller
     * implements a single object.
     */
    interface OnGMSplashAdLoadCallback {
        fun onSplashLoadSuccess(ad: CSJSplashAd?)
        fun onSplashLoadFail(error: CSJAdError?)
        fun onSplashRenderSuccess(ad: CSJSplashAd?)
        fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?)
        fun onSplashAdClick(ad: CSJSplashAd?)
        fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int)
        fun onSplashAdShow(ad: CSJSplashAd?)
    }

    /**
     * Set only in onSplashRenderSuccess, so it stays null after a load or render failure.
     */
    private var splashAd: CSJSplashAd? = null
    private var loadListener: TTAdNative.CSJSplashAdListener? = null
    private var splashAdListener: CSJSplashAd.SplashAdListener? = null
    /**
     * Each forwarder reads this field when the event arrives, so a callback set after the load has
     * started still receives later events, and a null callback silently drops them.
     */
    private var loadCallback: OnGMSplashAdLoadCallback? = null
    private var lifecycle: Lifecycle? = null

    fun setLoadCallback(loadCallback: OnGMSplashAdLoadCallback) {
        this.loadCallback = loadCallback
    }

    fun getSplashAd(): CSJSplashAd? {
        return splashAd
    }

    /**
     * 初始化回调
     */
    fun initListeners() {
        loadListener = object : TTAdNative.CSJSplashAdListener {
            override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
                loadCallback?.onSplashLoadSuccess(ad)
            }

            override fun onSplashLoadFail(error: CSJAdError?) {
                loadCallback?.onSplashLoadFail(error)
            }

            override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                // The ad is kept, and its click/close/show listener attached, only after rendering
                // succeeds; this relies on initListeners having already assigned splashAdListener.
                splashAd = ad
                splashAd?.setSplashAdListener(splashAdListener)
                loadCallback?.onSplashRenderSuccess(ad)
            }

            override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
                loadCallback?.onSplashRenderFail(ad, error)
            }
        }
        splashAdListener = object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdClick(ad: CSJSplashAd?) {
                loadCallback?.onSplashAdClick(ad)
            }

            override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                loadCallback?.onSplashAdClose(ad, closeType)
            }

            override fun onSplashAdShow(ad: CSJSplashAd?) {
                loadCallback?.onSplashAdShow(ad)
            }
        }
    }

    /**
     * 加载开屏广告
     */
    fun loadSplashAd(activity: Activity, codeId: String?) {
        // adWidth and adHeight go to setImageAcceptedSize, so the requested image is the screen
        // wide and the screen less 134dp high.
        val adWidth = ScreenUtils.getScreenWidth()
        // For example, a screen 2400px high at density 3 gives 2400 - 402 = 1998px.
        val adHeight =
            ScreenUtils.getScreenHeight() - SizeUtils.dp2px(134f)
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setImageAcceptedSize(adWidth, adHeight)
            .build()
        val adLoadManager = TTAdSdk.getAdManager().createAdNative(activity)
        // Must run before the request because the listener fields are passed by value just below;
        // each load builds fresh listener objects.
        initListeners()
        adLoadManager.loadSplashAd(adSlot, loadListener, 6000)
    }

    /**
     * Once loadCallback is null, every forwarder becomes a no-op through its safe call; removing
     * the observer keeps a later onDestroy from reaching this object.
     */
    fun release() {
        splashAd?.mediationManager?.destroy()
        loadListener = null
        splashAdListener = null
        loadCallback = null
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    /**
     * Registers this manager so the owner's onDestroy triggers release.
     */
    fun bindLifecycle(lifecycleRegistry: Lifecycle) {
        lifecycle = lifecycleRegistry
        lifecycle?.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }
}
