/*
 * Shows one guide page's image. The bean comes from the fragment arguments, and Glide loads its
 * first non-null image field into the page's image view.
 */
package com.elvivan.implement_module_servicecenter.entrance.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.elvivan.implement_module_servicecenter.databinding.FragmentGuidePageBinding
import com.elvivan.lib_common_new.bean.ReloadingBean
import me.charity.core.base.fragment.BaseBindingFragment

/** One guide page: the material of the page's bean (argument `guidePageBean`), over the whole page. */
@Route(path = "/servicecenter/entrance/GuidePageFragment")
class GuidePageFragment : BaseBindingFragment<FragmentGuidePageBinding>() {

    override fun initView() {
        @Suppress("DEPRECATION")
        val bean = arguments?.getParcelable<ReloadingBean>("guidePageBean") ?: return
        // The order is material cover, then material URL, then cover image. Without a bean
        // argument the method has already returned, so the page stays empty.
        Glide.with(this).load(bean.materialCoverImage ?: bean.materialUrl ?: bean.coverImage).into(mBinding.itemImage)
    }
}
