package app.login

import mvp.MvpView

/**
 * The login screens as LoginPresenter reports to them. The presenter's calls (showError,
 * startCountdown, goToMain...) land on the screens' own handlers (onLoginError, onCodeSent...).
 */
interface LoginView : MvpView {
    fun showLoading(showLoge: Boolean = true, msgStr: String? = null) = showLoading(msgStr, false)

    fun showLoadingDialog(message: String) = showLoading(message, false)

    fun hideProgress() = dismissLoading()

    override fun showError(message: String) {
        showErrorToast(message)
        onLoginError()
    }

    /** The login and its follow-up chain (user info, config, ad config) are done. */
    fun goToMain() = onLoginSuccess()

    /** The account was closed: sign in again. */
    fun goToLogin() {}

    fun startCountdown() = onCodeSent()

    fun onCodeSent() {}

    fun onLoginSuccess() {}

    fun onLoginError() {}

    fun onUserInfoError() {}

    fun onBoundLoginError() {}

    fun onAuthCancelled() {}

    fun onNetworkError() {}

    fun onLoadingStarted() {}
}
