/*
 * Runs a membership purchase screen that shows package cards filtered by the chosen pay type,
 * carousels of text and images, an optional looping video and an animated strip of opening
 * records, then places an order and handles its outcome. Data enters through loadData, which asks
 * VipCenterPresenter for rules, goods, carousel content and UI config; the presenters answer
 * through the VipCenterContract.IView callbacks here. The selected goods, the current pay type and
 * the rule map keyed by mode are shared state that refreshAgreement, updateStartPayText and
 * onClick all read. A pay tap passes the renewal-agreement checks before createOrder calls
 * PayPresenter, and the success callbacks either start an account conversion for guests in
 * pay-flow mode 1 or close the page with a result.
 */
package com.elvivan.lib_vip.activity

import account.AccountConvertHelper
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import aop.SingleClick
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ResourceUtils
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_login.activity.LoginActivity
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.adapter.CarouselTextBannerAdapter
import com.elvivan.lib_vip.adapter.MemberPackageHorizontalAdapter
import com.elvivan.lib_vip.adapter.VIPRotationImageAdapter
import com.elvivan.lib_vip.bean.CarouselOpeningRecordBean
import com.elvivan.lib_vip.bean.CarouselTextBean
import com.elvivan.lib_vip.bean.CarouselTextImageBean
import com.elvivan.lib_vip.bean.GoodsListBean
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import com.elvivan.lib_vip.bean.SubscribeRuleBean
import com.elvivan.lib_vip.databinding.ActivityVipCenterBinding
import com.elvivan.lib_vip.widget.dialog.PaymentAgreementDescXPopup
import com.elvivan.lib_vip.widget.dialog.PaymentAgreementXPopup
import com.lxj.xpopup.XPopup
import com.zhpan.bannerview.BannerViewPager
import common.AppConfig
import common.OpeningRecordData
import common.PayResultHelper
import common.UserInfoUtil
import contract.VipCenterContract
import dagger.hilt.android.AndroidEntryPoint
import app.ui.extensions.getContextColor
import app.ui.extensions.getContextDimension
import app.ui.extensions.getContextDimensionPixelSize
import app.ui.extensions.getViewDimensionPixelSize
import app.ui.extensions.navigateTo
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.startBreathAnimation
import java.util.Random
import javax.inject.Inject
import me.charity.core.bean.EventBusMessageEvent
import me.charity.core.frame.decoration.SpacesItemDecoration
import mvp.BasePresenter
import pay.PayPresenter
import vodplayer.VodPlayerWrapper
import vipcenter.VipCenterPresenter

@AndroidEntryPoint
@Route(path = "/vip/VipCenterActivity")
class VIPCenterActivity : Hilt_VIPCenterActivity<ActivityVipCenterBinding, VipCenterContract.IView>(), VipCenterContract.IView {

    @Autowired(name = "isCreateCoupon")
    @JvmField
    var mCreateCoupon = false

    /**
     * 是否自定义启动动画
     */
    @Autowired(name = "isCustomAnim")
    @JvmField
    var mIsCustomAnim = false

    /**
     * When true, the close button is hidden and disabled for the first 3000 ms, and onBackPressed
     * ignores back presses during that time.
     */
    @Autowired(name = "isStartFromGuide")
    @JvmField
    var mIsStartFromGuide = false

    @Autowired(name = "orderFrom")
    @JvmField
    var mOrderFrom: String = ""

    /**
     * 轮播文案
     */
    private lateinit var mCarouselBanner: BannerViewPager<CarouselTextBean>

    /**
     * 支付方式 1 微信 2 支付宝
     */
    private var mPayType = 2

    private var mMode = 1

    private var mPayState = 0

    /**
     * 点击购买的商品
     */
    private var mSelectedGoods: GoodsListBean? = null

    /**
     * Holds the rule that refreshAgreement last matched; showAgreementDescPopup force-unwraps it
     * to read subCount, so the description popup needs a matched rule first.
     */
    private var mSubscribeRuleBean: SubscribeRuleBean? = null

    /**
     * The breathing animation on the pay button starts after layout and is cancelled in onDestroy.
     */
    private var startPayAnimator: AnimatorSet? = null

    /**
     * Injected by Hilt; its timers are cancelled in onDestroy.
     */
    @Inject
    lateinit var mMemberPackageHorizontalAdapter: MemberPackageHorizontalAdapter

