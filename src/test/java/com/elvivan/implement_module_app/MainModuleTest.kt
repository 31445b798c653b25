/*
 * Exercises the app module's main-screen pieces, with presenters talking to a local StubServer.
 * Screen implements three listener contracts and stores each report under a fixed key in `events`.
 * await polls the main looper until the named keys exist. Setup points ApiConfig at the server and
 * fetches a device id and then a token through the blocking `result` helper, so that later
 * presenter requests carry both. Other tests build the grid adapter, the tab adapter, the update
 * popup and the floating image directly in a Robolectric activity.
 */
package com.elvivan.implement_module_app

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import api.ext.HttpClient
import app.api.ApiConfig
import io.reactivex.rxjava3.core.Observable
import sdk.SdkParams
import com.elvivan.lib_common_new.bean.TouristInfoBean
import app.main.HomeContract
import app.switchconfig.SwitchConfigManager
import app.update.UpdateContract
import app.preview.PreviewListPresenter
import app.preview.model.PreviewCallbacks
import com.elvivan.lib_common_new.bean.PreviewInfoBean
import com.elvivan.implement_module_app.bean.MainTabBean
import com.elvivan.implement_module_app.widget.FloatImageView
import com.elvivan.implement_module_servicecenter.home.adapter.HomeFunctionMultiItemAdapter
import com.elvivan.lib_common_new.bean.AppVersionBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.bean.SubscribeInfo
import com.elvivan.lib_common_new.widget.dialog.AppUpdateXPopup
import com.lxj.xpopup.XPopup
import functionfilter.FunctionFilter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import testkit.runMainUntil

/** The app module's main screen parts: the home tab's and main screen's presenters, the tabs, the grid, the update popup. */
@RunWith(RobolectricTestRunner::class)
class MainModuleTest {
    private val server = StubServer()

    /** Records what the presenters report. */
    class Screen : HomeContract.View2, UpdateContract.UpdateListener, PreviewCallbacks.PreviewListener, LifecycleOwner {
        // One entry per kind of report, so a repeated report overwrites the earlier one. Tests
        // clear the map when they need to see whether a report comes again. A null value still
        // counts as arrived, because await checks keys only.
        val events = mutableMapOf<String, Any?>()
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
        override fun getMyContext(): Context = RuntimeEnvironment.getApplication()
        override fun getLifecycleOwner(): LifecycleOwner = this
        override fun showLoading(message: String?, cancelable: Boolean) {}
        override fun dismissLoading() {}
        override fun showReloadingConfig(bean: ReloadingBean?) { events["float"] = bean }
        override fun showAppVersion(bean: AppVersionBean) { events["version"] = bean }
        override fun showSubscribeInfo(bean: SubscribeInfo?) { events["subscribe"] = bean }
        override fun onVersionLoaded(version: AppVersionBean) { events["homeVersion"] = version }
        override fun onReloadingLoaded(reloading: List<ReloadingBean>) { events["banners"] = reloading }
        override fun onReloadingUpdated(reloading: List<ReloadingBean>) { events["functions"] = reloading }
        override fun onPreviewsLoaded(previews: List<PreviewInfoBean>?, isFirstPage: Boolean, isLoadFinish: Boolean) { events["previews"] = previews }
    }

    private val view = Screen()

    @Before
    fun start() {
        server.start(0)
        ApiConfig.baseUrl = "http://127.0.0.1:${server.port}/"
        // The device id is set first and the deviceLogin token second; each request blocks through
        // result() until its answer is on the main looper.
        SdkParams.setDeviceId(HttpClient.postJson("/open/common/user/device").toObservableResponse(String::class.java).result())
        SdkParams.setToken(HttpClient.postJson("/open/common/user/deviceLogin").toObservableResponse(TouristInfoBean::class.java).result().token)
    }

    /** The answer, which arrives on the main looper. */
    private fun <T : Any> Observable<T>.result(): T {
        // A later emission overwrites an earlier one, and the loop ends at the first non-null
        // answer.
        var answer: T? = null
        subscribe { answer = it }
        runMainUntil("the answer") { answer != null }
        return answer!!
    }

    @After
    fun stop() = server.stop()

    /**
     * Passes once every named key is present, whatever its value, so a null report satisfies it.
     */
    private fun await(vararg names: String) = runMainUntil(names.joinToString()) { view.events.keys.containsAll(names.toList()) }

    @Test
    fun homeTabLoadsBannersFunctionsAndTheUpdateCheck() {
        // This is the home tab's HomePresenter. The main screen's presenter has the same simple
        // name, so each test names its class by package.
        val presenter = home.HomePresenter().also { it.attachView(view) }
        presenter.startLoad()
        presenter.checkVersion()
        await("banners", "functions", "homeVersion")
        // Two banners, with ids 11 and 12 in that order.
        assertEquals(listOf(11L, 12L), (view.events["banners"] as List<*>).map { (it as ReloadingBean).id })
        val functions = view.events["functions"] as List<*>
        // Four function entries, and the first has styleType 2.
        assertEquals(4, functions.size)
        assertEquals(2, (functions[0] as ReloadingBean).styleType)
        assertNotNull(view.events["homeVersion"])
    }

    @Test
    fun mainScreenLoadsTheFloatTheSubscriptionAndTheVersionAndReportsFailuresAsNull() {
        val presenter = app.main.HomePresenter().also { it.attachView(view) }
        // All three requests run at once, and await does not care in which order their answers
        // arrive.
        presenter.fetchReloadingConfig()
        presenter.fetchSubscribeStatus()
        presenter.checkAppVersion()
        await("float", "subscribe", "version")
        assertEquals("/vip/VipCenterActivity", (view.events["float"] as ReloadingBean).realRoutePath)
        assertFalse((view.events["subscribe"] as SubscribeInfo).userRingStatus)

        view.events.clear()
        // With the server stopped, both requests fail. The presenter is expected to report null
        // for each rather than leave them unreported, which is why the keys come back with null
        // values.
        server.stop()
        presenter.fetchReloadingConfig()
        presenter.fetchSubscribeStatus()
        await("float", "subscribe")
        assertNull(view.events["float"])
        assertNull(view.events["subscribe"])
    }

