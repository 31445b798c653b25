/*
 * Shows two buttons that open the skin and charging-animation activities, with a
 * WiWallpaperHomeFragment for the "wallpaper" category in flContainer below them. The child is
 * added through the child FragmentManager only when the container is empty.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.ui.extensions.ActivityRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentWallpaperBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * 壁纸页（首页第二个 tab）：上面是皮肤、充电动画两个入口，下面是壁纸分类（WiWallpaperHomeFragment，分类 "wallpaper"）。
 */
@AndroidEntryPoint
@Route(path = "/widget/fragment/WiWallPaperFragment")
class WiWallPaperFragment : Hilt_WiWallPaperFragment<WiFragmentWallpaperBinding>() {

    companion object {
        /** 壁纸分类接口 open/widget/wallpaper/category/{type} 的分类标识 */
        const val WALLPAPER_CATEGORY = "wallpaper"

        /**
         * Sets the arguments directly, for callers that don't go through the router.
         */
        fun newInstance(args: Bundle?): WiWallPaperFragment {
            val fragment = WiWallPaperFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        bindClickListeners(mBinding.setSkin, mBinding.setCharge)
        // 重建时子页面由 FragmentManager 恢复，不再新建
        if (childFragmentManager.findFragmentById(R.id.flContainer) == null) {
            // If the router returns null, the container stays empty.
            val home = ActivityRouter.getFragment(
                this, "/widget/fragment/WiWallpaperHomeFragment", bundleOf("type" to WALLPAPER_CATEGORY)
            ) ?: return
            // commit runs the transaction later, not at once.
            childFragmentManager.beginTransaction().replace(R.id.flContainer, home).commit()
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            mBinding.setSkin -> ActivityRouter.open(this, "/widget/activity/WiSkinActivity")
            mBinding.setCharge -> ActivityRouter.open(this, "/widget/activity/WiChargeActivity")
        }
    }
}
