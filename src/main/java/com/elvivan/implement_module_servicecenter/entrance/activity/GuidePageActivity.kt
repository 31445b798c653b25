/*
 * Runs an onboarding pager built from a list of ReloadingBean pages passed in the intent, with
 * indicator dots and a title image that follow the selected page. onCreate either routes to the
 * main page when the list is null or empty, or calls initView, which builds one routed fragment
 * per entry and wires the ViewPager2 callbacks. Each page selection refreshes the view through
 * updatePage and restarts a countdown whose finish calls goToNextPage. The back press, skip and
 * start buttons and the overscroll past the last page all go through startNextActivity, which
 * fetches content and then opens a VIP page or finishes.
 */
package com.elvivan.implement_module_servicecenter.entrance.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import aop.ClickTracked
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.implement_module_servicecenter.R
import com.elvivan.implement_module_servicecenter.databinding.ActivityGuidePageBinding
import com.elvivan.implement_module_servicecenter.entrance.adapter.GuideIndicatorAdapter
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.rxjava.rxlife.life
import dagger.hilt.android.AndroidEntryPoint
import app.ui.extensions.ImageLoader
import app.ui.extensions.ActivityRouter
import app.ui.extensions.setVisibleOrGone
import app.flags.LocalFlagManager
import javax.inject.Inject
import app.switchconfig.SwitchConfigManager
import app.switchconfig.UserInfoManager
import me.charity.core.adapter.InnerPagerState2Adapter
import me.charity.core.frame.decoration.SpacesItemDecoration
import api.ext.HttpClient
import app.tenant.config.SdkConfig
import app.ui.extensions.navigateTo
import app.vip.route.openVipPage

@AndroidEntryPoint
@Route(path = "/servicecenter/entrance/GuidePageActivity")
class GuidePageActivity : Hilt_GuidePageActivity<ActivityGuidePageBinding>() {
    /**
     * Set from the intent in onCreate; initView, updatePage and the start_learn click use !! on
     * it, so they rely on onCreate having found it non-empty.
     */
    var guidePages: List<ReloadingBean>? = null

    @Inject
    lateinit var mGuideIndicatorAdapter: GuideIndicatorAdapter


    /**
     * Filled in initView with one fragment per guide page, in the same order, so a pager index
     * also indexes guidePages.
     */
    var fragments: MutableList<Fragment> = mutableListOf()



    /**
     * On the last page, the guide is left only when the guideLastPageAutoSkipSec flag is true. On
     * any other page it moves one page forward, which fires onPageSelected and restarts the timer.
     */
    fun goToNextPage() {
        if (mBinding.viewPager.currentItem == fragments.size - 1) {
            if (SwitchConfigManager.guideLastPageAutoSkipSec) {
                startNextActivity()
            }
        } else {
            mBinding.viewPager.setCurrentItem(mBinding.viewPager.currentItem+1)
        }
    }

    /**
     * The image comes from guidePages at the passed index, while the indicator and buttons read
     * the pager's currentItem. For example, with 3 pages at index 2, startUse is gone and nextStep
     * is visible.
     */
    fun updatePage(index: Int) {
        ImageLoader.loadImage(mBinding.guideTitleImage,guidePages!![index].coverImage)
        mGuideIndicatorAdapter.setCheckedPosition(mBinding.viewPager.currentItem)
        mBinding.startUse.setVisibleOrGone(mBinding.viewPager.currentItem != fragments.size - 1)
        mBinding.nextStep.setVisibleOrGone(mBinding.viewPager.currentItem == fragments.size - 1)
    }

    /**
     * Lazy, so the timer is created on first use. The span is guideAutoSkipSec converted to
     * milliseconds with one-second ticks; for example, 5 gives 5000L.
     */
    private val countDownTimer: CountDownTimer by lazy {
        CountDownTimer(
            lifecycle, (SwitchConfigManager.guideAutoSkipSec) * 1000L,
            1000L
        ).apply {
            setListener(object : CountDownTimer.TimerListener {

                override fun onFinish() {
                    goToNextPage()
                }

            })
        }
    }

