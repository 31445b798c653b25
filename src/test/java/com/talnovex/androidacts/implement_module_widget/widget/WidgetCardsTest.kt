/*
 * Robolectric checks of the widget edit cards. An adapter over two WiEditUpInfo items builds and
 * binds real holders into a RecyclerView parent, and view bindings over each holder's itemView
 * read the drawn title, colours and tags. The first test then changes fields on the same info
 * object and rebinds with payload strings, expecting the views already read to change in place.
 * The second test drives an air-conditioner holder directly through setWidgetType, initView,
 * bindData and setClicked.
 */
package com.talnovex.androidacts.implement_module_widget.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemAirMidTabBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemClock3TabBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemLupaiSmallTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WiEditUpAdapter
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiAirMHolder
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WidgetCardsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Shared parent passed to createViewHolder; the adapter is also attached to it below.
     */
    private val parent = RecyclerView(context).apply { layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context) }

    /**
     * Creates a holder for the item's view type, then does a full bind at that position, the same
     * two steps a RecyclerView would run.
     */
    private fun bound(adapter: WiEditUpAdapter, position: Int): RecyclerView.ViewHolder =
        adapter.createViewHolder(parent, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }

    @Test
    fun aCardShowsItsWidgetAndAnEditRedrawsIt() {
        val sign = WiEditUpInfo(type = 101, title = "路牌", subTitle = "向前", bgColor = "#FF0000", componentType = "3")
        val clock = WiEditUpInfo(type = 160, titleColor = "#00FF00")
        val adapter = WiEditUpAdapter(mutableListOf(sign, clock)).also { parent.adapter = it }

        val signHolder = bound(adapter, 0)
        val card = ViewBindingHelper.bind(signHolder.itemView, WiItemLupaiSmallTabBinding::class.java)
        assertEquals("路牌", card.tvTitle.text.toString())
        assertEquals("向前", card.tvSubTitle.text.toString())
        // bgColor #FF0000 is expected as a plain ColorDrawable of Color.RED on the background
        // image, and componentType "3" as a visible VIP tag.
        assertEquals(Color.RED, (card.ivBg.drawable as ColorDrawable).color)
        assertEquals(View.VISIBLE, card.vipTag.visibility)

        sign.title = "新路牌"
        sign.bgColor = "#0000FF"
        // The payload strings name the parts to refresh. The same holder and binding are reused,
        // so the card read earlier now shows the new title and a blue background.
        adapter.onBindViewHolder(signHolder as com.chad.library.adapter.base.viewholder.BaseViewHolder, 0, mutableListOf<Any>("UPDATE_INPUT_TITLE", "UPDATE_BG_COLOR"))
        assertEquals("新路牌", card.tvTitle.text.toString())
        assertEquals(Color.BLUE, (card.ivBg.drawable as ColorDrawable).color)

        // Position 1 is type 160. Its date text should contain 月, and the hour text takes
        // titleColor #00FF00, which equals Color.GREEN.
        val clockCard = ViewBindingHelper.bind(bound(adapter, 1).itemView, WiItemClock3TabBinding::class.java)
        assertTrue(clockCard.subDate.text.toString().contains("月"))
        assertEquals(Color.GREEN, clockCard.tvHour.currentTextColor)
        assertEquals(View.VISIBLE, clockCard.tvWeek.visibility)
    }

    @Test
    fun theAirConditionerBlowsWhileClickedOrSaidToBlow() {
        val view = android.view.LayoutInflater.from(context).inflate(com.talnovex.androidacts.implement_module_widget.R.layout.wi_item_air_mid_tab, null)
        val holder = WiAirMHolder(view, context).apply { setWidgetType(105); initView() }
        val card = ViewBindingHelper.bind(view, WiItemAirMidTabBinding::class.java)
        holder.bindData(WiEditUpInfo(type = 105, temperture = 26))
        assertEquals("26", card.tvTemperature.text.toString())
        // Before any click the wind view is INVISIBLE, and setClicked(true) shows it.
        assertEquals(View.INVISIBLE, card.addWind.visibility)
        holder.setClicked(true)
        assertEquals(View.VISIBLE, card.addWind.visibility)
        holder.setClicked(false)
        // After setClicked(false), binding data with isClick "1" shows the wind again, so the data
        // flag alone is enough.
        holder.bindData(WiEditUpInfo(type = 105, isClick = "1"))
        assertEquals(View.VISIBLE, card.addWind.visibility)
    }
}
