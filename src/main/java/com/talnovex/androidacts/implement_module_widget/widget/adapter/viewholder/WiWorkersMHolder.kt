/*
 * Renders a widget list item that switches between a work state, showing the time left until the
 * configured end time, and a rest state that shows a text clock instead. bindItem stores the item,
 * copies its weekdays and start and end times into fields, turns the day labels into numbers, and
 * then starts a chronometer whose ticks call refreshStatus. refreshStatus decides the state from
 * today's day number and the current time, writes the texts, sets inWorkTime, and then picks the
 * status icon for the chosen style from that flag. The update* overrides change single fields
 * later and refresh at once, but only after bindItem has set editInfo.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.blankj.utilcode.util.TimeUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseViewHolder
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemMigrantWorkersTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import app.ui.extensions.setVisibleOrGone
import app.date.DateUtils2
import app.date.FontLoader
import app.date.TypefaceSetter
import binding.ViewBindingHelper

/**
 * Describe 打工人：显示距离下班的倒计时
 */
class WiWorkersMHolder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {

    /**
     * Null until initViews binds it to itemView, so any view work done before initViews does
     * nothing.
     */
    var binding: WiItemMigrantWorkersTabBinding? = null
    /**
     * Written only by refreshStatus and read by setStyleImage, so the icon reflects the last
     * refresh; false before the first one.
     */
    private var inWorkTime = false


    /**
     * Set by bindItem; the update* methods skip refreshing while it is null.
     */
    private var editInfo: WiEditUpInfo? = null
    /**
     * The default label is not turned into a number until updateWeekDayNumbers runs, so
     * weekDayNumbers stays empty before bindItem.
     */
    private var weekDays: List<String> = mutableListOf("周一")
    private var weekDayNumbers: MutableList<Int> = mutableListOf()
    /**
     * Times are "hour:minute" text, parsed against today's date on each refresh; empty means no
     * time is set.
     */
    private var onLineTime: String = ""
    private var offLineTime: String = ""

    override fun bindHint(item: WiEditUpInfo?) {
        widgetItemBinder().bindHint(widgetType, item, binding?.tvTitle)
        widgetItemBinder().bindHint(widgetType, item, binding?.chronometerView)
        widgetItemBinder().bindHint(widgetType, item, binding?.textClock)
    }

    override fun bindPreview(item: WiEditUpInfo?) {
        widgetItemBinder().bindPreview(widgetType, item, binding?.ivBg)
    }


    override fun bindLabel(item: WiEditUpInfo?) {
        widgetItemBinder().bindLabel(widgetType, item, binding?.tvTitle)
    }


    /**
     * Forces the title, status icon and clock visible before the shared binder applies its own
     * extras, so the binder can still change them afterwards.
     */
    override fun bindExtra(item: WiEditUpInfo?) {
        item ?: return

        binding?.run {
            setVisibleOrGone(tvTitle, true)
            setVisibleOrGone(statusIcon, true)
            setVisibleOrGone(textClock, true)
        }
        widgetItemBinder().bindExtra(widgetType, item, binding)
    }

    override fun bindAction(item: WiEditUpInfo?) {
        widgetItemBinder().bindAction(widgetType, item, binding?.ivBg)
    }

    override fun bindTwoIcons(item: WiEditUpInfo?) {
        widgetItemBinder().bindTwoIcons(widgetType, item, binding?.ivBg, binding?.bgborderView)
    }

    override fun bindTwoImages(item: WiEditUpInfo?) {
        widgetItemBinder().bindTwoImages(widgetType, item, binding?.ivBg, binding?.bgborderView)
    }

    override fun bindStatusIcon(item: WiEditUpInfo?) {
        widgetItemBinder().bindStatusIcon(widgetType, item, binding?.ivBg)
    }

    override fun bindBadgeIcon(item: WiEditUpInfo?) {
        widgetItemBinder().bindBadgeIcon(widgetType, item, binding?.ivBg)
    }

    override fun bindSwitchIcons(item: WiEditUpInfo?) {
        widgetItemBinder().bindSwitchIcons(widgetType, item, binding?.ivBg, binding?.bgborderView)
    }

    /**
     * Blank or null times are ignored, so an empty edit does not clear a time that is already set.
     */
    override fun updateOnLineTime(item: WiEditUpInfo?) {
        item?.onLineTime?.takeIf { it.isNotBlank() }?.let {
            onLineTime = it
            binding?.let { binding -> editInfo?.let { info -> refreshStatus(binding, info) } }
        }
    }

