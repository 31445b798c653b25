package com.elvivan.module.auth.activity

import anim.PayAnimationHelper
import aop.ClickTracked
import app.pay.api.OrderPayPresenter
import app.pay.api.WebPageController
import app.switchconfig.SwitchConfigManager
import app.switchconfig.UserInfoManager
import app.ui.extensions.setVisibleOrGone
import common.ErrorMapper
import common.SdkParams
import toast.ToastUtils
import login.LoginHelper
import mvp.IPresenter
import player.VodPlayerWrapper
import api.ext.Il1lill1I111il1_2
import api.ext.toObservableResponse
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.module.auth.R
import com.elvivan.module.auth.bean.IntegralInfoBean
import com.elvivan.module.auth.databinding.ActivitySetCallShowPayBinding
import com.rxjava.rxlife.IilIl11lll1
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.base.activity.BaseMutableMvpActivity
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import java.math.BigDecimal

@AndroidEntryPoint
@Route(path = "/auth/SetCallShowPayActivity")
class SetCallShowPayActivity : BaseMutableMvpActivity<ActivitySetCallShowPayBinding, SetCallShowPayActivity>(),
    WebPageController {

    @Autowired(name = "data")
    @JvmField
    var mReloading: ReloadingBean? = null

    @Autowired(name = "integral")
    @JvmField
    var mPriceBean: IntegralInfoBean? = null

    private var payAnimator: AnimatorSet? = null
    private var isPaused = false
    private var isPaying = false

    private var payType = 1   //1 微信 2 支付宝

    override fun createPresenters(): List<IPresenter<SetCallShowPayActivity>> {
        return mutableListOf(OrderPayPresenter())
    }

    override fun isStatusBarEnabled(): Boolean {
        return !super.isStatusBarEnabled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 禁止截屏录屏
        if (!SwitchConfigManager.isNetTrafficEncryptOn() && !SwitchConfigManager.isSecureExempt())
            // Screens are only blocked when both switches are off.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // Both extras are required, because later code dereferences them with !!; bailing out here
        // skips ImmersionBar and initView.
        if(mReloading == null || mPriceBean == null ){
            ToastUtils.show("数据异常")
            finish()
            return
        }

        ImmersionBar.lI1l1IlliIIll1i(this, mBinding.pageFinish)
        ImmersionBar.with(this, false).apply {
            I11iI1lIIl(false)
            ii1IIiii1l1li()
        }

        initView()
    }

    @ClickTracked
    override fun onClick(v: View) {
        when (v.id) {
            R.id.page_finish -> {
                finish()
            }
            R.id.wx_pay_layout ->{
                payType = 1
                updatePayTypeSelection()
            }
            R.id.ali_pay_layout ->{
                payType = 2
                updatePayTypeSelection()
            }
            R.id.start_pay ->{
                // 厂商不是华为但品牌标识为华为的机型不支持设置来电秀
                if(!Build.MANUFACTURER.equals("Huawei", true) && SdkParams.phoneBrand.equals("Huawei",true)){
                    ToastUtils.show("抱歉，您的手机暂时不支持设置来电秀")
                    return
                }
                // Tourist users are sent to login instead of paying, and payType is kept for when
                // they return.
                if (UserInfoManager.isTourist2()) {
                    handleLoginRequired()
                    return
                }
                // Any payType other than 1 takes the Alipay branch, and both branches pass a zero
                // BigDecimal and the same "integral" tag.
                if (payType == 1){
                    // If no OrderPayPresenter is registered under this key, the click does
                    // nothing.
                    mPresenters[OrderPayPresenter::class.java.name]?.let {
                        (it as OrderPayPresenter<*>).requestWeChatPay(
                            mPriceBean!!.price,
                            mPriceBean!!.id,
                            BigDecimal(0),
                            "integral"
                        )
                    }
                }else{
                    mPresenters[OrderPayPresenter::class.java.name]?.let {
                        (it as OrderPayPresenter<*>).requestAlIPay(
                            mPriceBean!!.price,
                            mPriceBean!!.id,
                            BigDecimal(0),
                            "integral"
                        )
                    }
                }
            }
        }
    }

    // 支付成功后兑换素材
    override fun onPaySuccess() {
        // Runs after payment succeeds and redeems the material with a fixed functionId of 1014 and
        // useType "integral", taking the material fields from mReloading.
        Il1lill1I111il1_2.postJson("/open/common/exchange/material")
            .I11iiIi1liill1l("materialId", mReloading!!.materialId)
            .I11iiIi1liill1l("useType", "integral")
            .I11iiIi1liill1l("functionId", 1014L)
            .I11iiIi1liill1l("materialCategory", mReloading!!.materialCategoryType)
            .toObservableResponse<String>()
            .IilIl11lll1(this)
            .subscribe({
                // -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED, so the caller only sees
                // success once the material exchange has also succeeded, not merely the payment.
                finishWithResult(-1)
            }, {
                showToast(ErrorMapper.getMessage(it))
                finishWithResult(0)
            })
    }

    fun handleLoginRequired() {
        toLogin()
    }

    fun toLogin() {
        LoginHelper.openLogin(this) {}
    }

    @SuppressLint("SetTextI18n")
    fun initView() {
        setOnClickListeners(
            mBinding.pageFinish,
            mBinding.wxPayLayout,
            mBinding.aliPayLayout,
            mBinding.startPay,
            mBinding.setCallShow
        )
        mBinding.startPay.text = "支付${mPriceBean!!.price}元，设为来电秀"
        mBinding.groupPay.setVisibleOrGone(false)
        mBinding.videoView.setTXVodPlayer(VodPlayerWrapper(this))
        mBinding.videoView.setLoop(true)
        mBinding.videoView.setThumb(mReloading!!.materialCoverImage)
        mBinding.videoView.prepare(mReloading!!.userReloadingVideoUrl)
        // Starts with WeChat highlighted, matching the default payType of 1.
        updatePayTypeSelection()
        // Built on the button's post queue rather than inline, and cancelled and cleared in
        // onDestroy.
        mBinding.startPay.post { payAnimator = PayAnimationHelper.createPayAnimation(mBinding.startPay) }
    }

    fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    override fun onResume() {
        super.onResume()
        mBinding.videoView.resume()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        mBinding.videoView.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.videoView.release()
        payAnimator?.cancel()
        payAnimator = null
        (mPresenters[OrderPayPresenter::class.java.name] as OrderPayPresenter<*>?)?.destroy()
    }

    fun updatePayTypeSelection() {
        // Selection compares exact values, so a payType outside 1 and 2 highlights neither layout.
        mBinding.wxPayLayout.isSelected = payType == 1
        mBinding.aliPayLayout.isSelected = payType == 2
    }
}
