/*
 * Drives WidgetEditPresenter against a StubServer without scheduler overrides, so answers arrive
 * asynchronously. Each step therefore waits through runMainUntil until the event list has grown to
 * a given size. The Editor view and the save callback turn each report into a short string in
 * `events`, in arrival order, and the assertions compare these by index. The test loads a template
 * and tries a save with no token. It then logs in as a device to get a token, saves again, reads
 * the copy back and loads the information.
 */
package app.widget.edit

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import api.ext.HttpClient
import app.api.ApiConfig
import app.widget.contract.WidgetEditContract
import com.google.gson.JsonObject
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditInformationInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sdk.SdkParams
import stubserver.StubServer
import testkit.runMainUntil

@RunWith(RobolectricTestRunner::class)
class WidgetEditPresenterTest {
    private val server = StubServer()
    /**
     * The assertions index into this list and await counts its entries, so a report that arrives
     * twice or out of order shifts every later check.
     */
    private val events = mutableListOf<String>()

    inner class Editor : LifecycleOwner, WidgetEditContract.View {
        private val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
        override fun getMyContext(): Context = RuntimeEnvironment.getApplication()
        override fun getLifecycleOwner(): LifecycleOwner = this
        override fun showLoading(message: String, cancelable: Boolean) {}
        override fun dismissLoading() {}
        override fun showMessage(message: String) { events += "message" }
        // Encodes componentFlag, the row codes joined with no separator, and the edit title, which
        // prints as "null" when there is none.
        override fun onWidgetLoaded(it: WiEditInfo) { events += "${it.componentFlag} ${it.list!!.joinToString("") { row -> row.code }} ${it.editUpInfo?.title}" }
        override fun onInformationLoaded(it: WiEditInformationInfo) { events += "${it.type} ${it.hotSearch!!.size}" }
        override fun renderError(throwable: Throwable) { events += "error" }
    }

    private fun callback() = object : WidgetEditContract.Callback {
        override fun onSuccess() { events += "saved" }
        override fun onError() { events += "not saved" }
    }

    /**
     * Polls the main looper through runMainUntil until at least `count` events have been recorded.
     */
    private fun await(count: Int) = runMainUntil("$count events") { events.size >= count }

    @Before
    fun start() {
        server.start(0)
        ApiConfig.baseUrl = "http://127.0.0.1:${server.port}/"
        // Clears any token left over from another test, so the first save runs without one.
        SdkParams.setToken(null)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aTemplateIsLoadedSavedAsTheUsersCopyAndReadBackWithTheHotSearch() {
        val editor = WidgetEditPresenter().apply { attachView(Editor()) }
        editor.loadComponentDetail("1002")
        await(1)
        assertEquals("101 17151619 null", events[0])

        // With no token, the save is expected to report onError followed by a message, which
        // become events 2 and 3.
        editor.saveComponent(1002, 77L, "{}", callback())
        await(3)
        assertEquals(listOf("not saved", "message"), events.subList(1, 3))

        SdkParams.setDeviceId("widget-ui-test")
        // Posts the device login form and stores the token from its answer in SdkParams, where the
        // later save is expected to pick it up.
        HttpClient.postForm("open/common/user/deviceLogin").toObservableResponse(JsonObject::class.java)
            .subscribe { SdkParams.setToken(it.get("token").asString); events += "logged in" }
        await(4)
        // The copy has id 1002, mark 101, one control row with code 17 and an edit title. The
        // read-back event below is expected to echo these as "101 17 " followed by the title.
        val copy = """{"mark":"101","id":1002,"controlContent":[{"code":"17"}],"editUpInfo":{"title":"我的路牌","type":101}}"""
        editor.saveComponent(1002, 77L, copy, callback())
        await(5)
        // Reads back with the same id and timestamp that the save used.
        editor.loadComponent(1002, 77L, null)
        await(6)
        // The information answer is expected to have type "weibo" and five hot-search entries.
        editor.loadInformation()
        await(7)
        assertEquals(listOf("saved", "101 17 我的路牌", "weibo 5"), events.subList(4, 7))
    }
}
