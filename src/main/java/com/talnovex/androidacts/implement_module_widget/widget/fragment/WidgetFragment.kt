package com.talnovex.androidacts.implement_module_widget.widget.fragment

import app.battery.AppConfig
import app.battery.DateUtils
import app.battery.UrlRouter
import androidx.core.os.bundleOf
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SizeUtils
import com.gyf.immersionbar.OSUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentWidgetBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WiOptionTabAdapter
import com.talnovex.androidacts.implement_module_widget.widget.entity.SlidingTabImgInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiBannerInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiHeadInfo
import contract.CategoryContract
import app.date.AppSettings
import appkit.ViewBinder
import app.date.WidgetPinner
import app.widget.edit.CategoryPresenter
import toast.ToastUtils2
import tablayout.OnTabSelectListener
import tablayout.TabItem
import app.ui.extensions.dispatchFragmentEvent
import app.ui.extensions.navigateTo
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.setVisibleOrInvisible
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.adapter.InnerPagerState2Adapter
import me.charity.core.bean.EventBusMessageEvent

@AndroidEntryPoint
@Route(path = "/widget/fragment/WidgetFragment")
class WidgetFragment   : Hilt_WidgetFragment<WiFragmentWidgetBinding,CategoryContract.View, CategoryPresenter>(),
    CategoryContract.View, View.OnClickListener {
    private var optionTabAdapter: WiOptionTabAdapter? = null
    private var pagerAdapter: InnerPagerState2Adapter? = null
    private var tabInfos: MutableList<TabItem> = mutableListOf()

    /**
     * Must be true for messageEventBusMain to receive events.
     */
    override val isEventBusEnabled: Boolean get() = true

    companion object {
        /**
         * A null bundle leaves the fragment with no arguments.
         */
        fun newInstance(bundle: Bundle?): WidgetFragment {
            val fragment = WidgetFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView() {
        super.initView()
        setClickListeners()
        initOptionTabs()
        initViewPager()
    }

    private fun initOptionTabs() {
        optionTabAdapter = WiOptionTabAdapter(R.layout.wi_item_option_tab,null)
        mBinding.recyclerTab.adapter = optionTabAdapter
    }

    private fun initViewPager() {
        pagerAdapter = InnerPagerState2Adapter(this)
        mBinding.viewPager.apply {
            adapter = pagerAdapter
            currentItem = 0
        }

        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                markTabRead(position)
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    /**
     * The red dot is hidden only after the presenter reports success; on error it stays. Tabs
     * already read return early without a request.
     */
    private fun markTabRead(position: Int) {
        if (tabInfos.isEmpty()) return

        for (tabPosition in tabInfos.indices) {
            if (position == tabPosition) {
                // Every entry is a SlidingTabImgInfo built in setupTabs, so this cast holds for
                // lists set there.
                val tabInfo = tabInfos[tabPosition] as SlidingTabImgInfo
                if (!tabInfo.isUnread) return
                mPresenter.loadRedDot(
                    tabInfo.id,
                    object : CategoryPresenter.Callback {
                        override fun onSuccess() {
                            mBinding.tabLayout.hideMsg(position)
                        }

                        override fun onError() {

                        }
                    }
                )
            }
        }
    }

    override fun lazyLoad() {
        mPresenter.loadRegions()
        mPresenter.loadCategories()
    }

    private fun showStartupDialog() {
        ViewBinder.bind(
            mBinding.startupFirstView,
            mBinding.startupSecondView,
            mBinding.startupThirdView
        )

        val currentDate = DateUtils.currentDate
        if (AppSettings.UPGRADE_COURSE_DIALOG_TIME.isBlank()
        ) {
            AppSettings.UPGRADE_COURSE_DIALOG_TIME = currentDate.toString()
            AppSettings.UPGRADE_COURSE_DIALOG_COUNT = AppSettings.UPGRADE_COURSE_DIALOG_COUNT + 1
        } else {
            // A result of 0 means the stored date is today, so the count grows; any other gap
            // resets it and stores today.
            val daysBetween = DateUtils.daysBetween(
                DateUtils.parseDate(currentDate),
                DateUtils.parseDate(AppSettings.UPGRADE_COURSE_DIALOG_TIME)
            )
            if (daysBetween == 0) {
                AppSettings.UPGRADE_COURSE_DIALOG_COUNT = AppSettings.UPGRADE_COURSE_DIALOG_COUNT + 1
            } else {
                AppSettings.UPGRADE_COURSE_DIALOG_COUNT = 0
                AppSettings.UPGRADE_COURSE_DIALOG_TIME = currentDate.toString()
            }
        }

        // Allowed only while the count is at most 2: on the same day the count goes 1, 2, 3, so
        // the third call here no longer shows the dialog; a date that differs resets the count to
        // 0.
        val showWidgetDialog = AppSettings.UPGRADE_COURSE_DIALOG_COUNT <= 2
        // Besides the count, one of these device checks or MIUI must also hold.
        if (showWidgetDialog && (RomUtils.isXiaomi() ||
                    RomUtils.isHuawei() || OSUtils.isMIUI())) {
           WidgetPinner.showWidgetDialog(
                requireContext(),
                this.activity?.supportFragmentManager
            )
        }

    }

    override fun onTabInfosLoaded(tabInfos: List<SlidingTabImgInfo>?) {
        setupTabs(tabInfos)
    }

    private fun setupTabs(tabInfos: List<SlidingTabImgInfo>?) {
        if (tabInfos.isNullOrEmpty()) return
        val fragments: MutableList<Fragment> = mutableListOf()

        // 清空现有的tabInfos，避免重复添加
        this.tabInfos.clear()

        // 构建tabInfos和fragments
        for (i in tabInfos.indices) {
            // Builds a new object per tab, so the list held here doesn't share instances with the
            // presenter's list.
            val tabInfo = SlidingTabImgInfo().apply {
                title = tabInfos[i].title
                picture = tabInfos[i].picture
                colorValue = tabInfos[i].colorValue
                id = tabInfos[i].id
                isRead = tabInfos[i].isRead
            }
            // Each page receives its tab's id under the "id" key, in the same order as the tabs.
            val fragment = WidgetListFragment.newInstance(
                bundleOf(
                    "id" to tabInfos[i].id
                )
            )
            this.tabInfos.add(tabInfo)
            fragments.add(fragment)
        }

        // ViewPager2 rejects a limit of 0, so a single tab keeps the minimum of 1
        mBinding.viewPager.offscreenPageLimit = (this.tabInfos.size - 1).coerceAtLeast(1)
        pagerAdapter?.setFragments(fragments)
        if (this.tabInfos.isNotEmpty()) {
            mBinding.tabLayout.setViewPager(
                mBinding.viewPager, this.tabInfos
            )
        }
        // Runs after the tabs are bound, so dot indices match the new tab list.
        updateTabReadStates()
    }

    private fun updateTabReadStates() {
        if (tabInfos.isEmpty()) return
        for (i in tabInfos.indices) {
            val tabInfo = tabInfos[i] as SlidingTabImgInfo
            // Every tab's message view gets the same corner radius, whether or not it shows a dot.
            mBinding.tabLayout.getMsgView(i).setCornerRadius(SizeUtils.dp2px(4.0.toFloat()))
            if (tabInfo.isUnread) {
                mBinding.tabLayout.showDot(i)
                mBinding.tabLayout.setMsgMargin(i, -2f, 8f)
            } else {
                mBinding.tabLayout.hideMsg(i)
            }
        }
    }

    override fun showHeadInfo(headInfo: WiHeadInfo?) {
        // The !! rests on this check: a null headInfo makes isNullOrEmpty true and goes to the
        // else branch.
        if (!headInfo?.bannerInfo.isNullOrEmpty()) {
            showOperationBanners(headInfo!!.bannerInfo!!)
        } else {
            mBinding.operationView.setVisibleOrGone(true)
        }
        if (!headInfo?.region.isNullOrEmpty()) {
            showRegionTabs(headInfo!!.region!!)
        } else {
            mBinding.recyclerTab.setVisibleOrGone(true)
        }
    }

    private fun showOperationBanners(banners: List<WiBannerInfo>) {
        mBinding.operationView.setVisibleOrGone(false)
        mBinding.operationView.setData(banners.toMutableList())
    }

    private fun showRegionTabs(bannerInfos: List<WiBannerInfo>) {
        mBinding.recyclerTab.setVisibleOrGone(false)
        optionTabAdapter?.setList(bannerInfos)
        // A blank routeUrl does nothing; a routing exception shows a toast instead of escaping the
        // click handler.
        optionTabAdapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position)
            if (item is WiBannerInfo) {
                val wiBannerInfo: WiBannerInfo = item
                if (!wiBannerInfo.routeUrl.isNullOrBlank()) {
                    try {
                        UrlRouter.navigateSimple(context, wiBannerInfo.routeUrl)
                    } catch (e: Exception) {
                        ToastUtils2.show("跳转路径错误")
                    }
                }
            }
        }
    }

    override fun showNetworkError(throwable: Throwable) {
        mBinding.NetContainer.NetContainer.setVisibleOrInvisible(true)
    }

    /**
     * Hides the error view and sends event 1006 to fragments before requesting the data again.
     */
    private fun reloadPage() {
        mBinding.NetContainer.NetContainer.setVisibleOrInvisible(false)
        dispatchFragmentEvent(EventBusMessageEvent(1006))
        lazyLoad()
    }

    override fun messageEventBusMain(messageEvent: EventBusMessageEvent) {
        super.messageEventBusMain(messageEvent)
        when (messageEvent.eventCode) {
            // Only code 1001 is handled here; other codes go to the superclass alone.
            1001 -> showStartupDialog()
        }
    }

    private fun setClickListeners() {
        mBinding.myWidgetEntry.setOnClickListener(this)
        mBinding.NetContainer.NetContainer.setOnClickListener(this)
    }


    override fun onClick(view: View) {
        super.onClick(view)
        when (view) {
            mBinding.myWidgetEntry -> {
                navigateTo(this, "/widget/activity/WiMyWidgetActivity", null, false)
            }
            mBinding.NetContainer.NetContainer -> {
                // Without a connection it only shows the toast and doesn't reload.
                if (!NetworkUtils.isConnected()) {
                    showToast("请连接网络")
                } else {
                    reloadPage()
                }
            }
        }
    }



}
