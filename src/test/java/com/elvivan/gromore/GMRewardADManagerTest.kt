/*
 * Checks the order of GMRewardADManager's callbacks for one reward ad. The callback shows the ad
 * as soon as it is cached. After the main looper has been drained, the recorded events must be
 * load, show, a valid reward and close, in that order. Draining with idle() runs whatever the load
 * posted to the main looper before the list is compared.
 */
package com.elvivan.gromore

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GMRewardADManagerTest {

    @Test
    fun rewardAdShownOnceCachedReportsItsRewardBeforeItCloses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val events = mutableListOf<String>()
        val manager = GMRewardADManager()
        manager.setUserId(1L, "token")
        manager.setAdCallback(object : GMRewardADManager.RewardAdCallback {
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) { events += "load" }
            // Showing from the cached callback chains the load to the show. Nothing is recorded
            // here, so "show" can only come from onAdShow.
            override fun onRewardVideoCached(ad: TTRewardVideoAd?) { manager.showAd(activity) }
            override fun onError(code: Int, message: String?) { events += "error" }
            override fun onAdShow() { events += "show" }
            override fun onVideoError() { events += "video error" }
            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                events += "reward $isRewardValid"
            }
            override fun onAdClose() { events += "close" }
        })

        manager.loadAd(activity, "REWARD_AD_CODE_ID")
        shadowOf(Looper.getMainLooper()).idle()

        // "reward true" before "close" is the point of the test: the reward has to be reported
        // while the ad is still open.
        assertEquals(listOf("load", "show", "reward true", "close"), events)
    }
}
