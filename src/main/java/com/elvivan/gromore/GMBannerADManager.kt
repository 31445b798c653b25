/*
 * Loads and renders one banner express ad and relays the SDK's load, interaction, render and
 * dislike events to caller-supplied callbacks. The expected order is setAdCallback, then
 * loadBannerAd, then renderAd from inside BannerAdCallback.onAdLoaded, because renderAd acts only
 * on the ad stored by the load listener. initListeners builds fresh listener objects on each load;
 * these read adCallback and dislikeCallback when an event fires, so swapping the callbacks later
 * still takes effect. bindLifecycle makes the owner's destroy event call release.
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
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class GMBannerADManager : DefaultLifecycleObserver {
    /**
     * Receives the dislike dialog events; only onSelected has to be implemented.
     */
    interface DislikeCallback {
        fun onCancel() {}
        fun onSelected(position: Int, value: String?, enforce: Boolean)
        fun onShow() {}
    }

    /**
     * Only onAdLoaded and onRenderSuccess have to be implemented; the other events default to
     * doing nothing.
     */
    interface BannerAdCallback {
        fun onError(code: Int, message: String?) {}
        fun onAdLoaded(ad: TTNativeExpressAd)
        fun onAdClicked(view: View?, type: Int) {}
        fun onAdShow(view: View?, type: Int) {}
        fun onRenderFail(view: View?, msg: String?, code: Int) {}
        fun onRenderSuccess(view: View?, width: Float, height: Float)
    }
    /**
     * Set only by the load listener, to the first ad returned; it stays null until a load
     * succeeds.
     */
    var expressAd: TTNativeExpressAd? = null
        private set

    private var adCallback: BannerAdCallback? = null
    private var nativeExpressAdListener: TTAdNative.NativeExpressAdListener? = null
    private var expressInteraction: TTNativeExpressAd.ExpressAdInteractionListener? = null
    private var dislikeInteraction: TTAdDislike.DislikeInteractionCallback? = null

    private var dislikeCallback: DislikeCallback? = null

    private var lifecycle: Lifecycle? = null

    fun setAdCallback(callback: BannerAdCallback?) {
        adCallback = callback
    }

    fun setDislikeCallback(callback: DislikeCallback?) {
        dislikeCallback = callback
    }

    /**
     * Requests one ad for codeId sized width by height pixels, with height defaulting to 0. The
     * result arrives later through nativeExpressAdListener.
     */
    fun loadBannerAd(
        activity: Activity,
        codeId: String?,
        @Px width: Int,
        @Px height: Int = 0
    ) {
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setImageAcceptedSize(width, height)
            .setAdCount(1)
            .build()
        val tTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        // The listeners must exist before the request, since the load listener reference is handed
        // to the SDK here.
        initListeners()
        tTAdNative.loadBannerExpressAd(adSlot, nativeExpressAdListener)
    }

    fun initListeners() {
        nativeExpressAdListener = object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                adCallback?.onError(code, message)
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                // A null or empty result is reported as error code -1 with a message, and
                // onAdLoaded is not called.
                if (ads == null || ads.isEmpty()) {
                    adCallback?.onError(-1, "未请求到广告")
                    return
                }
                expressAd = ads[0]
                adCallback?.onAdLoaded(ads[0])
            }
        }
        expressInteraction = object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                adCallback?.onAdClicked(view, type)
            }

            override fun onAdShow(view: View?, type: Int) {
                adCallback?.onAdShow(view, type)
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                adCallback?.onRenderSuccess(view, width, height)
            }

            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                adCallback?.onRenderFail(view, msg, code)
            }
        }
        dislikeInteraction = object : TTAdDislike.DislikeInteractionCallback {
            override fun onCancel() {
                dislikeCallback?.onCancel()
            }

            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                dislikeCallback?.onSelected(position, value, enforce)
            }

            override fun onShow() {
                dislikeCallback?.onShow()
            }

        }
    }

    /**
     * 在 BannerAdCallback.onAdLoaded 中调用此方法，渲染广告
     */
    fun renderAd(activity: Activity) {
        // The interaction and dislike listeners are attached before render so render success or
        // failure reaches adCallback. Each call does nothing if no ad has loaded yet.
        expressAd?.setExpressInteractionListener(expressInteraction)
        expressAd?.setDislikeCallback(activity, dislikeInteraction)
        expressAd?.render()
    }

    /**
     * Destroys the ad, drops the SDK listeners and adCallback, and unregisters from the lifecycle.
     * dislikeCallback is left as set.
     */
    fun release() {
        expressAd?.destroy()
        expressInteraction = null
        dislikeInteraction = null
        adCallback = null
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    /**
     * Registers this observer; of the lifecycle overrides, only onDestroy does any work.
     */
    fun bindLifecycle(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
        this.lifecycle?.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    /**
     * This override and the ones below only pass through to the default behaviour.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
