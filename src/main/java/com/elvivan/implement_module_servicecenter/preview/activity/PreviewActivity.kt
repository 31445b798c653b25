/*
 * Shows a ViewPager2 of preview pages whose list grows at both ends as the user pages through it.
 * initView reads the routed ReloadingBean, builds the pager and asks the presenter for the first
 * batch. onPreviewsLoaded then replaces, appends or prepends rows, depending on isFirstLoad and
 * requestMode. Near either end of the list, the page-change callback sends a new request anchored
 * on the first or last row, and the two load-state fields keep at most one request in flight. Ad
 * rows get their ad later from loadDrawAd, which finds its row again by identity.
 */
package com.elvivan.implement_module_servicecenter.preview.activity

import app.preview.PreviewListPresenter
import app.preview.model.PreviewCallbacks
import app.ui.extensions.getContextColor
import app.flags.AdConfigManager
import app.flags.LocalFlagManager
import ads.feed.DrawFeedAdLoader
import app.switchconfig.SwitchConfigManager
import com.lxj.xpopup.enums.PopupAnimation
import android.os.Bundle
import android.view.WindowManager
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.elvivan.implement_module_servicecenter.R
import com.elvivan.implement_module_servicecenter.databinding.ActivityPreviewBinding
import com.elvivan.implement_module_servicecenter.widget.dialog.ChangeFaceCourseXPopup
import com.elvivan.implement_module_servicecenter.widget.dialog.ImmersivePreviewGuideXPopup
import com.elvivan.lib_common_new.bean.PreviewInfoBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import toast.ToastUtils2
import com.lxj.xpopup.XPopup
import me.charity.core.adapter.InnerMultipleFragmentAdapterEx

