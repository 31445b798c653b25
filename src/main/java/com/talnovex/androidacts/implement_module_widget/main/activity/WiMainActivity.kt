/*
 * Hosts the widget module's home screen. It holds a ViewPager2 of widget, wallpaper and mine
 * pages, and only the tab bar can switch between them. Around it sit a floating promotion view, an
 * interstitial "open" ad on resume, an update download flow, and a two-press exit. currentTab is
 * the shared state: it decides whether the float view is shown and what back press does. A URL
 * jump from UrlRouter becomes event 1003, and messageEventBusMain turns that event into a tab
 * selection that ends in onTabItemSelected.
 */
package com.talnovex.androidacts.implement_module_widget.main.activity

import android.content.Intent
import com.elvivan.lib_common_new.bean.SchemeInfoBean
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.fragment.app.Fragment

import app.battery.AdConfigHolder
import app.battery.AppConfig
import app.battery.DownloadListener
import app.battery.ExportFacade
import app.battery.UrlRouter
import contract.WiMainContract
import app.ui.extensions.contextOf
import app.ui.extensions.ActivityRouter
import app.ui.extensions.dispatchActivityEvent
import helper.DownloadHelper
import ad.rewardbanner.FloatViewHelper
import ad.rewardbanner.GuideDialogHelper
import ad.rewardbanner.InterstitialAdHelper
import ad.rewardbanner.UpdateCallback
import main.WiMainPresenter
import tabbar.OnTabItemClickListener
import toolbox.ToolboxDialogController
import app.vip.gate.VipChecker

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.talnovex.androidacts.export_module_widget.bean.AppUpdate
import com.talnovex.androidacts.implement_module_widget.databinding.WiActivityMainBinding
import com.talnovex.androidacts.implement_module_widget.mine.fragment.WiMineFragment
import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiWallPaperFragment
import com.talnovex.androidacts.implement_module_widget.widget.fragment.WidgetFragment
import com.talnovex.androidacts.lib_biz.R
import com.talnovex.androidacts.lib_biz.bean.JumpEntity
import com.talnovex.androidacts.lib_biz.widget.dialog.AppUpgradeDialogFragment

import dagger.hilt.android.AndroidEntryPoint

import me.charity.core.adapter.InnerPagerState2Adapter
import me.charity.core.bean.EventBusMessageEvent