    override fun updateOffLineTime(item: WiEditUpInfo?) {
        item?.offLineTime?.takeIf { it.isNotBlank() }?.let {
            offLineTime = it
            binding?.let { binding -> editInfo?.let { info -> refreshStatus(binding, info) } }
        }
    }

    /**
     * Recomputes the day numbers before refreshing, because refreshStatus reads weekDayNumbers,
     * not weekDays.
     */
    override fun updateItemSelectList(item: WiEditUpInfo?) {
        item?.itemSelectList?.takeIf { it.isNotEmpty() }?.let {
            weekDays = it as MutableList<String>
            updateWeekDayNumbers()
            binding?.let { binding -> editInfo?.let { info -> refreshStatus(binding, info) } }
        }
    }

    /**
     * A null image name becomes empty, which setStyleImage treats as the default style.
     */
    override fun updateStyleImage(item: WiEditUpInfo?) {
        val path = item?.styleLocalImage ?: ""
        setStyleImage(path)
    }


    override fun isLoadingEnabled(): Boolean {
        return true
    }

    override fun initViews() {
        binding = ViewBindingHelper.bindView(itemView, WiItemMigrantWorkersTabBinding::class.java)
    }

    /**
     * True when today's number from DateUtils2 is in the list; an empty list makes every day a
     * rest day.
     */
    private fun isTodayWorkDay(list: List<Int>): Boolean {
        val currentDayOfWeek = DateUtils2.getCurrentDayOfWeek()
        for (index in 1..7) {
            if (list.contains(currentDayOfWeek)) {
                return true
            }
        }
        return false
    }


    /**
     * Example: start "09:00", end "18:00", and 17:30 on a listed day give the work branch, with
     * offDiff = TimeUtils.getTimeSpan(18:00, 17:30, 1000) = 1800 seconds. Both bounds are
     * inclusive. An unset end parses to 0, so the rest branch is taken, and an end earlier than
     * the start (such as 22:00 to 06:00) never matches.
     */
    private fun refreshStatus(binding: WiItemMigrantWorkersTabBinding, info: WiEditUpInfo) {
        val now = DateUtils2.currentTimeMillis()
        val isWorkDay = isTodayWorkDay(weekDayNumbers)
        val onLineMilliSeconds = parseTimeToMillis(onLineTime)
        val offLineMilliSeconds = parseTimeToMillis(offLineTime)

        if (isWorkDay && now >= onLineMilliSeconds && now <= offLineMilliSeconds) {
            val offDiff = TimeUtils.getTimeSpan(offLineMilliSeconds, now, 1000)
            binding.tvTitle.text = "距离下班："
            binding.chronometerView.text = DateUtils2.formatDuration(offDiff)
            inWorkTime = true
            binding.textClock.visibility = View.GONE
        } else {
            binding.tvTitle.text = "休息中:"
            binding.chronometerView.text = ""
            binding.textClock.visibility = View.VISIBLE
            inWorkTime = false
        }
        // inWorkTime must be set above before this call, since setStyleImage chooses between the
        // worker and rest icons from it.
        val path = info.styleLocalImage ?: ""
        setStyleImage(path)
    }


    /**
     * Copies only non-empty values and keeps the earlier ones otherwise; day numbers are not
     * recomputed here, so bindItem calls updateWeekDayNumbers right after.
     */
    private fun updateTimeFields(info: WiEditUpInfo) {
        info.itemSelectList?.takeIf { it.isNotEmpty() }?.let {
            weekDays = it as MutableList<String>
        }
        info.onLineTime?.let {
            if (it.isNotBlank()) onLineTime = it
        }
        info.offLineTime?.let {
            if (it.isNotBlank()) offLineTime = it
        }
    }

    /**
     * An empty list returns early and keeps the previous numbers. Otherwise the list is rebuilt
     * with 周日 as 1 and 周一 to 周六 as 2 to 7, and unknown labels are skipped.
     */
    private fun updateWeekDayNumbers() {
        if (weekDays.isEmpty()) return
        weekDayNumbers.clear()
        weekDays.forEach { day ->
            when (day) {
                "周一" -> weekDayNumbers.add(2)
                "周二" -> weekDayNumbers.add(3)
                "周三" -> weekDayNumbers.add(4)
                "周四" -> weekDayNumbers.add(5)
                "周五" -> weekDayNumbers.add(6)
                "周六" -> weekDayNumbers.add(7)
                "周日" -> weekDayNumbers.add(1)
            }
        }
    }

