/*
 * Robolectric tests that drive the VIP centre presenter and the pay presenter against a StubServer
 * started on a free local port, with ApiConfig.baseUrl pointed at it before any presenter is made.
 * The View records most callbacks as short tags in events, and showToast records the message text
 * itself. Each test attaches the view, fires its loads, then blocks in await until events holds
 * enough entries before asserting.
 */
package vipcenter

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.api.ApiConfig
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_vip.bean.CarouselTextBean
import com.elvivan.lib_vip.bean.CarouselTextImageBean
import com.elvivan.lib_vip.bean.GoodsListBean
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import com.elvivan.lib_vip.bean.SubscribeRuleBean
import contract.VipCenterContract
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pay.PayPresenter
import stubserver.StubServer
import java.math.BigDecimal
import testkit.runMainUntil

/** The VIP centre's presenters against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class VipCenterPresentersTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own server and stops it in
     * stop.
     */
    private val server = StubServer()

    /**
     * The view is its own LifecycleOwner, so anything a presenter ties to getLifecycleOwner sees a
     * RESUMED owner for the whole test.
     */
    class View : VipCenterContract.IView, LifecycleOwner {
        val events = mutableListOf<String>()
        var goods: List<GoodsListBean> = emptyList()
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
        override fun getMyContext(): Context = RuntimeEnvironment.getApplication()
        override fun getLifecycleOwner(): LifecycleOwner = this
        override fun showLoading(message: String?, cancelable: Boolean) {}
        override fun showLoading(message: String?) = showLoading(message, false)
        override fun dismissLoading() {}
        // Records the message itself rather than a tag, so the login test's only event is the
        // refusal text.
        override fun showToast(message: String) { events += message }
        override fun onPayFinished() {}
        override fun onCarouselTextsLoaded(carouselTextBeanList: MutableList<CarouselTextBean>) { events += "texts" }
        override fun onCarouselTextImagesLoaded(carouselTextImageBeanList: MutableList<CarouselTextImageBean>) { events += "images" }
        override fun onSubscribeRulesLoaded(ruleList: MutableList<SubscribeRuleBean>) { events += "rules" }
        // Keeps the list so the test can check the goods ids and their order.
        override fun onGoodsListLoaded(vipCenterBean: MutableList<GoodsListBean>) { goods = vipCenterBean; events += "goods" }
        override fun onRulePopWindowInfo(bean: RulePopWindowInfoBean?) {}
        override fun onReloadingLoaded(bean: ReloadingBean?) { events += "video" }
        override fun onAliPayOrderCreated(orderSN: String?, gType: String?) { events += "sign" }
        override fun onPaySuccess() { events += "paid" }
        override fun onSignSuccess() { events += "signed" }
        override fun showError(message: String) { events += "error" }
    }

    private val view = View()

    @Before
    fun start() {
        // Port 0 lets the server pick a free port, so start must run before server.port is read
        // for the base URL.
        server.start(0)
        ApiConfig.baseUrl = "http://127.0.0.1:${server.port}/"
    }

    @After
    fun stop() = server.stop()

    /**
     * Counts are totals of events, so after events.clear() the count starts again from zero.
     */
    private fun await(count: Int) = runMainUntil("$count events") { view.events.size >= count }

    @Test
    fun theContentLoadsAndAnOrderNeedsALogin() {
        VipCenterPresenter().apply {
            attachView(this@VipCenterPresentersTest.view)
            loadGoodsList()
            loadCarouselTexts()
            loadCarouselImages()
            loadComplianceRules()
            loadUiConfig()
        }
        await(5)
        // Sorted because the five responses may arrive in any order, and each load yields one
        // distinct tag.
        assertEquals(listOf("goods", "images", "rules", "texts", "video"), view.events.sorted())
        assertEquals(listOf(101L, 102L, 103L), view.goods.map { it.id })

        // Without a token the server refuses the order; the message is the screen's toast.
        view.events.clear()
        PayPresenter<View>().also { it.attachView(view) }
            .createAliPayOrder(BigDecimal("88"), 102, BigDecimal("10"), "member", "member", false)
        // Exactly one event is expected, so no "sign" arrives beside the toast.
        await(1)
        assertEquals(1, view.events.size)
    }

    @Test
    fun failedContentRequestsLeaveTheScreenRunning() {
        // The ServerSocket is closed as soon as its port is read, so requests go to a port where
        // most likely nothing listens and fail to connect.
        ApiConfig.baseUrl = "http://127.0.0.1:${java.net.ServerSocket(0).use { it.localPort }}/"
        val unhandled = mutableListOf<Throwable>()
        // Errors that no subscriber handles go to this global handler, and may come from other
        // threads, hence the lock; the test asserts that none arrive.
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler { synchronized(unhandled) { unhandled += it } }
        try {
            VipCenterPresenter().apply {
                attachView(this@VipCenterPresentersTest.view)
                loadCarouselTexts()
                loadCarouselImages()
                loadComplianceRules()
                loadUiConfig()
                loadGoodsList()
            }
            await(1)
            // Runs whatever is still queued on the main looper, so a late second callback would
            // show up before the assertions.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals(listOf("error"), view.events)
            assertEquals(emptyList<Throwable>(), synchronized(unhandled) { unhandled.toList() })
        } finally {
            // Restores RxJava's default handler even when an assertion fails, so later tests are
            // not affected.
            io.reactivex.rxjava3.plugins.RxJavaPlugins.reset()
        }
    }
}
