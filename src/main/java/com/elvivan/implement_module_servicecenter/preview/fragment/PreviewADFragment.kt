/*
 * Shows a draw-feed ad as one page of a multi-fragment pager. The ad object arrives through
 * onInfoReceived and is stored, and it is attached to the layout only when the page becomes
 * visible to the user. The same ad view can then be moved into whichever container is showing it.
 */
package com.elvivan.implement_module_servicecenter.preview.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.elvivan.implement_module_servicecenter.databinding.FragmentPreviewAdBinding
import com.elvivan.lib_common_new.bean.PreviewInfoBean
import dagger.hilt.android.AndroidEntryPoint
import app.ui.extensions.removeFromParent
import me.charity.core.adapter.MultipleFragmentReceiver

@AndroidEntryPoint
@Route(path = "/servicecenter/preview/ADPreviewFragment")
class PreviewADFragment : Hilt_PreviewADFragment<FragmentPreviewAdBinding>(), MultipleFragmentReceiver<PreviewInfoBean> {

    /**
     * Null until onInfoReceived runs. If the bean carries no ad, it stays null and onUserVisible
     * shows nothing.
     */
    private var drawFeedAd: TTDrawFeedAd? = null

    override fun initView() {
        super.initView()
        LogUtils.e("PreviewADFragment initView")
    }

    override fun onInfoReceived(bean: PreviewInfoBean) {
        drawFeedAd = bean.gmDrawAd
    }

    override fun onUserVisible() {
        super.onUserVisible()
        drawFeedAd?.run {
            // The ad view is detached from any earlier parent first, because Android throws when
            // adding a view that already has a parent. Clearing the container keeps repeated
            // visibility changes from stacking copies.
            removeFromParent(adView)
            mBinding.adContainer.run {
                removeAllViews()
                addView(adView)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.e("PreviewADFragment onDestroy")
    }
}
