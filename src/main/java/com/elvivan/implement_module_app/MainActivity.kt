/*
 * Runs the main screen: a bottom tab row and a ViewPager2 whose pages are fragments looked up by
 * route. onCreate starts the service center, builds the tabs in initView, then handles the launch
 * intent, which checks the app version and either shows a confirm dialog or may load an
 * interstitial ad throttled by a stored timestamp. Back presses, tab clicks and onNewIntent all
 * switch pages through selectTab, which keeps pager, tab adapter, tab background, secure flag and
 * currentTab together. On each resume the presenter rechecks subscription status, and the floating
 * entry config it reports drives memberUpgradeBean.
 */
package com.elvivan.implement_module_app

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.elvivan.export_module_servicecenter.bean.ADSenceConfigBean
import com.elvivan.export_module_servicecenter.provider.ADConfigProvider
import com.elvivan.gromore.GMInterstitialFullADManager
import com.elvivan.implement_module_app.bean.MainTabBean
import com.elvivan.implement_module_app.databinding.ActivityMainBinding
import com.elvivan.implement_module_app.widget.dialog.ExitAppXPopup
import com.elvivan.lib_common_new.bean.AppVersionBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.bean.SchemeInfoBean
import com.elvivan.lib_common_new.bean.SubscribeInfo
import com.elvivan.lib_common_new.bean.jumpToAnyWhereWithRoute
import com.elvivan.lib_common_new.widget.dialog.AppUpdateXPopup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import dagger.hilt.android.AndroidEntryPoint
import com.lxj.xpopup.interfaces.SimpleCallback
import javax.inject.Inject
import me.charity.core.adapter.InnerPagerState2Adapter
import me.charity.core.bean.EventBusMessageEvent
import app.changeface.getChangeFaceService
import app.dialog.openConfirmDialog
import app.main.HomeContract
import app.main.HomePresenter
import mvp.BasePresenter
import servicecenter.ServiceCenterManager.getServiceCenter
import app.switchconfig.RemoteConfigManager
import app.switchconfig.SwitchConfigManager
import app.switchconfig.UserInfoManager
import app.ui.extensions.dispatchActivityEvent
import app.ui.extensions.dispatchFragmentEvent
import app.ui.extensions.getContextColor
import app.ui.extensions.ActivityRouter
import app.ui.extensions.setVisibleOrGone

/**
 * The activity is its own HomeContract.View2, so presenter results arrive in showSubscribeInfo,
 * showAppVersion and showReloadingConfig.
 */
@AndroidEntryPoint
@Route(path = "/app/MainActivity")
class MainActivity : Hilt_MainActivity<ActivityMainBinding, HomeContract.View2>(), HomeContract.View2 {
    /** app 业务模块主页面：服务中心、换装、特效、我的 */
    @Inject
    lateinit var mMainTabAdapter: MainTabAdapter

    /** 是否开启换装和特效 */
    private var showChangeFaceTabs = true

    /**
     * Index of the page shown, where 0 is home; it is written only in selectTab and read by the
     * back key handling.
     */
    private var currentTab = 0

    /**
     * Kept so a second back press while the exit popup is showing does not open another one.
     */
    private var exitPopup: ExitAppXPopup? = null

