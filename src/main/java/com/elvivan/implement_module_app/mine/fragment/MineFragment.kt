/*
 * Drives the personal-center tab: it binds click handlers to the profile rows, sends each click to
 * a route path, a dialog or a presenter call, and renders what the presenter returns. Each time
 * the tab becomes visible it asks the presenter for user info and normal subscription status, and
 * showUserInfo then asks for subscription info, so showSubscribeInfo sets the VIP button after
 * showUserInfo has. The unsubscribe URL and goods type from showSubscribeInfo are kept in fields
 * and read only when the ring unsubscribe row is clicked. lazyLoad sets default images and texts
 * and may load a bottom feed ad, which is placed in its container after rendering and cleared on
 * dislike.
 */
package com.elvivan.implement_module_app.mine.fragment

import app.account.AccountPresenterImpl
import android.annotation.SuppressLint
import android.view.View
import androidx.core.os.bundleOf
import aop.SingleClick
import app.switchconfig.SwitchConfigManager
import app.switchconfig.UserInfoManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ActivityUtils
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.export_module_app.bean.NormalSubscribeStatusBean
import com.elvivan.export_module_servicecenter.bean.ADSenceConfigBean
import com.elvivan.export_module_servicecenter.provider.ADConfigProvider
import com.elvivan.gromore.GMFeedADManager
import com.elvivan.lib_common_new.bean.AppVersionBean
import com.elvivan.lib_common_new.bean.SubscribeInfo
import com.elvivan.lib_common_new.bean.UserInfoBean
import com.elvivan.lib_common_new.track.MainActivityTrack
import com.elvivan.lib_common_new.widget.dialog.AppUpdateXPopup
import com.elvivan.lib_common_new.widget.dialog.MessageXPopup
import com.elvivan.module.skin.R
import com.elvivan.module.skin.databinding.FragmentMineBinding
import app.account.AccountContract
import dagger.hilt.android.AndroidEntryPoint
import app.ui.extensions.getFragmentDimensionPixelSize
import app.ui.extensions.loadImage
import app.ui.extensions.loadImageUrl
import app.ui.extensions.navigateTo
import app.ui.extensions.removeFromParent
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.showOrHide
import com.lxj.xpopup.XPopup
import me.charity.core.bean.EventBusMessageEvent
import toast.ToastUtils2
import app.vip.route.openVipCenterFromFragment

/**
 * 我的页面
 */
