package com.talnovex.androidacts.implement_module_widget.widget

import android.view.View
import android.widget.FrameLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemWidgetBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WidgetListAdapter
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiChildListInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import androidx.appcompat.app.AppCompatActivity

@RunWith(RobolectricTestRunner::class)
class WidgetCatalogueTest {

    /** Binds one template and answers its row's tag states: "vip tag / new tag / title". */
    private fun bind(adapter: WidgetListAdapter, parent: FrameLayout, info: WiChildListInfo): String {
        val holder = adapter.createViewHolder(parent, info.itemType)
        adapter.setList(listOf(info))
        adapter.onBindViewHolder(holder as BaseViewHolder, 0)
        val b = WiItemWidgetBinding.bind(holder.itemView)
        fun v(view: View) = if (view.visibility == View.VISIBLE) "shown" else "gone"
        return "${v(b.vipTag)}/${v(b.newTag)}/${b.title.text}"
    }

    @Test
    fun templateRowsShowTheirVipAdAndNewTags() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val parent = FrameLayout(activity)
        val adapter = WidgetListAdapter()
        // VIP wins over ad; a template with an expiry time is new.
        assertEquals("shown/shown/Clock", bind(adapter, parent, WiChildListInfo(title = "Clock", componentType = "3", expTime = "2027-01-01", size = 0)))
        assertEquals("shown/gone/Note", bind(adapter, parent, WiChildListInfo(title = "Note", componentType = "2", size = 1)))
        assertEquals("gone/gone/Fish", bind(adapter, parent, WiChildListInfo(title = "Fish", componentType = "1", size = 2)))
    }
}
