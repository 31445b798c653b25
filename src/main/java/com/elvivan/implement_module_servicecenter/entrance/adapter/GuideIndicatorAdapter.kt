/*
 * Binds the guide's page indicator dots from a list of ReloadingBean items. setCheckedPosition
 * marks one item as checked and rebinds every item. convert then sets the selected state and draws
 * the checked dot wider than the rest.
 */
package com.elvivan.implement_module_servicecenter.entrance.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvivan.implement_module_servicecenter.R
import com.elvivan.implement_module_servicecenter.databinding.ItemGuideIndicatorBinding
import com.elvivan.lib_common_new.bean.ReloadingBean
import javax.inject.Inject
import app.ui.extensions.getViewDimensionPixelSize
import binding.getBinding

class GuideIndicatorAdapter @Inject constructor() :
    BaseQuickAdapter<ReloadingBean, BaseViewHolder>(R.layout.item_guide_indicator) {

    /**
     * With three items and position 1, items 0 and 2 become unchecked and all three are notified;
     * a position outside the list leaves every item unchecked.
     */
    fun setCheckedPosition(checkedPosition: Int) {
        data.forEachIndexed { index, reloadingBean ->
            reloadingBean.isChecked = index == checkedPosition
            notifyItemChanged(index)
        }
    }

    override fun convert(holder: BaseViewHolder, item: ReloadingBean) {
        holder.getBinding(ItemGuideIndicatorBinding::bind).run {
            indicator.isSelected = item.isChecked
            // The params are changed and set back so that the view lays out again at 12 dp when
            // checked or 6 dp otherwise.
            val layoutParams = indicator.layoutParams
            layoutParams.width = indicator.getViewDimensionPixelSize(
                if (item.isChecked) me.charity.core.R.dimen.dp_12 else me.charity.core.R.dimen.dp_6
            )
            indicator.layoutParams = layoutParams
        }
    }
}