    /**
     * Carries the 500 ms gaps of the opening-record loop; onDestroy removes all of its callbacks,
     * which stops the loop.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Both are copied from the matched rule in refreshAgreement; until rules arrive they stay at
     * normal and 1, so a pay tap on exchange-2 goods goes straight to startPay.
     */
    private var mRenewPop = RENEW_TYPE_NORMAL
    private var mSubPop = 1

    /**
     * 业务相关配置
     */
    private var mSubscribeRuleMap = mutableMapOf<Int, SubscribeRuleBean>()

    /**
     * Built lazily on first show. Its next-step button repeats the subPop branch of onClick: with
     * subPop 2 it requests compliance info, whose answer comes back through onRulePopWindowInfo
     * and opens the description popup; otherwise it pays at once.
     */
    private val mPaymentAgreementPopup by lazy {
        PaymentAgreementXPopup(this@VIPCenterActivity).apply {
            setOnStartNextStepClickListener {
                if (mSubPop == 2) {
                    findPresenterByType<VipCenterPresenter>()?.formatCompliance(
                        mSelectedGoods!!.id,
                        mSelectedGoods!!.gType
                    )
                } else {
                    startPay()
                }
            }
        }
    }

    /**
     * The description popup is the last step before payment; its next-step button always starts
     * the order.
     */
    private val mPaymentAgreementDescPopup by lazy {
        PaymentAgreementDescXPopup(this@VIPCenterActivity).apply {
            setOnStartNextStepClickListener {
                startPay()
            }
        }
    }

    /**
     * Set to false when no loaded goods carry an ali pay type.
     */
    private var mHasAliPay = true

    /**
     * 切换支付方式要更新UI，保留这个最原始数据
     */
    private var mAllGoodsList: MutableList<GoodsListBean> = mutableListOf()

    /**
     * Assigned in loadData before the animation loop first reads it; recordIndex wraps back to 0
     * at the list end.
     */
    private lateinit var mMemberOpeningRecordList: List<CarouselOpeningRecordBean>
    private var recordIndex = 0

    private var mPendingPay = false

    private var hasAliAccount = false

    /**
     * A guest in pay-flow mode 1 goes through account conversion before the page closes; everyone
     * else closes at once with a success result.
     */
    override fun onPayFinished() {
        if (UserInfoUtil.isGuest() && AppConfig.getPayFlowMode() == 1) {
            startConvert()
        } else {
            closePage(true)
        }
    }

