/*
 * Adapts an ArgsInvoker to RingLoginActivity.openAgreementPage: args[0] is the activity, args[1]
 * goes through ArgConversions.unbox, and args[2] is the callback.
 */
package dalmerix

import aspect.ArgConversions
import aspect.ArgsInvoker
import app.aop.LoginResultCallback
import com.elvivan.lib_login.activity.RingLoginActivity

class RingLoginActivityCall(os: Array<Any>) : ArgsInvoker(os) {
    override fun invoke(os: Array<Any>): Any? {
        RingLoginActivity.openAgreementPage(
            args[0] as RingLoginActivity,
            ArgConversions.unbox(args[1]),
            args[2] as LoginResultCallback
        )
        return null
    }
}
