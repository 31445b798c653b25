/*
 * Shows the subscription-management web page in a WebView and lets the page drive native
 * navigation. The page URL is built from SDK parameters and the user's avatar. A chrome client
 * mirrors loading progress into a progress bar. Named bridge handlers map page events to going
 * back, logging in again, customer service or the VIP center. Back presses walk the WebView
 * history before the activity finishes.
 */
package com.elvivan.implement_module_servicecenter.mine.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.implement_module_servicecenter.databinding.ActivitySubscribeManagerBinding
import app.ui.extensions.navigateTo
import app.switchconfig.SwitchConfigManager
import app.switchconfig.UserInfoManager
import dagger.hilt.android.AndroidEntryPoint
import sdk.SdkParams

@AndroidEntryPoint
@Route(path = "/servicecenter/mine/SubscribeManagerActivity")
class SubscribeManagerActivity : Hilt_SubscribeManagerActivity<ActivitySubscribeManagerBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Same capture rule as the settings screen: secure unless a recording switch is on.
        if (!SwitchConfigManager.isScreenRecordingOn&&!SwitchConfigManager.isKolScreenRecordingOn){
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        ImmersionBar.with(this,false).run {
            statusBarDarkFont(false)
            init()
        }
        loadSubscriptionPage()
    }

    override fun onBackPressed() {
        // Back steps through page history first and finishes only when the WebView has nowhere
        // left to go.
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            finish()
        }
    }

    /**
     * Returns the opposite of the base class default.
     */
    override fun hasTitleBar(): Boolean = !super.hasTitleBar()

    private fun loadSubscriptionPage() {
        //订阅管理页
        val subscriptionUrl = "https://h5.service.example/#/subscription?tenantCode=" + SdkParams.getTenantCode() + "&productId=" + SdkParams.getProductId() + "&applicationId=" + SdkParams.getApplicationId() + "&os=android&country=" + SdkParams.getCountry() + "&token=" + SdkParams.getToken() + "&avatar=" + Uri.encode(UserInfoManager.avatar) + "&channel=" + SdkParams.getChannel()
        com.blankj.utilcode.util.LogUtils.d(
            subscriptionUrl
        )
        with(mBinding.webView){
            //监听进度
            webChromeClient = object : WebChromeClient(){
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    with(mBinding.progressBar) {
                        // Below 100 the bar shows the percentage. At 100 it is filled and then
                        // hidden.
                        if (newProgress < 100) {
                            visibility = View.VISIBLE
                            progress = newProgress
                        } else {
                            progress = 100
                            visibility = View.GONE
                        }
                    }
                }
            }
            settings.domStorageEnabled = true
            loadUrl(subscriptionUrl)
            // Goes through onBackPressed, so the page can close the activity once its history is
            // empty.
            registerHandler("handleGoBack") { _, _ -> onBackPressed() }
            // Passes isFinish = true when sending the user to the login screen.
            registerHandler("handleTokenError") { _, _ -> navigateTo("/login/entrance/LoginActivity", isFinish = true) }
            registerHandler("handleCustomerService") { _, _ -> navigateTo("/servicecenter/mine/HelpAndServiceActivity") }
            // Tags the VIP center navigation with orderFrom "subscribe_manager".
            registerHandler("handleGoSubscription") { _, _ -> navigateTo("/vip/VipCenterActivity", bundleOf("orderFrom" to "subscribe_manager")) }
        }
    }
}
