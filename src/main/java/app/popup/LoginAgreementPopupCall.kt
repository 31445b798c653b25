/*
 * Adapts a stored argument array into a call to LoginUserAgreementXPopup.openAgreementPage.
 */
package app.popup

import app.args.ArgsConverter
import app.args.ArgsInvoker
import app.aop.LoginResultCallback
import com.elvivan.lib_common_new.widget.dialog.LoginUserAgreementXPopup

open class LoginAgreementPopupCall(args: Array<out Any?>) : ArgsInvoker(args){
    override fun call(p: Array<Any?>): Any? {
        // Uses the held arguments, not p, in a fixed order: popup, converted boolean, callback; a
        // wrong type fails its cast.
        val state = this.args
        LoginUserAgreementXPopup.openAgreementPage(
            state[0] as LoginUserAgreementXPopup,
            ArgsConverter.toBoolean(state[1]),
            state[2] as LoginResultCallback
        )
        return null
    }

}
