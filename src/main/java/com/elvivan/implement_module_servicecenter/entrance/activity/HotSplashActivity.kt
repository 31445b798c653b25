/*
 * Shows a splash ad on hot launch over a muted, looping background video, and closes itself when
 * the ad is closed, fails or a ten-second timer runs out. onCreate starts the video, the timer and
 * the ad load in that order. The ad callbacks and the timer share the shouldFinish flag: on
 * failure or timeout they finish at once if resumed, and otherwise onResume completes the finish
 * later. A successful render cancels the timer and moves the ad's view into the container, so the
 * screen then stays until the ad is closed.
 */
package com.elvivan.implement_module_servicecenter.entrance.activity

import app.flags.AdConfigManager
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.gromore.GMSplashADManager
import com.elvivan.implement_module_servicecenter.databinding.ActivityHotSplashAdBinding
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import app.ui.extensions.removeFromParent
import app.ui.extensions.setVisibleOrGone
import me.charity.core.base.activity.BaseBindingActivity
import vodplayer.VodPlayerWrapper
import util.RawFileUtils

@SuppressLint("CustomSplashScreen")
@Route(path = "/servicecenter/entrance/HotSplashActivity")
class HotSplashActivity : BaseBindingActivity<ActivityHotSplashAdBinding>() {
    /**
     * Set when the splash ad fails or the timer runs out while the activity is not resumed; finish on next resume.
     */
    private var shouldFinish = false

    /**
     * Runs ten seconds in one-second ticks and is bound to the activity lifecycle; onTick does
     * nothing, so only onFinish matters.
     */
    private val countDownTimer by lazy {
        CountDownTimer(this@HotSplashActivity.lifecycle, 10 * 1000L, 1000).also {
            it.setListener(object : CountDownTimer.TimerListener {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    // Finishes only while resumed. A timeout that arrives when the activity is not
                    // resumed is deferred to the next resume.
                    shouldFinish = true
                    if (this@HotSplashActivity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                        finish()
                    }
                }
            })
        }
    }

    /**
     * Created on first access in onCreate and bound to the lifecycle; each load and render outcome
     * either shows the ad or leads to finish.
     */
    private val adManager: GMSplashADManager by lazy {
        GMSplashADManager().also {
            it.bindLifecycle(this@HotSplashActivity.lifecycle)
            it.setLoadCallback(object : GMSplashADManager.OnGMSplashAdLoadCallback {
                override fun onSplashLoadSuccess(splashAd: CSJSplashAd?) {}

                override fun onSplashLoadFail(adError: CSJAdError?) {
                    shouldFinish = true
                    // Cancelling here keeps the timer's onFinish from firing again after the load
                    // has already failed.
                    countDownTimer.cancel()
                    if (this@HotSplashActivity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                        finish()
                    }
                }

                // Cancelling the timer lets a rendered ad stay on screen past ten seconds, until
                // it is closed.
                override fun onSplashRenderSuccess(splashAd: CSJSplashAd?) {
                    countDownTimer.cancel()
                    if (adManager.getSplashAd() != null) {
                        mBinding.adLayout.setVisibleOrGone(false)
                        adManager.getSplashAd()!!.run {
                            // Detaches the splash view from any earlier parent first, since
                            // Android throws if a view that already has a parent is added again.
                            removeFromParent(splashView)
                            mBinding.adContainer.removeAllViews()
                            mBinding.adContainer.addView(splashView)
                        }
                    } else {
                        if (this@HotSplashActivity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                            finish()
                        }
                    }
                }

                // The timer is not cancelled here, so a timeout may still reach onFinish after
                // this.
                override fun onSplashRenderFail(splashAd: CSJSplashAd?, adError: CSJAdError?) {
                    shouldFinish = true
                    if (this@HotSplashActivity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                        finish()
                    }
                }

                override fun onSplashAdShow(splashAd: CSJSplashAd?) {}

                // Closing the ad finishes regardless of lifecycle state.
                override fun onSplashAdClose(splashAd: CSJSplashAd?, closeType: Int) {
                    countDownTimer.cancel()
                    finish()
                }

                override fun onSplashAdClick(splashAd: CSJSplashAd?) {}
            })
        }
    }

    /**
     * Returns the opposite of the base class's answer.
     */
    override fun hasTitleBar(): Boolean {
        return !super.hasTitleBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(false)
            init()
        }
        // The background video plays muted and looped from a raw resource path while the ad loads.
        mBinding.videoView.run {
            setTXVodPlayer(VodPlayerWrapper(this@HotSplashActivity))

            setMute(true)
            setLoop(true)
            val videoPath =
                RawFileUtils.getRawFilePath(com.elvivan.module.res.R.raw.one_key_login, "one_key_login.mp4")
            startPlay(videoPath)
        }
        // When no config is found, splashAdBean is null and the literal slot id below is passed
        // instead.
        val splashAdBean = AdConfigManager.getAdConfig("gromoreSplash", "splashHotLaunch")
        // The timer is started before the load so that its ten seconds cover both loading and
        // rendering.
        countDownTimer.start()
        adManager.loadSplashAd(
            activity = this, codeId = splashAdBean?.spaceId ?: "YOUR_SPLASH_AD_SLOT_ID"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player after the base teardown so the video does not outlive the activity.
        mBinding.videoView.release()
    }

    override fun onPause() {
        super.onPause()
        mBinding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.videoView.resume()
        // Completes a finish deferred by a failure or timeout that arrived while not resumed.
        if (shouldFinish) {
            finish()
        }
    }

    /**
     * Back presses do nothing because super is not called, so the screen leaves only through ad
     * close, failure or timeout.
     */
    override fun onBackPressed() {
    }
}