@Route(path = "/servicecenter/preview/PreviewActivity")
@AndroidEntryPoint
class PreviewActivity : Hilt_PreviewActivity<ActivityPreviewBinding, PreviewCallbacks.PreviewListener, PreviewListPresenter>(),
    PreviewCallbacks.PreviewListener {
    /**
     * Each PreviewInfoBean row is shown by the fragment registered for its type key: -4 video, -5
     * picture, -2 ad.
     */
    private lateinit var mReloadingPreviewAdapter: InnerMultipleFragmentAdapterEx<PreviewInfoBean>

    // 分页相关字段
    private var hasNext = false
    private var hasPrevious = false

    companion object {
        /**
         * Sent with each presenter request and read back in onPreviewsLoaded. After the first
         * load, REQUEST_DOWN appends the result and any other mode prepends it.
         */
        private const val REQUEST_NORMAL = 1
        private const val REQUEST_UP = 2
        private const val REQUEST_DOWN = 3

        /**
         * startLoadState moves between NORMAL, LOADING and NO_PREVIOUS, while endLoadState moves
         * between HAS_NEXT, LOADING and NO_MORE.
         */
        private const val LOAD_STATE_LOADING = 1
        private const val LOAD_STATE_HAS_NEXT = 2
        private const val LOAD_STATE_NO_MORE = 3
        private const val LOAD_STATE_NORMAL = 4
        private const val LOAD_STATE_NO_PREVIOUS = 5

        /**
         * Width of the trigger zone at each end. With 30 rows, moving forward onto index 20 or
         * later (20 >= 30 - 10) loads more, and moving back onto index 10 or earlier loads earlier
         * rows.
         */
        private const val PRELOAD_OFFSET = 10
    }

    @Autowired(name = "data")
    @JvmField
    var mData: ReloadingBean? = null

    // 页面来源
    private var pageFrom: Int = 0

    // 专区材料所属专区id
    private var specialId: String? = null

    // 请求模式
    private var requestMode: Int = REQUEST_NORMAL

    private var pageSize = 0

    private var categoryId: Long = 0L  // 分类材料所属分类ID

    /**
     * These starting values let both directions request before the first response, which then
     * replaces them.
     */
    private var startLoadState = LOAD_STATE_NORMAL
    private var endLoadState = LOAD_STATE_HAS_NEXT

    // 首次加载标志
    private var isFirstLoad = true

    override fun hasTitleBar(): Boolean {
        // Returns the opposite of the base class's answer.
        return super.hasTitleBar().not()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 禁止截屏和录屏
        if (!SwitchConfigManager.isScreenRecordingOn && !SwitchConfigManager.isKolScreenRecordingOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        initView()
    }


    /**
     * mData must already hold the "data" extra when this runs. If it is null, the screen shows a
     * toast and closes without building the pager.
     */
    fun initView() {
        mData?.let {
            this.pageFrom = it.pageFrom
            this.categoryId = it.categoryId
            this.specialId = it.specialId

            setupViewPager()

            // 显示引导
            if (LocalFlagManager.isImmersivePreviewLottieShow) {
                // The flag is cleared before the guide is shown, so this guide appears at most
                // once. The change-face guide below does not clear its flag.
                LocalFlagManager.isImmersivePreviewLottieShow = false
                showImmersiveGuide()
            }
            showChangeFaceCourseGuide()

            // 初始化加载数据
            requestMode = REQUEST_NORMAL
            // The first request is anchored on the routed bean's materialId, and its result is
            // placed by the isFirstLoad branch.
            loadReloadingByPageFrom(it)
        } ?: run {
            ToastUtils2.show("数据异常，请稍后再试")
            finish()
        }
    }

    private fun showImmersiveGuide() {
        XPopup.Builder(this)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .shadowBgColor(getContextColor(R.color.black_50))
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(ImmersivePreviewGuideXPopup(this))
            .show()
    }

    private fun showChangeFaceCourseGuide() {
        if (LocalFlagManager.isShowChangeCourse) {
            XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(ChangeFaceCourseXPopup(this))
                .show()
        }
    }

    private fun setupViewPager() {
        with(mBinding.viewPager) {
            // ViewPager2 keeps three pages built on each side of the current one.
            offscreenPageLimit = 3

            // 预设预览套材适配器
            mReloadingPreviewAdapter =
                InnerMultipleFragmentAdapterEx<PreviewInfoBean>(this@PreviewActivity).apply {
                    // 视频预览
                    addFragment(
                        -4,
                        "/changeFace/preview/VideoPreviewFragment"
                    )
                    // 图片预览
                    addFragment(
                        -5,
                        "/changeFace/preview/PicPreviewFragment"
                    )
                    // 广告
                    addFragment(-2, "/servicecenter/preview/ADPreviewFragment")
                }
            adapter = mReloadingPreviewAdapter


            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Shared by the callbacks below. currentPosition is updated only when a drag
                // starts, so all direction checks compare against the page where the last drag
                // began.
                private var isBackward = false
                private var currentPosition = 0

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        currentPosition = mBinding.viewPager.currentItem
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // ViewPager2 reports the page before the visible offset. A forward drag from
                    // page 5 reports 5 and is ignored here, while a backward drag reports 4, which
                    // sets isBackward.
                    if (position == currentPosition) return
                    isBackward = position < currentPosition
                }

                override fun onPageSelected(position: Int) {
                    if (position == currentPosition) return
                    isBackward = position < currentPosition

                    LogUtils.e("registerOnPageChangeCallback position:$position mCurrentPosition:$currentPosition")

                    // 向上翻页
                    if (isBackward && position <= PRELOAD_OFFSET) {
                        val firstPreviewAdapter = mReloadingPreviewAdapter.data.firstOrNull()
                        if (firstPreviewAdapter != null && firstPreviewAdapter.reloadingBean != null) {
                            // requestMode is shared and is only read when a response arrives. It
                            // is left alone while a downward load is pending, so that load's rows
                            // are still appended rather than prepended.
                            if (endLoadState != LOAD_STATE_LOADING) requestMode = REQUEST_UP
                            // The first row's bean is the anchor, and its materialId tells the
                            // presenter where the earlier batch ends.
                            requestStartData(firstPreviewAdapter.reloadingBean!!)
                        }
                        // A backward move never starts a forward load, even in a short list where
                        // both zones overlap.
                        return
                    }

                    // 向下翻页
                    if (position >= mReloadingPreviewAdapter.data.size - PRELOAD_OFFSET) {
                        val endPreviewAdapter = mReloadingPreviewAdapter.data.lastOrNull()
                        // Rows without a reloadingBean cannot anchor a request, so nothing is sent
                        // for them.
                        if (endPreviewAdapter != null && endPreviewAdapter.reloadingBean != null) {
                            if (startLoadState != LOAD_STATE_LOADING) requestMode = REQUEST_DOWN
                            requestEndData(endPreviewAdapter.reloadingBean!!)
                        }
                    }
                }
            })
        }
    }

    private fun loadReloadingByPageFrom(reloadingBean: ReloadingBean) {
        // pageFrom selects the presenter call and its key: a category, special or hot id, or the
        // store type. Values outside 1 to 6 send no request. requestEndData and requestStartData
        // use the same mapping.
        when (pageFrom) {
            1, 4, 6  -> {
                presenter.onBytesReceived(reloadingBean.categoryId, requestMode, reloadingBean.materialId)
            }
            2 -> presenter.onFileStart(reloadingBean.specialId, reloadingBean.materialId, requestMode)
            3 -> presenter.onFileComplete(reloadingBean.storeType.toString(), reloadingBean.materialId, requestMode)
            5 -> presenter.onChunkProgress(reloadingBean.hotId, reloadingBean.materialId, requestMode)
        }
    }

    // 向下加载后一页数据
    private fun requestEndData(bean: ReloadingBean) {
        // Proceeds only when more rows exist and no upward load is running, so the two directions
        // never overlap.
        if (endLoadState == LOAD_STATE_HAS_NEXT && startLoadState != LOAD_STATE_LOADING) {
            endLoadState = LOAD_STATE_LOADING
            when (pageFrom) {
                1, 4, 6 -> presenter.onBytesReceived(bean.categoryId, requestMode, bean.materialId)
                2 -> presenter.onFileStart(bean.specialId, bean.materialId, requestMode)
                3 -> presenter.onFileComplete(bean.storeType.toString(), bean.materialId, requestMode)
                5 -> presenter.onChunkProgress(bean.hotId, bean.materialId, requestMode)
            }
        }
    }

    // 向上加载前一页数据
    private fun requestStartData(bean: ReloadingBean) {
        // The same guard for the other direction: earlier rows must exist and no downward load may
        // be running.
        if (startLoadState == LOAD_STATE_NORMAL && endLoadState != LOAD_STATE_LOADING) {
            startLoadState = LOAD_STATE_LOADING
            when (pageFrom) {
                1, 4, 6 -> presenter.onBytesReceived(bean.categoryId, requestMode, bean.materialId)
                2 -> presenter.onFileStart(bean.specialId, bean.materialId, requestMode)
                3 -> presenter.onFileComplete(bean.storeType.toString(), bean.materialId, requestMode)
                5 -> presenter.onChunkProgress(bean.hotId, bean.materialId, requestMode)
            }
        }
    }

    /**
     * 实现PreviewListener接口的方法
     */
    override fun onPreviewsLoaded(
        previewBeans: List<PreviewInfoBean>?,
        hasPrevious: Boolean,
        hasNext: Boolean
    ) {
        // This is the single callback for initial, downward and upward results, and it tells them
        // apart by isFirstLoad and requestMode.
        this.hasPrevious = hasPrevious
        this.hasNext = hasNext

        val isDataEmpty = previewBeans.isNullOrEmpty()

        if (!isDataEmpty) {
            // Each new row gets this screen's source context, so a later request anchored on that
            // row carries the same pageFrom and key. For source 5 the row keeps its own values.
            previewBeans?.forEach {
                it.reloadingBean?.pageFrom = pageFrom
                when (pageFrom) {
                    2 -> it.reloadingBean?.specialId = specialId
                    3 -> it.reloadingBean?.materialType = mData!!.storeType
                    5 -> {}
                    else -> it.reloadingBean?.categoryId = this.categoryId
                }
            }
            // 初始化首次加载
            if (isFirstLoad) {
                isFirstLoad = false

                // 找到初始位置的索引
                var startPosition = previewBeans!!.indexOfFirst {
                    it.reloadingBean?.materialId ==  mData!!.materialId
                }
                // If the routed material is not in the batch, the pager opens at the first row.
                if (startPosition == -1) {
                    startPosition = 0
                }

                // 设置数据并跳转到指定位置
                mReloadingPreviewAdapter.setNewData(previewBeans)
                // Posted so that the jump and the ad scan run after the pager has taken the new
                // data.
                mBinding.viewPager.post {
                    // 直接跳转到指定位置
                    mBinding.viewPager.setCurrentItem(
                        startPosition,
                        false
                    )

                    // 检查所有广告位置
                    mReloadingPreviewAdapter.data.forEachIndexed { index, previewBean ->
                        if (previewBean.dataType == -2 && previewBean.gmDrawAd == null) {
                            loadDrawAd(index)
                        }
                    }
                }

                // Both states are set from the response flags here, which re-enables or closes
                // each direction.
                endLoadState = if (this.hasNext) LOAD_STATE_HAS_NEXT else LOAD_STATE_NO_MORE
                startLoadState = if (this.hasPrevious) LOAD_STATE_NORMAL else LOAD_STATE_NO_PREVIOUS
                return
            }
        }

        // A null list marks the end. An empty list is still appended, and hasNext decides the
        // state.
        if (requestMode == REQUEST_DOWN) {
            // 如果没有更多数据，直接设置为无更多的下一页
            if (previewBeans == null) {
                this.hasNext = false
                endLoadState = LOAD_STATE_NO_MORE
                return
            }
            mReloadingPreviewAdapter.addData(previewBeans)
            // 更新hasNext状态
            endLoadState = if (this.hasNext) LOAD_STATE_HAS_NEXT else LOAD_STATE_NO_MORE
            // 检查广告位置
            mBinding.viewPager.post {
                mReloadingPreviewAdapter.data.forEachIndexed { index, previewBean ->
                    if (previewBean.dataType == -2 && previewBean.gmDrawAd == null) {
                        loadDrawAd(index)
                    }
                }
            }
            return
        }
        // 如果没有更多数据，直接设置为无更多的上一页
        if (previewBeans == null) {
            this.hasPrevious = false
            startLoadState = LOAD_STATE_NO_PREVIOUS
            return
        }
        // Prepending shifts every existing row's index by the size of the new list.
        mReloadingPreviewAdapter.insertData(0, previewBeans)

        // 更新hasPrevious状态
        startLoadState = if (this.hasPrevious) LOAD_STATE_NORMAL else LOAD_STATE_NO_PREVIOUS

        // 检查广告位置
        mBinding.viewPager.post {
            mReloadingPreviewAdapter.data.forEachIndexed { index, previewBean ->
                if (previewBean.dataType == -2 && previewBean.gmDrawAd == null) {
                    loadDrawAd(index)
                }
            }
        }
    }

    /**
     * The row object is captured now, because its index can change before the ad arrives. The
     * space id comes from the "gromoreDraw"/"previewList" config, with a fixed fallback string
     * when no config exists.
     */
    private fun loadDrawAd(position: Int) {
        val adItem = mReloadingPreviewAdapter.data[position]
        val adSenceId = AdConfigManager.getAdConfig("gromoreDraw", "previewList")?.spaceId ?: "YOUR_DRAW_AD_SPACE_ID"
        DrawFeedAdLoader().apply {
            setLoadCallback(object : DrawFeedAdLoader.DrawFeedAdLoadCallback {
                override fun onAdLoaded(drawFeedAD: TTDrawFeedAd) {
                    // The ad is written to the row it was requested for, wherever that row now sits.
                    val index = mReloadingPreviewAdapter.data.indexOfFirst { it === adItem }
                    // The row is gone from the list, so the ad is dropped.
                    if (index < 0) return
                    adItem.gmDrawAd = drawFeedAD
                    mReloadingPreviewAdapter.notifyItemChanged(index)
                }

                // The row's gmDrawAd stays null, so a later scan requests an ad for it again.
                override fun onFailed() {
                }
            })
        }.loadDrawFeedAd2(this, adSenceId)
    }
}
