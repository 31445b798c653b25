package com.elvivan.implement_module_servicecenter.mine.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.lilllIi1I1i1_2
import com.elvivan.implement_module_servicecenter.databinding.ActivitySubscribeManagerBinding
import app.ui.extensions.navigateTo
import navigation.openPage
import navigation.openPageWithExtras
import app.switchconfig.SwitchConfigManager
import app.switchconfig.UserInfoManager
import inject.BasePresenter
import sdk.SdkParams

@BasePresenter
@Route(path = "/servicecenter/mine/SubscribeManagerActivity")
class SubscribeManagerActivity : Hilt_SubscribeManagerActivity<ActivitySubscribeManagerBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Same capture rule as the settings page, checked once at creation.
        if (!SwitchConfigManager.isScreenRecordingOn()&&!SwitchConfigManager.isScreenshotAllowed()){
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        lilllIi1I1i1_2.li11lII1li1l1ii(this,false).run {
            I11iI1lIIl(false)
            ii1IIiii1l1li()
        }
        loadSubscriptionPage()
    }

    override fun onBackPressed() {
        // Back first walks the WebView history and closes the page only when there is nothing to
        // go back to. The page's handleGoBack call goes through this same path.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    override fun hasTitleBar(): Boolean = !super.hasTitleBar()

    private fun loadSubscriptionPage() {
        //订阅管理页
        val subscriptionUrl = "https://h5.service.example/#/subscription?tenantCode=" + SdkParams.tenantCode() + "&productId=" + SdkParams.productId() + "&applicationId=" + SdkParams.applicationId() + "&os=android&country=" + SdkParams.country() + "&token=" + SdkParams.token() + "&avatar=" + UserInfoManager.getAvatar2() + "&channel=" + SdkParams.channelConfig.channel()
        com.blankj.utilcode.util.I1iIiiIlllI11I1_2.ilIi11lIiiiIll(
            subscriptionUrl
        )
        with(binding.webView){
            //监听进度
            webChromeClient = object : WebChromeClient(){
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    with(binding.progressBar) {
                        // The bar stays visible while loading and hides when progress reaches 100.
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
            // DOM storage is enabled before loadUrl so the page can use it from its first load.
            settings.domStorageEnabled = true
            loadUrl(subscriptionUrl)
            // These string keys are the names the page calls. Renaming one here stops that page
            // action from reaching the app.
            ilIi11lIiiiIll("handleGoBack") { _, _ -> onBackPressed() }
            ilIi11lIiiiIll("handleTokenError") { _, _ -> navigateTo("/login/entrance/LoginActivity", isFinish = true) }
            ilIi11lIiiiIll("handleCustomerService") { _, _ -> openPage("/servicecenter/mine/HelpAndServiceActivity") }
            ilIi11lIiiiIll("handleGoSubscription") { _, _ -> openPageWithExtras("/vip/VipCenterActivity", bundleOf("orderFrom" to "subscribe_manager")) }
        }
    }
}
