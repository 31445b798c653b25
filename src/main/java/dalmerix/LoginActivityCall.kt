/*
 * Adapts an ArgsInvoker to LoginActivity.submitLogin, using the stored args rather than the os
 * passed to invoke, and returns null.
 */
package dalmerix

import aspect.ArgsInvoker
import app.aop.LoginResultCallback
import com.elvivan.lib_login.activity.LoginActivity

class LoginActivityCall(os: Array<Any>) : ArgsInvoker(os) {
    override fun invoke(os: Array<Any>): Any? {
        LoginActivity.submitLogin(args[0] as LoginActivity, args[1] as LoginResultCallback)
        return null
    }
}
