/*
 * Builds the list of widget preview tabs. Many widget type numbers map to a smaller set of holder
 * classes and layouts, and several numbers often share both. When a holder is created it gets its
 * type number, then the adapter's listener, and only after that is initialize called. Because
 * listener is copied at creation time, the host has to assign it before rows are built. Whenever
 * any row leaves the window, the shared MusicPlayer instance is cleared, whatever kind of row it
 * was.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseMultiAdapter
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiAirMHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiAmuletHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiClock1Holder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiClock2Holder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiClock3Holder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiDayCommemoration2Holder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiDayCommemoration3Holder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiDayCommemorationHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiDecisionHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiFanHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiImg149Holder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiImg151Holder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiImgHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiLuPaiMHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiLuPaiSHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiMuYuHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiNoteHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiQuickStartHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiQuickStartMidHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiToDoHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiUpBaseHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiWorkersMHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiZiXunHolder
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import app.editwidget.AppInfoListener
import app.editwidget.EditWidgetCallback
import app.date.MusicPlayer

class WiEditUpAdapter(data: MutableList<WiEditUpInfo>?) :
    WiBaseMultiAdapter<WiEditUpInfo>(data) {
    var listener: AppInfoListener? = null
    private var callback: EditWidgetCallback? = null

    /**
     * Every holder class here must extend WiUpBaseHolder, or the cast in onCreateDefViewHolder
     * throws. Holders that serve several numbers learn which one through setWidgetType.
     */
    init {
        // 100 is the only number registered for WiMuYuHolder and its layout.
        addItemType(
            100, WiMuYuHolder::class.java, R.layout.wi_item_muyu_tab
        )
        // The small (101) and mid (102) variants each get their own holder class and layout.
        addItemType(
            101, WiLuPaiSHolder::class.java, R.layout.wi_item_lupai_small_tab
        )
        addItemType(
            102, WiLuPaiMHolder::class.java, R.layout.wi_item_lupai_mid_tab
        )
        addItemType(
            105, WiAirMHolder::class.java, R.layout.wi_item_air_mid_tab
        )
        // 106 and 107 share one holder class and one layout, and setWidgetType tells the holder
        // which of the two it is showing.
        addItemType(
            106, WiFanHolder::class.java, R.layout.wi_item_fan_tab
        )
        addItemType(
            107, WiFanHolder::class.java, R.layout.wi_item_fan_tab
        )
        // 114, 146 and 115 all use WiImgHolder with wi_item_img_tab.
        addItemType(
            114, WiImgHolder::class.java, R.layout.wi_item_img_tab
        )
        addItemType(
            146, WiImgHolder::class.java, R.layout.wi_item_img_tab
        )
        addItemType(
            115, WiImgHolder::class.java, R.layout.wi_item_img_tab
        )
        // 108, 109 and 110 all use WiDecisionHolder with the same layout.
        addItemType(
            108, WiDecisionHolder::class.java, R.layout.wi_item_decision_tab
        )
        addItemType(
            109, WiDecisionHolder::class.java, R.layout.wi_item_decision_tab
        )
        addItemType(
            110, WiDecisionHolder::class.java, R.layout.wi_item_decision_tab
        )
        // 132 and 133 share the same holder and layout.
        addItemType(
            132, WiZiXunHolder::class.java, R.layout.wi_item_zixun_msg_tab
        )
        addItemType(
            133, WiZiXunHolder::class.java, R.layout.wi_item_zixun_msg_tab
        )
        addItemType(
            138, WiWorkersMHolder::class.java, R.layout.wi_item_migrant_workers_tab
        )
        // The clock holders come in pairs: 119/120, 136/137 and 160/161. Each pair shares one
        // holder class and layout.
        addItemType(
            119, WiClock1Holder::class.java, R.layout.wi_item_clock_1_tab
        )
        addItemType(
            120, WiClock1Holder::class.java, R.layout.wi_item_clock_1_tab
        )
        addItemType(
            136, WiClock2Holder::class.java, R.layout.wi_item_clock_2_tab
        )
        addItemType(
            137, WiClock2Holder::class.java, R.layout.wi_item_clock_2_tab
        )
        addItemType(
            160, WiClock3Holder::class.java, R.layout.wi_item_clock_3_tab
        )
        addItemType(
            161, WiClock3Holder::class.java, R.layout.wi_item_clock_3_tab
        )
        // The three commemoration holders cover 125–126, 152–154 and 155–157, and each group has
        // its own layout.
        addItemType(
            125, WiDayCommemorationHolder::class.java, R.layout.wi_item_day_commemoration_tab
        )
        addItemType(
            126, WiDayCommemorationHolder::class.java, R.layout.wi_item_day_commemoration_tab
        )
        addItemType(
            152, WiDayCommemoration2Holder::class.java, R.layout.wi_item_day_commemoration_2_tab
        )
        addItemType(
            153, WiDayCommemoration2Holder::class.java, R.layout.wi_item_day_commemoration_2_tab
        )
        addItemType(
            154, WiDayCommemoration2Holder::class.java, R.layout.wi_item_day_commemoration_2_tab
        )
        addItemType(
            155, WiDayCommemoration3Holder::class.java, R.layout.wi_item_day_commemoration_3_tab
        )
        addItemType(
            156, WiDayCommemoration3Holder::class.java, R.layout.wi_item_day_commemoration_3_tab
        )
        addItemType(
            157, WiDayCommemoration3Holder::class.java, R.layout.wi_item_day_commemoration_3_tab
        )
        // 122, 123, 179 and 124 all show as to-do tabs through one holder and layout.
        addItemType(
            122, WiToDoHolder::class.java, R.layout.wi_item_todo_tab
        )
        addItemType(
            123, WiToDoHolder::class.java, R.layout.wi_item_todo_tab
        )
        addItemType(
            179, WiToDoHolder::class.java, R.layout.wi_item_todo_tab
        )
        addItemType(
            124, WiToDoHolder::class.java, R.layout.wi_item_todo_tab
        )
        // 128 uses its own holder and layout, while 129 and 130 share the mid-sized ones.
        addItemType(
            128, WiQuickStartHolder::class.java, R.layout.wi_item_quick_start_tab
        )
        addItemType(
            129, WiQuickStartMidHolder::class.java, R.layout.wi_item_quick_start_mid_tab
        )
        addItemType(
            130, WiQuickStartMidHolder::class.java, R.layout.wi_item_quick_start_mid_tab
        )
        // 151 has its own holder and layout. 149 and 150 share WiImg149Holder.
        addItemType(
            151, WiImg151Holder::class.java, R.layout.wi_item_img_tab_151
        )
        addItemType(
            149, WiImg149Holder::class.java, R.layout.wi_item_img_tab_149
        )
        addItemType(
            150, WiImg149Holder::class.java, R.layout.wi_item_img_tab_149
        )
        // The same WiNoteHolder class is inflated with a different layout per number: 142 uses
        // note_1, 143 uses note_2 and 145 uses note_3. The holder code therefore has to work with
        // all three layouts.
        addItemType(
            142, WiNoteHolder::class.java, R.layout.wi_item_note_1_tab
        )
        addItemType(
            143, WiNoteHolder::class.java, R.layout.wi_item_note_2_tab
        )
        addItemType(
            145, WiNoteHolder::class.java, R.layout.wi_item_note_3_tab
        )
        // 158 and 172–178 inflate the same wi_item_img_tab layout as WiImgHolder, but they bind
        // through WiAmuletHolder instead.
        addItemType(
            158, WiAmuletHolder::class.java, R.layout.wi_item_img_tab
        )
        addItemType(
            172, WiAmuletHolder::class.java, R.layout.wi_item_img_tab
        )
        addItemType(
            173, WiAmuletHolder::class.java, R.layout.wi_item_img_tab
        )
        addItemType(
            175, WiAmuletHolder::class.java, R.layout.wi_item_img_tab
        )
        addItemType(
            176, WiAmuletHolder::class.java, R.layout.wi_item_img_tab
        )
        addItemType(
            177, WiAmuletHolder::class.java, R.layout.wi_item_img_tab
        )
        addItemType(
            178, WiAmuletHolder::class.java, R.layout.wi_item_img_tab
        )
    }

    fun setEditWidgetCallback(mCallback: EditWidgetCallback) {
        callback = mCallback
    }

    /**
     * Any detached row clears the shared MusicPlayer, not only rows whose holders play sound. So
     * scrolling any tab off screen ends playback started by another one.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        MusicPlayer.getInstance().clear()
    }

    /**
     * The base class picks the registered holder class and layout for viewType. The holder then
     * gets its type and listener before initialize runs, so both are already set during
     * initialization.
     */
    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WiBaseViewHolder<*> {
        val holder = super.onCreateDefViewHolder(parent, viewType) as WiUpBaseHolder<*>
        holder.setWidgetType(viewType)
        // The holder receives the listener value held at this moment. Assigning listener later
        // does not reach holders that already exist.
        holder.setListener(listener)
        holder.initialize()
        return holder
    }
}
