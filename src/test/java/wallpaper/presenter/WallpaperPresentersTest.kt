package wallpaper.presenter

import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.api.ApiConfig
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiItemTabInfo
import contract.SkinWallpaperContract
import contract.WallpaperCategoryContract
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class WallpaperPresentersTest {
    private val server = StubServer()
    private val events = mutableListOf<String>()

    open inner class Screen : LifecycleOwner {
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
        override fun showEmpty() { events += "empty" }
    }

    private fun await(count: Int) {
        val until = System.currentTimeMillis() + 10_000
        while (events.size < count && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Before
    fun start() {
        server.start(0)
        ApiConfig.baseUrl = "http://127.0.0.1:${server.port}/"
    }

    @After
    fun stop() = server.stop()

    @Test
    fun categoriesAndSkinsComeFromTheServerAndFailuresReachTheScreen() {
        WallpaperCategoryPresenter().apply { attachView(CategoryScreen()) }.loadCategory("wallpaper")
        await(1)
        SkinWallpaperPresenter().apply { attachView(SkinScreen()) }.loadSkinWallpapers()
        await(2)
        assertEquals(listOf("11 风景, 12 动态, 13 简约", "21 微信皮肤, 22 QQ皮肤"), events)

        server.stop()
        WallpaperCategoryPresenter().apply { attachView(CategoryScreen()) }.loadCategory("wallpaper")
        await(3)
        SkinWallpaperPresenter().apply { attachView(SkinScreen()) }.loadSkinWallpapers()
        await(4)
        assertEquals(listOf("error", "empty"), events.drop(2))
    }
}
