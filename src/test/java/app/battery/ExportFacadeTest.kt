/*
 * Runs the splash login check and then ExportFacade.fetchUserInfo against a StubServer on a free
 * local port, spinning the main looper until each asynchronous answer arrives. The lifecycle owner
 * is a hand-made one held at RESUMED. The assertions then read the fetched user and the facade's
 * logged-in state.
 */
package app.battery

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.api.ApiConfig
import app.startup.SplashPresenterTest
import app.startup.SplashPresenter
import com.talnovex.androidacts.export_module_widget.bean.UserInfo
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
import testkit.runMainUntil

/** The widget module's facade over the exported services, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ExportFacadeTest {
    private val server = StubServer()
    private val app: Context = RuntimeEnvironment.getApplication()
    private val owner = object : LifecycleOwner {
        // createUnsafe skips the main-thread check, so the state can be set while the field
        // initialises.
        private val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Before
    fun start() {
        // Port 0 lets the server pick any free port; the base URL is then built from the port it
        // got.
        server.start(0)
        ApiConfig.baseUrl = "http://127.0.0.1:${server.port}/"
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theFacadeFetchesTheTouristUserFromTheServer() {
        val splash = SplashPresenterTest.View()
        // The fetch starts only after the splash check has emitted "main".
        SplashPresenter().apply { attachView(splash) }.checkLogin()
        runMainUntil("the splash event") { splash.events.isNotEmpty() }
        assertEquals(listOf("main"), splash.events)

        var user: UserInfo? = null
        var error: Throwable? = null
        ExportFacade.fetchUserInfo(app, owner, object : ExportFacade.Callback<UserInfo> {
            override fun onSuccess(appUpdate: UserInfo) { user = appUpdate }
            override fun onFailure(throwable: Throwable) { error = throwable }
        })
        runMainUntil("the user or an error") { user != null || error != null }
        // The user comes back with a positive numeric id and without VIP, and getUserId returns
        // that same id.
        assertTrue(user!!.id!!.toLong() > 0)
        assertFalse(user!!.isVip)
        assertTrue(ExportFacade.isLoggedIn())
        assertEquals(user!!.id!!.toLong(), ExportFacade.getUserId(app))
    }
}