    fun initView() {
        // Marks the first entry as checked before the list reaches the indicator adapter.
        guidePages!![0].isChecked = true
        setOnClickListeners(
            mBinding.nextStep,
            mBinding.startLearn,
            mBinding.startUse,
            mBinding.skipGuidePage
        )
        mBinding.indicatorRecycler.apply {
            adapter = mGuideIndicatorAdapter
            layoutManager = LinearLayoutManager(this@GuidePageActivity, RecyclerView.HORIZONTAL, false)
            addItemDecoration(SpacesItemDecoration(this@GuidePageActivity, 0).apply {
                setColorAndSize(me.charity.core.R.color.transparent, me.charity.core.R.dimen.dp_6)
            })
        }
        mGuideIndicatorAdapter.setList(guidePages)
        for (guidePage in guidePages!!) {
            fragments.add(
                (ActivityRouter.getFragment(
                    this,
                    "/servicecenter/entrance/GuidePageFragment",
                    bundleOf("guidePageBean" to guidePage)
                ))
            )
        }
        mBinding.viewPager.apply {
            isUserInputEnabled = true
            adapter = InnerPagerState2Adapter(this@GuidePageActivity).apply {
                setFragments(fragments)
            }
            // Keeps every guide fragment alive at once rather than only the neighbours.
            offscreenPageLimit = fragments.size
            // Captured by the callback below. It stays true only across a drag on the last page
            // that never reaches the settling state.
            var isDraggingToEnd = false // 标记是否正在向最后一项拖动

            /**
             * 在最后一页继续拖动时，直接跳转
             */
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                // Acts only while the last page is current. A drag that goes straight to idle,
                // such as pulling past the end, leaves the guide. A drag that settles resets the
                // flag, so it does not leave.
                override fun onPageScrollStateChanged(state: Int) {
                    if (mBinding.viewPager.currentItem == fragments.size - 1) {
                        when (state) {
                            ViewPager2.SCROLL_STATE_DRAGGING -> {
                                isDraggingToEnd =
                                    true // 开始拖动，标记为true（注意：此处的拖动可能在任何方向）
                            }

                            ViewPager2.SCROLL_STATE_IDLE -> {
                                if (isDraggingToEnd) {
                                    startNextActivity()
                                }
                            }

                            ViewPager2.SCROLL_STATE_SETTLING -> {
                                isDraggingToEnd = false // 进入惯性滑动，重置标记
                            }
                        }
                    }
                }

                // Cancelling and then starting gives each newly selected page a full countdown.
                // When guideAutoSkipSec is 0 or below, the timer is never started.
                override fun onPageSelected(position: Int) {
                    updatePage(position)
                    if (SwitchConfigManager.guideAutoSkipSec > 0L) {
                        countDownTimer.cancel()
                        countDownTimer.start()
                    }
                }
            })
        }
        // Sets page 0's image and buttons directly, since registering the callback does not report
        // the initial page.
        updatePage(0)
    }

    override fun isSwipeBackEnabled(): Boolean {
        return !super.isSwipeBackEnabled()
    }

    @ClickTracked
    override fun onClick(v: View) {
        when (v.id) {
            R.id.next_step -> {
                // Changing currentItem also fires onPageSelected, so updatePage runs twice for the
                // same index.
                mBinding.viewPager.currentItem = mBinding.viewPager.currentItem + 1
                updatePage(mBinding.viewPager.currentItem)
            }

            R.id.start_learn -> {
                // The current page's bean is passed on and stored in LocalFlagManager.
                startNextActivity(guidePages!![mBinding.viewPager.currentItem], false)
            }

            R.id.skip_guide_page -> {
                startNextActivity(isSkipClick = true)
            }

            R.id.start_use -> {
                startNextActivity()
            }
        }
    }

    @ClickTracked
    fun startNextActivity(
        homeFunctionBean: ReloadingBean? = null,
        isSkipClick: Boolean = false
    ) {
        // Stored before the request, so the value is kept even if the request fails.
        LocalFlagManager.guideFunctionBean = homeFunctionBean
        // life(this) ties the subscription to this activity. A null or empty list, or an error,
        // finishes the activity. Otherwise, a non-member gets the VIP page for the first item's
        // realRoutePath with orderFrom "guide_page", and a member just finishes.
        HttpClient.get("/open/common/content/get/page")
            .addParam("sceneId", "1004")
            .toObservableList(ReloadingBean::class.java)
            .life(this)
            .subscribe(
                { homeFunctionBeans ->
                    if (homeFunctionBeans == null || homeFunctionBeans.isEmpty()) {
                        finish()
                    } else {
                        val routePath = homeFunctionBeans[0].realRoutePath
                        if (!UserInfoManager.isMember) {
                            openVipPage(
                                routePath,
                                bundleOf("orderFrom" to "guide_page"),
                                true
                            )
                        } else {
                            finish()
                        }
                    }
                },
                { e ->
                    finish()
                }
            )
    }

    /**
     * Back goes through the same exit path instead of the default behaviour.
     */
    override fun onBackPressed() {
        startNextActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window is marked secure, which blocks screenshots and recording, unless either
        // recording switch is on.
        if (!SwitchConfigManager.isScreenRecordingOn && !SwitchConfigManager.isKolScreenRecordingOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        ImmersionBar.with(this, false).statusBarDarkFont(false).init()
        // A missing extra gives null, which takes the main-route branch below.
        guidePages = intent.getSerializableExtra("guidePageList") as List<ReloadingBean>?
        if (guidePages == null || guidePages!!.isEmpty()) {
            navigateTo(
                SdkConfig.getInstance().mainRoute,
                isFinish = true
            )
        } else {
            initView()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because the timer is lazy, this call creates it if it was never used.
        countDownTimer.cancel()
    }

}