    @Test
    fun previewPagesAreVideosWithNoAdSlotPastTheirEndAndAnEmptyPageIsNull() {
        // Sets the global switches this test depends on before the presenter reads them.
        SwitchConfigManager.applyFileFormats(null)
        SwitchConfigManager.isDefaultADShow = true
        val presenter = PreviewListPresenter().also { it.attachView(view) }
        presenter.onBytesReceived(1, 0, 501)
        await("previews")
        // Three items: the first draw-ad slot (position 3) would fall past the last one.
        assertEquals(listOf(-4, -4, -4), (view.events["previews"] as List<*>).map { (it as PreviewInfoBean).dataType })

        // Ten pictures: slots at 3 and then every 5 (8).
        presenter.showPreviewList(List(10) { ReloadingBean(materialUrl = "/p$it.png") }, false, true)
        // The picture page has twelve entries: ten pictures of dataType -5 and two slots of -2 at
        // indices 3 and 8.
        val types = (view.events["previews"] as List<*>).map { (it as PreviewInfoBean).dataType }
        assertEquals(listOf(3, 8), types.indices.filter { types[it] == -2 })
        assertEquals(10, types.count { it == -5 })

        view.events.clear()
        // The map was cleared, so the "previews" key can only come back from this page. A page
        // with no items is reported as a null list.
        presenter.onBytesReceived(99, 0, 0)
        await("previews")
        assertNull(view.events["previews"])
    }

    @Test
    fun functionGridLaysEachItemOutByItsTypeAndHidesChangeFaceFunctionsWhenOff() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = HomeFunctionMultiItemAdapter()
        // Two items of types 2 and 4; only the view holder for position 0 is inflated.
        adapter.setList(listOf(ReloadingBean(id = 1, type = 2), ReloadingBean(id = 2, type = 4)))
        val parent = RecyclerView(activity).apply { layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity) }
        assertEquals(2, adapter.getItemViewType(0))
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        // Type 2 is the staggered head item, the tallest (220dp).
        assertEquals((220 * activity.resources.displayMetrics.density).toInt(), holder.itemView.layoutParams.height)
        assertNotNull(holder.itemView.findViewById<View>(com.elvivan.implement_module_servicecenter.R.id.item_image))

        // FunctionFilter reads isReloadingShow on each call. With it false, 1014 is hidden and
        // 1020 is not; with it true, 1014 is shown again.
        SwitchConfigManager.isReloadingShow = false
        assertTrue(FunctionFilter.isHidden(1014))
        assertFalse(FunctionFilter.isHidden(1020))
        SwitchConfigManager.isReloadingShow = true
        assertFalse(FunctionFilter.isHidden(1014))
    }

    @Test
    fun selectingATabMovesTheCheckAndIgnoresTheCurrentOne() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = MainTabAdapter()
        // The first tab starts checked and the second unchecked.
        adapter.setList(listOf(MainTabBean(0, "home", "首页", true), MainTabBean(0, "mine", "我的", false)))
        RecyclerView(activity).adapter = adapter
        adapter.selectTab(1)
        assertEquals(listOf(false, true), adapter.data.map { it.tabIsChecked })
        // Selecting the tab that is already checked, and selecting index -1, both leave the checks
        // unchanged.
        adapter.selectTab(1)
        adapter.selectTab(-1)
        assertEquals(listOf(false, true), adapter.data.map { it.tabIsChecked })
    }

    @Test
    fun updatePopupShowsTheVersionAndOffersCancelOnlyWhenNotForced() {
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        // forceFlag 0 and then 1 in one activity; each popup is dismissed before the next is
        // shown.
        for (force in listOf(0, 1)) {
            val popup = AppUpdateXPopup(activity).apply {
                // lastVersion "123" is expected to appear as "1.2.3" in the version text, with its
                // digits joined by dots.
                setUpdateInfo(AppVersionBean(lastVersion = "123", downloadAddress = "", updateContent = "fixes", forceFlag = force))
            }
            XPopup.Builder(activity).asCustom(popup).show()
            shadowOf(Looper.getMainLooper()).idle()
            val cancel = popup.findViewById<View>(com.elvivan.module.common_new.R.id.cancel_button)
            // The cancel button is visible only when forceFlag is 0; a forced update hides it with
            // GONE.
            assertEquals(if (force == 0) View.VISIBLE else View.GONE, cancel.visibility)
            assertEquals("是否更新到1.2.3版本",
                popup.findViewById<android.widget.TextView>(com.elvivan.module.common_new.R.id.version_text).text.toString())
            popup.dismiss()
        }
    }

    @Test
    fun theFloatingImageFollowsASlowDrag() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The view starts at (100, 100). The touch helper below uses the same value for both x and
        // y.
        val float = FloatImageView(activity).apply { x = 100f; y = 100f }
        fun touch(action: Int, at: Float) = float.onTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0))
        touch(MotionEvent.ACTION_DOWN, 300f)
        // A press at 300 and four moves of 2 px each end at 308. The expected position of 108 on
        // both axes means the view followed the full 8 px.
        for (at in listOf(302f, 304f, 306f, 308f)) touch(MotionEvent.ACTION_MOVE, at)
        assertEquals(108f to 108f, float.x to float.y)
    }
}
