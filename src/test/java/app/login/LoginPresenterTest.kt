/*
 * Drives LoginPresenter's SMS login end to end against a StubServer on a free local port, with a
 * recording View that plays the screen. Before each test, reflection replaces the server's log
 * field with a consumer that pulls the sent code out of log lines, and ApiConfig.baseUrl is
 * pointed at the server. Each test calls sendCode, waits for the view event, and passes the
 * captured code to loginWithCode. Results are read from the view's event list and from the global
 * UserInfoManager.
 */
package app.login

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.api.ApiConfig
import app.switchconfig.UserInfoManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import java.util.function.Consumer
import testkit.runMainUntil

/** SMS login through LoginPresenter against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginPresenterTest {
    private val server = StubServer()
    private var smsCode: String? = null

    class View : LoginView, LifecycleOwner {
        val events = mutableListOf<String>()
        /**
         * Set to RESUMED at once, so the owner handed to the presenter is active without any
         * activity behind it.
         */
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
        override fun getMyContext(): Context = RuntimeEnvironment.getApplication()
        override fun getLifecycleOwner(): LifecycleOwner = this
        override fun showLoading(message: String?, cancelable: Boolean) {}
        override fun dismissLoading() {}
        override fun onCodeSent() { events += "codeSent" }
        override fun onLoginSuccess() { events += "main" }
        override fun onLoginError() { events += "error" }
    }

    private val view = View()
    private val presenter = LoginPresenter<LoginView>().also { it.attachView(view) }

    @Before
    fun start() {
        StubServer::class.java.getDeclaredField("log").apply { isAccessible = true }
            .set(server, Consumer<String> { line -> Regex("code for \\d+: (\\d+)").find(line)?.let { smsCode = it.groupValues[1] } })
        // Port 0 lets the server take a free port, which is read back through server.port for the
        // base URL.
        server.start(0)
        ApiConfig.baseUrl = "http://127.0.0.1:${server.port}/"
    }

    @After
    fun stop() = server.stop()

    /**
     * The wait ends once the named event appears anywhere in the view's list.
     */
    private fun await(name: String) = runMainUntil(name) { name in view.events }

    @Test
    fun smsLoginOfAMemberStoresTheServersMembership() {
        presenter.sendCode("13800000001")
        await("codeSent")
        presenter.loginWithCode("13800000001", smsCode)
        await("main")
        // Exactly these two entries, in this order, with no error in between.
        assertEquals(listOf("codeSent", "main"), view.events)
        assertTrue(UserInfoManager.isMember)
        assertFalse(UserInfoManager.isTourist)
        assertEquals(2, UserInfoManager.userLoginType)
        assertEquals("13800000001", UserInfoManager.mobile)
    }

    @Test
    fun aWrongCodeOrAMissingFieldIsAnErrorAndLogsNobodyIn() {
        // An empty code fails at once: the list is checked with no wait, so the error is reported
        // before loginWithCode returns.
        presenter.loginWithCode("13800000002", "")
        assertEquals(listOf("error"), view.events)
        view.events.clear()
        presenter.sendCode("13800000002")
        await("codeSent")
        // Picks a code certain to differ from the one sent: "000000", or "111111" if "000000"
        // happens to be the real code.
        presenter.loginWithCode("13800000002", "000000".takeIf { it != smsCode } ?: "111111")
        await("error")
        assertEquals(listOf("codeSent", "error"), view.events)
        assertFalse(UserInfoManager.isLogin)
    }
}
