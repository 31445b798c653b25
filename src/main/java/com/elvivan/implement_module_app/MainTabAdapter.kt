/*
 * Binds the items of a tab bar, where one tab at a time is marked checked through
 * MainTabBean.tabIsChecked. selectTab and updateTagVisible change the bean and then notify with a
 * payload. The payload overload of convert then redraws only the affected views: the title
 * gradient and Lottie state, or the tag visibility. The full convert sets the title text and the
 * animation file that those partial updates rely on.
 */
package com.elvivan.implement_module_app

import binding.viewBinding
import app.ui.extensions.clearGradient
import app.ui.extensions.postLinearGradientColorRes
import app.ui.extensions.setVisibleOrInvisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvivan.implement_module_app.bean.MainTabBean
import com.elvivan.implement_module_app.databinding.ItemMainTabBinding
import javax.inject.Inject

class MainTabAdapter @Inject constructor() :
    BaseQuickAdapter<MainTabBean, BaseViewHolder>(R.layout.item_main_tab) {

    /**
     * Payload keys passed to notifyItemChanged and matched in the payload overload of convert.
     */
    companion object {
        const val PAYLOAD_CHECKED = 1
        const val PAYLOAD_TAG_VISIBLE = 2
    }

    /**
     * 选中tab
     */
    fun selectTab(index: Int) {
        // An index of -1 or the tab already checked returns early. Example: with tab 1 checked,
        // selectTab(3) unchecks and redraws tab 1, then checks and redraws tab 3, while
        // selectTab(1) does nothing.
        val selectIndex = data.indexOfFirst { it.tabIsChecked }
        if (index == -1 || index == selectIndex) return
        data[selectIndex].tabIsChecked = false
        notifyItemChanged(selectIndex, PAYLOAD_CHECKED)
        data[index].tabIsChecked = true
        notifyItemChanged(index, PAYLOAD_CHECKED)
    }

    /**
     * BaseQuickAdapter calls this overload when payloads are present. Each payload is applied in
     * turn, and values other than the two keys are ignored.
     */
    override fun convert(holder: BaseViewHolder, item: MainTabBean, payloads: List<Any>) {
        payloads.forEach { payload ->
            when (payload) {
                PAYLOAD_CHECKED -> holder.viewBinding(ItemMainTabBinding::bind).apply {
                    tabName.apply {
                        if (item.tabIsChecked) {
                            postLinearGradientColorRes(
                                com.elvivan.module.res.R.color.c_theme_start_color,
                                com.elvivan.module.res.R.color.c_theme_end_color
                            )
                        } else {
                            clearGradient()
                        }
                    }
                    lottieView.apply {
                        if (item.tabIsChecked) {
                            playAnimation()
                        } else {
                            cancelAnimation()
                            // Resetting to frame 0 leaves an unchecked tab on the animation's
                            // first frame instead of where it was cancelled.
                            progress = 0F
                        }
                    }
                }

                PAYLOAD_TAG_VISIBLE -> holder.viewBinding(ItemMainTabBinding::bind).apply {
                    itemTag.setVisibleOrInvisible(item.tabTagVisible)
                }
            }
        }

    }

    /**
     * No bounds check; index must be a valid position in data.
     */
    fun updateTagVisible(index: Int, visible: Boolean) {
        data[index].tabTagVisible = visible
        notifyItemChanged(index, PAYLOAD_TAG_VISIBLE)
    }

    /**
     * Full bind: sets the text and the animation file as well as the checked styling.
     */
    override fun convert(holder: BaseViewHolder, item: MainTabBean) {
        holder.viewBinding(ItemMainTabBinding::bind).apply {
            tabName.apply {
                text = item.tabName
                if (item.tabIsChecked) {
                    postLinearGradientColorRes(
                        com.elvivan.module.res.R.color.c_theme_start_color,
                        com.elvivan.module.res.R.color.c_theme_end_color
                    )
                } else {
                    clearGradient()
                }
            }
            lottieView.apply {
                setAnimation(item.tabLottie)
                if (item.tabIsChecked) {
                    playAnimation()
                } else {
                    cancelAnimation()
                    progress = 0F
                }
            }
        }
    }
}
