/*
 * Gates an action on VIP status using VipChecker's result: VIP users are granted at once. Non-VIP
 * users are routed by action code: "2" reports through onChecked whether the rewarded video ad is
 * open, "3" opens the member page and grants only on success, and "1" or any other code, null
 * included, grants. A null listener lets the check run with no callback.
 */
package app.vip.gate

import launcher.ActivityLauncher
import androidx.fragment.app.FragmentActivity
import app.battery.AdConfigHolder
import app.battery.ExportFacade
import mvp.MvpView
import callback.ActivityCallback

object VipGate {

    interface Listener {
        fun onGranted()
        fun onChecked(checked: Boolean)
    }


    fun check(
        mView: MvpView,
        activity: FragmentActivity,
        action: String?,
        startActivityLauncher: ActivityLauncher,
        listener: Listener?,
        source: String? = "",
        target: String? = ""
    ) {
        VipChecker.checkVip(mView, object : VipChecker.VipCallback {
            override fun onVipResult(isVip: Boolean) {
                if (isVip) {
                    listener?.onGranted()
                } else {
                    // 非 VIP，按 action 处理
                    when (action) {
                        "1" -> listener?.onGranted()
                        "2" -> {
                            // Passes false when getRewardedVideoAd returns null, since the safe
                            // call yields null and null == true is false.
                            listener?.onChecked(AdConfigHolder.getRewardedVideoAd()?.isOpenAd() == true)
                        }
                        "3" -> {
                            ExportFacade.openMemberPageForResult(
                                activity, startActivityLauncher,
                                object :ActivityCallback{
                                    override fun onResult(success: Boolean) {
                                        // When success is false, neither listener method is
                                        // called.
                                        if(success){
                                            listener?.onGranted()
                                        }
                                    }
                                }, source, target
                            )
                        }
                        else -> listener?.onGranted()
                    }
                }
            }
        })
    }
}
