/*
 * Walks the app from its launcher intent with a paused main looper. Setup hooks StubServer's log
 * to capture SMS codes, starts the server, saves its address as the API domain and reruns
 * app.onCreate so the app's requests reach it. The helpers poll the main looper. nextStarted waits
 * for the next activity intent, startToMainRoute takes the splash to WiMainActivity, and
 * backFromTheBackground cycles the main screen's lifecycle. The app's navigation is only recorded
 * as intents, so each test builds the next activity itself from the intent it finds.
 */
package com.elvivan.implement_module_app.app

import android.content.Intent
import android.net.Uri
import com.elvivan.implement_module_app.MainActivity
import com.elvivan.implement_module_app.mine.fragment.MineFragment
import com.elvivan.implement_module_servicecenter.home.HomeFragment
import com.elvivan.implement_module_servicecenter.mine.activity.SetUpActivity
import com.elvivan.implement_module_servicecenter.mine.activity.DebugInfoActivity
import com.elvivan.implement_module_servicecenter.mine.activity.SubscribeManagerActivity
import sdk.SdkParams
import com.elvivan.implement_module_servicecenter.push.SchemeProcessActivity
import org.robolectric.android.controller.ActivityController
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiWallpaperChildFragment
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiWallPaperDetailActivity
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiSkinActivity
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiChargeActivity
import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiWallPaperFragment
import android.view.ViewGroup
import com.elvivan.implement_module_app.R as AppR
import android.widget.TextView
import me.charity.core.R as CoreR
import app.switchconfig.SwitchConfigManager
import app.switchconfig.UserInfoManager
import app.flags.LocalFlagManager
import com.google.gson.JsonObject
import com.elvivan.implement_module_servicecenter.entrance.activity.HotSplashActivity
import com.elvivan.implement_module_servicecenter.R
import com.elvivan.implement_module_servicecenter.entrance.SplashActivity
import com.talnovex.androidacts.implement_module_widget.main.activity.WiMainActivity
import com.talnovex.androidacts.implement_module_widget.mine.fragment.WiMineFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.elvivan.lib_login.activity.LoginActivity
import com.talnovex.androidacts.implement_module_widget.widget.activity.WiEditActivity
import com.talnovex.androidacts.implement_module_widget.widget.fragment.WidgetListFragment
import com.talnovex.androidacts.lib_biz.room.WidgetRoom
import com.talnovex.androidacts.implement_module_widget.widget.activity.WiMyWidgetActivity
import com.talnovex.androidacts.implement_module_widget.widget.fragment.WiMyWidgetFragment
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WiMyAdapter
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemMyWidgetBinding
import com.elvivan.lib_vip.activity.VIPCenterActivity
import com.elvivan.implement_module_servicecenter.entrance.activity.GuidePageActivity
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.talnovex.androidacts.implement_module_widget.mine.activity.WiSettingActivity
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemContainerChildBinding
import java.util.function.Consumer
import stubserver.StubServer
import testkit.runMainUntil
import java.time.Duration

