/*
 * Robolectric tests for WiPaperListAdapter that host it in a real two-column RecyclerView inside
 * an activity, so rows are bound as they would be on a device and then read back through their
 * view bindings. show() builds the host and sets the adapter's activity, list type and items in
 * that order. It then drains the main looper, so layout and binding have finished before row()
 * looks up a holder. The tests compare, by list type and item type, the badge, mask, image alpha
 * and ad container that the bound rows end up with.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemPaperAdInformationBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemPaperListBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiPaperListAdapter
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WiPaperListAdapterTest {
    /**
     * The activity's only content is the grid list. The theme is set before super.onCreate because
     * AppCompatActivity needs an AppCompat theme when it builds its window.
     */
    class Host : AppCompatActivity() {
        lateinit var list: RecyclerView
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            list = RecyclerView(this).apply { layoutManager = GridLayoutManager(this@Host, 2) }
            setContentView(list)
        }
    }

    private fun show(type: String, items: List<WiChildItemInfo>): RecyclerView {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.list.adapter = WiPaperListAdapter().apply {
            setActivity(host)
            setListType(type)
            setList(items)
        }
        // The adapter is attached without a layout pass having run. Until the looper is idled,
        // findViewHolderForAdapterPosition finds nothing and row() would throw.
        shadowOf(Looper.getMainLooper()).idle()
        return host.list
    }

    /**
     * The !! turns a position that was never laid out into an immediate test failure, not a null
     * binding.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun picturesAndVideosShowTheirBadgeAndAnAdRowShowsItsAd() {
        // The first two items are picture rows: type 1 with wallpaperType "1" is expected to show
        // no tag, and type 0 with "3" is expected to show it at full alpha. The type-2 item is
        // expected to bind the ad layout, with one child in its container.
        val list = show("fromWallPaper", listOf(
            WiChildItemInfo(type = 1, wallpaperType = "1", thumbnailImage = "http://127.0.0.1/a.png"),
            WiChildItemInfo(type = 0, wallpaperType = "3", thumbnailImage = "http://127.0.0.1/b.png"),
            WiChildItemInfo(type = 2),
        ))
        val free = WiItemPaperListBinding.bind(list.row(0))
        val vip = WiItemPaperListBinding.bind(list.row(1))
        assertEquals(View.GONE, free.tag.visibility)
        assertEquals(View.VISIBLE, vip.tag.visibility)
        assertEquals(1f, vip.image.alpha)
        assertEquals(1, WiItemPaperAdInformationBinding.bind(list.row(2)).container.childCount)
    }

    @Test
    fun skinsAreShownDimmedOverTheChatScreen() {
        // Under the "fromSkin" list type, the same picture row is expected at alpha 0.4 with its
        // mask visible.
        val skin = WiItemPaperListBinding.bind(show("fromSkin", listOf(WiChildItemInfo(type = 1, thumbnailImage = "http://127.0.0.1/s.png"))).row(0))
        assertEquals(0.4f, skin.image.alpha)
        assertEquals(View.VISIBLE, skin.mask.visibility)
    }
}
