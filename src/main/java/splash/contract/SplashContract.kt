package splash.contract

/** What the launch screen asks of SplashPresenter. */
interface SplashContract {
    fun checkLogin()

    fun loadBannerConfig()

    fun loadVideoFormat()

    fun loadScene1003()

    fun loadScene1004()

    /** Reports the splash ad's eCPM once per install. */
    fun reportEcpm(ecpm: String?)

    fun onConnectionChanged(networkType: String?, isConnected: Boolean)
}
