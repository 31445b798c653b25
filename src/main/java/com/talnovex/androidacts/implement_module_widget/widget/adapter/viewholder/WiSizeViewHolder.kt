/*
 * Editor row with a slider whose range depends on the child code. The range is fixed when the type
 * info is bound, and the slider's progress is the value minus the minimum. When the user moves the
 * slider, the value is written into the first property and reported to the matching item-helper
 * call.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.SeekBar
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemEditSizeBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo

/**
 * Editor row 19: a slider. Child code 19_002 sets the transparency (0-100), 19_003 the
 * air-conditioner temperature (16-30), any other the text size (9-30); its value is the first
 * property's value.
 */
class WiSizeViewHolder(view: View, context: Context) :
    WiDownBaseViewHolder<WiEditDataListInfo>(view, context) {

    private var binding: WiItemEditSizeBinding? = null

    private var dataInfo: WiEditDataListInfo? = null
    /**
     * Lower bound of the current range, kept so that both the listener and bindEditData can
     * convert between progress and value.
     */
    private var min = 9

    override fun onTypeInfoBound(info: WiTypeInfo) {
        binding = ViewBindingHelper.bind(itemView, WiItemEditSizeBinding::class.java)
        val max = when (info.itemType) {
            "19_002" -> { min = 0; 100 }
            "19_003" -> { min = 16; 30 }
            else -> { min = 9; 30 }
        }
        // The slider starts at 0, so its max is the width of the range: for 16-30 it is 14, and
        // progress 4 means 20.
        binding?.seekBar?.max = max - min
        binding?.seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val value = progress + min
                binding?.tvValue?.text = value.toString()
                // Progress changes made by code, as in bindEditData, update the label but do not
                // write or report.
                if (!fromUser) return
                dataInfo?.propertyList?.firstOrNull()?.itemValue = value.toString()
                when (typeInfo?.itemType) {
                    "19_002" -> itemHelper?.onAlphaChanged(value)
                    "19_003" -> itemHelper?.onTemperatureChanged(value)
                    else -> itemHelper?.onTextSizeChanged(value)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    override fun bindEditData(dataInfo: WiEditDataListInfo?, info: WiTypeInfo) {
        this.dataInfo = dataInfo
        binding?.tvTitle?.text = dataInfo?.name
        // Missing or non-numeric values fall back to the minimum, which gives progress 0.
        val value = dataInfo?.propertyList?.firstOrNull()?.itemValue?.toIntOrNull() ?: min
        binding?.seekBar?.progress = value - min
        binding?.tvValue?.text = value.toString()
    }

    override fun onItemClicked(v: View, info: WiTypeInfo) {}
}
