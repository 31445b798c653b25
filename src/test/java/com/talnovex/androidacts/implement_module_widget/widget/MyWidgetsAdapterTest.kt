/*
 * Covers WiMyAdapter both as a list and inside the launcher's configure screen. The first test
 * binds a type-1 saved row and a type-4 empty row in a linear list. It flips isDelete and sends a
 * "TYPE_DELETE" payload, then checks which of install and delete is visible. A fake
 * EditHolderFactory records each callback as a string in calls, so click order and arguments are
 * checked with one list comparison. The second test inserts a design through the DAO and opens
 * WiConfig22Activity for widget id 7. It selects the first row and expects a finished screen with
 * RESULT_OK, the same id and a WidgetService start.
 */
package com.talnovex.androidacts.implement_module_widget.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editwidget.EditHolderFactory
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemMyWidgetBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemMyWidgetEmptyBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WiMyAdapter
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiUpBaseHolder
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiItemEmptyInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiMyListInfo
import com.talnovex.androidacts.implement_module_widget.widget.views.WiScaleLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.talnovex.androidacts.implement_module_widget.widget.activity.WiConfig22Activity
import com.talnovex.androidacts.lib_biz.room.WidgetRoom
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import com.talnovex.androidacts.implement_module_widget.widget.service.WidgetService
import testkit.runMainUntil

/** My widgets' list: a saved widget's row by mode, and what its buttons and the empty row report. */
@RunWith(RobolectricTestRunner::class)
class MyWidgetsAdapterTest {

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    /**
     * Each callback appends one string. For example, "remove 0 5" is position 0 with timeStamp 5,
     * taken from the saved row's WiEditUpInfo.
     */
    private val calls = mutableListOf<String>()
    private val factory = object : EditHolderFactory {
        override fun createHolder(rootView: WiScaleLayout?, editUpInfo: WiEditUpInfo?, scaleValue: Float): WiUpBaseHolder<*>? = null
        override fun onStatusChanged(position: Int, status: Int, info: WiEditUpInfo?) { calls += "install $position $status" }
        override fun onRemove(position: Int, info: WiEditUpInfo?) { calls += "remove $position ${info?.timeStamp}" }
        override fun onListItemSelected(industryInfo: WiMyListInfo) { calls += "empty ${industryInfo.itemEmptyInfo?.content}" }
        override fun onEdit(position: Int, info: WiEditUpInfo?) { calls += "edit $position" }
    }

    @Test
    fun aSavedWidgetShowsDeleteOnlyInDeleteModeAndItsButtonsAndTheEmptyRowReportToTheFactory() {
        val saved = WiMyListInfo().apply { type = 1; editUpInfo = WiEditUpInfo(componentName = "路牌", timeStamp = 5L, isDelete = false) }
        val empty = WiMyListInfo().apply { type = 4; itemEmptyInfo = WiItemEmptyInfo("暂无组件") }
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val adapter = WiMyAdapter(mutableListOf(saved, empty)).apply { setCallback(factory) }
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); this.adapter = adapter }
        host.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        val row = WiItemMyWidgetBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("路牌", row.tvName.text.toString())
        assertEquals(View.VISIBLE, row.install.visibility)
        assertEquals(View.GONE, row.delete.visibility)

        saved.editUpInfo!!.isDelete = true
        // A payload update makes RecyclerView rebind the same holder instead of swapping it. That
        // is why the binding made earlier still points at the row being checked.
        adapter.notifyItemRangeChanged(0, 1, "TYPE_DELETE")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, row.install.visibility)
        assertEquals(View.VISIBLE, row.delete.visibility)

        // The clicks are made in the order the expected calls list gives, and that list states the
        // position and status each button is expected to report.
        row.delete.performClick()
        row.install.performClick()
        row.ivEdit.performClick()
        val emptyRow = WiItemMyWidgetEmptyBinding.bind(list.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals("暂无组件", emptyRow.contentView.text.toString())
        emptyRow.root.performClick()
        assertEquals(listOf("remove 0 5", "install 1 0", "edit 0", "empty 暂无组件"), calls)
    }

    @Test
    fun theLaunchersConfigureScreenPlacesTheChosenSavedWidgetAndAnswersOk() {
        val app = RuntimeEnvironment.getApplication()
        // blockingGet waits for the insert, so the design is in the store before the configure
        // screen loads its list. appWidgetId -1 marks it as not yet placed.
        WidgetRoom.getInstance(app).getDao().insert(WidgetDBBean().apply { timeStamp = 9L; type = 101; size = 0; appWidgetId = -1 }).blockingGet()
        // A launcher passes the new widget's id in EXTRA_APPWIDGET_ID when it opens a configure
        // screen. The screen is expected to return that id, 7, in its result.
        val controller = Robolectric.buildActivity(WiConfig22Activity::class.java, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)).setup()
        val screen = controller.get()
        val adapter = screen.mBinding.recyclerView.adapter as WiMyAdapter
        // The adapter's item click listener is called directly for position 0, the inserted
        // design, instead of clicking a view.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, View(app), 0)
        // The test waits until isFinishing becomes true, because the screen is not expected to
        // finish within the click call itself.
        runMainUntil("the screen to finish") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(7, shadowOf(screen).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        assertEquals(WidgetService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }
}
