package ad.rewardbanner

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.battery.AdConfigHolder
import app.battery.AppConfig
import app.battery.DateUtils
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.elvivan.gromore.GMInterstitialFullADManager
import com.blankj.utilcode.util.StringUtils
import toast.ToastUtils2

class InterstitialAdHelper(
    mContext: Context, mActivity: FragmentActivity,
    mCallback: InterstitialAdCallback?
) {

    var context: Context = mContext    // 上下文
    private var appContext: Context = mContext // 上下文
    private var activity: FragmentActivity = mActivity // Activity引用
    private var adManager: GMInterstitialFullADManager? = null // 广告管理器
    private var callback: InterstitialAdCallback? =
        mCallback


    /**
     * Loading starts at construction; the ad is shown from onFullScreenVideoCached.
     */
    init {
        loadAd()
    }

    /**
     * 更新广告计数器
     */
    fun updateAdCounter() {
        // Same day as the stored time: count +1. Another day: count resets to 0 and today is
        // stored. No stored time: count +1 and store today. For example, a count of 2 stamped
        // today becomes 3, and one stamped yesterday becomes 0.
        val currentTime = DateUtils.currentDate
        if (!StringUtils.isEmpty(AppConfig.AD_TYPE_CHA_PING_TIME)) {
            if (DateUtils.daysBetween(
                    DateUtils.parseDate(AppConfig.AD_TYPE_CHA_PING_TIME),
                    DateUtils.parseDate(currentTime)
                ) == 0
            ) {
                AppConfig.AD_TYPE_CHA_PING_COUNT += 1
            } else {
                AppConfig.AD_TYPE_CHA_PING_COUNT = 0
                AppConfig.AD_TYPE_CHA_PING_TIME = currentTime.toString()
            }
        } else {
            AppConfig.AD_TYPE_CHA_PING_COUNT += 1
            AppConfig.AD_TYPE_CHA_PING_TIME = currentTime.toString()
        }
    }

    /**
     * 未达到频率上限时加载并显示广告
     * @param frequency 广告频率限制
     */
    fun showAdIfNeeded(activity: FragmentActivity, frequency: Int) {
        // Loads only below frequency, and a frequency of 0 or less never loads. On a new day the
        // first call resets the count to 0, and with the cap reached that call does not load.
        if (AppConfig.AD_TYPE_CHA_PING_COUNT < frequency) {
            adManager?.loadAd(activity, "YOUR_AD_UNIT_ID")
        }
        updateAdCounter()
    }


    /**
     * 获取全屏广告倒计时
     */
    fun getCountTime(): Int {
        // Falls back to 2 when no express full-screen config exists.
        return AdConfigHolder.getExpressFullScreenAd()?.countTime() ?: 2
    }

    fun loadAd() {
        adManager = GMInterstitialFullADManager().apply {
            registerLifecycle(activity.lifecycle)
            setAdCallback(object : GMInterstitialFullADManager.InterstitialAdCallback {
                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                }

                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                    //广告物料加载完毕，展示广告
                    this@apply.showAd(activity)
                }

                override fun onAdShow() {
                    super.onAdShow()
                }

                override fun onAdVideoBarClick() {
                    super.onAdVideoBarClick()
                }

                override fun onAdClose() {
                    callback?.onAdClosed()
                }

                override fun onVideoComplete() {
                    callback?.onVideoComplete()
                }

                override fun onSkippedVideo() {
                    callback?.onSkippedVideo()
                }

                // Errors only show a toast. The callback is not notified.
                override fun onError(code: Int, message: String?) {
                    ToastUtils2.show("视频加载失败，请稍后重试！")
                }
            })
        }
    }

    /**
     * 插屏广告回调接口
     */
    interface InterstitialAdCallback {
        /**
         * Empty defaults let callers override only the events they need.
         */
        fun onAdClosed() {}
        fun onVideoComplete() {}
        fun onSkippedVideo() {}
    }
}
