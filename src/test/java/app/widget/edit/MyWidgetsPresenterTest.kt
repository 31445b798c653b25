/*
 * Runs WidgetManagePresenter against the Room widget store and a local StubServer. RxJava's io and
 * Android main-thread schedulers are replaced by trampoline, so each load and delete finishes on
 * the test thread before the next assertion. The MyWidgets view stays RESUMED and appends each
 * list it is given to `shown`, which the test reads after each load. Setup stores three small rows
 * and one of size 1. The test then checks which rows the small list shows, what a delete removes
 * and the broadcast it sends.
 */
package app.widget.edit

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.api.ApiConfig
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider22
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiMyListInfo
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import com.talnovex.androidacts.lib_biz.room.WidgetRoom
import contract.WidgetManageContract
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class MyWidgetsPresenterTest {
    private val server = StubServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * showInfoList adds the whole list as one entry, so `single()` below also checks that a load
     * showed exactly one list.
     */
    private val shown = mutableListOf<List<WiMyListInfo>>()

    inner class MyWidgets : LifecycleOwner, WidgetManageContract.View {
        // createUnsafe builds the registry without the main-thread check. The RESUMED state makes
        // lifecycle-bound subscriptions active from the start.
        private val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
        override fun getMyContext(): Context = app
        override fun getLifecycleOwner(): LifecycleOwner = this
        override fun showLoading(message: String, cancelable: Boolean) {}
        override fun dismissLoading() {}
        override fun showInfoList(list: MutableList<WiMyListInfo>) { shown += list }
    }

    @Before
    fun start() {
        // Trampoline runs each scheduled task on the calling thread, so loadWidgets and
        // deleteWidget return only after their results have reached the view.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Port 0 lets the server take any free port, which is read back through server.port for
        // the base URL.
        server.start(0)
        ApiConfig.baseUrl = "http://127.0.0.1:${server.port}/"
    }

    @After
    fun stop() {
        server.stop()
        // The scheduler overrides are reset after each test so they do not carry over to other
        // tests in the same process.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun mySmallWidgetsAreListedOncePerSaveAndADeleteClearsThemAndTellsTheHomeScreen() {
        val room = WidgetRoom.getInstance(app)
        // All three small rows share componentId 1002. Two at timestamp 5 differ only in
        // appWidgetId (-1 and 7), and one at timestamp 6 has -1. The load below expects two items
        // with timestamps {5, 6}, so the two timestamp-5 rows appear as one.
        listOf(-1 to 5L, 7 to 5L, -1 to 6L).forEach { (id, time) ->
            room.addWidget(WidgetDBBean().apply { appWidgetId = id; timeStamp = time; size = 0; type = 101; componentId = 1002 })!!.blockingGet()
        }
        // A row of size 1, which the size-0 load is expected to leave out.
        room.addWidget(WidgetDBBean().apply { timeStamp = 8L; size = 1; type = 102 })!!.blockingGet()
        val presenter = WidgetManagePresenter().apply { attachView(MyWidgets()) }

        presenter.loadWidgets(0, false)
        assertEquals(listOf(0, 0), shown.single().map { it.itemType })
        assertEquals(setOf(5L, 6L), shown.single().map { it.editUpInfo!!.timeStamp }.toSet())

        // The broadcast is expected to carry appWidgetId 7, the only row at timestamp 5 with an id
        // other than -1, and to be addressed to WiWidgetProvider22.
        presenter.deleteWidget(1002, 5L)
        assertEquals(0, room.getWidgetsAfter(5L).size)
        val sent = shadowOf(app).broadcastIntents.single()
        assertEquals("com.talnovex.widget_delete", sent.action)
        assertEquals(WiWidgetProvider22::class.java.name, sent.component!!.className)
        assertEquals(7, sent.getIntExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID, 0))

        shown.clear()
        // The second load passes true. The timestamp-6 row that is left comes back with
        // editUpInfo.isDelete set.
        presenter.loadWidgets(0, true)
        assertEquals(listOf(6L), shown.single().map { it.editUpInfo!!.timeStamp })
        assertEquals(true, shown.single().single().editUpInfo!!.isDelete)
    }
}
