/*
 * Runs SplashPresenter's start sequence against a StubServer. checkLogin either shows the login
 * screen or registers the device, logs in as a tourist and loads the configs, while the scene,
 * ECPM and banner calls run alongside it. The view records each report as a string and keeps the
 * scene 1003 list aside. The tests then check the outcome in SdkParams, UserInfoManager,
 * SwitchConfigManager and AdConfigManager. Two tests stop the server first, to see whether a
 * failure surfaces as a login screen and a toast or not at all.
 */
package app.startup

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.api.ApiConfig
import app.flags.AdConfigManager
import app.flags.LocalFlagManager
import app.switchconfig.SwitchConfigManager
import app.switchconfig.UserInfoManager
import android.os.Looper
import com.elvivan.lib_common_new.bean.ReloadingBean
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdk.SdkParams
import splash.contract.SplashView
import stubserver.StubServer
import testkit.runMainUntil

/** The start chain of SplashPresenter against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SplashPresenterTest {
    private val server = StubServer()

    /** Records what the presenter reports. */
    class View : SplashView, LifecycleOwner {
        val events = mutableListOf<String>()
        // Stays null until showScene1003 runs, so the empty-list assertion also shows the scene
        // was delivered.
        var guide: List<ReloadingBean>? = null
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
        override fun getMyContext(): Context = RuntimeEnvironment.getApplication()
        override fun getLifecycleOwner(): LifecycleOwner = this
        override fun showLoading(message: String?, cancelable: Boolean) {}
        override fun dismissLoading() {}
        override fun showToast(message: String) { events += "toast" }
        override fun showLogin() { events += "login" }
        override fun navigateToMain() { events += "main" }
        override fun showScene1003(data: List<ReloadingBean>?) { guide = data; events += "1003" }
        override fun showScene1004(data: List<ReloadingBean>?) {}
    }

    private val view = View()
    private val presenter = SplashPresenter().also { it.attachView(view) }

    @Before
    fun start() {
        server.start(0)
        ApiConfig.baseUrl = "http://127.0.0.1:${server.port}/"
    }

    @After
    fun stop() = server.stop()

    private fun awaitEvent(name: String) = runMainUntil(name) { name in view.events }

    @Test
    fun firstStartRegistersTheDeviceLogsInAsTouristAndLoadsTheConfigs() {
        presenter.checkLogin()
        // Both chains run at once, so "main" and "1003" may arrive in either order. Sorting gives
        // ["1003", "main"] because '1' sorts before 'm'.
        presenter.loadScene1003()
        awaitEvent("main")
        awaitEvent("1003")
        assertEquals(listOf("1003", "main"), view.events.sorted())
        assertTrue(SdkParams.getDeviceId().isNotEmpty())
        // The token the device login stored in SdkParams is the one UserInfoManager holds.
        assertEquals(SdkParams.getToken(), UserInfoManager.token)
        assertTrue(UserInfoManager.isTourist)
        assertFalse(UserInfoManager.isMember)
        assertEquals(5, SwitchConfigManager.guideAutoSkipSec)
        assertEquals("stub-splash", AdConfigManager.getAdConfig("gromoreSplash", "splashCodeLaunch")!!.spaceId)
        // The scene list is delivered as an empty list, not null.
        assertEquals(emptyList<ReloadingBean>(), view.guide)

        // The next start goes from the stored token straight to the user info.
        view.events.clear()
        presenter.checkLogin()
        awaitEvent("main")
        assertEquals(listOf("main"), view.events)
    }

    @Test
    fun aKnownDeviceWithoutTokenIsSentToLogin() {
        SdkParams.setDeviceId("known-device")
        presenter.checkLogin()
        // No wait is needed: with a known device id and no token, the login screen is reported
        // before checkLogin returns.
        assertEquals(listOf("login"), view.events)
    }

    @Test
    fun withTheServerDownTheTouristLoginFailsToTheLoginScreen() {
        server.stop()
        presenter.checkLogin()
        awaitEvent("toast")
        // The login screen comes first and the toast only after the failed tourist login, which is
        // why only the toast is awaited.
        assertEquals(listOf("login", "toast"), view.events)
    }

    @Test
    fun withTheServerDownTheEcpmReportAndTheBannerConfigFailQuietly() {
        val errors = mutableListOf<Throwable>()
        // Collects every error RxJava could not deliver to a subscriber. An empty list means both
        // failures were handled.
        RxJavaPlugins.setErrorHandler { synchronized(errors) { errors += it } }
        try {
            server.stop()
            LocalFlagManager.isPostSplashADECPM = true
            presenter.reportEcpm("12.5")
            presenter.loadBannerConfig()
            // Gives the background requests time to fail before the main looper runs their
            // callbacks.
            Thread.sleep(1000)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(emptyList<Throwable>(), synchronized(errors) { errors.toList() })
            // The flag stays set after a failed report.
            assertTrue(LocalFlagManager.isPostSplashADECPM)
        } finally {
            // Resets the global handler even when an assertion fails, so it does not carry into
            // other tests.
            RxJavaPlugins.reset()
        }
    }
}
