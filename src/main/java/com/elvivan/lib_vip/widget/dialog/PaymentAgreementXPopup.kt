/*
 * Bottom sheet, as wide as the screen, that loads an agreement web page in a WebView and offers a
 * start button. The page query carries tenant, product, application, country and channel values
 * read from SdkParams, with os fixed to android. A nested chrome client drives a progress bar
 * while the page loads. The start button dismisses the sheet and then calls the registered
 * listener.
 */
package com.elvivan.lib_vip.widget.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import anim.startViewAnimation
import com.blankj.utilcode.util.ScreenUtils
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.databinding.XpopupPaymentAgreementBinding
import com.lxj.xpopup.core.BottomPopupView
import sdk.SdkParams

// 底部半屏弹窗，展示支付协议网页
class PaymentAgreementXPopup(context: Context) : BottomPopupView(context) {
    // 开始下一步点击事件监听
    private var startNextStepListener: (() -> Unit)? = null

    // 点击开始下一步事件监听
    fun setOnStartNextStepClickListener(listener: (() -> Unit)? = null) {
        startNextStepListener = listener
    }

    override fun getImplLayoutId(): Int = R.layout.xpopup_payment_agreement

    override fun getMaxHeight(): Int = 0

    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth()

    override fun onCreate() {
        super.onCreate()
        binding = XpopupPaymentAgreementBinding.bind(popupImplView).apply binding@{
            webView.apply {
                loadUrl(
                    "https://h5.example/#/agreement?type=3&tenantCode=" + SdkParams.getTenantCode() +
                        "&productId=" + SdkParams.getProductId() +
                        "&applicationId=" + SdkParams.getApplicationId() +
                        "&os=android&country=" + SdkParams.getCountry() +
                        "&channel=" + SdkParams.getChannel()
                )
                // this@binding refers to the view binding, not the WebView, so the client can
                // reach the progress bar in the same layout.
                webChromeClient = ProgressWebChromeClient(this@binding)
            }
            close.setOnClickListener {
                // 关闭
                dismiss()
            }
            // 开始下一步
            startNextStep.apply {
                // Posted so the animation starts after layout; the animator is kept so onDestroy
                // can cancel it.
                post {
                    startNextAnimator = startViewAnimation()
                }
                setOnClickListener {
                    // The listener fires only after the dismiss completes.
                    dismissWith {
                        startNextStepListener?.invoke()
                    }
                }
            }
        }
    }

    private var startNextAnimator: AnimatorSet? = null

    private var binding: XpopupPaymentAgreementBinding? = null

    /**
     * Holds the binding so that progress callbacks from the WebView can update the bar in the same
     * layout.
     */
    class ProgressWebChromeClient(private val binding: XpopupPaymentAgreementBinding) :
        WebChromeClient() {
        /**
         * Below 100 the bar is shown with that value, e.g. 40 shows 40. At 100 it is filled and
         * hidden, so a later load shows it again at its first callback below 100.
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            binding.progressBar.apply {
                // 网页加载过程中进度条显示
                if (newProgress < 100) {
                    visibility = View.VISIBLE
                    progress = newProgress
                } else {
                    // 网页加载完成进度条设置为GONE
                    progress = 100
                    visibility = View.GONE
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the listener and cancels the animator so neither outlives the popup.
        setOnStartNextStepClickListener(null)
        startNextAnimator?.cancel()
    }
}
