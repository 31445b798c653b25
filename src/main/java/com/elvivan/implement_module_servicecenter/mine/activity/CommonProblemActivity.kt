/*
 * Shows the FAQ web page in a WebView, with a progress bar that follows the page load, and back
 * navigation that walks the web history before closing the screen. onCreate sets the window flags
 * and the status bar, then calls loadFaqPage to build the URL, install the progress client and
 * load the page. The page can call the handleGoBack bridge handler, which follows the same back
 * rule as the hardware key.
 */
package com.elvivan.implement_module_servicecenter.mine.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.implement_module_servicecenter.databinding.ActivitySubscribeManagerBinding
import me.charity.core.base.activity.BaseBindingActivity
import sdk.SdkParams
import app.switchconfig.SwitchConfigManager
import app.switchconfig.UserInfoManager

/**
 * 描述：常见问题
 */
@Route(path = "/servicecenter/mine/CommonProblemActivity")
class CommonProblemActivity: BaseBindingActivity<ActivitySubscribeManagerBinding>() {
    /**
     * Returns the opposite of the base class's answer, so whether a title bar is shown is the
     * reverse of the base default.
     */
    override fun hasTitleBar(): Boolean {
        return !super.hasTitleBar()
    }

    private fun loadFaqPage() {
        // The query string carries the tenant, product, token, phone number, application id,
        // country and channel, with os always set to android.
        val faqUrl =
            "https://pages.service.example/#/faq?tenantCode=${SdkParams.getTenantCode()}&productId=${SdkParams.getProductId()}&token=${SdkParams.getToken()}&mobile=${UserInfoManager.mobile}&applicationId=${SdkParams.getApplicationId()}&os=${"android"}&country=${SdkParams.getCountry()}&channel=${SdkParams.getChannel()}"
        // 只记录 token 之前的部分
        LogUtils.d(faqUrl.substringBefore("&token="))
        // Below 100 the bar is shown at that value, so 45 shows it at 45. At 100 it is filled and
        // then hidden.
        mBinding.webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, progress: Int) {
                mBinding.progressBar.apply {
                    if (progress < 100) {
                        visibility = View.VISIBLE
                        this.progress = progress
                    } else {
                        this.progress = 100
                        visibility = View.GONE
                    }
                }
            }
        })
        with(mBinding.webView) {
            settings.domStorageEnabled = true
            loadUrl(faqUrl)
            // A JS call to handleGoBack ignores both callback arguments and goes through
            // onBackPressed.
            registerHandler("handleGoBack") { _, _ ->
                handleGoBackFromJs()
            }
        }
    }

    // 处理从JS触发的返回
    private fun handleGoBackFromJs() {
        onBackPressed()
    }

    // 处理手机返回键
    override fun onBackPressed() {
        // Steps back through the WebView history first, so the activity finishes only once the
        // first loaded page is showing.
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            finish() // 如果没有可返回的页面，则退出Activity
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and screen recording. It is added only when both
        // recording switches are off.
        if (!SwitchConfigManager.isScreenRecordingOn && !SwitchConfigManager.isKolScreenRecordingOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(false)
            init()
        }
        loadFaqPage()
    }
}
