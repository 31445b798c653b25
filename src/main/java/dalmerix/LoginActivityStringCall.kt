/*
 * Adapts an ArgsInvoker to LoginActivity.openAgreementPage: args[0] is the activity, args[1] goes
 * through ArgConversions.unbox, and args[2] is the callback.
 */
package dalmerix

import aspect.ArgConversions
import aspect.ArgsInvoker
import app.aop.LoginResultCallback
import com.elvivan.lib_login.activity.LoginActivity

class LoginActivityStringCall(os: Array<Any>) : ArgsInvoker(os) {
    override fun invoke(os: Array<Any>): Any? {
        LoginActivity.openAgreementPage(
            args[0] as LoginActivity,
            ArgConversions.unbox(args[1]),
            args[2] as LoginResultCallback
        )
        return null
    }
}
