/*
 * Builds the settings screen and routes taps on its rows to other screens, agreements or the
 * screen-recording switch. onCreate requests subscription info, and the presenter answers through
 * showSubscribeInfo, which stores the unsubscribe URL and goods type that the cancel-order tap
 * later forwards. Turning recording on is also asynchronous: the tap asks the presenter, and
 * showRecordScreenState decides the final state. The title-tap counter, raised by onTitleClick and
 * read by the debug row tap, is the only other state kept between calls.
 */
package com.elvivan.implement_module_servicecenter.mine.activity

import presenter.BridgeCallback
import aspect.ClickTracked
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.analytics.events.AnalyticsEvents
import app.ui.extensions.navigateTo
import app.ui.extensions.setVisibleOrGone
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.dylanc.tracker.Tracker
import com.hjq.bar.TitleBar
import com.elvivan.implement_module_servicecenter.R
import com.elvivan.implement_module_servicecenter.bean.RecordScreenOnBean
import com.elvivan.implement_module_servicecenter.databinding.ActivitySetUpBinding
import com.elvivan.lib_common_new.bean.SubscribeInfo
import contract.SetUpContract
import ktx.activityContext
import app.switchconfig.SwitchConfigManager
import app.switchconfig.UserInfoManager
import dagger.hilt.android.AndroidEntryPoint
import tracking.buildTrackParams

@AndroidEntryPoint
@Route(path = "/servicecenter/mine/SetUpActivity")
class SetUpActivity : Hilt_SetUpActivity<ActivitySetUpBinding, SetUpContract.MvpView, BridgeCallback>(), SetUpContract.MvpView {

    /**
     * Stays null until showSubscribeInfo runs, so a cancel-order tap before that forwards null.
     */
    private var unsubscribeUrl: String? = null
    private var debugClickCount = 0
    /**
     * Zero until showSubscribeInfo overwrites it with the value from the subscription info.
     */
    private var goodsType:Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screen capture is blocked only when both recording switches are off. It is checked once
        // here, so switching recording on later does not clear the flag for this instance.
        if (!SwitchConfigManager.isScreenRecordingOn&&!SwitchConfigManager.isKolScreenRecordingOn){
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        Tracker.setPageTrackNode(this, buildTrackParams(this, AnalyticsEvents.pageParams, "page_name" to "settings"))
        setTitle("设置")
        setOnClickListeners(
            mBinding.partnerCenter, mBinding.userAgreement, mBinding.userPrivacy,
            mBinding.userMobile, mBinding.debugInfo, mBinding.pureMode, mBinding.debugShowView,
            mBinding.cancelOrder, mBinding.recordScreen
        )
        // The switch icon mirrors the stored recording flag as it is at creation.
        mBinding.recordScreen.setSwitchDrawable(
            null,
            ContextCompat.getDrawable(
                activityContext(this),
                if (SwitchConfigManager.isScreenRecordingOn) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
            )
        )
        mBinding.partnerCenter.setVisibleOrGone(true)
        mBinding.userMobile.setSubtitle(UserInfoManager.mobile)
        // Tourist users do not see the mobile row, even though its subtitle is still set.
        mBinding.userMobile.visibility = if (!UserInfoManager.isTourist)View.VISIBLE else View.GONE
        // The debug row is only ever shown here, never hidden, so its starting visibility comes
        // from the layout.
        if (SwitchConfigManager.isSetUpDebugEnabled()) mBinding.debugInfo.visibility = View.VISIBLE
        // The reply arrives in showSubscribeInfo, which decides whether the cancel-order row is
        // visible.
        presenter.requestSubscribeInfo()
    }


    @ClickTracked
    override fun onClick(v: View) {
        when (v.id) {
            R.id.user_agreement -> {
                openAgreement(1)
            }
            R.id.user_privacy -> {
                openAgreement(2)
            }
            // The mobile row has a listener, but a tap on it does nothing.
            R.id.user_mobile -> {
            }
            R.id.pure_mode -> {
                navigateTo("/servicecenter/mine/PureModeActivity")
            }
            R.id.debug_info -> {
                navigateTo("/servicecenter/mine/DebugInfoActivity")
            }
            R.id.debug_show_view -> {
                // The debug row unlocks once onTitleClick has run at least ten times. The
                // counter is never reset here, so every later click re-enables it. It lives in the
                // instance, so it restarts at zero when the activity is recreated.
                if (debugClickCount >= 10){
                    SwitchConfigManager.isShowSetUpDebug = true
                    mBinding.debugInfo.visibility = View.VISIBLE
                }

            }
            R.id.cancel_order -> {
                // Forwards type 1 together with the URL and goods type cached by
                // showSubscribeInfo.
                navigateTo("/ring/RingSubscribeActivity",bundleOf("type" to 1, "unSubscribe_Url" to unsubscribeUrl,"goodsType" to goodsType))
            }
            R.id.record_screen -> {
                // Turning off takes effect locally and at once. Turning on is left to the
                // presenter and settled in showRecordScreenState.
                if (SwitchConfigManager.isScreenRecordingOn){
                   SwitchConfigManager.isScreenRecordingOn = (false)
                    mBinding.recordScreen.setSwitchDrawable(
                        null,
                        ContextCompat.getDrawable(
                            activityContext(this),
                            if (SwitchConfigManager.isScreenRecordingOn) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
                        )
                    )
                }else{
                    presenter.requestRecordScreenOn()
                }
            }
            else -> {}
        }
    }

    /**
     * Callers pass 1 for the user agreement and 2 for the privacy policy, and the value goes on as
     * the "type" extra.
     */
    private fun openAgreement(type: Int) {
        navigateTo("/servicecenter/entrance/AgreementActivity",bundleOf("type" to type))
    }

    override fun showSubscribeInfo(subscribeInfo: SubscribeInfo) {
        // The row shows when userRingStatus is false or the switch position flag is true. For
        // example, status true with the flag false hides it.
        mBinding.cancelOrder.setVisibleOrGone(!subscribeInfo.userRingStatus||SwitchConfigManager.isSubscribeSwitchPosition)
        unsubscribeUrl = subscribeInfo.ringUnsubscribeUrl
        goodsType = subscribeInfo.goodsType
    }

    override fun showRecordScreenState(bean: RecordScreenOnBean?) {
        // A null bean, or any screenwhite other than 1, leaves recording off. The failure toast
        // then differs for tourists and logged-in users.
        SwitchConfigManager.isScreenRecordingOn = (bean!=null&&bean.screenwhite==1)
        if(!SwitchConfigManager.isScreenRecordingOn){
            showToast(if (UserInfoManager.isTourist) "请先登录手机账号" else "开通失败")
        }

        mBinding.recordScreen.setSwitchDrawable(
            null,
            ContextCompat.getDrawable(
                activityContext(this),
                if (SwitchConfigManager.isScreenRecordingOn) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
            )
        )
    }



    /**
     * Each title tap adds one, and the count is checked when the debug row is tapped.
     */
    override fun onTitleClick(titlebar: TitleBar?) {
        debugClickCount ++
    }

}
