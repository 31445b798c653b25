/*
 * pay checks the app id, registers the SDK with it, then checks that WeChat is installed and new
 * enough, failing through payCallback at the first miss. Only a request that passes every check
 * parks its callback in the shared field, which onPayResult takes and clears.
 */
package wxpay

import android.app.Activity
import app.platform.api.PayHandler
import app.platform.callback.PayCallback
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelpay.PayReq
import wxapi.WechatSdkHolder

/**
 * Pays through WeChat: the signed request goes to the WeChat app, whose answer comes back through
 * WXPayEntryActivity (onPayResult). Without WeChat installed the payment fails at once.
 */
object WxPay : PayHandler<WxPayInfo> {
    const val PLATFORM = 1
    /**
     * Holds the callback of the latest request sent; a second pay before the answer replaces it.
     */
    private var callback: PayCallback? = null

    override fun pay(activity: Activity, payInfo: WxPayInfo, payCallback: PayCallback) {
        val appId = payInfo.appId
        if (appId.isNullOrEmpty()) {
            payCallback.onFailed(PLATFORM, "订单信息异常，请稍后再试")
            return
        }
        // Registering before the checks makes getApi reflect this order's app id.
        WechatSdkHolder.register(activity.application, appId)
        val api = WechatSdkHolder.getApi()
        if (api == null || !api.isWXAppInstalled) {
            payCallback.onFailed(PLATFORM, "请先安装微信")
            return
        }
        if (api.wxAppSupportAPI < Build.PAY_SUPPORTED_SDK_INT) {
            payCallback.onFailed(PLATFORM, "当前微信版本不支持支付")
            return
        }
        callback = payCallback
        api.sendReq(PayReq().apply {
            this.appId = appId
            partnerId = payInfo.partnerId
            prepayId = payInfo.prepayId
            packageValue = payInfo.packageValue
            nonceStr = payInfo.nonceStr
            timeStamp = payInfo.timestamp
            sign = payInfo.sign
        })
    }

    /** WeChat's answer: 0 paid, -2 cancelled, anything else failed. */
    fun onPayResult(errCode: Int, errStr: String?) {
        // With no pending callback, for example a repeated answer after the field was cleared,
        // nothing is called.
        val cb = callback ?: return
        callback = null
        when (errCode) {
            0 -> cb.onSuccess()
            -2 -> cb.onFailed(PLATFORM, "支付已取消")
            else -> cb.onFailed(PLATFORM, errStr ?: "支付失败")
        }
    }
}
