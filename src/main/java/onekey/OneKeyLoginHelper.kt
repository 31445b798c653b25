/*
 * Wraps JVerificationInterface. Both calls pass the SDK's code and text to one Callback and share
 * a single timeout.
 */
package onekey

import android.content.Context
import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.LoginSettings

/**
 * One-key login through the carrier (JVerification): preLogin answers 7000 when a number can be
 * had, loginAuth 6000 with the login token.
 */
object OneKeyLoginHelper {
    private const val TIMEOUT_MILLIS = 5000

    interface Callback {
        fun onResult(code: Int, content: String?)

        /**
         * Empty by default, so a caller needs only onResult unless it wants auth page events.
         */
        fun onEvent(code: Int, content: String?) {}
    }

    @JvmStatic
    fun preLogin(context: Context, callback: Callback) {
        JVerificationInterface.preLogin(context, TIMEOUT_MILLIS) { code, content -> callback.onResult(code, content) }
    }

    @JvmStatic
    fun loginAuth(context: Context, callback: Callback) {
        val settings = LoginSettings().apply {
            // Turning off auto finish leaves closing the auth page to the caller.
            setAutoFinish(false)
            setTimeout(TIMEOUT_MILLIS)
            setAuthPageEventListener(object : AuthPageEventListener() {
                override fun onEvent(code: Int, message: String?) = callback.onEvent(code, message)
            })
        }
        // The SDK's third result value is dropped, so only code and content reach the caller.
        JVerificationInterface.loginAuth(context, settings) { code, content, _ -> callback.onResult(code, content) }
    }
}
