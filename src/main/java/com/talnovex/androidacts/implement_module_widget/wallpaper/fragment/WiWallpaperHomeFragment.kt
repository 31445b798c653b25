/*
 * Builds a tabbed wallpaper category screen. initView registers the network-error view as a click
 * target and attaches an InnerPagerState2Adapter to the ViewPager2, and lazyLoad asks the
 * presenter for categories using the optional type argument. On success the presenter calls
 * showCategories, which turns each category into a tab entry and a WiWallpaperChildFragment
 * carrying its id. On failure, showError reveals the error view. Tapping that view retries through
 * retryLoad when NetworkUtils reports a connection, and otherwise shows a toast.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment

import tab.TabEntity
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentWallpaperHomeBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiItemTabInfo
import wallpaper.presenter.WallpaperCategoryPresenter
import contract.WallpaperCategoryContract
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.adapter.InnerPagerState2Adapter
import app.ui.extensions.setVisibleOrInvisible

/**
 * 功能描述：壁纸分类首页（WiWallpaperHomeFragment）
 * 
 * 核心功能：
 * 1. 通过Presenter加载壁纸分类数据
 * 2. 根据分类生成标签栏和对应的WiWallpaperChildFragment
 * 3. 使用ViewPager2承载分类页面
 * 4. 请求失败时显示网络异常界面，点击后检查网络并重试
 */
@AndroidEntryPoint // Hilt依赖注入入口点注解
@Route(path = "/widget/fragment/WiWallpaperHomeFragment")
class WiWallpaperHomeFragment : Hilt_WiWallpaperHomeFragment<WiFragmentWallpaperHomeBinding, WallpaperCategoryContract.View, WallpaperCategoryPresenter>(), WallpaperCategoryContract.View, View.OnClickListener {

    /**
     * ViewPager2的适配器，每个页面对应一个分类Fragment
     */
    private var pagerAdapter: InnerPagerState2Adapter? = null

    companion object {

        /**
         * 创建Fragment实例
         * 
         * @param args Bundle对象，可选
         * @return WiWallpaperHomeFragment实例
         */
        fun newInstance(args: Bundle?): WiWallpaperHomeFragment {
            // 创建Fragment实例
            val fragment = WiWallpaperHomeFragment()
            
            // 设置Fragment参数
            fragment.arguments = args
            
            // lazyLoad reads the "type" argument later. A null bundle passes a null type to the
            // presenter.
            return fragment
        }
    }

    /**
     * 根据分类数据构建标签栏和分类页面
     * 
     * @param category 加载到的分类数据
     */
    private fun setupTabs(category: List<WiItemTabInfo>?) {
        // 参数验证：检查分类数据是否为空
        if (category == null || category.isEmpty()) return


        // 构建标签项列表
        val tabList = ArrayList<TabEntity>()
        for (i in category.indices) {
            // A fresh WiItemTabInfo carrying only name and id serves as the TabEntity for the tab
            // bar.
            val info = WiItemTabInfo().apply {
                name = category[i].name
                id = category[i].id
            }

            // 添加标签项
            tabList.add(info)
        }

        // 设置缓存的页面数量（ViewPager2不接受小于1的值）
        mBinding.viewPagerHome.offscreenPageLimit = (tabList.size - 1).coerceAtLeast(1)

        // 构建Fragment列表
        val mFragments: ArrayList<Fragment> = ArrayList()
        // Fragments are built in the same order as tabList, so tab i and page i both belong to
        // category[i]. The offscreen limit set above is the tab count minus one, but at least 1:
        // four tabs give 3, and a single tab gives 1.
        for (i in tabList.indices) {
            // 创建分类内容Fragment
            val fragment = WiWallpaperChildFragment.newInstance(bundleOf(
                "id" to category[i].id,
                "type" to "fromWallPaper"
            ))

            // Each child gets its category id and the fixed type fromWallPaper in its arguments.
            mFragments.add(fragment)
        }

        // 设置适配器数据
        pagerAdapter?.setFragments(mFragments)

        // 设置分类标签栏
        if (tabList.isNotEmpty()) {
            // Links tab i to page i of viewPagerHome. The fragments are handed to the adapter
            // before the tabs are linked.
            mBinding.tabLayout.setViewPager(mBinding.viewPagerHome, tabList)
        }
    }

    /**
     * 初始化页面数据的重写方法
     * 
     * 执行逻辑：
     * 1. 调用父类的initData方法
     * 2. 设置网络异常界面的点击监听器
     * 3. 初始化ViewPager2适配器
     */
    override fun initView() {
        // 调用父类的数据初始化方法
        super.initView()
        
        // 设置网络异常界面的点击监听器，用于重试加载
        mBinding.NetContainer.NetContainer.setOnClickListener(this)
        
        // 初始化ViewPager2适配器
        setupPager()
    }

    /**
     * 加载数据的重写方法
     * 
     * 执行逻辑：
     * 1. 从Fragment的Arguments中获取类型
     * 2. 通过Presenter请求分类数据
     */
    override fun lazyLoad() {
        // 从Fragment的Arguments中获取类型
        val type = arguments?.getString("type")
        
        // 通过Presenter请求分类数据
        mPresenter.loadCategory(type)
    }

    /**
     * 重新加载数据：隐藏网络异常界面后调用lazyLoad
     */
    private fun retryLoad() {
        // 隐藏网络异常界面
        mBinding.NetContainer.NetContainer.setVisibleOrInvisible(false)

        // 调用lazyLoad方法重新加载
        lazyLoad()
    }

    /**
     * 创建适配器并绑定到ViewPager2，设置初始页面
     */
    private fun setupPager() {
        // 创建ViewPager2适配器
        pagerAdapter = InnerPagerState2Adapter(this)
        
        // 设置适配器到ViewPager2
        mBinding.viewPagerHome.adapter = pagerAdapter
        
        // 设置初始页面
        mBinding.viewPagerHome.currentItem = 0
    }

    /**
     * 请求失败时显示网络异常界面
     */
    override fun showError(throwable: Throwable) {
        // 显示网络异常界面
        mBinding.NetContainer.NetContainer.setVisibleOrInvisible(true)
    }

    /**
     * 分类数据加载成功后构建标签栏和页面
     */
    override fun showCategories(itemTabList: List<WiItemTabInfo>) {
        // setupTabs returns without change for an empty list, so the pager stays empty and no
        // error view appears.
        setupTabs(itemTabList)
    }

    /**
     * 点击事件处理的重写方法
     * 
     * 点击网络异常界面时检查网络：未连接则提示，已连接则重新加载
     * 
     * @param v 点击的视图
     */
    override fun onClick(v: View) {
        // The base class handles the click first; only the network-error view's id leads to the
        // network check below.
        super.onClick(v)
        
        // 检查点击的是网络异常界面
        if (v.id == mBinding.NetContainer.NetContainer.id) {
            // 检查网络状态
            if (!NetworkUtils.isConnected()) {
                // 网络不可用，显示Toast提示
                showToast("请连接网络")
            } else {
                // 网络可用，重新加载数据
                retryLoad()
            }
        }
    }

}