    override fun createPresenters(): List<BasePresenter<VipCenterContract.IView>> {
        return mutableListOf(PayPresenter(), VipCenterPresenter())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and screen recording of this window unless the build is
        // debug or config allows capture.
        if (!AppConfig.isDebug()
            && !AppConfig.isScreenshotAllowed()
        ) {
            //不允许截屏
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        ImmersionBar.setTitleBar(this, mBinding.titleLayout)
        // A guest in pay-flow mode 3 must log in first, so view setup and loading wait for the
        // login result; any result other than RESULT_OK closes the page with a failure result.
        if (UserInfoUtil.isGuest() && AppConfig.getPayFlowMode() == 3) {
            mStartActivityLauncher.launch(Intent(this, LoginActivity::class.java).putExtras(bundleOf("type" to 2))) { code, _ ->
                if (code == RESULT_OK) {
                    initView()
                    loadData()
                } else {
                    closePage(false)
                }
            }
            return
        }
        initView()
        loadData()
    }

    fun initView() {
        // The left-close icon is used for a normal entry; the x-close icon is used when the page
        // has a custom animation or comes from the guide.
        mBinding.pageFinish.setImageResource(if (!mIsCustomAnim && !mIsStartFromGuide) R.mipmap.ic_black_left_close else R.mipmap.ic_black_x_close)
        if (mIsStartFromGuide) {
            //引导页进入时关闭按钮延迟显示
            mBinding.pageFinish.run {
                visibility = View.INVISIBLE
                isEnabled = false
                // This uses a new main-looper Handler rather than mHandler, so the removal in
                // onDestroy does not cancel it.
                Handler(Looper.getMainLooper()).postDelayed({
                    visibility = View.VISIBLE
                    isEnabled = true
                }, 3000)
            }
        }
        setOnClickListeners(mBinding.pageFinish, mBinding.wxPayLayout, mBinding.aliPayLayout, mBinding.startPay, mBinding.paymentAgreementCheckbox, mBinding.paymentAgreementDesc)
        // The cast is unchecked; the banner is typed by CarouselTextBean to match
        // CarouselTextBannerAdapter.
        mCarouselBanner = mBinding.root.findViewById<View>(R.id.carousel_text_banner) as BannerViewPager<CarouselTextBean>
        mCarouselBanner.apply {
            setOrientation(1)
            setAutoPlay(true)
            setScrollDuration(1000)
            // A configured interval of 0 falls back to 3000 ms; for example, a config of 5000
            // gives 5000 ms.
            setInterval(if (AppConfig.getBannerInterval() == 0) 3000 else AppConfig.getBannerInterval())
            setUserInputEnabled(false)
            setIndicatorVisibility(8)
            setRevealWidth(0, getContextDimensionPixelSize(me.charity.core.R.dimen.dp_25))
            setLifecycleRegistry(this@VIPCenterActivity.lifecycle)
            setAdapter(CarouselTextBannerAdapter())
            create()
        }
        // This is posted so the RecyclerView already has layout params when its height is fixed to
        // dp_135.
        mBinding.packageRecyclerView.post {
            val recyclerView = mBinding.packageRecyclerView
            val layoutParams = recyclerView.layoutParams
            layoutParams.height = recyclerView.getViewDimensionPixelSize(me.charity.core.R.dimen.dp_135)
            recyclerView.layoutParams = layoutParams
            recyclerView.layoutManager = LinearLayoutManager(this@VIPCenterActivity, LinearLayoutManager.HORIZONTAL, false)
            val adapter = mMemberPackageHorizontalAdapter
            // Rules load asynchronously, so a tap before they arrive asks for them again;
            // refreshAgreement here may find no rule, and onSubscribeRulesLoaded refreshes again
            // once they land.
            adapter.setOnItemChildClickListener { _, _, position ->
                if (mSubscribeRuleMap.isEmpty()) {
                    findPresenterByType<VipCenterPresenter>()?.loadComplianceRules()
                }
                mMemberPackageHorizontalAdapter.selectPosition(position)
                mSelectedGoods = mMemberPackageHorizontalAdapter.getCheckedItem()
                mBinding.packageRecyclerView.smoothScrollToPosition(position)
                updateStartPayText()
                refreshAgreement()
            }
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(SpacesItemDecoration(this@VIPCenterActivity, 0).apply {
                setParams(me.charity.core.R.color.transparent, me.charity.core.R.dimen.dp_17, me.charity.core.R.dimen.dp_19, me.charity.core.R.dimen.dp_19)
            })
        }
        // Shows the default pay type 2 as selected before any goods arrive.
        updatePayTypeSelected()
        // The inner views are made non-clickable so taps fall through to the pay layouts that hold
        // the listeners.
        mBinding.wxPayView.isClickable = false
        mBinding.aliPayView.isClickable = false
        mBinding.startPay.post {
            //开始支付添加效果
            startPayAnimator = mBinding.startPayLayout.startBreathAnimation()
        }
    }

    /**
     * Records are built first because showRecordAnimation reads the list immediately.
     */
    private fun loadData() {
        mMemberOpeningRecordList = createOpeningRecords()
        showRecordAnimation()
        if (AppConfig.isVideoMaterialEnabled()) {
            findPresenterByType<VipCenterPresenter>()?.loadUiConfig()
        }
        findPresenterByType<VipCenterPresenter>()?.loadComplianceRules()
        findPresenterByType<VipCenterPresenter>()?.loadGoodsList()
        findPresenterByType<VipCenterPresenter>()?.loadCarouselTexts()
        findPresenterByType<VipCenterPresenter>()?.loadCarouselImages()
    }

    /**
     * An empty list leaves the banner showing its previous data.
     */
    override fun onCarouselTextsLoaded(carouselTextBeanList: MutableList<CarouselTextBean>) {
        if (carouselTextBeanList.isEmpty()) {
            return
        }
        mCarouselBanner.refreshData(carouselTextBeanList)
    }

    /**
     * 轮播图文通知
     */
    override fun onCarouselTextImagesLoaded(carouselTextImageBeanList: MutableList<CarouselTextImageBean>) {
        if (carouselTextImageBeanList.isEmpty()) return
        // Each call adds another item decoration, so the spacing assumes this callback runs once
        // per page.
        val rotationRecyclerView = mBinding.carouselImageRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@VIPCenterActivity, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SpacesItemDecoration(this@VIPCenterActivity, 0).apply {
                setParams(me.charity.core.R.color.transparent, me.charity.core.R.dimen.dp_8, me.charity.core.R.dimen.dp_8, me.charity.core.R.dimen.dp_8)
            })
            adapter = VIPRotationImageAdapter(
                carouselTextImageBeanList.toMutableList()
            )
        }
        //启动自动滑动
        rotationRecyclerView.start()
    }

    /**
     * 业务相关配置请求成功
     */
    override fun onSubscribeRulesLoaded(ruleList: MutableList<SubscribeRuleBean>) {
        // Rules are keyed by mode, so a later rule with the same mode replaces an earlier one;
        // refreshAgreement then looks them up by the selected goods' exchange value.
        ruleList.forEach {
            mSubscribeRuleMap[it.mode] = it
        }
        refreshAgreement()
    }

    /**
     * 获取充值套餐
     */
    override fun onGoodsListLoaded(vipCenterBean: MutableList<GoodsListBean>) {
        // An empty response leaves the stored list and the UI unchanged.
        if (vipCenterBean.isEmpty()) return
        if (mAllGoodsList.isNotEmpty()) {
            mAllGoodsList.clear()
        }
        // The full list is kept so that switching pay types can re-filter without a new request.
        mAllGoodsList.addAll(vipCenterBean)
        // payType is force-unwrapped, so every goods item must carry one; matching is by
        // substring.
        val aliList = vipCenterBean.filter { it.payType!!.contains("ali") }
        mHasAliPay = aliList.isNotEmpty()

        //没有支付宝类型的套餐时只展示微信支付
        mBinding.payTypeGroup.setVisibleOrGone(!mHasAliPay)
        mBinding.singleWxPay.setVisibleOrGone(mHasAliPay)
        // With no ali goods, the pay type is forced to 1 so the filter shows the wechat goods.
        if (!mHasAliPay) {
            mPayType = 1
        }
        filterGoodsByPayType(vipCenterBean)
    }

    /**
     * 按当前支付方式筛选套餐
     */
    fun filterGoodsByPayType(vipCenterBean: MutableList<GoodsListBean>) {
        // The pay-type selection UI refreshes first; an empty source list triggers a reload
        // instead of showing nothing, for example when a pay type is tapped before the goods have
        // loaded.
        updatePayTypeSelected()
        if (vipCenterBean.isEmpty()) {
            findPresenterByType<VipCenterPresenter>()?.loadGoodsList()
            return
        }
        val type = if (mPayType == 1) "wechat" else "ali"
        // For example, with mPayType 2 the type is "ali", and an item whose payType is only
        // "wechat" is left out.
        val typeVipCenterBean = vipCenterBean.filter { it.payType!!.contains(type) }
        mMemberPackageHorizontalAdapter.setList(typeVipCenterBean)
        // This is posted so the adapter has applied the new list before the checked item is read.
        // An existing selection is kept and any other item still marked checked is cleared with a
        // partial update using payload 101; with no selection, the first unselected item is
        // chosen.
        mBinding.packageRecyclerView.post {
            mSelectedGoods = mMemberPackageHorizontalAdapter.getCheckedItem()
            if (mSelectedGoods == null) {
                mMemberPackageHorizontalAdapter.selectFirstUnselected()
                mSelectedGoods = mMemberPackageHorizontalAdapter.getCheckedItem()
            } else {
                mMemberPackageHorizontalAdapter.data.forEachIndexed { index, goodsListBean ->
                    if (mSelectedGoods!!.id != goodsListBean.id && goodsListBean.is_check == 1) {
                        goodsListBean.is_check = 0
                        mMemberPackageHorizontalAdapter.notifyItemChanged(index, 101)
                    }
                }
            }
            // findCheckedIndex returns -1 when nothing is checked, and then no scroll happens.
            if (mMemberPackageHorizontalAdapter.findCheckedIndex() != -1) {
                mBinding.packageRecyclerView.smoothScrollToPosition(mMemberPackageHorizontalAdapter.findCheckedIndex())
            }
            updateStartPayText()
            refreshAgreement()
        }
    }

    /**
     * Answer to formatCompliance, which both onClick and the confirmation popup request.
     */
    override fun onRulePopWindowInfo(bean: RulePopWindowInfoBean?) {
        showAgreementDescPopup(bean)
    }

    /**
     * A null bean leaves the video area untouched; when a bean is given, the player loops the
     * material and shows the cover image.
     */
    override fun onReloadingLoaded(bean: ReloadingBean?) {
        bean ?: return
        mBinding.videoPlayer.apply {
            //设置播放引擎
            setTXVodPlayer(VodPlayerWrapper(this@VIPCenterActivity))
            setLoop(true)
            setRenderMode(true)
            //封面图
            setThumb(bean.coverImage)
            //设置播放地址
            startPlay(bean.materialUrl)
        }
    }

    /**
     * 调起支付宝，返回后校验订单
     */
    override fun onAliPayOrderCreated(orderSN: String?, gType: String?) {
        // Checks by package name that the ali app is installed before launching it.
        if (!AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
            showToast("请先安装支付宝")
            return
        }
        if (orderSN.isNullOrEmpty()) {
            showToast("订单信息异常，请稍后再试")
            return
        }
        try {
            // orderSN is opened as a URI. The result callback ignores the result code and always
            // queries the order status, so returning from the app in any way still triggers a
            // check; launch exceptions are caught and shown as a toast.
            mStartActivityLauncher.launch(Intent(Intent.ACTION_VIEW, Uri.parse(orderSN))) { _, _ ->
                showLoading("正在校验订单，请稍后", false)
                findPresenterByType<PayPresenter<VipCenterContract.IView>>()?.queryOrderStatus(gType, false, true, true)
            }
        } catch (e: Exception) {
            showToast("拉起支付宝失败，请稍后再试")
            e.printStackTrace()
        }
    }

    /**
     * Marks the user as VIP locally and then follows the same guest-conversion-or-close branch as
     * onPayFinished.
     */
    override fun onSignSuccess() {
        PayResultHelper.onPaySuccess(this)
        UserInfoUtil.setVip(true)
        showMessage("签约成功")
        if (UserInfoUtil.isGuest() && AppConfig.getPayFlowMode() == 1) {
            startConvert()
        } else {
            closePage(true)
        }
    }

    /**
     * 订单状态切换到支付成功
     */
    override fun onPaySuccess() {
        // Same flow as onSignSuccess, but it also clears mPendingPay.
        PayResultHelper.onPaySuccess(this)
        UserInfoUtil.setVip(true)
        showMessage("开通成功")
        mPendingPay = false
        if (UserInfoUtil.isGuest() && AppConfig.getPayFlowMode() == 1) {
            startConvert()
        } else {
            closePage(true)
        }
    }

    /**
     * Builds 30 records that cycle avatars from a random start in 0..35. The index goes up to 36
     * and then wraps to 0, so a start of 30 gives avatars 30–36 and then 0 onward. The time text
     * is i / 3 + 1, so items 0–2 show 1 minute and item 29 shows 10. Items 0–17 are lifetime
     * members, 18–23 quarterly and 24–29 yearly. nameList must hold at least 30 entries.
     */
    private fun createOpeningRecords(): MutableList<CarouselOpeningRecordBean> {
        return mutableListOf<CarouselOpeningRecordBean>().also {
            val nameList = OpeningRecordData.getMobileList()
            var randomNum = Random().nextInt(36)
            for (i in 0 until 30) {
                if (randomNum >= 37) {
                    randomNum = 0
                }
                //时间 3个一组
                val timeStr = "${i / 3 + 1}分钟前"
                //会员名称
                val preName = if (i < 18) "终身会员" else if (18 <= i && i < 24) "季卡会员" else "年卡会员"
                //图片
                val sName = "vip_header_image_${randomNum}"
                it.add(CarouselOpeningRecordBean(ResourceUtils.getMipmapIdByName(sName), nameList[i], preName, timeStr))
                randomNum++
            }
        }
    }

    /**
     * 点击开始支付
     */
    private fun startPay() {
        // mSelectedGoods is force-unwrapped; every caller is reached only after onClick has
        // checked it for null.
        onStartPay(true)
        createOrder(mSelectedGoods!!)
    }

    /**
     * 轮播开通记录
     */
    @SuppressLint("SetTextI18n")
    private fun showNextRecord() {
        // Guarded because this runs from delayed callbacks that can fire after the page closes.
        // Alpha is reset to 0 so the show animation fades the new record in.
        if (isFinishing || isDestroyed) return
        if (recordIndex >= mMemberOpeningRecordList.size) {
            recordIndex = 0
        }
        val lastCarouselOpeningRecordBean = mMemberOpeningRecordList[recordIndex]
        mBinding.apply {
            focusUserAvatar.setImageResource(lastCarouselOpeningRecordBean.userAvatar)
            focusUserName.text = lastCarouselOpeningRecordBean.userMobile + " 开通了 " + lastCarouselOpeningRecordBean.memberName
            focusRecordTime.text = lastCarouselOpeningRecordBean.recordTime
            focusRecordLayout.visibility = View.VISIBLE
            focusRecordLayout.alpha = 0f
        }
        recordIndex++
    }

    /**
     * 点击购买
     */
    private fun createOrder(bean: GoodsListBean) {
        mPayState = 1
        // Pay type 1 creates a wechat order; any other value creates an ali order, which also
        // passes isSubscribe.
        if (mPayType == 1) {
            findPresenterByType<PayPresenter<VipCenterContract.IView>>()?.createWxPayOrder(
                bean.realPrice,
                bean.id,
                bean.discountAmount,
                "member",
                bean.gType
            )
        } else {
            findPresenterByType<PayPresenter<VipCenterContract.IView>>()?.createAliPayOrder(
                bean.realPrice,
                bean.id,
                bean.discountAmount,
                "member",
                bean.gType,
                bean.isSubscribe
            )
        }
    }

    @SingleClick
    override fun onClick(v: View) {
        when (v.id) {
            R.id.page_finish -> onBackPressed()
            R.id.wx_pay_layout -> {
                if (mPayType != 1) {
                    mPayType = 1
                    filterGoodsByPayType(mAllGoodsList)
                }
            }
            R.id.ali_pay_layout -> {
                if (mPayType != 2) {
                    mPayType = 2
                    filterGoodsByPayType(mAllGoodsList)
                }
            }
            R.id.start_pay -> {
                val goods = mSelectedGoods
                if (goods == null) {
                    ToastUtils.showShort("请选择套餐")
                    return
                }
                // Only goods with exchange 2 go through the agreement checks. If renewPop is
                // neither 2 nor 3, no checkbox is required; otherwise the checkbox must be
                // selected, or else the confirmation popup opens. In each passing path, subPop 2
                // requests compliance info first and the description popup then pays; other subPop
                // values pay directly. For example, with renewPop 2 and the box unchecked, the
                // confirmation popup appears.
                if (goods.exchange == 2) {
                    if (mRenewPop != RENEW_TYPE_RENEW && mRenewPop != RENEW_TYPE_BOTH_RENEW) {
                        if (mSubPop == 2) {
                            findPresenterByType<VipCenterPresenter>()?.formatCompliance(
                                mSelectedGoods!!.id,
                                mSelectedGoods!!.gType
                            )
                        } else {
                            startPay()
                        }
                    } else if (mBinding.paymentAgreementCheckbox.isSelected) {
                        if (mSubPop == 2) {
                            findPresenterByType<VipCenterPresenter>()?.formatCompliance(
                                mSelectedGoods!!.id,
                                mSelectedGoods!!.gType
                            )
                        } else {
                            startPay()
                        }
                    } else {
                        //未勾选协议时弹出确认弹窗
                        showAgreementPopup()
                    }
                } else {
                    startPay()
                }
            }
            R.id.payment_agreement_checkbox -> {
                // The checkbox state lives in isSelected and is read by the start_pay branch.
                mBinding.paymentAgreementCheckbox.isSelected = !mBinding.paymentAgreementCheckbox.isSelected
            }
            R.id.payment_agreement_desc -> {
                //查看扣款协议
                findPresenterByType<VipCenterPresenter>()?.formatCompliance(mSelectedGoods!!.id, mSelectedGoods!!.gType)
            }
        }
    }

    /**
     * 开通记录显示动画
     */
    private fun showRecordAnimation() {
        // Show and hide call each other: a 1000 ms show, a 500 ms delay, a 1000 ms hide and
        // another 500 ms delay, so a new record appears every 3000 ms. The layout slides up from
        // dp_30 below its place while fading in.
        showNextRecord()
        val translationAnimator = ObjectAnimator.ofFloat(mBinding.focusRecordLayout, "translationY", getContextDimension(me.charity.core.R.dimen.dp_30), 0f)
        val alphaAnimator = ObjectAnimator.ofFloat(mBinding.focusRecordLayout, "alpha", 0f, 1f)
        AnimatorSet().apply {
            play(translationAnimator).with(alphaAnimator)
            duration = 1000
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (isFinishing || isDestroyed) return
                    mHandler.postDelayed({ hideRecordAnimation() }, 500)
                }
            })
            start()
        }
    }

    /**
     * 开通记录隐藏动画
     */
    private fun hideRecordAnimation() {
        // Continues the upward slide to dp_30 above while fading out; its end schedules the next
        // record.
        val translationAnimator = ObjectAnimator.ofFloat(mBinding.focusRecordLayout, "translationY", 0f, -getContextDimension(me.charity.core.R.dimen.dp_30))
        val alphaAnimator = ObjectAnimator.ofFloat(mBinding.focusRecordLayout, "alpha", 1f, 0f)
        AnimatorSet().apply {
            play(translationAnimator).with(alphaAnimator)
            duration = 1000
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (isFinishing || isDestroyed) return
                    mHandler.postDelayed({ showRecordAnimation() }, 500)
                }
            })
            start()
        }
    }

    /**
     * 刷新开通按钮文案
     */
    private fun updateStartPayText() {
        // doctrine is split on the two-character text backslash-n, not on a newline. For example,
        // "A\\nB" becomes A and B. The first part is set at 16 sp and the rest at 12 sp; a missing
        // or empty doctrine shows the default label.
        if (mSelectedGoods?.doctrine.isNullOrEmpty()) {
            mBinding.startPay.text = "立即开通"
        } else {
            val list = mSelectedGoods?.doctrine?.split("\\n")
            val arrayList = list!!.toMutableList()
            if (arrayList.isNotEmpty() && arrayList.size == 2) {
                arrayList[1] = "\n${arrayList[1]}"
            }
            val spanUtils = SpanUtils.with(mBinding.startPay)
            arrayList.forEachIndexed { index, s ->
                spanUtils.append(s)
                    .setFontSize(if (index == 0) 16 else 12, true)
                if (index == 0) {
                    spanUtils.appendLine()
                }
            }
            spanUtils.create()
        }
    }

    /**
     * 刷新扣款协议相关UI
     */
    private fun refreshAgreement() {
        val goods = mSelectedGoods
        if (goods == null) {
            mBinding.paymentAgreementCheckbox.visibility = View.GONE
            mBinding.paymentAgreement.visibility = View.GONE
            mBinding.paymentAgreementDesc.visibility = View.GONE
            return
        }
        // A rule is chosen by the goods' exchange value; with no match, all agreement views are
        // hidden.
        val ruleBean = mSubscribeRuleMap[goods.exchange]
        if (ruleBean == null) {
            mBinding.paymentAgreementCheckbox.visibility = View.GONE
            mBinding.paymentAgreement.visibility = View.GONE
            mBinding.paymentAgreementDesc.visibility = View.GONE
            return
        }
        mSubscribeRuleBean = ruleBean
        mBinding.paymentAgreement.visibility = View.VISIBLE
        // The price uses stripTrailingZeros, so with price 68.00, duration 12 and unit 月 the
        // placeholder becomes "68元/12月", and 19.90 shows as 19.9.
        val afterText = ruleBean.afterText?.replace(
            "{{price}}/{{period}}",
            "${mSelectedGoods!!.price!!.stripTrailingZeros().toPlainString()}元/${mSelectedGoods!!.duration}${mSelectedGoods!!.showTimeUnit}"
        )
        //协议名称以《开头
        val agreementIndex = ruleBean.type.indexOfFirst { it == '《' }
        val prefixText = ruleBean.type.substring(0, agreementIndex)
        val agreementText = ruleBean.type.substring(agreementIndex, ruleBean.type.length)
        val normalColor = com.elvivan.lib_vip_res.R.color.payment_agreement_normal_color
        SpanUtils.with(mBinding.paymentAgreement)
            .append(prefixText)
            .setFontSize(11, true)
            .setForegroundColor(getContextColor(normalColor))
            .append(agreementText)
            .setFontSize(11, true)
            .setClickSpan(getContextColor(com.elvivan.lib_vip_res.R.color.payment_agreement_color), true) {
                // Opens the agreement page with type 3 for subscription goods and 1 otherwise,
                // plus the goods id.
                navigateTo(
                    "/servicecenter/entrance/AgreementActivity",
                    bundleOf(
                        "type" to (if (mSelectedGoods!!.isSubscribe) 3 else 1),
                        "businessId" to mSelectedGoods!!.id.toString()
                    )
                )
            }
            .append(afterText ?: "")
            .setForegroundColor(getContextColor(normalColor))
            .setFontSize(11, true)
            .create()
        // Stored for onClick and the confirmation popup to read.
        mRenewPop = ruleBean.renewPop
        mSubPop = ruleBean.subPop
        // Mode 1 hides the checkbox and the description link and clears the checkbox, so a stale
        // tick cannot carry over from other goods.
        if (ruleBean.mode == RENEW_TYPE_NORMAL) {
            mBinding.paymentAgreementCheckbox.visibility = View.GONE
            mBinding.paymentAgreementCheckbox.isSelected = false
            mBinding.paymentAgreementDesc.visibility = View.GONE
            return
        }
        mBinding.paymentAgreementCheckbox.apply {
            // renewSelect 1 pre-ticks the box. Values of renewPop outside 1–3 leave its visibility
            // and state unchanged.
            when (mRenewPop) {
                RENEW_TYPE_NORMAL -> {
                    visibility = View.GONE
                    isSelected = ruleBean.renewSelect == 1
                }
                RENEW_TYPE_RENEW -> {
                    visibility = View.VISIBLE
                    isSelected = ruleBean.renewSelect == 1
                }
                RENEW_TYPE_BOTH_RENEW -> {
                    visibility = View.VISIBLE
                    isSelected = ruleBean.renewSelect == 1
                }
                else -> {

                }
            }
        }
        // The description link shows for every subPop value except 1.
        mBinding.paymentAgreementDesc.visibility = if (mSubPop != 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * 显示扣款协议说明弹窗
     */
    private fun showAgreementDescPopup(bean: RulePopWindowInfoBean?) {
        val popup = mPaymentAgreementDescPopup
        // Both the selected goods and the matched rule are force-unwrapped here.
        popup.setPackageData(mSelectedGoods!!, bean, mSubscribeRuleBean!!.subCount)
        XPopup.Builder(this).asCustom(mPaymentAgreementDescPopup).show()
    }

    /**
     * 显示扣款协议确认弹窗
     */
    private fun showAgreementPopup() {
        XPopup.Builder(this).asCustom(mPaymentAgreementPopup).show()
    }

    private fun updatePayTypeSelected() {
        mBinding.wxPayLayout.isSelected = mPayType == 1
        mBinding.aliPayLayout.isSelected = mPayType == 2
    }

    //关闭页面并通知支付结果
    private fun closePage(orderResultStatus: Boolean) {
        // Sends event code 1 for success or 2 for failure, and sets the matching activity result
        // before finishing.
        postEventBus(EventBusMessageEvent(if (orderResultStatus) 1 else 2))
        setResult(if (orderResultStatus) RESULT_OK else RESULT_CANCELED)
        finish()
    }

    override fun finish() {
        super.finish()
        // The custom exit transition is applied only when the page was opened with the custom
        // animation.
        if (mIsCustomAnim) {
            overridePendingTransition(R.anim.cs_activity_anim_silent, R.anim.cs_activity_anim_down_out)
        }
    }

    /**
     * Not the default immersion bar: onResume sets this page's own.
     */
    fun isDefaultImmersionBar() = false

    /**
     * Back is ignored while the close button is hidden, which is the first 3000 ms after opening
     * from the guide.
     */
    override fun onBackPressed() {
        //关闭按钮隐藏时不响应返回
        if (mBinding.pageFinish.visibility == View.INVISIBLE) {
            return
        }
        finish()
    }

    /**
     * Stops the timers, the record loop, the image carousel, the video, the pay-button animation
     * and the pay presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        mMemberPackageHorizontalAdapter.cancelAllTimers()
        mHandler.removeCallbacksAndMessages(null)
        mBinding.carouselImageRecyclerView.stop()
        mBinding.videoPlayer.release()
        startPayAnimator?.cancel()
        findPresenterByType<PayPresenter<VipCenterContract.IView>>()?.destroy()
    }

    override fun onPause() {
        super.onPause()
        mBinding.videoPlayer.pause()
    }

    /**
     * A light status-bar font is set again on every resume, along with resuming the video.
     */
    override fun onResume() {
        super.onResume()
        //设置状态栏
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(false)
            init()
        }
        mBinding.videoPlayer.resume()
    }

    private fun startConvert() {
        showConvertDialog()
    }

    private fun showConvertDialog() {
        // After conversion, the page closes with a success result.
        AccountConvertHelper.convert(this) {
            closePage(true)
        }
    }

    fun clearState() {}

    fun onStartPay(isStart: Boolean) {}

    /**
     * These values are compared with a rule's renewPop and mode.
     */
    companion object {
        const val RENEW_TYPE_BOTH_RENEW = 3
        const val RENEW_TYPE_NORMAL = 1
        const val RENEW_TYPE_RENEW = 2
    }
}
