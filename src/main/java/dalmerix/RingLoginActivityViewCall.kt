/*
 * Adapts an ArgsInvoker to RingLoginActivity.handleClick, casting args in order to the activity,
 * the View and the LoginResultCallback, and returns null.
 */
package dalmerix

import aspect.ArgsInvoker
import android.view.View
import app.aop.LoginResultCallback
import com.elvivan.lib_login.activity.RingLoginActivity

class RingLoginActivityViewCall(os: Array<Any>) : ArgsInvoker(os) {
    override fun invoke(os: Array<Any>): Any? {
        RingLoginActivity.handleClick(
            args[0] as RingLoginActivity,
            args[1] as View,
            args[2] as LoginResultCallback
        )
        return null
    }
}
