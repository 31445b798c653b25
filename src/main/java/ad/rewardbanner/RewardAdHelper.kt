/*
 * Gates rewarded-video playback behind a per-day free-view count. showRewardAd clears the reward
 * flag, resets the count when the stored date is another day, then either loads an ad, which shows
 * itself once cached, or opens a bottom dialog whose confirm button goes to the caller's
 * DialogCallback. The manager's callbacks record whether the reward is valid. On close they either
 * pay out through RewardCallback.onReward and update the count, or show a toast. rewardGranted and
 * rewardCount are shared between showRewardAd and these callbacks, so each show should finish its
 * close before the next one starts.
 */
package ad.rewardbanner

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import callback.DialogCallback
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.elvivan.gromore.GMRewardADManager
import com.talnovex.androidacts.implement_module_widget.wallpaper.dialog.WiBottomAdDialogFragment
import app.battery.AdConfigHolder
import app.battery.AppConfig
import app.battery.DateUtils as DateHelper
import app.battery.ExportFacade
import sdk.SdkParams
import com.blankj.utilcode.util.StringUtils
import toast.ToastUtils2

/**
 * Wraps one GMRewardADManager tied to the constructor activity's lifecycle; the daily free-view
 * count lives in AppConfig.
 */
class RewardAdHelper(
    private var context: Context,
    private var activity: FragmentActivity,
    private val callback: RewardCallback?
) {

    /**
     * Empty default bodies let an implementer override only the events it needs.
     */
    interface RewardCallback {
        fun onAdShow() {}

        fun onReward(rewardCount: Int) {}
    }

    var appContext: Context = context
    /**
     * Set only by onRewardArrived and cleared by each showRewardAd, so a reward from an earlier ad
     * cannot pay out on a later close.
     */
    private var rewardGranted = false
    /**
     * Passed in by showRewardAd and handed back unchanged in onReward.
     */
    private var rewardCount = 0

    /**
     * 激励广告管理器
     */
    private var rewardAdManager: GMRewardADManager? = null

    init {
        initRewardAd()
    }

    fun initRewardAd() {
        rewardAdManager = GMRewardADManager().apply {
            registerLifecycle(activity.lifecycle)
            // User id and token are set once, before any load.
            setUserId(ExportFacade.getUserId(context), SdkParams.getToken())
            setAdCallback(object : GMRewardADManager.RewardAdCallback {
                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                }

                override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                    // 广告加载成功，自动展示
                    this@apply.showAd(activity)

                }

                override fun onRewardArrived(
                    isRewardValid: Boolean,
                    rewardType: Int,
                    rewardBundle: Bundle?
                ) {
                    // The latest arrival wins, so an invalid arrival clears an earlier valid one.
                    rewardGranted = isRewardValid
                }

                override fun onError(code: Int, message: String?) {
                    ToastUtils2.show("视频加载失败，请稍后重试！")
                }

                override fun onAdClose() {
                    // Only a valid arrival pays out; closing without one shows a toast and leaves
                    // the count unchanged.
                    if (rewardGranted) {
                        callback?.onReward(rewardCount)
                        updateDailyCount()
                    } else {
                        ToastUtils2.show("亲~完整观看视频才能使用哦！")
                    }
                }

                override fun onVideoError() {
                    ToastUtils2.show("视频加载失败，请稍后重试！")
                }

                override fun onAdShow() {
                    callback?.onAdShow()
                }
            })
        }
    }

    /**
     * 展示激励广告
     */
    fun showRewardAd(
        activity: FragmentActivity,
        adLimit: Int,
        closeCallback: DialogCallback?,
        rewardCount: Int = 0
    ) {
        this.rewardCount = rewardCount
        rewardGranted = false
        // Any day gap between the stored date and today zeroes the count before the limit check,
        // e.g. yesterday's count 3 with limit 3 becomes 0 and the ad loads.
        if (!StringUtils.isEmpty(AppConfig.AD_TYPE_JI_LI__TIME) && DateHelper.daysBetween(
                DateHelper.parseDate(DateHelper.currentDate),
                DateHelper.parseDate(AppConfig.AD_TYPE_JI_LI__TIME)
            ) != 0
        ) {
            AppConfig.AD_TYPE_JI_LI_COUNT = 0
        }
        // An adLimit of 0 or below always opens the dialog.
        if (AppConfig.AD_TYPE_JI_LI_COUNT < adLimit) {
            // Today is stamped before loading, so updateDailyCount later finds a zero-day gap and
            // increments.
            AppConfig.AD_TYPE_JI_LI__TIME = DateHelper.currentDate.toString() + ""
            //当日前几次免费展示激励广告
            rewardAdManager?.loadAd(activity = activity, posId = "REWARD_AD_CODE_ID")
        } else {
            val fragmentManager = activity.supportFragmentManager
            val itemBottomSheetDialogFragment = WiBottomAdDialogFragment.newInstance()
            itemBottomSheetDialogFragment.setMessage("您当日观看广告可免费使用次数已用完~")
            itemBottomSheetDialogFragment.setConfirmText("开通会员并保存")
            itemBottomSheetDialogFragment.setCancelText(
                "取消"
            )
            // Only confirm reaches closeCallback; cancel just dismisses.
            itemBottomSheetDialogFragment.setOnConfirmClick {
                closeCallback?.onConfirm()
                itemBottomSheetDialogFragment.dismiss()
            }
            itemBottomSheetDialogFragment.setOnCancelClick { itemBottomSheetDialogFragment.dismiss() }
            itemBottomSheetDialogFragment.show(
                fragmentManager,
                "dialog"
            )
        }
    }

    fun getCountTime(): Int {
        // Falls back to 2 when AdConfigHolder has no rewarded-video config.
        return AdConfigHolder.getRewardedVideoAd()?.countTime() ?: 2
    }

    /**
     * Called after each granted reward. With no stored date it stamps today and counts 1.
     */
    fun updateDailyCount() {
        val currentDate = DateHelper.currentDate
        if (StringUtils.isEmpty(AppConfig.AD_TYPE_JI_LI__TIME)) {
            AppConfig.AD_TYPE_JI_LI__TIME = currentDate.toString()
            AppConfig.AD_TYPE_JI_LI_COUNT += 1
        } else {
            val daysBetween = DateHelper.daysBetween(
                DateHelper.parseDate(currentDate),
                DateHelper.parseDate(AppConfig.AD_TYPE_JI_LI__TIME)
            )
            // Same day adds one, e.g. count 2 becomes 3; any other gap sets the count to 0 and
            // leaves the stored date as it was.
            if (daysBetween == 0) {
                AppConfig.AD_TYPE_JI_LI_COUNT += 1
            } else {
                AppConfig.AD_TYPE_JI_LI_COUNT = 0
            }
        }
    }
}
