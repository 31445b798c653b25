/*
 * Drives the reward and interstitial ad helpers inside a Robolectric activity and counts what
 * their callbacks report. The reward test shows two ads paying out their counts, and a third
 * opening a dialog whose confirm button reaches the given DialogCallback. The interstitial test
 * checks the daily cap, and checks that a count dated yesterday starts over.
 */
package ad.rewardbanner

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.battery.AppConfig
import callback.DialogCallback
import com.talnovex.androidacts.implement_module_widget.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AdHelpersTest {
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so views inflated in this activity resolve
            // Material attributes.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    private val activity = Robolectric.buildActivity(Host::class.java).setup().get()

    /**
     * Runs the main looper's queued tasks, so callbacks posted by the helpers land before the next
     * step.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun todaysFreeRewardAdsPayOutWhenClosedThenTheMemberOfferShowsInstead() {
        val rewards = mutableListOf<Int>()
        var offered = false
        val helper = RewardAdHelper(activity, activity, object : RewardAdHelper.RewardCallback {
            override fun onReward(rewardCount: Int) { rewards += rewardCount }
        })
        repeat(2) { helper.showRewardAd(activity, 2, null, it + 1); idle() }
        helper.showRewardAd(activity, 2, object : DialogCallback { override fun onConfirm() { offered = true } }, 3)
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSure).performClick()
        assertEquals(listOf(1, 2), rewards)
        assertTrue(offered)
    }

    @Test
    fun theInterstitialShowsOnlyUpToItsDailyFrequency() {
        var closed = 0
        val helper = InterstitialAdHelper(activity, activity, object : InterstitialAdHelper.InterstitialAdCallback {
            override fun onAdClosed() { closed++ }
        })
        // With 2 passed, three calls close only two ads.
        repeat(3) { helper.showAdIfNeeded(activity, 2); idle() }
        assertEquals(2, closed)

        // The next day, a count left below the cap yesterday starts again from nothing
        AppConfig.AD_TYPE_CHA_PING_TIME = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis() - 86_400_000))
        // Yesterday's count of 1 is dropped: had it carried over, only one more show would fit,
        // ending at 3 closed, not 4.
        AppConfig.AD_TYPE_CHA_PING_COUNT = 1
        repeat(2) { helper.showAdIfNeeded(activity, 2); idle() }
        assertEquals(4, closed)
    }
}
