/*
 * Editor row for clock-in and clock-off times. Each time label opens a time-wheel dialog, and the
 * picked hour and minute are written to that label as HH:mm and sent to the item helper as the in
 * or off time. Stored times come from the first two properties, with 09:00 and 18:00 used when a
 * value is missing or blank.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.talnovex.androidacts.implement_module_widget.widget.views.dialogs.WiTimePickDialog
import listener.OnTimeSelectedListener
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemEditOnlineOfflineBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo

/**
 * Editor row 32: clock-in and clock-off times ("HH:mm"), each picked on the time wheel. The
 * repeat row (37) sets the status: 0 hides the clock-off time.
 */
class WiOnLineViewHolder(view: View, context: Context) :
    WiDownBaseViewHolder<WiEditDataListInfo>(view, context) {

    private var binding: WiItemEditOnlineOfflineBinding? = null

    override fun onTypeInfoBound(info: WiTypeInfo) {
        binding = ViewBindingHelper.bind(itemView, WiItemEditOnlineOfflineBinding::class.java)
        binding?.tvOnline?.setOnClickListener(this)
        binding?.tvOffline?.setOnClickListener(this)
    }

    override fun bindEditData(dataInfo: WiEditDataListInfo?, info: WiTypeInfo) {
        binding?.apply {
            tvTitle.text = dataInfo?.name
            tvOnline.text = dataInfo?.propertyList?.getOrNull(0)?.itemValue?.takeIf { it.isNotBlank() } ?: "09:00"
            tvOffline.text = dataInfo?.propertyList?.getOrNull(1)?.itemValue?.takeIf { it.isNotBlank() } ?: "18:00"
        }
    }

    /**
     * Status 0 hides the clock-off label; any other value shows it.
     */
    fun setOnlineStatus(status: Int) {
        binding?.tvOffline?.visibility = if (status == 0) View.GONE else View.VISIBLE
    }

    override fun onItemClicked(v: View, info: WiTypeInfo) {
        // Without a fragment manager, no dialog is shown.
        val manager = fragmentManager ?: return
        // Any click that is not on the clock-in label is treated as the clock-off label.
        val online = v == binding?.tvOnline
        WiTimePickDialog.newInstance().apply {
            setOnTimeSelectedListener(object : OnTimeSelectedListener {
                override fun onTimeSelected(hour: Int, minute: Int, second: Int) {
                    // Both parts are zero-padded, so hour 9 and minute 5 become 09:05.
                    val time = "%02d:%02d".format(hour, minute)
                    (v as TextView).text = time
                    // The clicked view gets the text directly, so the label changes before any
                    // rebind.
                    if (online) itemHelper?.onOnlineTimeChanged(time) else itemHelper?.onOfflineTimeChanged(time)
                }
            })
        }.show(manager, "dialog")
    }
}
