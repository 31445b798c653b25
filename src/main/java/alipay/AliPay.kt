/*
 * Hands the order string of an AliPayInfo to Alipay's PayTask on an IO thread and reports the
 * outcome through the PayCallback.
 */
package alipay

import android.app.Activity
import app.platform.api.PayHandler
import app.platform.callback.PayCallback
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ThreadUtils

/** Pays through Alipay's PayTask (off the main thread); "9000" is paid, any other status failed. */
class AliPay : PayHandler<AliPayInfo> {
    override fun pay(activity: Activity, payInfo: AliPayInfo, payCallback: PayCallback) {
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Map<String, String>>() {
            // payV2 blocks until the Alipay flow ends, so it must stay off the main thread; true
            // asks Alipay to show its own loading indicator.
            override fun doInBackground(): Map<String, String> = PayTask(activity).payV2(payInfo.orderString, true)

            override fun onSuccess(result: Map<String, String>) {
                if (result["resultStatus"] == "9000") {
                    payCallback.onSuccess()
                } else {
                    // PLATFORM tags the failure with this channel, and Alipay's memo (null if
                    // absent) is the message.
                    payCallback.onFailed(PLATFORM, result["memo"])
                }
            }
        })
    }

    companion object {
        const val PLATFORM = 2
    }
}
