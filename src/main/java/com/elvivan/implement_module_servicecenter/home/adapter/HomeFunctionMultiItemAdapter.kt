/*
 * Each row's layout is chosen from the item's own type field rather than the single layout given
 * to the constructor. getDefItemViewType reads that field, onCreateDefViewHolder maps it to a
 * layout, and convert fills only the image, whichever layout was used.
 */
package com.elvivan.implement_module_servicecenter.home.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvivan.implement_module_servicecenter.R
import com.elvivan.lib_common_new.bean.ReloadingBean
import imageloader.ImageLoader
import javax.inject.Inject

/**
 * The home function grid. Each item is laid out by the [ReloadingBean.type] HomeFragment gives it
 * (1–6, from the list's style), showing the item's cover image.
 */
class HomeFunctionMultiItemAdapter @Inject constructor() :
    BaseQuickAdapter<ReloadingBean, BaseViewHolder>(R.layout.item_home_image_float_title) {

    /**
     * Reads type, not the styleType that ReloadingBean reports as itemType, so the grid follows
     * the value the caller sets on each item.
     */
    override fun getDefItemViewType(position: Int): Int = data[position].type

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(parent, layoutOf(viewType))

    /**
     * Types 4 and 0, and any value not listed, fall back to the float-title layout, which is also
     * the constructor's default.
     */
    private fun layoutOf(type: Int) = when (type) {
        1 -> R.layout.item_home_left_title_desc_right_image
        2 -> R.layout.item_home_image_float_title_head
        3 -> R.layout.item_home_top_image_bottom_title
        5 -> R.layout.item_home_left_title_desc_right_image_default
        6 -> R.layout.item_home_left_title_right_image
        else -> R.layout.item_home_image_float_title
    }

    /**
     * Every layout returned by layoutOf needs a view with the id item_image for this lookup.
     */
    override fun convert(holder: BaseViewHolder, item: ReloadingBean) {
        ImageLoader.loadImage(holder.getView<ImageView>(R.id.item_image), item.coverImage)
    }
}
