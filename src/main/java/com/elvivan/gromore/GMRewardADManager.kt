/*
 * Loads and shows a rewarded video ad through TTAdSdk and passes its events, including the reward
 * result, to a single RewardAdCallback. setUserId fills two identifiers that loadAd puts into the
 * request: the numeric id becomes the slot's user id, and the token becomes an extra object under
 * three mediation keys. loadAd rebuilds both listeners and starts the request. A successful load
 * stores the ad, and showAd attaches the interaction listener to it and displays it. A registered
 * Lifecycle runs release on destroy.
 */
package com.elvivan.gromore

import android.app.Activity
import android.os.Bundle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

class GMRewardADManager : DefaultLifecycleObserver {
    private var lifecycle: Lifecycle? = null
    private var interactionListener: TTRewardVideoAd.RewardAdInteractionListener? = null
    private var loadListener: TTAdNative.RewardVideoAdListener? = null
    /**
     * Null before setAdCallback and after release; events that arrive while it is null are
     * dropped.
     */
    private var adCallback: RewardAdCallback? = null
    private var rewardVideoAd: TTRewardVideoAd? = null
    /**
     * Both identifiers stay null unless setUserId is called before loadAd, and otherwise the
     * request carries null values.
     */
    private var rewardUserId: String? = null
    private var userId: String? = null

    fun setAdCallback(onGMRewardedADLoadCallback: RewardAdCallback) {
        adCallback = onGMRewardedADLoadCallback
    }


    fun loadAd(activity: Activity, posId: String?) {
        // Passes the same user token under each of the three mediation keys.
        val adRation = MediationAdSlot.Builder()
            .setExtraObject("pangle", userId)
            .setExtraObject("gdt", userId)
            .setExtraObject("baidu", userId)
            .build()

        // orientation 1: vertical
        val adSlot = AdSlot.Builder()
            .setCodeId(posId) //广告位id
            .setOrientation(1)
            .setMediationAdSlot(adRation)
            .setUserID(rewardUserId)//用户id
            .build()

        val gmAdManager = TTAdSdk.getAdManager()
        // 创建TTAdNative对象,用于调用广告请求接口
        val gmAdNative = gmAdManager.createAdNative(activity)
        // Recreates the listeners, so showAd has an interaction listener only after a load has
        // been started.
        initListeners()
        gmAdNative.loadRewardVideoAd(adSlot, loadListener)
    }

    fun setUserId(id: Long, userToken: String) {
        // Stored as the id's decimal string, so 1024L becomes "1024" and is sent as the slot's
        // user id.
        rewardUserId = id.toString()
        userId = userToken
    }

    fun initListeners() {
        loadListener = object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) {
                adCallback?.onError(code, message)
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                // Destroys the previously stored ad only when a different object arrives, so a
                // repeated report of the same ad does not destroy the one being kept.
                this@GMRewardADManager.rewardVideoAd?.let { if (it !== ad) it.mediationManager?.destroy() }
                this@GMRewardADManager.rewardVideoAd = ad
                adCallback?.onRewardVideoAdLoad(ad)
            }

            @Deprecated("Deprecated in Java")
            override fun onRewardVideoCached() {

            }

            // Only forwards the event; the ad stored by onRewardVideoAdLoad is kept as it is.
            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                adCallback?.onRewardVideoCached(ad)
            }

        }
        interactionListener = object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdClose() {
                adCallback?.onAdClose()
            }

            override fun onAdShow() {
                adCallback?.onAdShow()
            }

            override fun onAdVideoBarClick() {
                adCallback?.onAdVideoBarClick()
            }

            // Left empty; reward results reach the callback through onRewardArrived.
            @Deprecated("Deprecated in Java")
            override fun onRewardVerify(
                rewardVerify: Boolean,
                amount: Int, name:
                String?, errorCode: Int,
                errorMsg: String?
            ) {

            }

            override fun onRewardArrived(
                isRewardValid: Boolean,
                rewardType: Int, extraInfo:
                Bundle?
            ) {
                // The validity flag, reward type and extra bundle are forwarded unchanged, so the
                // callback decides how to act on the reward.
                adCallback?.onRewardArrived(isRewardValid, rewardType, extraInfo)
            }

            override fun onSkippedVideo() {
                adCallback?.onSkippedVideo()
            }

            override fun onVideoComplete() {
                adCallback?.onVideoComplete()
            }

            override fun onVideoError() {
                adCallback?.onVideoError()
            }

        }

    }

    fun registerLifecycle(lifecycleRegistry: Lifecycle) {
        this.lifecycle = lifecycleRegistry
        this.lifecycle?.addObserver(this)
    }

    fun showAd(activity: Activity) {
        // Nothing is shown until an ad has loaded.
        rewardVideoAd?.let {
            it.setRewardAdInteractionListener(interactionListener)
            it.showRewardVideoAd(activity)
        }
    }

    fun getRewardVideoAd(): TTRewardVideoAd? {
        return rewardVideoAd
    }

    fun release() {
        // Destroys the stored ad's mediation resources, drops the listeners and callback, and
        // detaches from the lifecycle.
        rewardVideoAd?.mediationManager?.destroy()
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
     * Methods without a body (load, error, show, close, video error and reward arrived) must be
     * implemented; the rest default to doing nothing.
     */
    interface RewardAdCallback {
        fun onRewardVideoAdLoad(ad: TTRewardVideoAd?)
        fun onError(code: Int, message: String?)

        fun onAdShow()
        fun onAdVideoBarClick() {}
        fun onAdClose()
        fun onVideoComplete() {}
        fun onVideoError()
        fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?)
        fun onSkippedVideo() {}
        fun onRewardVideoCached(ad: TTRewardVideoAd?) {}
    }
}
