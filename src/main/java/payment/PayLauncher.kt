package payment

import android.app.Activity
import app.platform.api.PayHandler
import app.platform.api.PayInfo
import app.platform.callback.PayCallback

/** Hands a payment to the payment app its handler stands for. */
object PayLauncher {
    @JvmStatic
    fun <T : PayInfo> pay(handler: PayHandler<T>, activity: Activity, payInfo: T, callback: PayCallback) {
        handler.pay(activity, payInfo, callback)
    }
}
