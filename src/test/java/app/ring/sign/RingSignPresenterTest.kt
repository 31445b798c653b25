/*
 * Runs RingSignPresenter and an OrderPayPresenter through one recording view against a StubServer.
 * A single test follows the ring goods, the sign status without a token, a tourist login, the free
 * ring order and the status after it. The view appends every callback to an Any? list:
 * RingInfoBean and RingOrderStatus arrive as objects, a missing bean as null, and the other
 * callbacks as tagged strings. Each step clears the list, triggers one call and waits for a count
 * of entries. The token comes from the same device and deviceLogin requests the other server tests
 * use.
 */
package app.ring.sign

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import api.ext.HttpClient
import app.api.ApiConfig
import app.pay.api.OrderPayPresenter
import com.elvivan.lib_common_new.bean.TouristInfoBean
import com.elvivan.module.ringring.bean.RingInfoBean
import com.elvivan.module.ringring.bean.RingOrderStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ring.listener.RingCallbacks
import sdk.SdkParams
import stubserver.StubServer
import io.reactivex.rxjava3.core.Observable
import testkit.runMainUntil

/** The ring subscription's presenters (RingSubscribeActivity's) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class RingSignPresenterTest {
    private val server = StubServer()

    class View : RingCallbacks.RingOrderListener, LifecycleOwner {
        // The type is Any? because onRingInfo and onOrderStatus may pass null, which the no-token
        // step asserts on.
        val events = mutableListOf<Any?>()
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
        override fun getMyContext(): Context = RuntimeEnvironment.getApplication()
        override fun getLifecycleOwner(): LifecycleOwner = this
        override fun showLoading(message: String?, cancelable: Boolean) {}
        override fun dismissLoading() {}
        override fun showToast(message: String) { events += message }
        override fun onRingInfo(ringInfoBean: RingInfoBean?) { events += ringInfoBean }
        override fun onOrderStatus(ringOrderStatus: RingOrderStatus?) { events += ringOrderStatus }
        override fun onError(reqConfirm: Int, throwable: Throwable) { events += "error $reqConfirm" }
        override fun onProgress(progress: Int) { events += "progress $progress" }
        override fun loadUrl(url: String?) { events += "order $url" }
    }

    private val view = View()
    private val sign = RingSignPresenter().also { it.attachView(view) }

    @Before
    fun start() {
        server.start(0)
        ApiConfig.baseUrl = "http://127.0.0.1:${server.port}/"
    }

    @After
    fun stop() = server.stop()

    private fun await(count: Int) = runMainUntil("$count events") { view.events.size >= count }

    private fun <T : Any> Observable<T>.result(): T {
        var answer: T? = null
        // A failed request fails the test, with the error as its cause, instead of leaving answer
        // unset.
        subscribe({ answer = it }, { throw AssertionError(it) })
        runMainUntil("the answer") { answer != null }
        return answer!!
    }

    @Test
    fun theRingGoodsOrderAndSignStatus() {
        // onFinish loads the ring goods here, and the first event must be a RingInfoBean with a
        // non-empty subscribe URL.
        sign.onFinish()
        await(1)
        val ring = view.events[0] as RingInfoBean
        assertTrue(ring.subscribeUrl!!.isNotEmpty())

        // Without a token the sign status fails and reaches the view as null.
        view.events.clear()
        sign.onStart()
        await(1)
        assertEquals(listOf(null), view.events)

        SdkParams.setDeviceId(HttpClient.postJson("/open/common/user/device").toObservableResponse(String::class.java).result())
        SdkParams.setToken(HttpClient.postJson("/open/common/user/deviceLogin").toObservableResponse(TouristInfoBean::class.java).result().token)

        // The free ring order: its number goes back to the carrier page.
        view.events.clear()
        // A fresh OrderPayPresenter on the same view, so its loadUrl call lands in the same event
        // list.
        OrderPayPresenter<View>().also { it.attachView(view) }.notifyEvent(ring.id, ring.goodsType, ring.belong)
        await(1)
        val orderNo = (view.events[0] as String).removePrefix("order ")
        // loadUrl builds its entry from a string template, so a null url would arrive as "order
        // null" and strip to "null". Both that and an empty number are refused.
        assertTrue(orderNo.isNotEmpty() && orderNo != "null")

        view.events.clear()
        // Calls onFailure with 1 and the order number, then onStart. Two events are awaited, and
        // they must include "progress 1" and a RingOrderStatus, in either order.
        sign.onFailure(1, orderNo)
        sign.onStart()
        await(2)
        assertTrue(view.events.contains("progress 1"))
        assertTrue(view.events.any { it is RingOrderStatus })
    }
}
