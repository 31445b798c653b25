/*
 * Builds the widget editor's two lists by hand inside a Robolectric activity. WiEditUpAdapter
 * shows preview cards, WiEditDownAdapter shows the edit rows built by row, and EditUpPresenter
 * plus AppInfoUpdater sit between them as listeners. The tests edit rows through their bound views
 * and check that the card data and preview views follow. They also check that the shortcut row's
 * picker fills the card, and that deleted to-do entries stay deleted after a rebind. Lists are
 * laid out by hand so that RecyclerView binds its child views in order.
 */
package app.editwidget

import android.graphics.Color
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemEditColorBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemEditInputBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemEditInputMattersBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemLupaiSmallTabBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemEditLoopBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentAppListBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentAppChildBinding
import com.talnovex.androidacts.implement_module_widget.widget.fragment.WiAppChildFragment
import com.talnovex.androidacts.implement_module_widget.widget.fragment.WiAppListFragment
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WiEditDownAdapter
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WiEditUpAdapter
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiAppItemInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditItemProPertyInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import listener.DataListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class EditorRowsTest {

    /**
     * Each value becomes one unselected property whose material content is that value. The row's
     * code decides which row layout the adapter binds, as the bindings in the tests show.
     */
    private fun row(code: String, child: String, vararg values: String) = WiEditDataListInfo().apply {
        setCode(code); setName("row $code"); setChildCode(child)
        setPropertyList(values.map { WiEditItemProPertyInfo(materialContent = mutableListOf(it), selected = "0") }.toMutableList())
    }

    /**
     * Idles posted work, then measures and lays out at a fixed 1080 by 4000 so the RecyclerView
     * creates and binds its children without a real frame.
     */
    private fun RecyclerView.relayout() {
        shadowOf(Looper.getMainLooper()).idle()
        measure(1080, 4000); layout(0, 0, 1080, 4000)
    }

    @Test
    fun editorRowsChangeThePreviewCard() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val card = WiEditUpInfo(type = 101, title = "路牌", subTitle = "向前", bgColor = "#FF0000")
        val up = WiEditUpAdapter(mutableListOf(card))
        val pager = ViewPager2(activity)
        val preview = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = up }
        // The presenter learns the card list, its adapter and the pager, and reports edits through
        // the DataListener. Here that listener redraws only the changed card, with the action as
        // payload.
        val presenter = EditUpPresenter(activity).apply {
            replaceTabs(listOf(card)); setAdapter(up); setViewPager(pager)
            setDataListener(object : DataListener {
                override fun onDataChanged(index: Int, action: String) = up.notifyItemChanged(index, action)
            })
        }
        val down = WiEditDownAdapter(mutableListOf(row("17", "17_001", "路牌"), row("14", "14_001", "#FFFFFF", "#00FF00")))
        down.setOnValueChangeListener(presenter)
        // down reports value edits to the presenter and its listener events to the updater, so
        // both are wired before the rows bind.
        val updater = AppInfoUpdater(activity).apply { setListAdapter(down) }
        down.listener = updater
        val rows = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = down }
        activity.setContentView(android.widget.LinearLayout(activity).apply { addView(preview); addView(rows) })
        preview.relayout(); rows.relayout()

        val input = ViewBindingHelper.bind(rows.getChildAt(0), WiItemEditInputBinding::class.java)
        assertEquals("路牌", input.etInput.text.toString())
        // Typing into the input row updates card.title and, after a relayout, the preview's title
        // view.
        input.etInput.setText("新路牌")
        preview.relayout()
        val cardView = ViewBindingHelper.bind(preview.getChildAt(0), WiItemLupaiSmallTabBinding::class.java)
        assertEquals("新路牌", card.title)
        assertEquals("新路牌", cardView.tvTitle.text.toString())

        // A swatch of the colour row colours the card's title.
        val colors = ViewBindingHelper.bind(rows.getChildAt(1), WiItemEditColorBinding::class.java)
        assertEquals(listOf("#FFFFFF", "#00FF00"), colors.colorView.getColors())
        ((colors.colorView.getChildAt(0) as android.view.ViewGroup).getChildAt(1)).performClick()
        preview.relayout()
        assertEquals("#00FF00", card.titleColor)
        assertEquals(Color.GREEN, cardView.tvTitle.currentTextColor)

        // An app picked in a slot of an app card names the input row, and so the card's title.
        updater.onAppItemChanged(0, WiAppItemInfo().apply { appName = "微信"; title = "扫一扫" })
        assertEquals("扫一扫", input.etInput.text.toString())
        assertEquals("扫一扫", card.title)
    }

    @Test
    fun theAppRowPicksAShortcutToolFromThePicker() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val card = WiEditUpInfo(type = 128, title = "快捷启动")
        val up = WiEditUpAdapter(mutableListOf(card))
        val presenter = EditUpPresenter(activity).apply { replaceTabs(listOf(card)); setAdapter(up) }
        // Row 28's only property starts selected "1"; the row binds as WiItemEditLoopBinding, read
        // below.
        val down = WiEditDownAdapter(mutableListOf(row("28", "28_002", "").apply { propertyList!![0].selected = "1" }))
        down.setOnValueChangeListener(presenter)
        // The row opens its picker through this fragment manager, under the tag "dialog".
        down.fragmentManager = activity.supportFragmentManager
        val rows = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = down }
        activity.setContentView(rows)
        rows.relayout()

        val loop = ViewBindingHelper.bind(rows.getChildAt(0), WiItemEditLoopBinding::class.java)
        loop.valueView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.findFragmentByTag("dialog") as WiAppListFragment
        assertEquals(8, picker.filteredList.size)
        val sheet = ViewBindingHelper.bind(picker.requireView(), WiFragmentAppListBinding::class.java)
        sheet.viewPager.currentItem = 1
        sheet.root.measure(1080, 2000); sheet.root.layout(0, 0, 1080, 2000)
        shadowOf(Looper.getMainLooper()).idle()
        // Page 1 is shown and laid out before the search so its child fragment has a view. The
        // search then leaves 4 items in the second WiAppChildFragment.
        sheet.searchInput.setText("支付宝")
        shadowOf(Looper.getMainLooper()).idle()
        val tools = picker.childFragmentManager.fragments.filterIsInstance<WiAppChildFragment>()[1]
        val list = ViewBindingHelper.bind(tools.requireView(), WiFragmentAppChildBinding::class.java).recyclerView
        list.relayout()
        assertEquals(4, list.adapter!!.itemCount)
        // Clicking the first match writes its name to the row, and its name and URL to the card.
        list.getChildAt(0).performClick()

        assertEquals("支付宝扫一扫", loop.valueView.text.toString())
        assertEquals("支付宝扫一扫", card.appName)
        assertEquals("alipayqr://platformapi/startapp?saId=10000007", card.openUrl)
    }

    @Test
    fun deletedToDosStayDeletedWhenTheRowIsBoundAgain() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val down = WiEditDownAdapter(mutableListOf(row("36", "36_001", "买菜")))
        val rows = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = down }
        activity.setContentView(rows)
        rows.relayout()
        // A lambda, so each call binds whichever view is row 0 after the latest relayout.
        val matters = { ViewBindingHelper.bind(rows.getChildAt(0), WiItemEditInputMattersBinding::class.java).matterContainer }
        assertEquals(1, matters().childCount)
        matters().getChildAt(0).findViewById<android.view.View>(R.id.iv_delete).performClick()
        // A full rebind rebuilds the row from its data, so zero children means the delete was
        // written to the data, not only to the view.
        down.notifyDataSetChanged()
        rows.relayout()
        assertEquals(0, matters().childCount)
    }
}
