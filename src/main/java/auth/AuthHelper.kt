/*
 * Runs OneKeyLoginHelper's pre-login and login on behalf of an AuthListener, turning each call's
 * result into onAuthResult.
 */
package auth

import android.content.Context
import onekey.OneKeyLoginHelper

/** One-key login as the ring login asks for it: prepare = pre-login (7000), startAuth = login (6000). */
object AuthHelper {
    interface AuthListener {
        fun onAuthResult(code: Int, result: String?)

        fun onAuthError(code: Int, msg: String?) {}
    }

    @JvmStatic
    fun prepare(context: Context, listener: AuthListener) =
        OneKeyLoginHelper.preLogin(context, callbackOf(listener))

    @JvmStatic
    fun startAuth(context: Context, listener: AuthListener) =
        OneKeyLoginHelper.loginAuth(context, callbackOf(listener))

    /**
     * Each call gets a new adapter, which passes the code and content to onAuthResult unchanged.
     */
    private fun callbackOf(listener: AuthListener) = object : OneKeyLoginHelper.Callback {
        override fun onResult(code: Int, content: String?) = listener.onAuthResult(code, content)
    }
}
