/*
 * Drives VipRemindController on a resumed ComponentActivity against a StubServer after a tourist
 * device login. It covers the reminder popup and the VIP page, the free save offer and its retain
 * popup, and the material unlock that opens the points pack page. Popups are found as
 * Robolectric's latest dialog and clicked by view id. Started pages are taken from the activity's
 * shadow and answered with receiveResult. The UiCallback records each call as a string, so every
 * test ends by comparing the full list. setFunctionId and setBean choose the material before
 * launchFirstFunction runs.
 */
package app.vip.remind

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import api.ext.HttpClient
import app.api.ApiConfig
import app.callback.UiCallback
import app.switchconfig.SwitchConfigManager
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.bean.TouristInfoBean
import com.elvivan.lib_vip.activity.VIPCenterActivity
import com.elvivan.module.auth.R
import com.elvivan.module.auth.activity.SetWallPagerPayActivity
import com.elvivan.module.auth.bean.IntegralInfoBean
import launcher.ActivityLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sdk.SdkParams
import stubserver.StubServer
import io.reactivex.rxjava3.core.Observable
import java.math.BigDecimal
import testkit.runMainUntil

/** The VIP reminder and the material unlock (make/after → points pack) through the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class VipRemindControllerTest {
    private val server = StubServer()
    private val events = mutableListOf<String>()
    private val ui = object : UiCallback {
        override fun onRefresh() { events += "refresh" }
        override fun onFinishActivity() { events += "finish" }
        override fun onDataLoaded(id: Long, bean: ReloadingBean?) { events += "loaded $id" }
        override fun showMessage(message: String?) { events += "message $message" }
        override fun onActivityResult(result: ActivityResult) { events += "result ${result.resultCode}" }
    }
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
    private val activity = controller.get()
    /**
     * The controller and its launcher are built on the activity while it is only created; start
     * and resume come in setup.
     */
    private val remind = VipRemindController(activity).setLauncher(ActivityLauncher(activity)).setListener(ui)

    @Before
    fun start() {
        // Resumed before the server and the tourist login, so every test begins on a resumed
        // activity.
        controller.start().resume()
        server.start(0)
        ApiConfig.baseUrl = "http://127.0.0.1:${server.port}/"
        SdkParams.setDeviceId(result(HttpClient.postJson("/open/common/user/device").toObservableResponse(String::class.java)))
        SdkParams.setToken(result(HttpClient.postJson("/open/common/user/deviceLogin").toObservableResponse(TouristInfoBean::class.java)).token)
    }

    @After
    fun stop() = server.stop()

    /** Runs the main looper until [done] gives an answer (the answers arrive there). */
    private fun <T : Any> until(done: () -> T?): T {
        var answer: T? = null
        // Each pass stores the latest result of done, so the value returned is the one that ended
        // the wait.
        runMainUntil("an answer") { answer = done(); answer != null }
        return answer!!
    }

    private fun <T : Any> result(request: Observable<T>): T {
        var answer: T? = null
        request.subscribe { answer = it }
        return until { answer }
    }

    /**
     * Waits for a started-for-result intent. The shadow call removes it from the queue, so each
     * call returns the next one.
     */
    private fun started() = until { shadowOf(activity).nextStartedActivityForResult }

    @Test
    fun reminderOpensTheVipPageAndComesBackWhenNothingWasBought() {
        remind.setType(1).showVipRemind()
        // Idling runs the posted work, so the popup is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val popup = ShadowDialog.getLatestDialog()
        assertTrue(popup.isShowing)
        popup.findViewById<View>(R.id.start_vip).performClick()
        val vip = started()
        assertEquals(VIPCenterActivity::class.java.name, vip.intent.component!!.className)
        // The popup is hidden while the VIP page is open and shown again once a cancelled result
        // comes back.
        assertFalse(popup.isShowing)
        shadowOf(activity).receiveResult(vip.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(popup.isShowing)
        // RESULT_CANCELED is 0, so the result callback is recorded as "result 0", after two
        // refresh calls.
        assertEquals(listOf("refresh", "refresh", "result 0"), events)
    }

    @Test
    fun freeSaveOfferLeadsToTheRetainPopupWhoseCloseLeaves() {
        // A global switch. With it set, the free button is visible and carries its text.
        SwitchConfigManager.freeSaveVideo = true
        remind.setType(1).showVipRemind()
        shadowOf(Looper.getMainLooper()).idle()
        val free = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.start_free)
        assertEquals(View.VISIBLE to "观看视频免费保存", free.visibility to free.text.toString())
        free.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val retain = ShadowDialog.getLatestDialog()
        assertTrue(retain.isShowing)
        retain.findViewById<View>(R.id.xpopup_close).performClick()
        assertFalse(retain.isShowing)
        // Closing the retain popup leads to finish, after the same two refresh calls.
        assertEquals(listOf("refresh", "refresh", "finish"), events)
    }

    @Test
    fun materialShortOfPointsOpensThePointsPackAndPaidUnlocks() {
        remind.setFunctionId(1017).setBean(ReloadingBean(materialId = 502)).launchFirstFunction()
        val pay = started()
        assertEquals(SetWallPagerPayActivity::class.java.name, pay.intent.component!!.className)
        // The intent's integral extra must equal this bean exactly, since IntegralInfoBean is
        // compared with equals.
        assertEquals(IntegralInfoBean(301, BigDecimal(6)), pay.intent.getParcelableExtra<IntegralInfoBean>("integral"))
        shadowOf(activity).receiveResult(pay.intent, Activity.RESULT_OK, null)
        // An OK result alone reports the material as loaded for 1017, with no wait in between.
        assertEquals(listOf("loaded 1017"), events)
    }

    @Test
    fun thePointsPackPagesOpenedWithTheControllersIntentShowTheirPrice() {
        for ((id, text) in listOf(1014L to "支付6元，设为来电秀", 1017L to "支付6元，设为壁纸")) {
            remind.setFunctionId(id).setBean(ReloadingBean(materialId = 502)).launchFirstFunction()
            val intent = started().intent
            // The page class is whatever the controller's intent names, and it is built from that
            // intent so its extras decide the price text.
            val page = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
            assertFalse(page.isFinishing)
            // Each page must stay open and show its price on the pay button.
            assertEquals(text, page.findViewById<TextView>(R.id.start_pay).text.toString())
        }
    }

    @Test
    fun freeMaterialUnlocksOnce() {
        remind.setFunctionId(2001).setBean(ReloadingBean(materialId = 501)).launchFirstFunction()
        // Waits for the first event, then waits 300 ms and idles once more, so a second delivery
        // would show up in the list.
        until { events.firstOrNull() }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("loaded 2001"), events)
    }
}
