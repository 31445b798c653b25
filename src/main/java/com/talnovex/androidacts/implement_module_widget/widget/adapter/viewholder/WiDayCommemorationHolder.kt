package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemDayCommemorationTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 纪念日 (125, 126): the day's name, how many days since (or until) it, and its date.
 */
class WiDayCommemorationHolder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private var binding: WiItemDayCommemorationTabBinding? = null

    override fun initView() {
        binding = ViewBindingHelper.bind(itemView, WiItemDayCommemorationTabBinding::class.java)
    }

    override fun initialize() = initView()

    override fun bindInfo(info: WiEditUpInfo?) {
        val b = binding ?: return
        info ?: return
        widgetItemBinder().bindItemByType(widgetType, info, b)
        bindDays(info, b.tvTitle, b.tvContent, b.subDate)
    }

    override fun bindData(info: WiEditUpInfo?) = bindInfo(info)
}

/**
 * The anniversary cards' texts: the title, the whole days between today and the saved date (a
 * date not yet come counts down to it), and the date itself. No date saved counts from today.
 */
internal fun bindDays(info: WiEditUpInfo, title: TextView, days: TextView, date: TextView) {
    val millis = if (info.dateMillis == 0L) System.currentTimeMillis() else info.dateMillis
    val today = startOfDay(System.currentTimeMillis())
    val count = Math.abs(today - startOfDay(millis)) / (24 * 60 * 60 * 1000L)
    title.text = info.title
    days.text = if (startOfDay(millis) > today) "还有${count}天" else "已经${count}天"
    date.text = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(millis)
}

private fun startOfDay(millis: Long): Long = Calendar.getInstance().apply {
    timeInMillis = millis
    set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
}.timeInMillis
