package splash.contract

import androidx.lifecycle.LifecycleOwner
import app.login.LoginView
import com.elvivan.lib_common_new.bean.ReloadingBean

/** The launch screen as SplashPresenter reports to it. */
interface SplashView : LoginView {
    fun lifecycleProvider(): LifecycleOwner = getLifecycleOwner()

    /** No usable login: the login screen takes over. */
    fun showLogin()

    /** The start chain is done (ad config last): on to the main page. */
    fun navigateToMain()

    /** The guide pages (scene 1003); null when they could not be loaded. */
    fun showScene1003(data: List<ReloadingBean>?)

    /** Where the guide ends (scene 1004); null when it could not be loaded. */
    fun showScene1004(data: List<ReloadingBean>?)
}
