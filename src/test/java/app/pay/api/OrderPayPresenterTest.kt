/*
 * Exercises OrderPayPresenter's order flows against a StubServer. Setup starts the server on a
 * free port, registers a device and logs it in as a tourist through HttpClient, stores the device
 * id and then the token in SdkParams, and opens a top activity. The View records toasts, reload
 * calls and refresh calls as strings, so each test waits for a count of entries and then compares
 * the whole list. The polling test sets a global request limit and counts the status requests
 * through the server's log.
 */
package app.pay.api

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import api.ext.HttpClient
import app.api.ApiConfig
import app.switchconfig.SwitchConfigManager
import com.elvivan.lib_common_new.bean.TouristInfoBean
import com.elvivan.lib_vip.bean.PayBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sdk.SdkParams
import stubserver.StubServer
import io.reactivex.rxjava3.core.Observable
import java.math.BigDecimal
import java.time.Duration
import testkit.runMainUntil

/** Orders through OrderPayPresenter against the stand-in server: nothing gets paid here. */
@RunWith(RobolectricTestRunner::class)
class OrderPayPresenterTest {
    private val server = StubServer()

    class View : WebPageController, LifecycleOwner {
        val toasts = mutableListOf<String>()
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
        override fun getMyContext(): Context = RuntimeEnvironment.getApplication()
        override fun getLifecycleOwner(): LifecycleOwner = this
        override fun showLoading(message: String?, cancelable: Boolean) {}
        override fun dismissLoading() {}
        override fun showToast(message: String) { toasts += message }
        override fun reloadPage() { toasts += "reload" }
        override fun refresh() { toasts += "paid" }
    }

    private val view = View()
    private val presenter = OrderPayPresenter<View>().also { it.attachView(view) }

    @Before
    fun start() {
        server.start(0)
        ApiConfig.baseUrl = "http://127.0.0.1:${server.port}/"
        // Each HttpClient answer is read through result(), which holds the test until the main
        // looper delivers it. As a result, the device id is stored before the deviceLogin request
        // is even built.
        SdkParams.setDeviceId(HttpClient.postJson("/open/common/user/device").toObservableResponse(String::class.java).result())
        SdkParams.setToken(HttpClient.postJson("/open/common/user/deviceLogin").toObservableResponse(TouristInfoBean::class.java).result().token)
        Robolectric.setupActivity(android.app.Activity::class.java) // the payment apps need a top activity
    }

    @After
    fun stop() = server.stop()

    /** The answer, which arrives on the main looper. */
    private fun <T : Any> Observable<T>.result(): T {
        var answer: T? = null
        // Only a value sets answer, and the loop below keeps running until one has arrived.
        subscribe { answer = it }
        runMainUntil("the answer") { answer != null }
        return answer!!
    }

    /**
     * Waits until at least count entries are recorded. stepMillis is handed to runMainUntil as a
     * Duration and is 0 unless given.
     */
    private fun await(count: Int, stepMillis: Long = 0) = runMainUntil("$count toasts", Duration.ofMillis(stepMillis)) { view.toasts.size >= count }

    @Test
    fun weChatIsNotInstalledAndAlipayAnswersUnpaid() {
        presenter.requestWeChatPay(BigDecimal("88"), 102, BigDecimal("10"), "member", "member")
        // Waiting for the first toast before the Alipay request keeps the two toasts in call
        // order.
        await(1)
        presenter.requestAlIPay(BigDecimal("88"), 102, BigDecimal("10"), "member", "member", false)
        await(2)
        assertEquals(listOf("请先安装微信", "支付未完成"), view.toasts)
    }

    @Test
    fun anUnpaidOrderIsPolledUntilTheLimit() {
        // Places an order directly, with the same amounts and types the presenter calls use, so
        // the test has an order id to poll.
        val order = HttpClient.postJson("/open/common/order/aliPayOrder").add("saleAmount", 88).add("goodsId", 102)
            .add("discountAmount", 10).add("goodsGroupType", "member").add("goodsType", "member")
            .toObservableResponse(PayBean::class.java).result()
        // Limits the status requests to 2, and the assertions below expect exactly two polls
        // before the failure toast.
        SwitchConfigManager.aliPaySubscribeRequestCount = 2
        val polls = mutableListOf<String>()
        // Both the log callback and the final count go through the list's own lock, since they may
        // run on different threads.
        server.setLog { if ("/order/get/status/" in it) synchronized(polls) { polls += it } }
        presenter.beginRequestOrderStatus(order.orderId, false, false, true)
        await(1, stepMillis = 500)
        assertEquals(listOf("获取订单信息失败"), view.toasts)
        assertEquals(2, synchronized(polls) { polls.size })
    }
}
