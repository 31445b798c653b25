/*
 * Drives the home screen, which has a looping banner carousel and a grid of function entries whose
 * layout switches by a style number carried in the data. Each time the page becomes visible,
 * onUserVisible asks the presenter for banners, and for functions while the adapter is still
 * empty. The presenter answers through onReloadingLoaded and onReloadingUpdated, which hide the
 * skeleton placeholder and fill the views. switchFunctionStyle sets span sizes by position and
 * onReloadingUpdated sets item types by the same positions, so the two must change together. Taps
 * record a tracking parameter and an exposure event, then route through jumpToAnyWhereWithRoute.
 */
package com.elvivan.implement_module_servicecenter.home

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import aop.ClickTracked
import app.changeface.getChangeFaceService
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.dylanc.tracker.Tracker
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.gromore.GMInterstitialFullADManager
import com.elvivan.implement_module_servicecenter.R
import com.elvivan.implement_module_servicecenter.databinding.FragmentHomeBinding
import com.elvivan.implement_module_servicecenter.home.adapter.HomeBannerAdapter
import com.elvivan.implement_module_servicecenter.home.adapter.HomeFunctionMultiItemAdapter
import com.elvivan.lib_common_new.bean.AppVersionBean
import com.elvivan.lib_common_new.bean.CustomTrackNode
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.bean.jumpToAnyWhereWithRoute
import com.elvivan.lib_common_new.track.MainActivityTrack
import com.elvivan.lib_common_new.widget.dialog.AppUpdateXPopup
import com.lxj.xpopup.XPopup
import com.zhpan.bannerview.BannerViewPager
import app.switchconfig.SwitchConfigManager
import app.update.UpdateContract
import dagger.hilt.android.AndroidEntryPoint
import app.ui.extensions.getFragmentColor
import app.ui.extensions.getFragmentDimensionPixelSize
import functionfilter.FunctionFilter
import javax.inject.Inject
import app.flags.AdConfigManager
import app.flags.LocalFlagManager
import skeleton.SkeletonFactory
import skeleton.SkeletonScreen
import home.HomePresenter

/**
 * 首页
 */
