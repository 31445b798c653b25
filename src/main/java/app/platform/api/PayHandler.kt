/*
 * Contract for a payment flow that reports its result through PayCallback.
 */
package app.platform.api

import android.app.Activity
import app.platform.callback.PayCallback

interface PayHandler<T : PayInfo> {

    /**
     * 支付,返回结果
     */
    fun pay(activity: Activity, payInfo: T, payCallback: PayCallback)
}
