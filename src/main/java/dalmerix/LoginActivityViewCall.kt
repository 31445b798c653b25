/*
 * Adapts an ArgsInvoker to LoginActivity.handleClick, casting args in order to the activity, the
 * clicked View and the LoginResultCallback, and returns null.
 */
package dalmerix

import aspect.ArgsInvoker
import android.view.View
import app.aop.LoginResultCallback
import com.elvivan.lib_login.activity.LoginActivity

class LoginActivityViewCall(os: Array<Any>) : ArgsInvoker(os) {
    override fun invoke(os: Array<Any>): Any? {
        LoginActivity.handleClick(
            args[0] as LoginActivity,
            args[1] as View,
            args[2] as LoginResultCallback
        )
        return null
    }
}