@Route(path = "/servicecenter/home/HomeFragment")
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding, UpdateContract.UpdateListener, HomePresenter>(), UpdateContract.UpdateListener {

    /**
     * Assigned in initView, so the presenter callbacks that refresh it must not arrive before the
     * view is built.
     */
    private lateinit var mBannerViewPager: BannerViewPager<ReloadingBean>
    /**
     * Built in initView over the root view, and hidden by whichever list callback first delivers
     * non-empty data.
     */
    private lateinit var mSkeleton: SkeletonScreen

    /**
     * Set by lazyLoad, and cleared together with pendingRefresh in onUserVisible only when both
     * are true.
     */
    private var pageReady = false
    private var pendingRefresh = false

    private var filterEnabled = true
    /**
     * Created on the first load request, and bound to the fragment lifecycle through
     * registerLifecycle.
     */
    private val interstitialAdManager: GMInterstitialFullADManager by lazy {
        val gm = GMInterstitialFullADManager()

        gm.registerLifecycle(lifecycle)
        gm.setAdCallback(object : GMInterstitialFullADManager.InterstitialAdCallback {
            // Shows the ad as soon as its video is cached, so calling loadAd is enough to display
            // it.
            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                gm.showAd(requireActivity())
            }
        })

        gm
    }

    /**
     * Starts true and is cleared on the first onUserVisible.
     */
    private var initialLoadPending: Boolean = true

    override fun initView() {
        mSkeleton = SkeletonFactory.viewBuilder(mBinding.root)
            .layoutResId(R.layout.skeleton_fragment_home)
            .build()

        // Read once per view creation, so a later switch change only takes effect when the view is
        // rebuilt.
        filterEnabled = SwitchConfigManager.isFilterEnabled()

        mBannerViewPager = mBinding.root.findViewById(R.id.banner_view_pager)
        // Sets up a looping, auto-playing carousel with 7dp indicator dots, 4dp gaps and 20dp
        // right and 9dp bottom margins. Autoplay is tied to the fragment lifecycle, and a page
        // click opens the tapped banner.
        mBannerViewPager.setCanLoop(true).setAutoPlay(true).setIndicatorStyle(0).setOrientation(0).setUserInputEnabled(true).setIndicatorSlideMode(
            4
        ).setIndicatorGravity(0).setIndicatorSliderColor(
            getFragmentColor(R.color.white_80), getFragmentColor(R.color.white)
        ).setIndicatorSliderWidth(
            getFragmentDimensionPixelSize(me.charity.core.R.dimen.dp_7), getFragmentDimensionPixelSize(me.charity.core.R.dimen.dp_7)
        ).setIndicatorHeight(getFragmentDimensionPixelSize(me.charity.core.R.dimen.dp_7)).setIndicatorSliderGap(
            getFragmentDimensionPixelSize(me.charity.core.R.dimen.dp_4)
        ).setIndicatorMargin(0, 0, getFragmentDimensionPixelSize(me.charity.core.R.dimen.dp_20), getFragmentDimensionPixelSize(me.charity.core.R.dimen.dp_9))
            .setRoundCorner(0).setPageMargin(0).setLifecycleRegistry(lifecycle).setAdapter(
                HomeBannerAdapter()
            ).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val bean = mBannerViewPager.data[position]
                }
            }).setOnPageClickListener { _, position ->
                startBannerDetailsActivity(mBannerViewPager.data[position])
            }.create()

        mBinding.recyclerView.apply {
            // Style 1 falls to the default two-column grid, which holds until function data
            // arrives with its own style.
            switchFunctionStyle(1)
            adapter = mHomeFunctionMultiItemAdapter.apply {
                // The adapter item at the clicked position is read back, so positions must match
                // the list last passed to setList.
                setOnItemClickListener { _, _, position ->
                    startFunctionActivity(mHomeFunctionMultiItemAdapter.getItem(position))
                }
            }
        }

        // 有待打开的引导功能时直接跳转，并清除
        LocalFlagManager.guideFunctionBean?.let {
            // Cleared right after opening, so a rebuilt view does not open the same guide function
            // again.
            startFunctionActivity(it)
            LocalFlagManager.guideFunctionBean = null
        }
        LocalFlagManager.kv
    }

    /**
     * Refreshes banners only, and leaves the function grid unchanged.
     */
    fun refreshData() {
        mPresenter.requestBannerList()
    }

    /**
     * An empty list returns early, so the skeleton stays up and any banners already shown are
     * kept.
     */
    override fun onReloadingLoaded(bannerBeanList: List<ReloadingBean>) {
        // 如果操作项list为空，则不做任何赋值操作
        if (bannerBeanList.isEmpty()) return

        mSkeleton.hide()

        val data = if (filterEnabled) {
            bannerBeanList
        } else {
            bannerBeanList.filter {
                !FunctionFilter.isHidden(it.functionId)
            }
        }
        // Replaces the carousel contents with the chosen list.
        mBannerViewPager.refreshData(data)

    }

    override fun onReloadingUpdated(list: List<ReloadingBean>) {
        // An empty list keeps the current grid and the skeleton.
        if (list.isEmpty()) return

        mSkeleton.hide()

        // The style is taken from the first item of the unfiltered list, so it holds even if that
        // item is filtered out.
        val styleType = list.first().styleType
        val visibleItems = if (filterEnabled) list else list.filter { !FunctionFilter.isHidden(it.functionId) }

        // The layout manager is swapped before the new list is set, so the span lookup already
        // fits the new layout when items bind.
        switchFunctionStyle(styleType)

        // 按样式为每个功能项设置条目类型
        when (styleType) {
            // For example, seven items give types 1,1,3,3,3,4,4, which lay out as rows of two,
            // three and two.
            2 -> {
                // functionItems is one reused list, emptied before each refill so older entries
                // never remain.
                functionItems.clear()
                functionItems.addAll(visibleItems)
                functionItems.forEachIndexed { index, item ->
                    item.type = when (index) {
                        0, 1 -> 1
                        2, 3, 4 -> 3
                        else -> 4
                    }
                }
            }
            3 -> {
                functionItems.clear()
                functionItems.addAll(visibleItems)
                functionItems.forEachIndexed { index, item ->
                    item.type = when (index) {
                        // Only the first entry gets type 2, and the rest share type 4.
                        0 -> 2
                        else -> 4
                    }
                }
            }
            4 -> {
                functionItems.clear()
                functionItems.addAll(visibleItems)
                functionItems.forEachIndexed { index, item ->
                    item.type = when (index) {
                        // The first four entries get type 4, and later ones get type 6.
                        0, 1, 2, 3 -> 4
                        else -> 6
                    }
                }
            }
            else -> {
                functionItems.clear()
                functionItems.addAll(visibleItems)
                functionItems.forEach {
                    // Every entry shares type 5 in the default two-column layout.
                    it.type = 5
                }
            }
        }

        // Types are set by index in the already filtered list, so they line up with the span
        // sizes, which follow adapter positions in the list passed here.
        mHomeFunctionMultiItemAdapter.setList(functionItems)
    }

    private fun switchFunctionStyle(styleType: Int) {
        mBinding.recyclerView.layoutManager = when (styleType) {
            2 -> {
                // Six spans per row. Positions 0-1 take 3 each (two per row), positions 2-4 take 2
                // each (three per row), and the rest take 3 (two per row).
                GridLayoutManager(requireContext(), 6).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return when (position) {
                                0, 1 -> {
                                    3
                                }
                                2, 3, 4 -> {
                                    2
                                }
                                else -> {
                                    3
                                }
                            }
                        }
                    }
                }
            }
            4 -> {
                // Four spans per row. Positions 0-3 take 2 each (two per row), and later positions
                // take 1 (four per row).
                GridLayoutManager(requireContext(), 4).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return when (position) {
                                0, 1, 2, 3 -> {
                                    2
                                }
                                else -> {
                                    1
                                }
                            }
                        }
                    }
                }
            }
            3 -> {
                // Two vertical columns with no span lookup, so item heights decide where each
                // entry lands.
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            }
            else -> {
                GridLayoutManager(requireContext(), 2)
            }
        }
    }

    @ClickTracked
    private fun startBannerDetailsActivity(bannerBean: ReloadingBean) {
        // Attaches the banner id to this page's tracking node before the click event is exposed.
        Tracker.updatePageTrackNode(this, CustomTrackNode::class.java) {
            paramsMap = mutableMapOf<String, String>().apply {
                put("home_banner_id", bannerBean.id.toString())
            }
        }

        MainActivityTrack.expose("home_banner_click", true)

        jumpToRoute(bannerBean)
    }

    @ClickTracked
    private fun startFunctionActivity(item: ReloadingBean) {
        // Attaches the function id to this page's tracking node, in the same pattern as banner
        // clicks.
        Tracker.updatePageTrackNode(this, CustomTrackNode::class.java) {
            paramsMap = mutableMapOf<String, String>().apply {
                put("home_function_id", item.id.toString())
            }
        }

        MainActivityTrack.expose("home_function_click", true)

        jumpToRoute(item)
    }

    /**
     * Shared by banner and function clicks, and routes by the bean's own route data using
     * myContext.
     */
    fun jumpToRoute(bannerBean: ReloadingBean) {
        bannerBean.jumpToAnyWhereWithRoute(myContext)
    }

    override fun lazyLoad() {
        // Marks the page as ready, which onUserVisible checks before running onPageShownHook.
        pageReady = true
    }

    override fun onUserVisible() {
        initialLoadPending = false

        // Applied on each visibility so the status bar uses dark icons whenever this page shows.
        with(ImmersionBar.with(this, false)) {
            statusBarDarkFont(true)
            init()
        }

        // Banners are requested on every visibility, while functions are requested only while the
        // adapter holds no items.
        mPresenter.requestBannerList()

        if (mHomeFunctionMultiItemAdapter.data.isEmpty()) {
            mPresenter.requestFunctionList()
        }

        // Runs on every visibility, but loads an ad only after a face change has been flagged.
        showInterstitialAd()

        if (pendingRefresh && pageReady) {
            pendingRefresh = false
            pageReady = false
            onPageShownHook()
        }
    }

    fun onPageHiddenHook() {

    }

    fun onPageResetHook() {

    }

    fun onPageShownHook() {

    }

    /**
     * Backing list handed to the adapter, and refilled in place by onReloadingUpdated.
     */
    private val functionItems: MutableList<ReloadingBean> = mutableListOf()

    /**
     * Field-injected by Hilt, and used by initView and the visibility checks.
     */
    @Inject
    lateinit var mHomeFunctionMultiItemAdapter: HomeFunctionMultiItemAdapter

    fun showInterstitialAd() {
        // Defaults come from the global switch, and a matching remote ad config replaces them.
        var enabled = SwitchConfigManager.isDefaultADShow
        var spaceId = "YOUR_INTERSTITIAL_SPACE_ID"

        val interConfig =
            AdConfigManager.getAdConfig("gromoreInterFull", "faceSuccBackToMainPage")
        // Config status 1 enables the ad and any other status disables it, while a null spaceId
        // keeps the default.
        interConfig?.let { config ->
            enabled = config.status == 1
            spaceId = config.spaceId ?: spaceId
        }

        // Both the ad switch and the face-change flag must be on.
        if (enabled &&
            getChangeFaceService(this)?.isFaceChangeEnabled() == true) {

            // The face-change flag is cleared before loading, so later visibilities do not request
            // another ad until the flag is set again.
            getChangeFaceService(this)?.apply {
                setFaceChangeEnabled(false)
                resetFace()
            }
            // Only the load starts here, and the cached callback on the manager shows the ad.
            interstitialAdManager.loadAd(
                requireActivity(),
                spaceId
            )
        }
    }

    override fun onVersionLoaded(appVersionBean: AppVersionBean) {
        // Returns when isNewVersion is true, and otherwise shows the update popup.
        if (appVersionBean.isNewVersion) return

        // The popup cannot be dismissed by back press or outside touch, and it is destroyed once
        // dismissed.
        XPopup.Builder(requireActivity()).dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .asCustom(
                AppUpdateXPopup(requireActivity())
                    .apply { setUpdateInfo(appVersionBean) }
            )
            .show()
    }

}
