/*
 * Runs the wallpaper and charge-animation detail pages end to end against a local StubServer, with
 * the API base URL pointed at it before each test. A minimal Host activity supplies what the
 * adapters need, namely its result launcher, fragment manager and a RecyclerView, so a single item
 * page can be bound and inspected. Other tests open the real list screens, tap an item from server
 * data and start the detail activity from the captured intent. Network results, dialogs, toasts
 * and started activities arrive asynchronously and are awaited with waitFor.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper

import android.app.WallpaperManager
import android.content.Intent
import android.os.BatteryManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ext.HttpClient
import app.api.ApiConfig
import app.battery.AdConfigHolder
import app.bridge.ad.WallPaperCallbackBridge
import app.date.AppSettings
import com.elvivan.lib_common_new.bean.TouristInfoBean
import com.elvivan.lib_vip.activity.VIPCenterActivity
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemChargeVideoBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemWallpaperVideoBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiChargeDetailAdapter
import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiPaperDetailAdapter
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiChargeActivity
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiChargeDetailActivity
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiSkinActivity
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiSkinDetailActivity
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiChargeDetailFragment
import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiSkinDetailFragment
import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiWallpaperChildFragment
import com.talnovex.androidacts.implement_module_widget.widgets.floating.WiWatchDogService
import com.talnovex.androidacts.lib_biz.base.CoreAppDelegate
import com.talnovex.androidacts.lib_biz.bean.BizAdInfo
import com.talnovex.androidacts.lib_biz.bean.BizConfigInfo
import me.charity.core.base.activity.BaseMvpActivity
import me.charity.core.databinding.ActivityDefaultBinding
import mvp.BasePresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import sdk.SdkParams
import stubserver.StubServer
import java.time.Duration
import testkit.runMainUntil

/** The detail pages' buttons, from the page through the VIP gate to the wallpaper bridge. */
@RunWith(RobolectricTestRunner::class)
class WallpaperDetailTest {
    /**
     * The no-op presenter is assigned in init so it exists before the base onCreate, and the
     * Material theme is set before super.onCreate so Material widgets can inflate.
     */
    class Host : BaseMvpActivity<ActivityDefaultBinding, Host, BasePresenter<Host>>() {
        init { presenter = object : BasePresenter<Host>() {} }
        lateinit var list: RecyclerView
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            // A layout manager is required for the adapter's first holder to be laid out and
            // found.
            list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@Host) }
            setContentView(list)
        }
    }

    /**
     * A fresh server per test instance: it starts on port 0 in start() and is stopped in stop().
     */
    private val server = StubServer()
    private lateinit var host: Host

    /**
     * Valid only after start(), since the port is known only once the server is listening.
     */
    private fun url(path: String) = "http://127.0.0.1:${server.port}$path"

    private fun waitFor(condition: () -> Boolean) = runMainUntil("the condition", Duration.ofMillis(100), condition)

    /**
     * Idling after the click lets any dialog or toast it posts exist before the next lookup.
     */
    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Installs the adapter and idles so layout binds position 0; the !! fails the test if no
     * holder was bound.
     */
    private fun page(adapter: RecyclerView.Adapter<*>): View {
        host.list.adapter = adapter
        shadowOf(Looper.getMainLooper()).idle()
        return host.list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    /**
     * Wires the adapter the way a detail page would, with the launcher, fragment manager and
     * bridge callback all taken from the host; the single item becomes position 0.
     */
    private fun wallpaperPage(item: WiChildItemInfo) = WiItemWallpaperVideoBinding.bind(page(WiPaperDetailAdapter().apply {
        setActivity(host)
        setLifecycleHost(host.mStartActivityLauncher)
        setFragmentManager(host.supportFragmentManager)
        setCallback(WallPaperCallbackBridge(host, host.mStartActivityLauncher))
        setVideoView(host)
        setList(listOf(item))
    }))

    /**
     * Recurses parent before children, so list fragments nested in child fragment managers are
     * found too.
     */
    private fun List<Fragment>.allPages(): List<Fragment> = flatMap { listOf(it) + it.childFragmentManager.fragments.allPages() }

    /** Opens [screen]'s list of the server's items and taps the one with [id]; returns the detail page's intent and the item. */
    private fun tap(screen: Class<out FragmentActivity>, id: String): Pair<Intent, WiChildItemInfo> {
        val list = Robolectric.buildActivity(screen).setup().get()
        var child: WiWallpaperChildFragment? = null
        // Server data arrives asynchronously, so the search repeats until some child list holds an
        // item with that id.
        waitFor { child = list.supportFragmentManager.fragments.allPages().filterIsInstance<WiWallpaperChildFragment>().firstOrNull { page -> page.mAdapter.data.any { it.id == id } }; child != null }
        val adapter = child!!.mAdapter
        // Calls the adapter's click listener directly with the item's index; the new View argument
        // is not otherwise used by the test.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, View(host), adapter.data.indexOfFirst { it.id == id })
        // The detail page is started from the list screen, so it is read from the application's
        // shadow rather than from the host's.
        return shadowOf(host.application).nextStartedActivity to adapter.data.first { it.id == id }
    }

    @Before
    fun start() {
        // Port 0 lets the system pick a free port; the base URL must be set before the host and
        // the delegate can issue requests.
        server.start(0)
        ApiConfig.baseUrl = "http://127.0.0.1:${server.port}/"
        host = Robolectric.buildActivity(Host::class.java).setup().get()
        CoreAppDelegate(host.application).attachBaseContext(host.application)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aFreePictureIsSetAsHomeWallpaperFromItsPage() {
        // Per the test names, wallpaperType "1" is the free case and "3" the members-only case.
        val page = wallpaperPage(WiChildItemInfo(type = 1, id = "w1", wallpaperType = "1", imagePic = url("/files/img/hill_7ed321_1080x1920.png")))
        page.llIcon.performClick()
        // The dialog appears asynchronously, so the test waits for its option view, taps it, then
        // taps the confirm button.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.setLaunch) != null }
        click(ShadowDialog.getLatestDialog().findViewById(R.id.setLaunch))
        click(ShadowDialog.getLatestDialog().findViewById(com.talnovex.androidacts.lib_biz.R.id.tvPositive))
        waitFor { ShadowToast.getTextOfLatestToast() == "设置成功" }
        // Success is shown by the shadow WallpaperManager holding a system-wallpaper bitmap, not
        // only by the toast.
        assertNotNull(shadowOf(WallpaperManager.getInstance(host)).getBitmap(WallpaperManager.FLAG_SYSTEM))
    }

    @Test
    fun aMembersWallpaperSendsANonMemberToTheMemberPageFirst() {
        val page = wallpaperPage(WiChildItemInfo(type = 1, id = "w2", wallpaperType = "3", imagePic = url("/files/img/hill_7ed321_1080x1920.png")))
        page.llIcon.performClick()
        // The member page is started for a result through the host's launcher, so the host's
        // shadow is polled for that request.
        waitFor { shadowOf(host).peekNextStartedActivityForResult() != null }
        assertTrue(shadowOf(host).nextStartedActivityForResult.intent.component!!.className.endsWith("VIPCenterActivity"))
    }

    @Test
    fun aRewardedChargeAnimationIsEnabledAfterItsAdOnlyWithTheOverlayPermission() {
        // Turns on rewarded-video ads in the shared ad config; the sticky battery broadcast at
        // level 80 of scale 100 is what produces the expected 80% label.
        AdConfigHolder.config = BizConfigInfo(rewardedVideoADCount = BizAdInfo(status = "1", times = "2"))
        host.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100))
        val item = WiChildItemInfo(type = 0, id = "c2", wallpaperType = "2", imagePic = url("/files/video/charge2_f5a623.mp4"),
            firstFrameImage = url("/files/img/charge2_f5a623_540x960.png"))
        val page = WiItemChargeVideoBinding.bind(page(WiChargeDetailAdapter().apply {
            bindActivity(host)
            bindContainerView(host)
            dataProvider = host.mStartActivityLauncher
            bindCallback(WallPaperCallbackBridge(host, host.mStartActivityLauncher))
            setList(listOf(item))
        }))
        assertEquals("80%", page.percentText.text.toString())
        // Without overlay permission the button only shows the toast, and nothing is saved.
        click(page.permissionButton)
        assertEquals("请打开充电动画设置页开启悬浮权限", ShadowToast.getTextOfLatestToast())

        ShadowSettings.setCanDrawOverlays(true)
        // With overlays allowed the same button goes on through the ad; the wait ends once the
        // charge URL is saved, then the flag, the saved address and the started watchdog service
        // are checked.
        page.permissionButton.performClick()
        waitFor { AppSettings.CHARGE_URL.isNotEmpty() }
        assertTrue(AppSettings.IS_CHARGE_ANIM)
        assertEquals(item.imagePic, AppSettings.CHARGE_URL)
        assertEquals(WiWatchDogService::class.java.name, shadowOf(host.application).nextStartedService.component!!.className)
    }

    @Test
    fun anAnimationTappedInTheChargeListPlaysInItsPageAndIsSetAsTheChargeAnimation() {
        host.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100))
        val (intent, item) = tap(WiChargeActivity::class.java, "c2")
        val detail = Robolectric.buildActivity(WiChargeDetailActivity::class.java, intent).setup().get()
        val pager = detail.supportFragmentManager.fragments.filterIsInstance<WiChargeDetailFragment>().single().mBinding.viewpager2
        // The index extra from the list's intent is the page the pager must open on.
        val index = intent.getIntExtra("index", -1)
        var page: WiItemChargeVideoBinding? = null
        // The pager's first child is its internal RecyclerView, and the holder at index may not
        // exist until the pager reaches it, so the lookup is null-safe and repeated until that
        // page's video is playing.
        waitFor { page = ((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(index))?.let { WiItemChargeVideoBinding.bind(it.itemView) }; pager.currentItem == index && page?.videoView?.getVodPlayer()?.isPlaying == true }
        ShadowSettings.setCanDrawOverlays(true)
        page!!.permissionButton.performClick()
        waitFor { AppSettings.CHARGE_URL == item.imagePic }
    }

    @Test
    fun aTouristsSetSkinOnAMembersSkinOpensTheMemberPage() {
        var tourist: TouristInfoBean? = null
        // Logs in as a tourist against the stub: the device id from the first call is stored
        // before the login call, whose token is then set for later requests.
        HttpClient.postJson("/open/common/user/device").toObservableResponse(String::class.java).flatMap {
            SdkParams.setDeviceId(it)
            HttpClient.postJson("/open/common/user/deviceLogin").toObservableResponse(TouristInfoBean::class.java)
        }.subscribe { tourist = it }
        waitFor { tourist != null }
        SdkParams.setToken(tourist!!.token)
        val (intent, item) = tap(WiSkinActivity::class.java, "s2")
        // Confirms that item s2 from the server is the members-only type before its detail page is
        // opened.
        assertEquals("3", item.wallpaperType)
        val detail = Robolectric.buildActivity(WiSkinDetailActivity::class.java, intent).setup().get()
        detail.supportFragmentManager.fragments.filterIsInstance<WiSkinDetailFragment>().single().mBinding.settingSkin.performClick()
        var next: Intent? = null
        // The member page is started by the detail activity itself, so that activity's shadow is
        // polled.
        waitFor { next = shadowOf(detail).nextStartedActivity; next != null }
        assertEquals(VIPCenterActivity::class.java.name, next!!.component!!.className)
    }
}