    /**
     * "08:30" splits into 8 and 30 and becomes today's date at 08:30:00 in millis; null, empty or
     * colon-free text gives 0. Both parts must be integer text, since toInt throws otherwise, and
     * anything after the minute part is ignored.
     */
    private fun parseTimeToMillis(time: String?): Long {
        if (time.isNullOrEmpty()) return 0L
        val parts = time.split(":")
        if (parts.isNotEmpty() && parts.size > 1) {
            val hour = parts[0].toInt()
            val min = parts[1].toInt()
            return DateUtils2.toDateTimeMillis(
                DateUtils2.getCurrentYear(),
                DateUtils2.getCurrentMonth(),
                DateUtils2.getCurrentDay(),
                hour,
                min,
                0
            )
        }
        return 0L
    }

    /**
     * Four known style names map to their own pair of worker and rest icons; any other name,
     * including empty, uses the same pair as bg_dagongren_style0. Returns without change before
     * initViews.
     */
    private fun setStyleImage(path: String) {
        val binding = binding ?: return
        when (path) {
            "bg_dagongren_style0" -> {
                if (inWorkTime) {
                    binding.statusIcon.setImageDrawable(
                        AppCompatResources.getDrawable(context, R.mipmap.wi_ic_worker_m_1)
                    )
                } else {
                    binding.statusIcon.setImageDrawable(
                        AppCompatResources.getDrawable(context, R.mipmap.wi_ic_rest_m_1)
                    )
                }
            }

            "bg_dagongren_style1" -> {
                if (inWorkTime) {
                    binding.statusIcon.setImageDrawable(
                        AppCompatResources.getDrawable(context, R.mipmap.wi_ic_worker_w_1)
                    )
                } else {
                    binding.statusIcon.setImageDrawable(
                        AppCompatResources.getDrawable(context, R.mipmap.wi_ic_rest_w_1)
                    )
                }
            }

            "bg_dagongren_style2" -> {
                if (inWorkTime) {
                    binding.statusIcon.setImageDrawable(
                        AppCompatResources.getDrawable(context, R.mipmap.wi_ic_worker_m_2)
                    )
                } else {
                    binding.statusIcon.setImageDrawable(
                        AppCompatResources.getDrawable(context, R.mipmap.wi_ic_rest_m_2)
                    )
                }
            }

            "bg_dagongren_style3" -> {
                if (inWorkTime) {
                    binding.statusIcon.setImageDrawable(
                        AppCompatResources.getDrawable(context, R.mipmap.wi_ic_worker_w_2)
                    )
                } else {
                    binding.statusIcon.setImageDrawable(
                        AppCompatResources.getDrawable(context, R.mipmap.wi_ic_rest_w_2)
                    )
                }
            }

            else -> {
                if (inWorkTime) {
                    binding.statusIcon.setImageDrawable(
                        AppCompatResources.getDrawable(context, R.mipmap.wi_ic_worker_m_1)
                    )
                } else {
                    binding.statusIcon.setImageDrawable(
                        AppCompatResources.getDrawable(context, R.mipmap.wi_ic_rest_m_1)
                    )
                }
            }
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a color string it does not recognize.
     * The tick listener captures this info, so refreshes keep reading its styleLocalImage until
     * the next bindItem replaces the listener.
     */
    private fun bindBackgroundAndTimer(info: WiEditUpInfo?) {
        info ?: return
        binding?.run {
            info.bgColor?.takeIf { it.isNotBlank() }?.let {
                ivBg.setImageDrawable(ColorDrawable(Color.parseColor(info.bgColor)))
            }
            TypefaceSetter.getInstance().applyToView(
                chronometerView,
                FontLoader.loadFont(context, "6px2bus.ttf")
            )
            // Re-evaluate the work/rest state on every chronometer tick
            chronometerView.setOnChronometerTickListener { refreshStatus(this, info) }
            chronometerView.start()
        }
    }

    /**
     * Only ON_STOP is handled; the chronometer is started again only by bindBackgroundAndTimer,
     * which runs from bindItem.
     */
    override fun setItemListener(lifecycleEvent: WiBaseViewHolder.LifecycleEvent?) {
        when (lifecycleEvent) {
            WiBaseViewHolder.LifecycleEvent.ON_STOP -> binding?.chronometerView?.stop()
            else -> {}
        }
    }

    /**
     * Order matters here. editInfo is set first so the update* calls can refresh, and the fields
     * and day numbers are filled before the timer starts, because its ticks call refreshStatus
     * with them.
     */
    override fun bindItem(info: WiEditUpInfo?) {
        info ?: return
        editInfo = info
        updateTimeFields(info)
        updateWeekDayNumbers()
        bindBackgroundAndTimer(editInfo)
        widgetItemBinder().bindItemByType(widgetType, info, binding)
    }
}
