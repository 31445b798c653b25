package app.platform.callback

/** The end of a payment in a payment app: paid, or failed with the platform (1 WeChat, 2 Alipay) and why. */
interface PayCallback {
    fun onSuccess()

    fun onFailed(platform: Int, reason: String?)
}
