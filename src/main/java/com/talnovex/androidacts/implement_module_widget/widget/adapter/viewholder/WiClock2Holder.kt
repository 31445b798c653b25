/*
 * Binds one widget item with a clock and date text into a list row, delegating most of the drawing
 * to the shared widgetItemBinder. setupLayout obtains the view binding and sizes the container by
 * widget type. The bind methods then pass the binding or single views from it to the binder, keyed
 * by getWidgetType(). The date fields in timeInfo are computed once, when the holder is
 * constructed, and are not refreshed on later binds.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.graphics.Color
import android.view.View
import app.ui.extensions.setVisibleOrInvisible
import com.blankj.utilcode.util.TimeUtils
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemClock2TabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import ad.rewardbanner.LunarCalendar
import java.text.SimpleDateFormat
import binding.ViewBindingHelper
import widget.config.WidgetConfig

class WiClock2Holder(view: View, context: Context): WiUpBaseHolder<WiEditUpInfo>(view, context) {
    /**
     * Null until setupLayout runs; before that, every bind passes null views to the binder, and
     * bindTime skips its body.
     */
    var vb: WiItemClock2TabBinding?=null
    val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒")
    // Date fields of the current time, read by key in bindTime
    val timeInfo = LunarCalendar.getInstance().getLunarMap(TimeUtils.getNowString(dateFormat), true)

    /**
     * Only types 136 and 137 get a container size and clock formats; any other type keeps the size
     * and formats from the layout.
     */
    override fun setupLayout() {
        vb = ViewBindingHelper.getBinding(itemView, WiItemClock2TabBinding::class.java)
        vb?.let {
            when(getWidgetType()) {
                137 -> {
                    it.container.layoutParams.width = WidgetConfig.width295Alt
                    it.container.layoutParams.height = WidgetConfig.height138Alt
                    it.subTitle.setFormat24Hour("HH:mm:ss")
                    it.subTitle.setFormat12Hour("hh:mm:ss")
                }
                136 -> {
                    it.container.layoutParams.width = WidgetConfig.height325
                    it.container.layoutParams.height = WidgetConfig.height191
                    it.subTitle.setFormat24Hour("HH:mm")
                    it.subTitle.setFormat12Hour("hh:mm")
                }
            }
        }
    }

    /**
     * Each of the three text views goes through setVisibleOrInvisible with false before the shared
     * binder runs, so it works from that state.
     */
    override fun bindExtra(info: WiEditUpInfo?) {
        vb?.apply {
            setVisibleOrInvisible(title, false)
            setVisibleOrInvisible(subTitle, false)
            setVisibleOrInvisible(subDate, false)
        }
        widgetItemBinder().bindExtra(getWidgetType(), info, vb)
    }

    /**
     * These one-line binds forward the widget type, the info and the chosen views unchanged; any
     * null check is left to the binder.
     */
    override fun bindTwoIcons(info: WiEditUpInfo?) { widgetItemBinder().bindTwoIcons(getWidgetType(), info, vb?.ivBg, vb?.bgborderView) }
    override fun bindSwitchIcons(info: WiEditUpInfo?) { widgetItemBinder().bindSwitchIcons(getWidgetType(), info, vb?.ivBg, vb?.bgborderView) }
    override fun bindPreview(info: WiEditUpInfo?) { widgetItemBinder().bindPreview(getWidgetType(), info, vb?.ivBg) }
    override fun bindTwoImages(info: WiEditUpInfo?) { widgetItemBinder().bindTwoImages(getWidgetType(), info, vb?.ivBg,vb?.bgborderView) }
    override fun bindAction(info: WiEditUpInfo?) { widgetItemBinder().bindAction(getWidgetType(), info, vb?.ivBg) }
    /**
     * Needs both a non-null item and a binding; the color is applied before the binder's own time
     * binding runs.
     */
    override fun bindTime(w: WiEditUpInfo?) {
        w?.let {
            vb?.let {
                applyTitleColor(w)
                widgetItemBinder().bindTime(getWidgetType(), w, vb)
                // A key missing from the map gives null, which the string template writes as the
                // text "null".
                val year = timeInfo["cY"]
                val month = timeInfo["month"]
                val day = timeInfo["day"]
                it.subDate.text = "$year$month$day"
            }
        }
    }
    override fun bindLabel(info: WiEditUpInfo?) { widgetItemBinder().bindLabel(getWidgetType(), info, vb?.subTitle) }
    override fun bindBadgeIcon(info: WiEditUpInfo?) { widgetItemBinder().bindBadgeIcon(getWidgetType(), info, vb?.ivBg) }
    override fun bindStatusIcon(info: WiEditUpInfo?) { widgetItemBinder().bindStatusIcon(getWidgetType(), info, vb?.ivBg) }
    /**
     * Null or blank titleColor leaves the current colors; a non-blank string that Color.parseColor
     * cannot read throws IllegalArgumentException.
     */
    override fun applyTitleColor(info: WiEditUpInfo?) {
        info?.let {
            val titleColor = it.titleColor
            if (!titleColor.isNullOrBlank()) {
                vb?.apply {
                    title.setTextColor(Color.parseColor(titleColor))
                    subTitle.setTextColor(Color.parseColor(titleColor))
                    subDate.setTextColor(Color.parseColor(titleColor))
                }
            }
        }
    }
}
