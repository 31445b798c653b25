/*
 * Robolectric tests that run the wallpaper category, skin and list presenters against a StubServer
 * on a free local port. Each inner screen reports results by appending a string to the outer
 * events list, so one list holds the order of results across presenters. Tests await a running
 * total of events between calls, which fixes that order before asserting.
 */
package wallpaper.presenter

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.api.ApiConfig
import app.battery.AdConfigHolder
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiItemTabInfo
import com.talnovex.androidacts.lib_biz.bean.BizAdInfo
import com.talnovex.androidacts.lib_biz.bean.BizConfigInfo
import contract.SkinWallpaperContract
import contract.WallpaperCategoryContract
import contract.WallpaperListContract
import me.charity.core.base.mvp.BasePagingBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import testkit.runMainUntil

@RunWith(RobolectricTestRunner::class)
class WallpaperPresentersTest {
    private val server = StubServer()
    private val events = mutableListOf<String>()

    open inner class Screen : LifecycleOwner {
        // createUnsafe skips the main-thread check that LifecycleRegistry otherwise makes; the
        // registry is set to RESUMED at once and stays there.
        private val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
        fun getMyContext(): Context = RuntimeEnvironment.getApplication()
        fun getLifecycleOwner(): LifecycleOwner = this
        fun showLoading(message: String, cancelable: Boolean) {}
        fun dismissLoading() {}
    }

    inner class CategoryScreen : Screen(), WallpaperCategoryContract.View {
        override fun showCategories(categories: List<WiItemTabInfo>) { events += categories.joinToString { "${it.id} ${it.name}" } }
        override fun showError(throwable: Throwable) { events += "error" }
    }

    inner class SkinScreen : Screen(), SkinWallpaperContract.View {
        override fun showSkins(skins: List<WiItemTabInfo>) { events += skins.joinToString { "${it.id} ${it.name}" } }
        /**
         * SkinScreen has no error callback, so a failed skin load can only show up here as
         * "empty".
         */
        override fun showEmpty() { events += "empty" }
    }

    inner class ListScreen : Screen(), WallpaperListContract.View {
        override fun showList(bean: BasePagingBean<WiChildItemInfo>?) {
            // Items without an id are printed as "ad", and hasNextPage shows whether a further
            // page is on offer; a null bean or list throws here.
            events += bean!!.list!!.joinToString { it.id ?: "ad" } + " more=" + bean.hasNextPage()
        }
        override fun showError(throwable: Throwable) { events += "error" }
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
    fun categoriesAndSkinsComeFromTheServerAndFailuresReachTheScreen() {
        // Waiting after each load keeps the category result ahead of the skin result in events.
        WallpaperCategoryPresenter().apply { attachView(CategoryScreen()) }.loadCategory("wallpaper")
        await(1)
        SkinWallpaperPresenter().apply { attachView(SkinScreen()) }.loadSkinWallpapers()
        await(2)
        assertEquals(listOf("11 风景, 12 动态, 13 简约", "21 微信皮肤, 22 QQ皮肤"), events)

        // With the server stopped, both requests fail; the category screen gets showError while
        // the skin screen gets showEmpty.
        server.stop()
        WallpaperCategoryPresenter().apply { attachView(CategoryScreen()) }.loadCategory("wallpaper")
        await(3)
        SkinWallpaperPresenter().apply { attachView(SkinScreen()) }.loadSkinWallpapers()
        await(4)
        assertEquals(listOf("error", "empty"), events.drop(2))
    }

    @Test
    fun wallpapersComePageByPageWithFeedAdsForNonMembersAndChargeAnimationsWithout() {
        // Feed ads are switched on with index "2", which the expected lists below show as an ad
        // after every two wallpapers.
        AdConfigHolder.config = BizConfigInfo(informationflowAD = BizAdInfo(status = "1", informationADIndex = "2"))
        val presenter = WallpaperListPresenter().apply { attachView(ListScreen()) }
        presenter.loadWallpapers("fromWallPaper", "11", "1", "5")
        await(1)
        // Asking for page "2" gives the last two wallpapers, with no ad and no further page.
        presenter.loadWallpapers("fromWallPaper", "11", "2", "5")
        await(2)
        presenter.loadWallpapers("fromCharge", null, "1", "5")
        await(3)
        // Page 1's five wallpapers gain two ads, at positions three and six; the "fromCharge" load
        // with no category gets no ads.
        assertEquals(listOf("w1, w2, ad, w3, w4, ad, w5 more=true", "w6, w7 more=false", "c1, c2, c3 more=false"), events)
    }
}
