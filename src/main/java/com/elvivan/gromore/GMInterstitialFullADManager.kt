/*
 * Loads and shows a full-screen video ad through TTAdSdk and passes each SDK event on to a single
 * InterstitialAdCallback. The caller sets the callback and then calls loadAd, which rebuilds both
 * SDK listeners and starts the request. After a load or cached event, the caller calls showAd,
 * which attaches the interaction listener to the stored ad and displays it. When a new ad differs
 * from the stored one, the old ad's mediation resources are destroyed first. A registered
 * Lifecycle runs release on destroy.
 */
package com.elvivan.gromore

import android.app.Activity

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

class GMInterstitialFullADManager : DefaultLifecycleObserver {
    private var loadListener: TTAdNative.FullScreenVideoAdListener? = null
    private var interactionListener: TTFullScreenVideoAd.FullScreenVideoAdInteractionListener? = null
    /**
     * Receives every forwarded event. It is null until setAdCallback is called and again after
     * release, and events that arrive while it is null are dropped.
     */
    private var adCallback: InterstitialAdCallback? = null
    /**
     * Holds the most recently loaded or cached ad; showAd does nothing while it is null.
     */
    private var fullScreenVideoAd: TTFullScreenVideoAd? = null
    private var lifecycle: Lifecycle? = null

    fun setAdCallback(onGMInterstitialFullAdLoadCallback: InterstitialAdCallback) {
        adCallback = onGMInterstitialFullAdLoadCallback
    }

    fun loadAd(activity: Activity, posId: String?) {
        // orientation 1: vertical
        val adRequest = AdSlot.Builder().setCodeId(posId)
            .setOrientation(1).build()
        val adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        // The listeners are rebuilt on every load, so showAd has a non-null interaction listener
        // only once loadAd has run.
        initListeners()
        adNative.loadFullScreenVideoAd(adRequest, loadListener)
    }

    fun initListeners() {
        loadListener = object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String?) {
                adCallback?.onError(code, message)
            }

            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                // The identity check skips destruction when the SDK reports the same object again,
                // for example load and then cached for one ad, so the ad about to be kept is not
                // destroyed.
                if (fullScreenVideoAd !== ad) fullScreenVideoAd?.mediationManager?.destroy()
                fullScreenVideoAd = ad
                adCallback?.onFullScreenVideoAdLoad(ad)
            }

            // Left empty; the overload that receives the ad handles caching.
            @Deprecated("Deprecated in Java")
            override fun onFullScreenVideoCached() {

            }

            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                if (fullScreenVideoAd !== ad) fullScreenVideoAd?.mediationManager?.destroy()
                fullScreenVideoAd = ad
                adCallback?.onFullScreenVideoCached(ad)
            }
        }

        interactionListener = object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdClose() {
                adCallback?.onAdClose()
            }

            override fun onAdShow() {
                adCallback?.onAdShow()
            }

            override fun onAdVideoBarClick() {
                adCallback?.onAdVideoBarClick()
            }

            override fun onSkippedVideo() {
                adCallback?.onSkippedVideo()
            }

            override fun onVideoComplete() {
                adCallback?.onVideoComplete()
            }
        }
    }

    fun registerLifecycle(lifecycleRegistry: Lifecycle) {
        this.lifecycle = lifecycleRegistry
        // Adding this observer makes the lifecycle's destroy event call onDestroy, which calls
        // release.
        this.lifecycle?.addObserver(this)
    }

    fun showAd(activity: Activity) {
        fullScreenVideoAd?.let {
            it.setFullScreenVideoAdInteractionListener(interactionListener)
            it.showFullScreenVideoAd(activity)
        }
    }

    fun getFullScreenVideoAd(): TTFullScreenVideoAd? {
        return fullScreenVideoAd
    }

    fun release() {
        // Destroys the stored ad's mediation resources, then drops the listeners and callback so
        // nothing more is forwarded, and detaches from the lifecycle.
        fullScreenVideoAd?.mediationManager?.destroy()
        loadListener = null
        interactionListener = null
        adCallback = null
        lifecycle?.removeObserver(this)
        lifecycle = null
    }


    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    /**
     * Every method has an empty default body, so implementers override only the events they need.
     */
    interface InterstitialAdCallback {
        fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {}
        fun onError(code: Int, message: String?) {}

        fun onAdShow() {}
        fun onAdVideoBarClick() {}
        fun onAdClose() {}
        fun onVideoComplete() {}
        fun onSkippedVideo() {}
        fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {}
    }
}
