/*
 * Hosts the widget management screen: a tab strip and pager with one WiMyWidgetFragment per size,
 * plus a manage button that switches every fragment in and out of delete mode. onCreate styles the
 * system bars, wires the title bar and manage button to this activity, and then builds the pager.
 * The right title bar action opens a web page through WebProvider. The list callback from the
 * presenter contract has an empty body.
 */
package com.talnovex.androidacts.implement_module_widget.widget.activity

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar
import com.talnovex.androidacts.export_module_widget.provider.WebProvider
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiActivityMyWidgetBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.SlidingTabInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiMyListInfo
import com.talnovex.androidacts.implement_module_widget.widget.fragment.WiMyWidgetFragment

import contract.WidgetManageContract
import dagger.hilt.android.AndroidEntryPoint
import app.widget.edit.WidgetManagePresenter
import tab.TabEntity
import com.hjq.bar.OnTitleBarListener

import me.charity.core.adapter.InnerPagerState2Adapter

/**
 * 我的小组件 管理界面
 */
@Route(path = "/widget/activity/WiMyWidgetActivity")
@AndroidEntryPoint
class WiMyWidgetActivity : Hilt_WiMyWidgetActivity<WiActivityMyWidgetBinding, WidgetManageContract.View?, WidgetManagePresenter>(), WidgetManageContract.View, OnTitleBarListener, View.OnClickListener {

    /**
     * Created in setupViewPager and then handed to the view pager.
     */
    private var pagerAdapter: InnerPagerState2Adapter? = null
    /**
     * False means normal mode; each tap of the manage button flips it and pushes the new value to
     * every fragment.
     */
    private var isManaging = false
    /**
     * Holds the same fragment instances the pager shows, so onClick can reach them directly.
     */
    private val fragments = ArrayList<WiMyWidgetFragment>()

    override fun hasTitleBar(): Boolean {
        // Returns false; the title bar used here is the one in this activity's own layout binding.
        return false
    }

    override fun onLeftClick(bar: TitleBar?) {
        super<Hilt_WiMyWidgetActivity>.onLeftClick(bar)
    }

    override fun onRightClick(bar: TitleBar?) {
        WebProvider.openWebPage(this,2)
    }

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)

        // Gives dark status bar icons with a white navigation bar.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColor(com.talnovex.androidacts.lib_biz.R.color.biz_white)
            .init()

        initListener()
        setupViewPager()
    }

    override fun showWidgetList(it: List<WiMyListInfo>) {
    }

    private fun setupViewPager() {
        // Cleared first so that a repeated call does not leave stale fragments next to the new
        // three.
        fragments.clear()
        var mInfos: MutableList<TabEntity> = ArrayList()
        val titles = arrayOf("小号", "中号", "大号")
        // Tab i and fragment i are added together, so titles and pages stay aligned: index 0 is
        // small, 1 is medium and 2 is large.
        for (i in 0..2) {
            val info = SlidingTabInfo()
            info.title = titles[i]
            mInfos.add(info)
            //每个标签对应一个fragment
            fragments.add(WiMyWidgetFragment(i))
        }
        pagerAdapter = InnerPagerState2Adapter(this)
        //设置数据
        pagerAdapter!!.setFragments(fragments)
        mBinding.viewPager.apply {
            adapter = pagerAdapter
            // Keeps one page on each side of the current one alive, so neighbouring fragments are
            // kept when swiping.
            offscreenPageLimit = 1
            setCurrentItem(0)
        }

        mBinding.tabLayout.setViewPager(mBinding.viewPager,mInfos)
    }

    fun initListener() {
        mBinding.titleBar.setOnTitleBarListener(this)
        mBinding.tvManage.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // The base handler runs first for every click; only the manage button is handled here.
        super.onClick(v)
        if (v.id == mBinding.tvManage.id) {
            //切换状态
            if (isManaging) {
                mBinding.tvManage.text = resources.getString(R.string.wi_my_widget_manager)
            } else {
                mBinding.tvManage.text = resources.getString(R.string.wi_my_widget_complete)
            }
            isManaging = !isManaging
            //切换每个界面的删除状态
            for (i in fragments.indices) {
                // Every fragment in the list gets the new mode, including tabs that are not
                // currently visible.
                fragments[i].setDeleteMode(isManaging)
            }
        }
    }
}
