/*
 * Binds each ReloadingBean to a banner page inflated from item_home_banner, loading its coverImage
 * into the page's banner_image view through ImageLoader. BaseBannerAdapter handles the paging and
 * calls onBind once for each page.
 */
package com.elvivan.implement_module_servicecenter.home.adapter

import android.widget.ImageView
import com.elvivan.implement_module_servicecenter.R
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import imageloader.ImageLoader

/** The home banner's pages: each item's cover image. */
class HomeBannerAdapter : BaseBannerAdapter<ReloadingBean>() {

    override fun getLayoutId(viewType: Int) = R.layout.item_home_banner

    override fun onBind(holder: BaseViewHolder<ReloadingBean>, data: ReloadingBean, position: Int, pageSize: Int) {
        ImageLoader.loadImage(holder.findViewById<ImageView>(R.id.banner_image), data.coverImage)
    }
}
