package app.platform.callback

/** The end of a login in a platform app: its auth code, cancelled, or failed with a code and why. */
interface LoginCallback {
    fun onSuccess(authCode: String)

    fun onCancel()

    fun onFailed(code: Int, message: String?)
}
