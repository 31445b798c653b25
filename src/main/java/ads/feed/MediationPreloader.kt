/*
 * Collects mediation preload requests in preloadRequests and hands the whole list to the TTAdSdk
 * mediation manager in one preload call. Each add method appends one request built from a default
 * AdSlot and the given ad-space ids. The vertical and horizontal feed methods both use type 5, and
 * the interstitial method uses 8. Nothing here removes requests, so calling preload2 again resends
 * every request added so far.
 */
package ads.feed

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo
import com.bytedance.sdk.openadsdk.mediation.MediationPreloadRequestInfo

class MediationPreloader {
    val preloadRequests = mutableListOf<IMediationPreloadRequestInfo>()

    fun addVerticalFeedPreload(verticalFeedADSpaceList: MutableList<String>) {
        val adSlot = AdSlot.Builder().build()
        preloadRequests.add(
            MediationPreloadRequestInfo(
                5,
                adSlot,
                verticalFeedADSpaceList
            )
        )
    }

    fun addHorizontalFeedPreload(horizontalFeedADSpaceList: MutableList<String>) {
        val adSlot = AdSlot.Builder().build()
        preloadRequests.add(
            MediationPreloadRequestInfo(
                5,
                adSlot,
                horizontalFeedADSpaceList
            )
        )
    }

    fun addInterstitialFullPreload(interstitialFullADSpaceList: MutableList<String>) {
        val adSlot = AdSlot.Builder().build()
        preloadRequests.add(
            MediationPreloadRequestInfo(
                8,
                adSlot,
                interstitialFullADSpaceList
            )
        )
    }

    fun preload2(activity: Activity, type: Int, count: Int) {
        TTAdSdk.getMediationManager().preload(activity, preloadRequests, type, count)
    }
}
