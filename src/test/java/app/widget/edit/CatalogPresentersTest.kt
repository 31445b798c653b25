/*
 * Runs CategoryPresenter and WidgetListPresenter against a StubServer, using inner screen classes
 * that write into the test's shared events list. Screen holds the lifecycle, context and loading
 * members both screens share. WidgetTab and ListPage add their contract callbacks, each formatting
 * what it receives into one string. Tests wait for a count of events and read them by index, so
 * calls are made one after another with a wait in between.
 */
package app.widget.edit

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.api.ApiConfig
import com.talnovex.androidacts.implement_module_widget.widget.entity.SlidingTabImgInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiChildListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiHeadInfo
import contract.CategoryContract
import contract.WidgetListContract
import me.charity.core.base.mvp.BasePagingBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import testkit.runMainUntil

@RunWith(RobolectricTestRunner::class)
class CatalogPresentersTest {
    private val server = StubServer()
    private val events = mutableListOf<String>()

    open inner class Screen : LifecycleOwner {
        // createUnsafe leaves out LifecycleRegistry's main-thread check on state changes.
        private val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
        fun getMyContext(): Context = RuntimeEnvironment.getApplication()
        fun getLifecycleOwner(): LifecycleOwner = this
        fun showLoading(message: String, cancelable: Boolean) {}
        fun dismissLoading() {}
    }

    inner class WidgetTab : Screen(), CategoryContract.View {
        /**
         * One entry per load: the id, title and unread flag of each tab, joined with ", ".
         */
        override fun onTabInfosLoaded(tabInfos: List<SlidingTabImgInfo>?) { events += tabInfos!!.joinToString { "${it.id} ${it.title} ${it.isUnread}" } }
        override fun showHeadInfo(headInfo: WiHeadInfo?) { events += "${headInfo!!.bannerInfo!!.size} banners ${headInfo.region!!.size} regions" }
        override fun showNetworkError(throwable: Throwable) { events += "error" }
    }

    inner class ListPage : Screen(), WidgetListContract.View {
        override fun onAppendItems(it: BasePagingBean<WiChildListInfo>) {
            // Each item as flag/itemType/isComVip, followed by whether a next page exists.
            events += it.list!!.joinToString { item -> "${item.flag}/${item.itemType}/${item.isComVip}" } + " next=${it.hasNextPage()}"
        }
        override fun onError(throwable: Throwable) { events += "error" }
    }

    private fun await(count: Int) = runMainUntil("$count events") { events.size >= count }

    @Before
    fun start() {
        server.start(0)
        ApiConfig.baseUrl = "http://127.0.0.1:${server.port}/"
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theWidgetTabLoadsCategoriesAndHeadAndAPageOfTemplates() {
        val tab = CategoryPresenter().apply { attachView(WidgetTab()) }
        tab.loadCategories()
        await(1)
        tab.loadRegions()
        await(2)
        WidgetListPresenter().apply { attachView(ListPage()) }.loadWidgetList("1", "1")
        await(3)
        assertEquals("1 热门推荐 true, 2 实用工具 true, 3 趣味互动 true", events[0])
        assertEquals("2 banners 3 regions", events[1])
        assertEquals(true, events[2].endsWith("next=true"))
        // joinToString puts ", " between items, so ten items give nine separators and ten parts.
        assertEquals(10, events[2].split(", ").size)
    }

    @Test
    fun aRedDotIsClearedOnlyForARealCategoryAndFailuresReachTheScreen() {
        val tab = CategoryPresenter().apply { attachView(WidgetTab()) }
        val callback = object : CategoryPresenter.Callback {
            override fun onSuccess() { events += "read" }
            override fun onError() { events += "not read" }
        }
        // A blank id is answered with onError, and right after the first wait the list holds only
        // that entry.
        tab.loadRedDot(" ", callback)
        tab.loadRedDot("1", callback)
        await(1)
        assertEquals(listOf("not read"), events)

        server.stop()
        tab.loadCategories()
        // With the server stopped, the category load reaches the screen through showNetworkError
        // as the second entry.
        await(2)
        assertEquals("error", events[1])
    }
}
