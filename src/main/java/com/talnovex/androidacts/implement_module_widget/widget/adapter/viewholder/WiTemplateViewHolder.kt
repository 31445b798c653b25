/*
 * Editor row that shows template pictures in a horizontal list; what a pick does is left to
 * WiItemTemplateImgAdapter and the row's helper it is given. Each item's width is fixed when the
 * adapter is built: (screen width − 32dp) / 4 in pixels, with integer division. For example, a
 * 1080 px screen at density 3 gives (1080 − 96) / 4 = 246 px. onTypeInfoBound must run before
 * bindEditData, or the title is skipped.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.adapter.itemAdapter.WiItemTemplateImgAdapter
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemEditTemplateImgBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo

/**
 * Editor row 80: template pictures; a pick is copied to the widget folder and becomes the card's
 * picture.
 */
class WiTemplateViewHolder(view: View, context: Context) :
    WiDownBaseViewHolder<WiEditDataListInfo>(view, context) {

    private var binding: WiItemEditTemplateImgBinding? = null

    // Four pictures across the row.
    private val templateAdapter = WiItemTemplateImgAdapter(
        R.layout.wi_item_item_template_img, (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32f)) / 4
    )

    override fun onTypeInfoBound(info: WiTypeInfo) {
        binding = ViewBindingHelper.bind(itemView, WiItemEditTemplateImgBinding::class.java)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.recyclerView?.adapter = templateAdapter
    }

    override fun bindEditData(dataInfo: WiEditDataListInfo?, info: WiTypeInfo) {
        binding?.tvTitle?.text = dataInfo?.name
        // The list is filled only while the adapter is empty, so later binds keep the list and the
        // helper given the first time. A null or empty propertyList leaves it empty, and the next
        // bind tries again.
        if (templateAdapter.data.isEmpty()) {
            templateAdapter.setList(dataInfo?.propertyList)
            templateAdapter.bindData(dataInfo?.propertyList, itemHelper)
        }
    }

    override fun onItemClicked(v: View, info: WiTypeInfo) {}
}
