/*
 * Sets up one clock widget item and fills it with data, on top of WiUpBaseHolder. initBinding
 * binds the view, sizes the container and picks a background for each widgetType, then calls
 * adjustTextLayout to move and resize the clock texts. The bind and hide overrides each pass
 * widgetType, the item and the bound views to widgetItemBinder. They have nothing to pass until
 * initBinding has set binding. updateDate colors the texts, lets the binder fill them, then writes
 * a lunar month and day, taken once at construction, into subDate.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.content.res.AppCompatResources
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.SizeUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemClock3TabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import widget.config.WidgetConfig
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.setVisibleOrInvisible
import java.text.SimpleDateFormat
import java.util.HashMap
import ad.rewardbanner.LunarCalendar
import binding.ViewBindingHelper

class WiClock3Holder(view: View, context: Context) :
    WiUpBaseHolder<WiEditUpInfo>(view, context) {

    /**
     * Null until initBinding runs. Every later method reaches views through binding?, so calls
     * made before that pass null views or return early.
     */
    private var binding: WiItemClock3TabBinding? = null
    private val dateFormat: SimpleDateFormat
    private val dateFields: HashMap<String, Any>

    init {
        dateFormat = SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒")
        // Computed once when the holder is built: the current time is formatted with dateFormat
        // and handed to LunarCalendar. updateDate later reads only the "month" and "day" entries
        // of this snapshot.
        dateFields = LunarCalendar.getInstance().getLunarMap(TimeUtils.getNowString(dateFormat), true)
    }

    override fun initBinding() {
        binding = ViewBindingHelper.bindingOf(itemView, WiItemClock3TabBinding::class.java)
        binding?.apply {
            // 160 and 161 are the two clock layouts handled by this holder
            when (widgetType) {
                // Any other widgetType matches neither branch and keeps the layout's own size and
                // background, though adjustTextLayout still runs.
                160 -> {
                    // Set width and height
                    container.layoutParams.width = WidgetConfig.WidgetSizes.width325Alt
                    container.layoutParams.height = WidgetConfig.WidgetSizes.height191

                    // configure date format
                    title.format12Hour = "yyyy-MM-dd EE"
                    // Both formats get the same pattern, so the title shows the same date text
                    // whichever hour mode the device uses.
                    title.format24Hour = "yyyy-MM-dd EE"
                    // Set background
                    ivBackground.setImageDrawable(AppCompatResources.getDrawable(context, R.mipmap.wi_bg_transparency_small))
                }

                161 -> {
                    // Set width and height
                    container.layoutParams.width = WidgetConfig.WidgetSizes.width295Alt
                    container.layoutParams.height = WidgetConfig.WidgetSizes.height138Alt

                    // Set background
                    ivBackground.setImageDrawable(AppCompatResources.getDrawable(context, R.mipmap.wi_bg_transparency_mid))
                }
            }

            // Re-adjust margins and text sizes of the clock texts
            adjustTextLayout()
        }


    }


    /**
     * Only widgetType 160 is changed here; 161 keeps the margins and text sizes the layout already
     * had. Each cast assumes the view's parent is a RelativeLayout; otherwise it throws
     * ClassCastException.
     */
    fun adjustTextLayout() {
        binding?.apply {
            if (widgetType == 160) {
                // Adjust title view
                val titleParams = title.layoutParams as RelativeLayout.LayoutParams
                titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                // dp2px scales by screen density, so 16dp becomes 32px at density 2.0.
                titleParams.topMargin = SizeUtils.dp2px(16f)
                // The textSize property is set in sp, so it also follows the user's font scale.
                title.textSize = 11f

                // Adjust hour view
                val hourParams = tvHour.layoutParams as RelativeLayout.LayoutParams
                hourParams.topMargin = SizeUtils.dp2px(58f)
                hourParams.leftMargin = SizeUtils.dp2px(13f)
                tvHour.textSize = 36f

                // Adjust minute view
                val minuteParams = tvMin.layoutParams as RelativeLayout.LayoutParams
                minuteParams.topMargin = SizeUtils.dp2px(58f)
                minuteParams.leftMargin = SizeUtils.dp2px(30f)
                tvMin.textSize = 36f

                // Show subDate and tvWeek
                subDate.setVisibleOrGone(true)
                tvWeek.setVisibleOrGone(true)
            }
        }
    }

    override fun bindContent(item: WiEditUpInfo?) {
        // Every bind override below has the same shape: it forwards widgetType, the item and the
        // views it needs to widgetItemBinder, which does the drawing.
        widgetItemBinder().bindTwoIcons(widgetType, item, binding?.ivBg, binding?.bgborderView)
    }

    override fun bindView(item: WiEditUpInfo?) {
        widgetItemBinder().bindPreview(widgetType, item, binding?.ivBg)
    }

    override fun bindIcon(item: WiEditUpInfo?) {
        widgetItemBinder().bindAction(widgetType, item, binding?.ivBg)
    }

    override fun bindPreview(item: WiEditUpInfo?) {
        widgetItemBinder().bindTwoImages(widgetType, item, binding?.ivBg, binding?.bgborderView)
    }

    /**
     * Each of the five text views is passed to bindLabel on its own, with the same item.
     */
    override fun bindTimeViews(item: WiEditUpInfo?) {
        widgetItemBinder().bindLabel(widgetType, item, binding?.title)
        widgetItemBinder().bindLabel(widgetType, item, binding?.tvHour)
        widgetItemBinder().bindLabel(widgetType, item, binding?.tvMin)
        widgetItemBinder().bindLabel(widgetType, item, binding?.tvWeek)
        widgetItemBinder().bindLabel(widgetType, item, binding?.subDate)
    }

    override fun hideViews(item: WiEditUpInfo?) {
        binding?.apply {
            // All five texts are reset first, so applyVisibility, which runs afterwards with the
            // whole binding, has the final say over what shows.
            title.setVisibleOrInvisible(false)
            tvHour.setVisibleOrInvisible(false)
            tvMin.setVisibleOrInvisible(false)
            tvWeek.setVisibleOrInvisible(false)
            subDate.setVisibleOrInvisible(false)
        }
        widgetItemBinder().applyVisibility(widgetType, item, binding)
    }

    override fun bindExtra(item: WiEditUpInfo?) {
        widgetItemBinder().bindSwitchIcons(widgetType, item, binding?.ivBg, binding?.bgborderView)
    }

    override fun bindSize(item: WiEditUpInfo?) {
        widgetItemBinder().bindBadgeIcon(widgetType, item, binding?.ivBg)
    }

    override fun bindBackground(item: WiEditUpInfo?) {
        widgetItemBinder().bindStatusIcon(widgetType, item, binding?.ivBg)
    }

    override fun updateDate(item: WiEditUpInfo?) {
        // Returns quietly when either is missing, so a holder whose initBinding has not run
        // ignores the update.
        if (item == null || binding == null) return
        applyTitleColor(item)
        widgetItemBinder().bindItemByType(widgetType, item, binding)
        // Set after bindItemByType, so this text replaces anything the binder put in subDate; a
        // missing key shows up as the text null.
        val month = dateFields["month"]
        val day = dateFields["day"]
        binding?.subDate?.text = "$month\n$day"
    }

    override fun applyTitleColor(item: WiEditUpInfo?) {
        // A null or blank color leaves the current text colors unchanged. Color.parseColor accepts
        // forms such as "#FF0000" and throws IllegalArgumentException for a string it cannot
        // parse.
        if (item != null && !item.titleColor.isNullOrBlank()) {
            binding?.apply {
                title.setTextColor(Color.parseColor(item.titleColor))
                tvHour.setTextColor(Color.parseColor(item.titleColor))
                tvMin.setTextColor(Color.parseColor(item.titleColor))
                tvWeek.setTextColor(Color.parseColor(item.titleColor))
                subDate.setTextColor(Color.parseColor(item.titleColor))
            }
        }
    }
}