/** The app from its launcher against the stand-in server: agreement, start chain, main screen, mine tab. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class StartJourneyTest {
    private val server = StubServer()
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The last SMS code seen in the server's log. It stays null until a code line appears and
     * keeps its value when later lines do not match.
     */
    private var smsCode: String? = null

    @Before
    fun start() {
        // Reflection sets the server's private `log` field to a consumer that takes the digits
        // after "code for <digits>: ". For lines with no match, the elvis keeps the previous code.
        StubServer::class.java.getDeclaredField("log").apply { isAccessible = true }
            .set(server, Consumer<String> { line -> smsCode = Regex("code for \\d+: (\\d+)").find(line)?.groupValues?.get(1) ?: smsCode })
        server.start(0)
        // The domain is saved before onCreate runs, because the start reads it into the base URL,
        // as AppStartTest checks.
        SwitchConfigManager.saveApiDomain("http://127.0.0.1:${server.port}/")
        app.onCreate()
    }

    @After
    fun stop() = server.stop()

    private fun runUntil(what: String, done: () -> Boolean) = runMainUntil(what, Duration.ofMillis(100), done)

    /** The next activity the app starts, once it has started one. */
    private fun nextStarted(what: String): Intent {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns from Robolectric's queue, so each call
        // sees a later start.
        runUntil(what) { next = shadowOf(app).nextStartedActivity; next != null }
        return next!!
    }

    /**
     * Depth-first: each fragment, followed by all fragments under its child manager at any depth.
     */
    private fun List<Fragment>.allPages(): List<Fragment> = flatMap { listOf(it) + it.childFragmentManager.fragments.allPages() }

    @Test
    fun refusingTheAgreementTwiceLeavesTheApp() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The first exit tap is expected to bring up another dialog; the second tap leaves. The
        // idle() calls let each dialog change take effect.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.exit_app).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.exit_app).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.isFinishing)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    /** Launcher → agreement accepted (once) → start chain → the main route, started; the finished splash stops. */
    private fun startToMainRoute(): ActivityController<WiMainActivity> {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The agreement is accepted only when the flag is not yet set, so this helper also works
        // on a second call in the same test, when no dialog appears.
        if (!LocalFlagManager.isAcceptAgreement) ShadowDialog.getLatestDialog().findViewById<View>(R.id.start_app).performClick()

        val next = nextStarted("the main route")
        assertEquals(WiMainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.get().isFinishing)
        // The main screen is built from the intent the splash sent. The splash controller is then
        // paused, stopped and destroyed to finish its lifecycle.
        return Robolectric.buildActivity(WiMainActivity::class.java, next).setup().also { splash.pause().stop().destroy() }
    }

    /** Home and back: the main screen stops and starts again; the screen the app then starts, if any. */
    private fun backFromTheBackground(main: ActivityController<WiMainActivity>): Intent? {
        // Clears the queued intents so that the return value is only what the restart itself
        // starts.
        shadowOf(app).clearNextStartedActivities()
        // Pause, stop, restart and resume stand for leaving to the home screen and coming back.
        main.pause().stop().restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun backFromTheBackgroundTheHotSplashShowsItsAdWhileItsSceneIsOnForANonMember() {
        val main = startToMainRoute()
        val hot = backFromTheBackground(main)!!
        assertEquals(HotSplashActivity::class.java.name, hot.component!!.className)
        val hotSplash = Robolectric.buildActivity(HotSplashActivity::class.java, hot).setup()
        // The hot splash puts exactly one view into its ad container.
        assertEquals(1, hotSplash.get().mBinding.adContainer.childCount)
        hotSplash.pause().stop().destroy()

        // The member flag is set only for this check and then reset, because UserInfoManager is
        // global.
        UserInfoManager.isMember = true
        assertNull(backFromTheBackground(main))
        UserInfoManager.isMember = false

        // The scene switched off on the server reaches the app with its next start.
        val data = StubServer::class.java.getDeclaredField("d").apply { isAccessible = true }.get(server) as JsonObject
        data.getAsJsonObject("adConfig").getAsJsonObject("gromoreSplash").getAsJsonObject("sences").getAsJsonObject("splashHotLaunch").addProperty("status", 0)
        main.pause().stop().destroy()
        assertNull(backFromTheBackground(startToMainRoute()))
    }

    @Test
    fun aDeepLinkOpensItsRouteAndTheAppModulesMainScreenShowsTheServersGridAndTheUser() {
        val mainController = startToMainRoute()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("elvivan://push?routePath=/app/MainActivity&pushValue=1"))
        // The manifest resolves the link to SchemeProcessActivity.
        assertEquals(SchemeProcessActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        Robolectric.buildActivity(SchemeProcessActivity::class.java, link).setup()
        // SchemeProcessActivity first starts the main route. Handing that intent to the running
        // main screen through newIntent makes it start the linked route, MainActivity.
        val toMainRoute = nextStarted("the main route")
        mainController.newIntent(toMainRoute)
        val linked = nextStarted("the linked page")
        assertEquals(MainActivity::class.java.name, linked.component!!.className)

        val appMain = Robolectric.buildActivity(MainActivity::class.java, linked).setup().get()
        val home = appMain.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // The grid adapter fills from the server's answer, which arrives after setup.
        runUntil("the function grid") { home.mHomeFunctionMultiItemAdapter.data.isNotEmpty() }
        assertTrue(home.mHomeFunctionMultiItemAdapter.data.any { it.realRoutePath == "/vip/VipCenterActivity" })
        val tabs = appMain.mBinding.tabRecyclerView
        // The last tab is the mine tab. The test waits until its holder is laid out before
        // clicking it.
        runUntil("the tab bar") { tabs.findViewHolderForAdapterPosition(tabs.adapter!!.itemCount - 1) != null }
        tabs.findViewHolderForAdapterPosition(tabs.adapter!!.itemCount - 1)!!.itemView.performClick()
        val mine = appMain.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        runUntil("the user") { mine.mBinding.userName.text.matches(Regex("游客\\d+")) }
        // Back on the mine tab returns home; back on home asks before leaving, with its feed ad.
        appMain.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        runUntil("the home tab") { appMain.mBinding.viewPager2.currentItem == 0 }
        appMain.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        shadowOf(Looper.getMainLooper()).idle()
        val exit = ShadowDialog.getLatestDialog()
        // The exit dialog holds one view in its ad container.
        assertEquals(1, exit.findViewById<ViewGroup>(AppR.id.ad_container_view).childCount)
        exit.findViewById<View>(AppR.id.exit_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!exit.isShowing && !appMain.isFinishing)

        // The subscription page is the H5 page signed with the server's token.
        mine.mBinding.subscribeManager.performClick()
        val subscriptions = nextStarted("the subscription page")
        val subscriptionPage = Robolectric.buildActivity(SubscribeManagerActivity::class.java, subscriptions).setup().get()
        // The token must be non-empty and appear in the loaded URL as a query parameter between
        // two & separators.
        assertTrue(SdkParams.getToken().isNotEmpty() && shadowOf(subscriptionPage.mBinding.webView).lastLoadedUrl.contains("&token=${SdkParams.getToken()}&"))

        mine.mBinding.setUp.performClick()
        val setUpIntent = nextStarted("the settings page")
        val setUp = Robolectric.buildActivity(SetUpActivity::class.java, setUpIntent).setup().get()
        // Each poll idles the looper and taps cancelOrder again. It stops once a tap starts an
        // activity whose unSubscribe_Url extra has the expected value, that is, after the
        // subscription answer has arrived.
        runUntil("the subscription") { shadowOf(Looper.getMainLooper()).idle(); setUp.mBinding.cancelOrder.performClick(); shadowOf(app).nextStartedActivity?.getStringExtra("unSubscribe_Url") == "https://ring.service.example/#/unsubscribe" }
        // Ten taps on the title unlock the debug row, which opens the debug page.
        repeat(10) { setUp.onTitleClick(setUp.getTitleBar()) }
        // After ten title taps, tapping debugShowView is expected to make the debugInfo row
        // visible.
        setUp.mBinding.debugShowView.performClick()
        assertEquals(View.VISIBLE, setUp.mBinding.debugInfo.visibility)
        setUp.mBinding.debugInfo.performClick()
        runUntil("the debug page") { shadowOf(app).nextStartedActivity?.component?.className == DebugInfoActivity::class.java.name }
    }

    @Test
    fun aMembersMineTabListsTheSubscriptionRowWhenItsAnswerComesLast() {
        val mainController = startToMainRoute()
        // Index 2 selects the mine tab, whose WiMineFragment is looked up next.
        mainController.get().onTabItemSelected(2, 0, false)
        val mine = mainController.get().supportFragmentManager.fragments.filterIsInstance<WiMineFragment>().single()
        val rows = mine.mBinding.itemContainer
        // Waits for the tourist's rows before logging in, so the later rebuild starts from a
        // filled list.
        runUntil("the tourist's rows") { rows.childCount > 0 }
        mine.mBinding.login.performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java, nextStarted("the login page")).setup().get()
        login.mBinding.phone.setText("13800000001")
        login.mBinding.userAgreement.performClick()
        login.mBinding.getCode.performClick()
        // The code comes from the server log hook set up in start().
        runUntil("the SMS code") { smsCode != null }
        login.mBinding.code.setText(smsCode)
        login.mBinding.loginButton.performClick()
        runUntil("the login") { login.isFinishing }
        // The subscription row's answer comes after the status answer has rebuilt the rows.
        server.setLog { if ("show/subscribe" in it) Thread.sleep(500) }
        // Pausing and resuming the main screen is what makes the mine tab ask the server again
        // after the login.
        mainController.pause().resume()
        runUntil("the subscription row") { (0 until rows.childCount).any { WiItemContainerChildBinding.bind(rows.getChildAt(it)).itemTitle.text == "订阅管理" } }
    }

    @Test
    fun fromTheLauncherATouristSavesAWidgetReachesTheMineTabLogsInBySmsAndOrdersUnpaid() {
        val mainController = startToMainRoute()
        val main = mainController.get()
        // The template pages are made once the server's categories come back.
        val pages = { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<WidgetListFragment>() }
        runUntil("the templates") { pages().firstOrNull()?.adapter?.data?.isNotEmpty() == true }
        val templates = pages().first()
        // Tapping the first template is expected to start the editor with that template's id as
        // the "id" extra.
        templates.adapter.getOnItemClickListener()!!.onItemClick(templates.adapter, View(app), 0)
        val editIntent = nextStarted("the editor")
        assertEquals(templates.adapter.data[0].id, editIntent.extras!!.get("id"))
        // Tapping the first template marked isComVip starts the member page instead of the editor.
        templates.adapter.getOnItemClickListener()!!.onItemClick(templates.adapter, View(app), templates.adapter.data.indexOfFirst { it.isComVip })
        val memberPage = nextStarted("the member page")
        assertEquals(VIPCenterActivity::class.java.name, memberPage.component!!.className)
        val edit = Robolectric.buildActivity(WiEditActivity::class.java, editIntent).setup().get()
        runUntil("the template") { (edit.mBinding.viewPagerTab.adapter?.itemCount ?: 0) > 0 }
        edit.mBinding.saveWidget.performClick()
        runUntil("the save") { edit.isFinishing }
        // A non-null latest widget means the save has reached Room.
        runUntil("the stored widget") { WidgetRoom.getInstance(app).getLatestWidgetSync() != null }

        // Index 1 selects the wallpaper tab; its child pages are searched at any depth.
        main.onTabItemSelected(1, 0, false)
        runUntil("the wallpapers") { main.supportFragmentManager.fragments.allPages().filterIsInstance<WiWallpaperChildFragment>().any { it.mAdapter.data.isNotEmpty() } }
        val wallpapers = main.supportFragmentManager.fragments.allPages().filterIsInstance<WiWallpaperChildFragment>().first { it.mAdapter.data.isNotEmpty() }
        wallpapers.mAdapter.getOnItemClickListener()!!.onItemClick(wallpapers.mAdapter, View(app), 0)
        runUntil("the wallpaper detail") { shadowOf(app).nextStartedActivity?.component?.className == WiWallPaperDetailActivity::class.java.name }
        // The tab's skin and charge buttons open their lists of the server's skins and animations.
        val wallpaperTab = main.supportFragmentManager.fragments.filterIsInstance<WiWallPaperFragment>().single()
        for ((button, screen) in listOf(wallpaperTab.mBinding.setSkin to WiSkinActivity::class.java, wallpaperTab.mBinding.setCharge to WiChargeActivity::class.java)) {
            button.performClick()
            val opened = nextStarted("the ${screen.simpleName}")
            val list = Robolectric.buildActivity(screen, opened).setup().get()
            runUntil("its list") { list.supportFragmentManager.fragments.allPages().filterIsInstance<WiWallpaperChildFragment>().any { it.mAdapter.data.isNotEmpty() } }
        }

        main.onTabItemSelected(2, 0, false)
        val mine = main.supportFragmentManager.fragments.filterIsInstance<WiMineFragment>().single()
        runUntil("the user info") { mine.mBinding.vipTitle.text == "开通VIP尊享权益" }
        assertTrue(mine.mBinding.userName.text.matches(Regex("游客\\d+")))
        assertEquals(View.VISIBLE, mine.mBinding.login.visibility)

        // The rows are made once the server's subscription answer comes back.
        runUntil("the rows") { mine.mBinding.itemContainer.childCount == 3 }
        val rows = (0 until mine.mBinding.itemContainer.childCount).map { mine.mBinding.itemContainer.getChildAt(it) }
        // Taps the three rows, then settings, my widgets and advantage, and records the next
        // started intent after each tap. An intent can be null if a tap starts nothing.
        val opened = (rows.map { WiItemContainerChildBinding.bind(it).itemLayout } + listOf(mine.mBinding.setting, mine.mBinding.myWidget, mine.mBinding.advantage)).map {
            it.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity
        }
        // Compared by simple class name; two of the rows open WiSettingActivity.
        assertEquals(listOf("CourseActivity", "ContactServiceActivity", "WiSettingActivity", "WiSettingActivity", "WiMyWidgetActivity", "VIPCenterActivity"),
            opened.map { it!!.component!!.className.substringAfterLast('.') })
        // opened[4] is the intent from the my-widgets button.
        val myWidgets = Robolectric.buildActivity(WiMyWidgetActivity::class.java, opened[4]).setup().get()
        val small = myWidgets.supportFragmentManager.fragments.filterIsInstance<WiMyWidgetFragment>().first()
        val myList = small.mBinding.recyclerView.adapter as WiMyAdapter
        // Looks for the saved widget whose componentId, as a string, equals the id of the template
        // tapped earlier.
        runUntil("my saved widget") { myList.data.any { it.editUpInfo?.componentId.toString() == templates.adapter.data[0].id } }
        val row = myList.data.indexOfFirst { it.editUpInfo?.componentId.toString() == templates.adapter.data[0].id }
        runUntil("its row") { small.mBinding.recyclerView.findViewHolderForAdapterPosition(row) != null }
        WiItemMyWidgetBinding.bind(small.mBinding.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView).ivEdit.performClick()
        val editAgain = Robolectric.buildActivity(WiEditActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        runUntil("the saved copy") { (editAgain.mBinding.viewPagerTab.adapter?.itemCount ?: 0) > 0 }
        editAgain.mBinding.saveEdit.performClick()
        // Waits for the dialog's title to show the success text.
        runUntil("the update") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(CoreR.id.tv_title)?.text == "保存成功" }
        // opened[2] and opened[3] each carry a "page" extra, which must name the class of a
        // fragment the settings screen shows.
        for (page in opened.subList(2, 4)) {
            val settings = Robolectric.buildActivity(WiSettingActivity::class.java, page).setup().get()
            assertTrue(settings.supportFragmentManager.fragments.any { it.javaClass.simpleName == page!!.getStringExtra("page") })
        }

        mine.mBinding.login.performClick()
        val loginIntent = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, loginIntent.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, loginIntent).setup().get()
        login.mBinding.phone.setText("13800000009")
        login.mBinding.userAgreement.performClick()
        login.mBinding.getCode.performClick()
        runUntil("the SMS code") { smsCode != null }
        // Chooses a code that is certain to differ from the real one: "000000", or "111111" when
        // the real code is "000000".
        login.mBinding.code.setText(if (smsCode == "000000") "111111" else "000000")
        login.mBinding.loginButton.performClick()
        runUntil("the server's refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        login.mBinding.code.setText(smsCode)
        login.mBinding.loginButton.performClick()
        runUntil("the login") { login.isFinishing }

        mainController.pause().resume()
        // After the login, the user name becomes the phone number and the login button turns
        // INVISIBLE.
        runUntil("the new user") { mine.mBinding.userName.text == "13800000009" }
        assertEquals(View.INVISIBLE, mine.mBinding.login.visibility)

        val vip = Robolectric.buildActivity(VIPCenterActivity::class.java, opened[5]).setup().get()
        runUntil("the goods") { (vip.mBinding.packageRecyclerView.adapter?.itemCount ?: 0) > 0 }
        vip.mBinding.wxPayLayout.performClick()
        // Choosing the other payment layout is expected to change the goods list to two entries.
        runUntil("the WeChat goods") { vip.mBinding.packageRecyclerView.adapter?.itemCount == 2 }
        vip.mBinding.startPay.performClick()
        // The screen's showToast is its loading popup with the message.
        runUntil("the unpaid order") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(CoreR.id.tv_title)?.text == "请先安装微信" }
    }


    @Test
    fun theEditButtonOfAnEditorWhoseWidgetDidNotLoadDoesNothing() {
        // An id the server has no widget for, so the editor's load produces no tabs. idleFor then
        // gives the load two seconds to settle.
        val intent = Intent(app, WiEditActivity::class.java).putExtra("id", "999999").putExtra("fromType", 1).putExtra("timeStamp", 1L)
        val edit = Robolectric.buildActivity(WiEditActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(0, edit.mBinding.viewPagerTab.adapter?.itemCount ?: 0)
        // With nothing loaded, the save-edit button leaves the editor open.
        edit.mBinding.saveEdit.performClick()
        assertTrue(!edit.isFinishing)
    }

    @Test
    fun aNonMemberStartingToUseFromTheGuidesLastPageGetsTheMemberPage() {
        startToMainRoute()
        // With vipJumpRoutePath empty, the start button is expected to open VIPCenterActivity.
        SwitchConfigManager.vipJumpRoutePath = ""
        // Two guide pages, so one nextStep tap reaches the last page.
        val pages = arrayListOf(ReloadingBean(id = 1), ReloadingBean(id = 2))
        val guide = Robolectric.buildActivity(GuidePageActivity::class.java,
            Intent(app, GuidePageActivity::class.java).putExtra("guidePageList", pages)).setup().get()
        // Clears the intents left from startToMainRoute, so nextStarted only sees what the guide
        // starts.
        shadowOf(app).clearNextStartedActivities()
        assertTrue(guide.mBinding.nextStep.visibility == View.VISIBLE)
        guide.mBinding.nextStep.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The start button must be attached and visible on the last page before it is tapped.
        assertTrue(guide.mBinding.startUse.parent != null && guide.mBinding.startUse.visibility == View.VISIBLE)
        guide.mBinding.startUse.performClick()
        assertEquals(VIPCenterActivity::class.java.name, nextStarted("the member page").component!!.className)
    }
}
