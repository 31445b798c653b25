/*
 * Shows an agreement in a WebView. The type extra picks the title and goes into the URL, which
 * agreementUrl builds from the SDK's tenant, product, application, country and channel values. A
 * progress bar follows page loading, and the WebView is destroyed with the activity.
 */
package com.elvivan.implement_module_servicecenter.entrance

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.elvivan.implement_module_servicecenter.databinding.CsActivityAgreementBinding
import me.charity.core.base.activity.BaseBindingActivity
import sdk.SdkParams

/**
 * The agreement pages, shown as the H5 agreement of extra `type`: 1 user agreement, 2 privacy
 * policy, 3 automatic-renewal agreement (of the goods in extra `businessId`).
 */
@Route(path = "/servicecenter/entrance/AgreementActivity")
class AgreementActivity : BaseBindingActivity<CsActivityAgreementBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra counts as 1. A type other than 2 or 3 gets the user-agreement title but
        // keeps its own number in the URL.
        val type = intent.getIntExtra("type", 1)
        setTitle(
            when (type) {
                2 -> "隐私政策"
                3 -> "自动续费协议"
                else -> "用户协议"
            }
        )
        mBinding.webView.apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    mBinding.waitingProgress.progress = newProgress
                    // The bar hides once loading reaches 100 and shows again when a new load
                    // reports less.
                    mBinding.waitingProgress.visibility = if (newProgress >= 100) android.view.View.GONE else android.view.View.VISIBLE
                }
            }
            loadUrl(agreementUrl(type, intent.getStringExtra("businessId")))
        }
    }

    override fun onDestroy() {
        mBinding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        /**
         * For example, type 3 with businessId 42 gives a URL starting with type=3 and ending with
         * the channel followed by businessId=42. A null or empty businessId leaves that parameter
         * out.
         */
        fun agreementUrl(type: Int, businessId: String?): String =
            "https://h5.example/#/agreement?type=" + type +
                "&tenantCode=" + SdkParams.getTenantCode() +
                "&productId=" + SdkParams.getProductId() +
                "&applicationId=" + SdkParams.getApplicationId() +
                "&os=android&country=" + SdkParams.getCountry() +
                "&channel=" + SdkParams.getChannel() +
                (if (businessId.isNullOrEmpty()) "" else "&businessId=$businessId")
    }
}
