/*
 * Declares the login, logout, config and SMS-code calls a login presenter serves in full form. It
 * also declares default members that forward each short name to exactly one full call. The short
 * forms that take a mobile pass a null uuid.
 */
package app.login

/** What the login screens ask of LoginPresenter; the short names are the screens' own. */
interface LoginPresenterContract<V : LoginView> {
    fun touristLogin()

    fun logout()

    fun oneClickLogin(loginToken: String?)

    fun smsLogin(mobile: String?, smsCode: String?, uuid: String?)

    fun boundLogin(mobile: String?, smsCode: String?, uuid: String?)

    fun oneClickBoundLogin(loginToken: String?)

    fun ringLogin(mobile: String?, smsCode: String?, uuid: String?)

    fun oneClickRingLogin(loginToken: String?)

    fun loadAppConfig()

    fun sendSmsCode(mobile: String?, uuid: String?)

    fun tourist() = touristLogin()

    /**
     * Code login goes to smsLogin, reloginWithCode to boundLogin and login to ringLogin, each with
     * the uuid dropped as null.
     */
    fun loginWithCode(mobile: String?, smsCode: String?) = smsLogin(mobile, smsCode, null)

    fun reloginWithCode(mobile: String?, smsCode: String?) = boundLogin(mobile, smsCode, null)

    fun oneKeyLogin(loginToken: String?) = oneClickLogin(loginToken)

    fun oneKeyRelogin(loginToken: String?) = oneClickBoundLogin(loginToken)

    fun sendCode(mobile: String?) = sendSmsCode(mobile, null)

    fun login(mobile: String?, smsCode: String?) = ringLogin(mobile, smsCode, null)

    fun loginByToken(loginToken: String?) = oneClickRingLogin(loginToken)
}