@AndroidEntryPoint
@Route(path = "/app/MineFragment")
class MineFragment :
    Hilt_MineFragment<FragmentMineBinding, AccountContract.View, AccountPresenterImpl>(),
    AccountContract.View {
    //铃声包标签
    private var ringLabel = ""
    //铃声包退订链接
    private var ringUnsubscribeUrl: String? = null
    //铃声包类型
    private var goodsType = 0
    //权益码
    private var equityCode: String? = null

    /**
     * Login type 1 is the same value the log-out dialog sends, while the tourist row sends type 2.
     */
    override fun onLoginRequested() {
        navigateToLogin(type = 1)
    }

    @SingleClick
    override fun onClick(v: View) {
        // Each handled id maps to one route, dialog or presenter call, and an id with no branch
        // here does nothing.
        when (v.id) {
            //开通VIP
            R.id.start_vip_center -> openVipCenterFromFragment(
                bundleOf(
                    "orderFrom" to "mine"
                )
            )

            //复制权益码
            R.id.user_equity_code -> {
                // equityCode is nullable, and a null or empty value skips both the clipboard copy
                // and the toast.
                if (!equityCode.isNullOrEmpty()) {
                    ClipboardUtils.copyText(equityCode)
                    ToastUtils2.show("已复制到剪切板")
                }
            }

            //权益码中心
            R.id.user_equity -> navigateTo("/changeFace/mine/EquityCodeCenterActivity")
            //设置
            R.id.set_up -> navigateTo("/servicecenter/mine/SetUpActivity")
            //我的收藏
            R.id.user_collection -> navigateTo("/changeFace/mine/MyCollectionActivity")
            //来电秀
            R.id.user_call_show -> navigateTo("/changeFace/mine/CallShowManageEntranceActivity")
            //壁纸
            R.id.user_wall_pager -> navigateTo("/changeFace/reloading/WallPagerManageActivity")
            //游客登录
            R.id.tourist_login -> navigateToTouristLogin()
            //联系客服
            R.id.contract_service, R.id.contract_service_big -> navigateTo("/servicecenter/mine/HelpAndServiceActivity")
            //版本更新
            R.id.check_version -> mPresenter.checkAppVersion()
            //注销账户
            R.id.log_off -> showLogOffDialog()
            //退出登录
            R.id.log_out -> showLogOutDialog()
            //常见问题
            R.id.normal_question, R.id.common_problem ->
                navigateTo("/servicecenter/mine/CommonProblemActivity")
            //订阅管理
            R.id.subscribe_manager ->
                navigateTo("/servicecenter/mine/SubscribeManagerActivity")
            //铃声包退订
            R.id.ring_member_unsubscribe ->
                navigateTo(
                    "/ring/RingSubscribeActivity", bundleOf(
                        "type" to 1,
                        "unSubscribe_Url" to ringUnsubscribeUrl,
                        "goodsType" to goodsType
                    )
                )
        }
    }
    /**
     * Returns the inverse of the base class value, so this fragment's event bus setting is the
     * opposite of the base default.
     */
    override val isEventBusEnabled: Boolean
        get() = !super.isEventBusEnabled

    override fun messageEventBusMain(messageEvent: EventBusMessageEvent) {
        // Only codes 4, 5 and 9 are handled: 4 and 5 pass true to showOrHide on the AI draw finish
        // tag, 9 passes false, and any other code is ignored.
        when (messageEvent.eventCode) {
            4, 5 -> {
                ActivityUtils.getTopActivity()
                mBinding.aiDrawFinishTag.showOrHide(true)
            }
            9 -> {
                mBinding.aiDrawFinishTag.showOrHide(false)
            }
        }
    }

    /**
     * Runs on every visible pass: it records the "me" tab, sets the status bar to a non-dark font,
     * then refreshes data.
     */
    override fun onUserVisible() {
        MainActivityTrack.trackTab("me")
        with(ImmersionBar.with(this, false)) {
            statusBarDarkFont(false)
            init()
        }
        // Both requests repeat on each visible pass, so profile or subscription changes made on
        // other screens show when the tab is shown again.
        mPresenter.loadUserInfo()
        mPresenter.loadNormalSubscribeStatus()
    }

    @SuppressLint("SetTextI18n")
    override fun lazyLoad() {
        //点击事件
        with(mBinding) {
            // One shared listener covers all these views, and onClick tells them apart by id.
            bindClickListeners(
                userEquityCode,
                startVipCenter,
                userCollection,
                userCallShow,
                userWallPager,
                userEquity,
                uploadVideo,
                setUp,
                touristLogin,
                contractService,
                subscribeManager,
                commonProblem,
                checkVersion,
                logOff,
                logOut,
                aiDraw,
                ringMemberUnsubscribe,
                contractServiceBig,
                normalQuestion
            )
            // Every one of these rows gets true at setup, and showSubscribeStatus later passes its
            // own value for subscribeManager.
            aiDraw.setVisibleOrGone(true)
            uploadVideo.setVisibleOrGone(true)
            subscribeManager.setVisibleOrGone(true)
            userEquity.setVisibleOrGone(true)
            userEquityCode.setVisibleOrGone(true)
            userCallShow.setVisibleOrGone(true)
            userWallPager.setVisibleOrGone(true)
            contractService.setVisibleOrGone(true)
            commonProblem.setVisibleOrGone(true)

            //头像
            userAvatar.loadImage(com.elvivan.module.res.R.mipmap.ic_launcher_round)

            //我的|顶部背景
            userCenterImage.loadImage(R.mipmap.ic_mine_top_bg)
            // Until user info arrives, the VIP card shows the same images and texts as the
            // non-member branch of showUserInfo.
            userCenterVipCenterImage.loadImage(R.mipmap.ic_mine_vip_bg)
            userCenterVipCenterTitle.loadImage(R.mipmap.ic_mine_open_vip_title)
            startVipCenter.text = "立即开通"
            txtVipTime.setText("尊享全部功能，还能分享赚不停")
        }

        //版本号
        mBinding.version.text = "v${AppUtils.getAppVersionName()}"

        //底部信息流广告
        val videoFormats = SwitchConfigManager.isDefaultADShow
        // The ad config is looked up by ad type and page scene, and it may be null.
        val config = ADConfigProvider.getADConfig(
            "gromoreHorFeed",
            "MineBottom"
        )
        // Starts from the default switch, and only a parsed config replaces it: with a config
        // whose status is 0, no ad loads even when the default is true.
        var status = videoFormats
        var spaceId = "YOUR_FEED_AD_SPACE_ID"
        if (config != null) {
            // The config object is turned into a string and parsed again as ADSenceConfigBean, and
            // a null parse leaves the default status and space id in place.
            val fromJson = GsonUtils.fromJson(config.toString(), ADSenceConfigBean::class.java)
            if (fromJson != null) {
                status = fromJson.status == 1
                // A null spaceId in the config keeps the fallback space id set above.
                fromJson.spaceId?.let { spaceId = it }
            }
        }
        if (status) {
            // The manager is tied to the fragment lifecycle, and it loads the ad at the width set
            // below.
            val adManager = GMFeedADManager()
            adManager.bindLifecycle(lifecycle)
            adManager.setFeedAdCallback(object : GMFeedADManager.FeedADCallback {
                // Loading and rendering are two steps: a loaded ad is rendered here, and only a
                // successful render puts a view on screen.
                override fun onFeedAdLoad2(feedAD: TTFeedAd) {
                    adManager.render(requireActivity())
                }

                // Load errors are ignored, so the container keeps whatever it held before.
                override fun onError(code: Int, message: String?) {
                }

                override fun onRenderSuccess(
                    view: View?,
                    width: Float,
                    height: Float,
                    isExpress: Boolean,
                ) {
                    // The ad view is detached from any old parent first, because Android throws
                    // IllegalStateException when a view that already has a parent is added to
                    // another ViewGroup.
                    adManager.getFeedAD()?.let { feedAD ->
                        removeFromParent(feedAD.adView)
                        val adLayout = mBinding.adContainer
                        adLayout.setVisibleOrGone(false)
                        adLayout.removeAllViews()
                        adLayout.addView(feedAD.adView)
                    }
                }
            })
            adManager.setDislikeCallback(object : GMFeedADManager.DislikeCallback {
                // Disliking the ad clears the container, passes true for its visibility and
                // releases the manager, so no further ad comes from it.
                override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                    mBinding.adContainer.apply {
                        removeAllViews()
                        setVisibleOrGone(true)
                    }
                    adManager.release()
                }
            })
            // The ad width comes from the dp_339 dimension, converted to pixels.
            adManager.loadAd(requireActivity(), spaceId, getFragmentDimensionPixelSize(me.charity.core.R.dimen.dp_339))
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showUserInfo(userInfoBean: UserInfoBean) {
        // The user is saved before the isTourist reads below, and this method ends by requesting
        // subscription info, whose result goes to showSubscribeInfo.
        UserInfoManager.saveUserInfo(userInfoBean)
        with(mBinding) {
            //用户头像
            userAvatar.loadImageUrl(userInfoBean.userAvatar, com.elvivan.module.res.R.mipmap.ic_launcher_round)

            //用户昵称
            userName.setText(userInfoBean.userShowName)

            //游客登录
            touristLogin.setVisibleOrGone(!UserInfoManager.isTourist)
            // logOff and logOut get isTourist while touristLogin gets its inverse, so the tourist
            // row always gets the opposite value of these two.
            logOff.setVisibleOrGone(UserInfoManager.isTourist)
            logOut.setVisibleOrGone(UserInfoManager.isTourist)

            //开通VIP
            startVipCenter.setVisibleOrGone(userInfoBean.lifelongFlag)
            // Non-members get the default open-VIP texts, and members get their member name and
            // the VIP title image.
            if (userInfoBean.memberFlag) {
                txtVipName.visibility = View.VISIBLE
                //vip名称
                txtVipName.setText(userInfoBean.memberName)
                //显示vip的标题
                userCenterVipCenterTitle.loadImage(R.mipmap.ic_mine_vip_title)
                //查看权益
                startVipCenter.text = "查看权益"
                // Lifelong members see a fixed message, and other members see "会员到期时间：" followed
                // by expireShowDate.
                txtVipTime.text =
                    if (userInfoBean.lifelongFlag) "您已成为终身会员，开始使用吧" else "会员到期时间：${userInfoBean.expireShowDate}"
            } else {
                // INVISIBLE keeps the name's layout space, unlike GONE, so the VIP card layout
                // does not shift.
                txtVipName.visibility = View.INVISIBLE
                txtVipName.setText("")
                //显示开通vip的标题
                userCenterVipCenterTitle.loadImage(R.mipmap.ic_mine_open_vip_title)
                //立即开通
                startVipCenter.text = "立即开通"
                txtVipTime.setText("尊享全部功能，还能分享赚不停")
            }
        }
        //加载订阅状态
        mPresenter.loadSubscribeInfo()
    }

    override fun showVersionUpdate(appVersionBean: AppVersionBean) {
        // When isNewVersion is true only a toast appears; otherwise an update popup opens that
        // back press or an outside touch cannot dismiss and that is destroyed on dismiss.
        if (appVersionBean.isNewVersion) {
            ToastUtils2.show("已经是最新版本")
        } else {
            XPopup.Builder(requireActivity())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(AppUpdateXPopup(requireActivity()).apply {
                    this.setUpdateInfo(appVersionBean)
                }).show()
        }
    }

    /**
     * Runs after showUserInfo has requested it, and the fields stored here are read only when the
     * ring unsubscribe row is clicked.
     */
    override fun showSubscribeInfo(subscribeInfo: SubscribeInfo) {
        //铃声包退订入口
        mBinding.ringMemberUnsubscribe.setVisibleOrGone(
            !subscribeInfo.userRingStatus || !SwitchConfigManager.isSubscribeSwitchPosition
        )
        // Passes true when userRingStatus or isLongLife is true, replacing the lifelongFlag value
        // showUserInfo set on the same button.
        mBinding.startVipCenter.setVisibleOrGone(subscribeInfo.userRingStatus || UserInfoManager.isLongLife)
        //铃声退订链接
        ringUnsubscribeUrl = subscribeInfo.ringUnsubscribeUrl
        //铃声包类型
        goodsType = subscribeInfo.goodsType
    }

    override fun showSubscribeStatus(bean: NormalSubscribeStatusBean?) {
        // A null bean is handled like one whose show is false, so both pass true.
        mBinding.subscribeManager.setVisibleOrGone(bean == null || !bean.show)
    }

    //游客登录
    private fun navigateToTouristLogin() {
        // Type 2 tells the login screen to use tourist login, while types from the other callers
        // are 1.
        navigateToLogin(type = 2)
    }

    //展示注销弹窗
    private fun showLogOffDialog() {
        XPopup.Builder(requireActivity())
            .isDestroyOnDismiss(true)
            .asCustom(MessageXPopup(requireActivity()).apply {
                //设置弹出窗内容
                setContent("提示", "确定注销账户吗？", "取消", "注销账户")
                // Only agreeing calls the presenter's logOff, and cancel just closes the dialog.
                setOnMessageClickListener { isAgree ->
                    if (isAgree) {
                        //注销账户
                        mPresenter.logOff()
                    }
                }
            })
            .show()
    }

    //展示退出登录弹窗
    private fun showLogOutDialog() {
        XPopup.Builder(requireActivity())
            .isDestroyOnDismiss(true)
            .asCustom(MessageXPopup(requireActivity()).apply {
                //设置弹出窗内容
                setContent("提示", "确定退出登录吗？", "取消", "退出登录")
                // Log out makes no presenter call and only opens the login screen with type 1.
                setOnMessageClickListener { isAgree ->
                    if (isAgree) navigateToLogin(type = 1)
                }
            })
            .show()
    }

    //登录页面
    private fun navigateToLogin(type: Int) {
        //登录类型
        navigateTo("/login/entrance/LoginActivity", bundleOf("type" to type))
    }

}
