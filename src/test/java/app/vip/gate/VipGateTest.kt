/*
 * Checks VipGate.check for a member and for a tourist, reusing the recording views of the login
 * and splash tests to reach each state through the real presenters and a StubServer. The gate
 * answers through a listener that records "granted", or "ad" followed by the boolean it received.
 * The member page shows up as an activity started on a FragmentActivity that is created in the
 * field and started and resumed in setup. The tourist test also sets the global
 * AdConfigHolder.config and clears it again.
 */
package app.vip.gate

import androidx.fragment.app.FragmentActivity
import app.api.ApiConfig
import app.battery.AdConfigHolder
import app.login.LoginPresenter
import app.login.LoginPresenterTest
import app.login.LoginView
import app.startup.SplashPresenter
import app.startup.SplashPresenterTest
import com.elvivan.lib_vip.activity.VIPCenterActivity
import com.talnovex.androidacts.lib_biz.bean.BizAdInfo
import com.talnovex.androidacts.lib_biz.bean.BizConfigInfo
import launcher.ActivityLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.util.function.Consumer
import testkit.runMainUntil

/** The VIP gate: the server's memberFlag grants; otherwise the action says reward ad or member page. */
@RunWith(RobolectricTestRunner::class)
class VipGateTest {
    private val server = StubServer()
    private var smsCode: String? = null
    private val events = mutableListOf<String>()
    /**
     * Each check is expected to fire the listener once, so the event count shows when an answer
     * has arrived.
     */
    private val listener = object : VipGate.Listener {
        override fun onGranted() { events += "granted" }
        override fun onChecked(checked: Boolean) { events += "ad $checked" }
    }
    private val view = LoginPresenterTest.View()
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
    private val activity = controller.get()
    /**
     * Built on the activity while it is only created; start and resume follow in setup.
     */
    private val launcher = ActivityLauncher(activity)

    @Before
    fun start() {
        // Installed before the server starts, so the code line logged during sendCode is captured.
        StubServer::class.java.getDeclaredField("log").apply { isAccessible = true }
            .set(server, Consumer<String> { line -> Regex("code for \\d+: (\\d+)").find(line)?.let { smsCode = it.groupValues[1] } })
        server.start(0)
        ApiConfig.baseUrl = "http://127.0.0.1:${server.port}/"
        controller.start().resume()
    }

    @After
    fun stop() = server.stop()

    private fun await(done: () -> Boolean) = runMainUntil("the answer", done = done)

    @Test
    fun aMemberPassesEveryAction() {
        val login = LoginPresenter<LoginView>().also { it.attachView(view) }
        login.sendCode("13800000001")
        // Waits for the captured code rather than a view event, since the code comes from the
        // server log.
        await { smsCode != null }
        login.loginWithCode("13800000001", smsCode)
        await { "main" in view.events }
        // The login test shows this number logs in as a member, and action "3" is then granted
        // with no page or ad.
        VipGate.check(view, activity, "3", launcher, listener)
        await { events.isNotEmpty() }
        assertEquals(listOf("granted"), events)
    }

    @Test
    fun aTouristGetsTheRewardAdWhereConfiguredElseTheMemberPage() {
        val splash = SplashPresenterTest.View()
        // checkLogin on a fresh device logs in as a tourist, and any splash event means it has
        // finished.
        SplashPresenter().apply { attachView(splash) }.checkLogin()
        await { splash.events.isNotEmpty() }

        // With this rewarded video config the check answers true, and with no config it answers
        // false.
        AdConfigHolder.config = BizConfigInfo(rewardedVideoADCount = BizAdInfo(status = "1"))
        VipGate.check(view, activity, "2", launcher, listener)
        await { events.isNotEmpty() }
        // Cleared again before the next check, since AdConfigHolder is global.
        AdConfigHolder.config = null
        VipGate.check(view, activity, "2", launcher, listener)
        await { events.size == 2 }
        assertEquals(listOf("ad true", "ad false"), events)

        // "3": the member page opens for a result; nothing is granted until it reports RESULT_OK.
        events.clear()
        VipGate.check(view, activity, "3", launcher, listener)
        await { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(VIPCenterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(emptyList<String>(), events)
    }
}