    /**
     * Last config accepted by showReloadingConfig; while it is null, tapping memberUpgrade does
     * nothing.
     */
    private var memberUpgradeBean: ReloadingBean? = null
    private val pagerAdapter by lazy { InnerPagerState2Adapter(this) }
    /**
     * Created on first use from showSplashAdIfNeeded; the callback shows the ad as soon as a video
     * is cached, so loadAd alone leads to display.
     */
    private val adManager: GMInterstitialFullADManager by lazy {
        GMInterstitialFullADManager().apply {
            registerLifecycle(this@MainActivity.lifecycle)
            setAdCallback(object : GMInterstitialFullADManager.InterstitialAdCallback {
                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                    showAd(this@MainActivity)
                }
            })
        }
    }
    /**
     * Only HomePresenter is registered; later lookups in presenterMap use its class name and safe
     * casts, so a missing entry is skipped.
     */
    override fun createPresenters(): MutableList<BasePresenter<HomeContract.View2>> {
        return mutableListOf(HomePresenter())
    }

    fun initView() {
        // Read only once here, so a later switch change does not rebuild the tabs. The face and
        // effect tabs also need their pages: a lost route (no change-face module) leaves them out.
        val faceFragment = if (SwitchConfigManager.isReloadingShow) ActivityRouter.getFragment(this, "/changeFace/fragment/ChangeFaceFragment", null) else null
        val effectFragment = if (faceFragment != null) ActivityRouter.getFragment(this, "/changeFace/effect/EffectFragment", null) else null
        showChangeFaceTabs = faceFragment != null && effectFragment != null
        mBinding.run {
            setOnClickListeners(memberUpgrade)
            // Page order must match tab order because a tab position is used as the pager index:
            // home 0, face 1 and effect 2 when shown, mine last, so mine is 1 when the change-face
            // tabs are off.
            val fragments = arrayListOf<Fragment>().apply {
                add(ActivityRouter.getFragment(this@MainActivity, "/servicecenter/home/HomeFragment", null))
            }
            val tabs = arrayListOf<MainTabBean>().apply {
                add(MainTabBean(com.elvivan.module.skin.R.raw.lottie_tab_home, "home", "首页", true))
            }
            if (showChangeFaceTabs) {
                fragments.add(faceFragment!!)
                tabs.add(MainTabBean(com.elvivan.module.skin.R.raw.lottie_tab_face, "face", "换装", false))
                fragments.add(effectFragment!!)
                tabs.add(MainTabBean(com.elvivan.module.skin.R.raw.lottie_tab_effect, "effect", "特效", false))
            }
            fragments.add(ActivityRouter.getFragment(this@MainActivity, "/app/MineFragment", null))
            tabs.add(MainTabBean(com.elvivan.module.skin.R.raw.lottie_tab_mine, "mine", "我的", false))
            pagerAdapter.setFragments(fragments)
            viewPager2.apply {
                // Swiping is off, so pages change only through selectTab and the tab row stays in
                // step.
                isUserInputEnabled = false
                adapter = pagerAdapter
                // The limit equals the page count (2 or 4), so built pages are kept rather than
                // recreated on switching.
                offscreenPageLimit = pagerAdapter.itemCount
            }
            // One grid column per tab, giving a single row of 2 or 4 cells.
            tabRecyclerView.layoutManager = GridLayoutManager(this@MainActivity, tabs.size)
            mMainTabAdapter.let {
                it.setList(tabs)
                it.setOnItemClickListener { _, _, position ->
                    // 点击的不是当前选中的 Tab 时才切换
                    if (mMainTabAdapter.data.indexOfFirst { tab -> tab.tabIsChecked } != position) {
                        // Runs only when the clicked position differs from the index of the
                        // checked tab.
                        selectTab(position)
                    }
                }
                tabRecyclerView.adapter = it
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // 检测订阅状态
        (presenterMap[HomePresenter::class.java.name] as HomePresenter?)?.fetchSubscribeStatus()
    }

    /**
     * A null info counts as no ring status, so membership alone decides; when not subscribed, the
     * float config result arrives later in showReloadingConfig.
     */
    override fun showSubscribeInfo(info: SubscribeInfo?) {
        // 是否订阅
        val isSubscribe = (info?.userRingStatus ?: false) || UserInfoManager.isMember
        if (isSubscribe) {
            mBinding.memberUpgrade.setVisibleOrGone(true)
        } else {
            // 请求浮窗
            (presenterMap[HomePresenter::class.java.name] as HomePresenter?)?.fetchReloadingConfig()
        }
    }

    /**
     * Returns the inverse of the base class default rather than a fixed value; isStatusBarDarkFont
     * below does the same.
     */
    override fun needsEventBus(): Boolean {
        return !super.needsEventBus()
    }

    override fun isStatusBarDarkFont(): Boolean {
        return !super.isStatusBarDarkFont()
    }

    //返回按钮点击
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // On a non-home tab, back returns to home; on home it opens the exit popup. Both consume
        // the key, so back never finishes the activity here.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (currentTab != 0) {
                selectTab(0)
                return true
            } else {
                showExitPopup()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun showExitPopup() {
        exitPopup?.let {
            if (it.isShow()) {
                return
            }
        }
        // A new popup is built each time because isDestroyOnDismiss destroys the old one when it
        // is dismissed.
        exitPopup = ExitAppXPopup(this)
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onCreated(popupView: BasePopupView?) {
                    exitPopup?.showFeedAd(this@MainActivity)
                }
            })
            .asCustom(exitPopup).show()
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return

        // Missing extras default to 0. For example tabPos 1 with subTabPos 0 selects page 1 and
        // sends event code 1 with slidId; any other subTabPos sends code 2.
        val tabPos = intent.getIntExtra("tabPos", 0)
        selectTab(tabPos)

        val subTabPos = intent.getIntExtra("subTabPos", 0)
        val slidId = intent.getLongExtra("slidId", 0)
        when (tabPos) {
            1 -> {
                // Posted after the setCurrentItem post made in selectTab, so it runs once the page
                // has switched.
                mBinding.viewPager2.post {
                    val currentFragment = pagerAdapter.getFragment(tabPos)
                    currentFragment?.dispatchFragmentEvent(EventBusMessageEvent(if (subTabPos == 0) 1 else 2, slidId), true)
                    getChangeFaceService(currentFragment)?.run {
                        showFaceFragment(currentFragment!!, subTabPos)
                    }
                }
            }
            2 -> {
                // For tabPos 2 the event, code 3, goes to the activity instead of a fragment.
                dispatchActivityEvent(EventBusMessageEvent(3, slidId), true)
            }
        }
    }

    private fun selectTab(index: Int) {
        mBinding.run {
            // White background on home, dark color on every other tab.
            tabRecyclerView.setBackgroundColor(this@MainActivity.getContextColor(if (index == 0) com.elvivan.implement_module_app.R.color.white else com.elvivan.module.common_new.R.color.c_222222))
            viewPager2.post {
                viewPager2.setCurrentItem(index, false)
            }
            // The secure flag is re-read from the switch on every tab change, not only at startup.
            setSecureFlag(SwitchConfigManager.isScreenRecordingOn)
            mMainTabAdapter.run {
                selectTab(index)
            }
        }
        // Set at once, even though the pager move itself is posted.
        currentTab = index
    }

    /**
     * FLAG_SECURE, which blocks screenshots and screen recording, is added when the argument is
     * false and cleared when it is true.
     */
    private fun setSecureFlag(visible: Boolean) {
        if (!visible) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.elvivan.implement_module_app.R.id.member_upgrade -> {
                // Jumps along the bean's route, passing orderFrom as home_float.
                memberUpgradeBean?.run {
                    jumpToAnyWhereWithRoute(this@MainActivity, bundleOf("orderFrom" to "home_float"))
                }
            }
        }
    }

    override fun showAppVersion(appVersionBean: AppVersionBean) {
        // When isNewVersion is true no popup appears; otherwise an update popup that back and
        // outside taps cannot close is shown.
        if (appVersionBean.isNewVersion) {
            return
        }
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(AppUpdateXPopup(this).apply {
                setUpdateInfo(appVersionBean)
            }).show()
    }

    override fun showReloadingConfig(config: ReloadingBean?) {
        // Accepted only with a non-empty coverImage; otherwise memberUpgradeBean keeps any earlier
        // value.
        if (config != null && config.coverImage?.isNotEmpty() == true) {
            memberUpgradeBean = config
            mBinding.memberUpgrade.setVisibleOrGone(false)
            mBinding.memberUpgrade.setFloatImage(config.coverImage!!)
        } else {
            mBinding.memberUpgrade.setVisibleOrGone(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Closes every other activity, so this one is left alone on the stack.
        com.blankj.utilcode.util.ActivityUtils.finishAllActivitiesExceptNewest()

        // Skipped entirely when no service center is returned; the remote config refresh runs only
        // inside this block.
        getServiceCenter(this)?.run {
            initService()
            releaseService()
            RemoteConfigManager.getInstance().refresh()
        }
        // Tabs are built before the launch intent is handled, and the change-face service starts
        // last.
        initView()
        handleLaunchIntent()

        getChangeFaceService(this@MainActivity)?.run {
            startFaceChange()
        }
    }

    private fun showSplashAdIfNeeded() {
        // The switch is only the default; a parsed ad config overrides on or off, the space id and
        // the interval.
        var adIsOpen = SwitchConfigManager.isHomeScreenInsertADShow
        // 获取广告配置
        val adCacheInfo = ADConfigProvider.getADConfig("gromoreInterFull", "splashEnterMainPage")
        var intervalTime = 0
        var widget = "YOUR_GROMORE_SPACE_ID"
        adCacheInfo?.toString()?.let {
            val adCacheInfoBean = GsonUtils.fromJson(it, ADSenceConfigBean::class.java)
            if(adCacheInfoBean != null) {
                adIsOpen = adCacheInfoBean.status == 1
                adCacheInfoBean.spaceId?.also { spaceId ->
                    widget = spaceId
                }
                // Seconds: eachShowTime 30 requires 30000 ms since the stored time. With no config
                // the interval stays 0, so an enabled switch always passes.
                intervalTime = adCacheInfoBean.value.eachShowTime
            }
        }
        // 需要展示广告 && 展示间隔 >= 配置时间
        if (adIsOpen && System.currentTimeMillis() - SwitchConfigManager.mainPageShowADTime >=
            intervalTime * 1000
        ) {
            // Stored before loading, so the interval counts from this attempt even if the ad never
            // shows.
            SwitchConfigManager.mainPageShowADTime = System.currentTimeMillis()
            adManager.loadAd(this, widget)
        }
    }

    private fun handleLaunchIntent() {
        (presenterMap[HomePresenter::class.java.name] as HomePresenter?)?.run {
            checkAppVersion()
        }
        (intent.getSerializableExtra("schemeInfoBean") as SchemeInfoBean?)?.let {
            handleSchemeInfo(it)
        } ?: run {
            // A tourist who is also a member with prompt switch 1 gets the confirm dialog instead
            // of the ad.
            if (UserInfoManager.isTourist && UserInfoManager.isMember && SwitchConfigManager.getPromptSwitch() == 1) {
                runPendingAction()
            } else {
                // 启动广告
                showSplashAdIfNeeded()
            }
        }
    }

    private fun runPendingAction() {
        showConfirmDialog()
    }

    private fun handleSchemeInfo(it: SchemeInfoBean) {
        it.routePath
    }

    fun loadAppData() {

    }

    private fun showConfirmDialog() {
        openConfirmDialog(this) { }
    }
}