@AndroidEntryPoint
@Route(path = "/widget/activity/WiMainActivity")
class WiMainActivity : Hilt_WiMainActivity<WiActivityMainBinding, WiMainContract.View, WiMainPresenter>(),
    WiMainContract.View,
    OnTabItemClickListener {

    /**
     * Stays null until initAdManager runs near the end of onCreate, so showOpenAd reaches it only
     * through safe calls.
     */
    private var adManager: InterstitialAdHelper? = null
    /**
     * Set in onPause, so the onResume right after creation never shows the open ad.
     */
    private var paused: Boolean = false
    private var backPressedOnce = false
    /**
     * Reset to false on every pause and set to true by any of the three ad callbacks; onResume
     * shows the open ad only while it is still false.
     */
    private var adCompleted = false
    /**
     * Index 0 is widgets, 1 is wallpapers and 2 is mine, matching the order in createFragments and
     * the "f" tags. Tab 2 hides the float view, and any non-zero tab makes back press return to 0.
     */
    private var currentTab: Int = 0
    /**
     * Created in onCreate and used only to clear backPressedOnce after 2000 ms; onDestroy drops
     * any pending clear.
     */
    private var mainHandler: Handler? = null

    /**
     * Closing, skipping or finishing the ad all count the same way: the ad is done for this
     * pause/resume cycle.
     */
    private fun initAdManager() {
        adManager = InterstitialAdHelper(this, this, object : InterstitialAdHelper.InterstitialAdCallback {
            override fun onAdClosed() {
                adCompleted = true
            }

            override fun onSkippedVideo() {
                adCompleted = true
            }

            override fun onVideoComplete() {
                adCompleted = true
            }
        })
    }

    /**
     * offscreenPageLimit equals the item count (3 pages gives 3), so every created page stays
     * attached and findFragmentByTag keeps finding it. Swiping is off, so currentTab always
     * matches the visible page.
     */
    private fun initViewPager() {
        val pageAdapter = InnerPagerState2Adapter(this).apply { setFragmentList(createFragments()) }
        mBinding.viewPager.apply {
            adapter = pageAdapter
            offscreenPageLimit = pageAdapter.itemCount
            isUserInputEnabled = false
            setCurrentItem(0)
        }
        mBinding.tabBar.setOnTabItemClickListener(this)
    }

    fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.biz_white)
            .init()
    }


    override fun hasTitleBar() = false

    fun isStatusBarImmersive() = true

    override fun needsEventBus() = true

     
    /**
     * The checks run in a chain: overlay permission first, then, only if it is not granted, the
     * VIP check. The float view is shown only for a non-VIP user who is not on tab 2. Confirming
     * on it opens the member page labelled for the current list page.
     */
    fun requestFloatPermission() {
        ExportFacade.checkPermission(this, object : ExportFacade.Callback<Boolean> {
            override fun onResult(result: Boolean) {
                if (!result) {  
                    VipChecker.checkVip(this@WiMainActivity, object : VipChecker.VipCallback {
                        override fun onVipResult(isVip: Boolean) {
                            if (!isVip && currentTab != 2) {
                                // Set before showing so that onTabItemSelected shows it again when
                                // the user comes back to tab 0 or 1.
                                FloatViewHelper.isFloatViewShown = true
                                FloatViewHelper.showFloatView(
                                    contextOf(this@WiMainActivity),
                                    this@WiMainActivity,
                                    this@WiMainActivity.mStartActivityLauncher,
                                    mBinding.floatView,
                                    object : FloatViewHelper.ConfirmCallback {
                                        override fun onConfirm() {
                                            // "f<position>" is the tag ViewPager2 gives its page fragments
                                            when (supportFragmentManager.findFragmentByTag("f$currentTab")) {
                                                is WidgetFragment -> {
                                                    ExportFacade.openMemberPage(this@WiMainActivity, "组件列表页面", "组件列表页面")
                                                }
                                                is WiWallPaperFragment -> {
                                                    ExportFacade.openMemberPage(this@WiMainActivity, "壁纸列表页", "壁纸列表页")
                                                }
                                                // The page fragment is not attached under its tag
                                                // yet, so the label is chosen by index instead; tab
                                                // 2 opens nothing.
                                                null -> {
                                                    when (currentTab) {
                                                        0 -> {
                                                            ExportFacade.openMemberPage(this@WiMainActivity, "组件列表页面", "组件列表页面")
                                                        }
                                                        1 -> {
                                                            ExportFacade.openMemberPage(this@WiMainActivity, "壁纸列表页", "壁纸列表页")
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    })
                            }
                        }
                    })
                }
            }
        })
    }

    fun getFloatView(): View = mBinding.floatView

    /**
     * When an update exists, the download starts at once and reports its state through a
     * notification. On success, notifications are cleared and the APK is handed to the upgrade
     * dialog for install. On error, the download is cancelled, the user is told, and any upgrade
     * dialog still showing is removed.
     */
    private fun checkAppUpdate() {
        DownloadHelper.checkUpdate(this, object : UpdateCallback {
            override fun onUpdate(update: AppUpdate) {
                DownloadHelper.download(update, object : DownloadListener {
                    override fun onStart() {
                        // Clears notifications left from an earlier download before the start
                        // notice replaces them.
                        DownloadHelper.getNotificationManager(this@WiMainActivity).cancelAll()
                        DownloadHelper.showNotification(this@WiMainActivity, "开始下载", -1)
                    }

                    override fun onProgress(progress: Int, total: Long) {
                        DownloadHelper.showNotification(this@WiMainActivity, "下载中", progress)
                    }

                    override fun onUpdate(filePath: String?, update: AppUpdate?) {
                        DownloadHelper.getNotificationManager(this@WiMainActivity).cancelAll()
                        AppUpgradeDialogFragment.newInstance(null).installApk(this@WiMainActivity, update)
                    }

                    override fun onError(error: Throwable?) {
                        DownloadHelper.cancelDownload()
                        DownloadHelper.showNotification(this@WiMainActivity, "下载错误", -1)
                        ToastUtils.showShort("安装包下载错误")
                        AppUpgradeDialogFragment.instance()?.let { FragmentUtils.remove(it) }
                    }

                })
            }

            override fun onFailure(msg: String?) {
                ToastUtils.showShort(msg)
            }

            // Cancelling the update check takes no action here.
            override fun onCancel() {

            }
        })
    }

    /**
     * The ad is shown only when the full-screen ad config is marked as an open ad and the user is
     * not VIP. The wait time comes from the ad helper itself.
     */
    private fun showOpenAd() {
        val bizAdInfo = AdConfigHolder.getExpressFullScreenAd()
        if (bizAdInfo?.isOpenAd() == true) {
            VipChecker.checkVip(this, object : VipChecker.VipCallback {
                override fun onVipResult(isVip: Boolean) {
                    if (!isVip) {
                        adManager?.showAdIfNeeded(this@WiMainActivity, adManager?.getCountTime()!!)
                    }
                }
            })
        }
    }

    /**
     * Kept so that onDestroy clears the global UrlRouter callback only if it still points at this
     * instance.
     */
    private var jumpListener: UrlRouter.JumpListener? = null

    /**
     * packname carries JumpEntity JSON, and its index becomes event 1003 data. For example, index
     * 1 selects the wallpaper tab. A null index sends null data, which messageEventBusMain ignores
     * because it is not an Int.
     */
    private fun initListener() {
        UrlRouter.jumpCallback = (object : UrlRouter.JumpListener {
            override fun onJump(packname: String?, act: String?, param: String?) {
                if (packname.isNullOrBlank()) {
                    return
                }
                val json = GsonUtils.fromJson(packname, JumpEntity::class.java)
                this@WiMainActivity.dispatchActivityEvent(EventBusMessageEvent(1003, json.index?.toInt()))
            }
        }).also { jumpListener = it }
    }

    private fun initUiState() {
        presenter.loadData()
    }
     
    private fun handleIntent(intent: Intent?) {
        if (intent?.getStringExtra("fromType") == "APP_WIDGET") {
            ActivityRouter.open(this, "/widget/activity/WiMyWidgetActivity", null, false)
        }
        // A deep link (SchemeProcessActivity) opens the page its routePath names.
        (intent?.getSerializableExtra("schemeInfoBean") as SchemeInfoBean?)?.routePath?.let {
            ActivityRouter.open(this, it, null, false)
        }
    }

     
    /**
     * The list order fixes the tab indexes and the "f0" to "f2" tags that the rest of this class
     * looks up.
     */
    private fun createFragments(): MutableList<Fragment> {
        val widgetFragment = WidgetFragment.newInstance(null)
        val wallpaperFragment = WiWallPaperFragment.newInstance(null)
        val mineFragment = WiMineFragment.newInstance(null)
        val listFragments = mutableListOf<Fragment>()
        listFragments.add(widgetFragment)
        listFragments.add(wallpaperFragment)
        listFragments.add(mineFragment)
        return listFragments
    }

    /**
     * Reached by tab taps, by selectTab from back press, and by event 1003. The mine page removes
     * the float view, while the other two request it again only if it had been shown before.
     */
    override fun onTabItemSelected(tapPosition: Int, previousPosition: Int, isReselect: Boolean) {
        currentTab = tapPosition
        mBinding.viewPager.setCurrentItem(currentTab)
        val fragment = supportFragmentManager.findFragmentByTag("f$currentTab")
        when (fragment) {
            is WiMineFragment -> {
                FloatViewHelper.removeFloatViews(mBinding.floatView)
            }
            is WidgetFragment,is WiWallPaperFragment -> {
                if (FloatViewHelper.isFloatViewShown) {
                    requestFloatPermission()
                }
            }
            // The page is not attached yet, so the same split is made by index.
            null -> {
                when (currentTab) {
                    0,1 -> {
                        if (FloatViewHelper.isFloatViewShown) {
                            requestFloatPermission()
                        }
                    }
                    2 -> {
                        FloatViewHelper.removeFloatViews(mBinding.floatView)
                    }
                }
            }
        }
    }

     
    /**
     * Only code 1003 with Int data is acted on, and it is skipped while the activity is finishing.
     */
    override fun messageEventBusMain(event: EventBusMessageEvent) {
        if (event.eventCode == 1003) {
            val model = event.data
            if (!isFinishing && model is Int) {
                mBinding.tabBar.selectTab(model)
            }
        }
    }

    /**
     * A non-home tab first returns to tab 0. On tab 0, the first press starts a 2-second window,
     * and a second press inside that window finishes the activity and exits the app.
     */
    override fun onBackPressed() {
        if (currentTab != 0) {
            mBinding.tabBar.selectTab(0)
            return
        }
        if (backPressedOnce) {
            super.onBackPressed()
            AppUtils.exitApp()
        } else {
            backPressedOnce = true
            ToastUtils.showShort("再点一次退出")
            // After 2000 ms the exit window closes, so a later press starts over with the toast.
            mainHandler?.postDelayed({ backPressedOnce = false }, 2000)
        }
    }

    /**
     * mainHandler is created before anything can press back. initListener runs before
     * handleIntent, so the jump callback is registered before routing starts. The float view
     * request runs after the tab bar listener is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainHandler = Handler(Looper.getMainLooper())
        initImmersionBar()
        checkAppUpdate()
        initListener()
        initViewPager()
        requestFloatPermission()
        handleIntent(intent)
        // Stores the running version code in AppConfig.
        AppConfig.CURRENT_VERSION_CODE = AppUtils.getAppVersionCode()
        GuideDialogHelper.showBackgroundGuide(supportFragmentManager)
        initUiState()
        initAdManager()  
        // Access is requested only when the status check returns true, and the empty callback
        // ignores the outcome.
        ExportFacade.checkMineStatus(this, object : ExportFacade.Callback<Boolean> {
            override fun onResult(result: Boolean) {
                if (result) {
                    ExportFacade.requestMineAccess(this@WiMainActivity, object : ExportFacade.Callback<Boolean> {})
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()  
        mainHandler?.removeCallbacksAndMessages(null)
        // Compared by identity, so a callback registered by another instance is left in place.
        if (UrlRouter.jumpCallback === jumpListener) UrlRouter.jumpCallback = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Routing also runs for intents delivered to an instance that already exists, not only at
        // creation.
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        paused = true
        adCompleted = false
    }


    /**
     * The overlay state is checked on every resume. The open ad is tried only after a pause that
     * no ad callback has closed.
     */
    override fun onResume() {
        super.onResume()
        checkOverlayPermission()
        if (paused && !adCompleted) {
            showOpenAd()
        }
    }

    /**
     * Granted permission removes the float view. Without permission, a VIP user not on tab 2 also
     * loses it. The view therefore stays only in the case where requestFloatPermission would show
     * it.
     */
    private fun checkOverlayPermission() {
        ExportFacade.checkPermission(this, object : ExportFacade.Callback<Boolean> {
            override fun onResult(result: Boolean) {
                if (!result) {
                    VipChecker.checkVip(this@WiMainActivity, object : VipChecker.VipCallback {
                        override fun onVipResult(isVip: Boolean) {
                            if (isVip && currentTab != 2) {
                                FloatViewHelper.removeFloatViews(mBinding.floatView)
                            }
                        }
                    })
                } else {
                    FloatViewHelper.removeFloatViews(mBinding.floatView)
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // The toolbox controller gets this activity's context while visible and is stopped in
        // onStop.
        ToolboxDialogController.getInstance().setContext(contextOf(this))
    }

    override fun onStop() {
        super.onStop()
        ToolboxDialogController.getInstance().stop()
    }

}
