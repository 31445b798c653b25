/*
 * Builds one WiWallpaperChildFragment page per skin category and binds a tab strip to the same
 * list. Loading starts in lazyLoad through the presenter, which answers through showSkins or
 * showEmpty. Back in the title bar closes the host activity.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.ui.extensions.ActivityRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentSkinBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiItemTabInfo
import contract.SkinWallpaperContract
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.adapter.InnerPagerState2Adapter
import wallpaper.presenter.SkinWallpaperPresenter

/**
 * 微信/QQ 皮肤：皮肤分类（wechat_qq_skin）一类一页，每页是皮肤网格（WiWallpaperChildFragment，type fromSkin）。
 */
@AndroidEntryPoint
@Route(path = "/widget/fragment/WiSkinFragment")
class WiSkinFragment : Hilt_WiSkinFragment<WiFragmentSkinBinding, SkinWallpaperContract.View, SkinWallpaperPresenter>(),
    SkinWallpaperContract.View, OnTitleBarListener {

    private var pagerAdapter: InnerPagerState2Adapter? = null

    override fun initView() {
        mBinding.titleBar.setTitle("微信/QQ皮肤")
        mBinding.titleBar.setOnTitleBarListener(this)
        pagerAdapter = InnerPagerState2Adapter(this)
        mBinding.viewPager.adapter = pagerAdapter
    }

    /**
     * Runs the load here instead of in initView, so the request waits for the base class's lazy
     * trigger.
     */
    override fun lazyLoad() {
        mPresenter.loadSkinWallpapers()
    }

    override fun showSkins(skins: List<WiItemTabInfo>) {
        // Hidden before the pages are built, so a later showEmpty is needed to bring it back.
        mBinding.emptyView.visibility = View.GONE
        val pages = ArrayList<Fragment>()
        for (skin in skins) {
            val page = ActivityRouter.getFragment(
                this, "/widget/fragment/WiWallpaperChildFragment", bundleOf("id" to skin.id, "type" to "fromSkin")
            ) ?: return
            pages.add(page)
        }
        // Keeps every page alive: 4 categories give a limit of 3. With one or no page this is
        // raised to 1, since ViewPager2 rejects 0.
        mBinding.viewPager.offscreenPageLimit = (pages.size - 1).coerceAtLeast(1)
        pagerAdapter?.setFragments(pages)
        // The tabs take the same skins list, so tab i matches page i.
        mBinding.skinTabLayout.setViewPager(mBinding.viewPager, skins)
    }

    override fun showEmpty() {
        mBinding.emptyView.visibility = View.VISIBLE
    }

    override fun onLeftClick(titleBar: TitleBar) {
        activity?.finish()
    }
}
