/*
 * Shows a read-only page of app, user, push and ad-slot values for debugging, and lets the tester
 * change the API domain. onCreate builds one multi-line text from the app utilities, SdkParams,
 * UserInfoManager and SwitchConfigManager. Tapping that text copies it to the clipboard. The title
 * bar's right button opens an input dialog prefilled with the current domain, and a confirmed
 * entry goes through saveDomainAndRestart, which stores the domain and then relaunches the app so
 * the new value is picked up.
 */
package com.elvivan.implement_module_servicecenter.mine.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import app.ui.extensions.getContextString
import app.ui.extensions.getViewColor

import cn.jpush.android.api.JPushInterface

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.MetaDataUtils
import com.hjq.bar.TitleBar
import com.elvivan.implement_module_servicecenter.R
import com.elvivan.implement_module_servicecenter.databinding.ActivityDebugInfoBinding

import sdk.SdkConstants
import sdk.SdkParams

import toast.ToastUtils2

import com.lxj.xpopup.XPopup

import app.switchconfig.SwitchConfigManager
import app.switchconfig.UserInfoManager

import me.charity.core.base.activity.BaseBindingActivity

@Route(path = "/servicecenter/mine/DebugInfoActivity")
class DebugInfoActivity : BaseBindingActivity<ActivityDebugInfoBinding>() {

    companion object {
        /**
         * Stores the entry, with null saved as an empty string, then posts the relaunch to the
         * main looper 500 ms later, so the relaunch runs only after the current callback has
         * returned.
         */
        fun saveDomainAndRestart(input: String?) {
            SwitchConfigManager.saveApiDomain(input ?: "")
            Handler(Looper.getMainLooper()).postDelayed({
                enableDebugMode()
            }, 500)
        }

        /**
         * Restarts the app from its launcher entry; the true argument also ends the current
         * process, so state held in memory is discarded.
         */
        fun enableDebugMode() {
            AppUtils.relaunchApp(true)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("调试信息")
        getTitleBar()?.let {
            it.setRightTitle("修改域名")
            // The right title gets an explicit color so it is visible on the bar.
            it.setRightTitleColor(it.getViewColor(R.color.c_333333))
        }

        // The values are read once, when the page is created, so the text does not refresh if they
        // change while it is open. trimIndent strips the shared leading indent so each line starts
        // at the margin. Each ad line shows the configured slot id and a flag that is true when
        // that id differs from the id hard-coded in its comparison.
        mBinding.debugInfo.text = """
            应用名称：${getContextString(com.elvivan.module.res.R.string.build_app_name)}
            
            应用包名：${AppUtils.getAppPackageName()}
            
            应用版本：${AppUtils.getAppVersionName()}
            
            当前安装包渠道：${SdkParams.getChannel()}
            
            当前用户id：${UserInfoManager.userId}
            
            当前用户token：${SdkParams.getToken()}
            
            当前用户手机：${UserInfoManager.mobile}
            
            游客账号绑定模式：${SwitchConfigManager.touristLoginMethod}（1：付费强绑定，2：付费非强绑定，3：启动强登录）
            
            服务端下发设备标识：${SdkParams.getDeviceId()}
            
            推送设备标识：${JPushInterface.getRegistrationID(this)}
            
            User_Agent：${SdkParams.getUserAgent()}
            
            接口域名：${SdkConstants.apiDomain}
            
            极光appKey：${MetaDataUtils.getMetaDataInApp("JPUSH_APPKEY")}
            
            穿山甲/GroMore appId：YOUR_GROMORE_APP_ID
            
            开屏/是否云配：${SwitchConfigManager.groMoreSplashSpace}/${SwitchConfigManager.groMoreSplashSpace != "102610636"}
            
            插全屏/是否云配：${SwitchConfigManager.groMoreInterstitialFullSpace}/${SwitchConfigManager.groMoreInterstitialFullSpace != "102610089"}
            
            横屏信息流/是否云配：${SwitchConfigManager.groMoreHorizontalFeedSpace}/${SwitchConfigManager.groMoreHorizontalFeedSpace != "102610546"}
            
            竖屏信息流/是否云配：${SwitchConfigManager.groMoreVerticalFeedSpace}/${SwitchConfigManager.groMoreVerticalFeedSpace != "102610090"}
            
            draw信息流/是否云配：${SwitchConfigManager.groMoreDrawSpace}/${SwitchConfigManager.groMoreDrawSpace != "102610477"}
            
            激励视频/是否云配：${SwitchConfigManager.groMoreRewardSpace}/${SwitchConfigManager.groMoreRewardSpace != "102610478"}
            
            
        """.trimIndent()
        setOnClickListeners(mBinding.debugInfo)
    }

    override fun onClick(v: View) {
        // Copies the whole text exactly as displayed, labels included.
        ClipboardUtils.copyText(mBinding.debugInfo.text)
        ToastUtils2.show("已复制到剪切板")
    }


    override fun onRightClick(titleBar: TitleBar?) {
        // The dialog field starts with the current domain. The callback runs only on confirm and
        // passes whatever was typed, including an empty entry, straight to saveDomainAndRestart.
        XPopup.Builder(this@DebugInfoActivity)
            .isDestroyOnDismiss(true)
            .autoOpenSoftInput(true)
            .asInputConfirm("域名", "", SdkConstants.apiDomain, "域名") { input ->
                saveDomainAndRestart(input)
            }.show()
    }
}
