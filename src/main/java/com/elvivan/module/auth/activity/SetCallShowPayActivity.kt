/*
 * Shows a looping preview of a call-show video and takes payment for it through WeChat or Alipay;
 * once paid, it exchanges the material on the server and closes with a result code. ARouter fills
 * in the two extras before onCreate checks them, and every later non-null assertion relies on that
 * check. The selected pay type lives in payType, with updatePayTypeSelection keeping both rows in
 * sync. OrderPayPresenter, looked up by class name in presenterMap, starts each payment, and
 * refresh sends the exchange request.
 */
package com.elvivan.module.auth.activity

import anim.startViewAnimation
import aop.ClickTracked
import app.pay.api.OrderPayPresenter
import app.pay.api.WebPageController
import app.switchconfig.SwitchConfigManager
import app.switchconfig.UserInfoManager
import app.ui.extensions.setVisibleOrGone
import app.error.map.ErrorMapper
import sdk.SdkParams
import toast.ToastUtils2
import account.AccountConvertHelper
import mvp.IPresenter
import vodplayer.VodPlayerWrapper
import api.ext.HttpClient
import api.ext.toObservableResponse
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.module.auth.R
import com.elvivan.module.auth.bean.IntegralInfoBean
import com.elvivan.module.auth.databinding.ActivitySetCallShowPayBinding
import com.rxjava.rxlife.life
import dagger.hilt.android.AndroidEntryPoint
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import java.math.BigDecimal

@AndroidEntryPoint
@Route(path = "/auth/SetCallShowPayActivity")
class SetCallShowPayActivity : Hilt_SetCallShowPayActivity<ActivitySetCallShowPayBinding, SetCallShowPayActivity>(),
    WebPageController {

    /**
     * Filled from the "data" extra; it supplies the material id, category, cover image and video
     * URL used for playback and for the exchange request.
     */
    @Autowired(name = "data")
    @JvmField
    var mReloading: ReloadingBean? = null

    /**
     * Filled from the "integral" extra; its price goes into the button label and both payment
     * requests, and its id names the product.
     */
    @Autowired(name = "integral")
    @JvmField
    var mPriceBean: IntegralInfoBean? = null

    private var payAnimator: AnimatorSet? = null
    private var isPaused = false
    private var isPaying = false

    private var payType = 1   //1 微信 2 支付宝

    /**
     * Lookups below read presenterMap by OrderPayPresenter's class name, so this presenter must
     * stay in the list.
     */
    override fun createPresenters(): List<IPresenter<SetCallShowPayActivity>> {
        return mutableListOf(OrderPayPresenter())
    }

    override fun hasTitleBar(): Boolean {
        return !super.hasTitleBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 禁止截屏录屏
        if (!SwitchConfigManager.isScreenRecordingOn && !SwitchConfigManager.isKolScreenRecordingOn)
            // Capture stays blocked unless a switch allows it: if either recording switch is on,
            // no flag is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // Returning before initView matters, because initView and the click handlers dereference
        // both extras with !!.
        if(mReloading == null || mPriceBean == null ){
            ToastUtils2.show("数据异常")
            finish()
            return
        }

        // Pads the close button below the status bar, and the bar's text is set to light.
        ImmersionBar.setTitleBar(this, mBinding.pageFinish)
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(false)
            init()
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
                if(!Build.MANUFACTURER.equals("Huawei", true) && SdkParams.getPhoneBrand().equals("Huawei",true)){
                    ToastUtils2.show("抱歉，您的手机暂时不支持设置来电秀")
                    return
                }
                // Tourists go to login instead of paying, and the login callback is empty, so they
                // must tap pay again afterwards.
                if (UserInfoManager.isTourist) {
                    handleLoginRequired()
                    return
                }
                // Any value other than 1 takes the Alipay branch; both calls pass a zero
                // BigDecimal and the "integral" tag.
                if (payType == 1){
                    presenterMap[OrderPayPresenter::class.java.name]?.let {
                        (it as OrderPayPresenter<*>).requestWeChatPay(
                            mPriceBean!!.price,
                            mPriceBean!!.id,
                            BigDecimal(0),
                            "integral"
                        )
                    }
                }else{
                    presenterMap[OrderPayPresenter::class.java.name]?.let {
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
    override fun refresh() {
        // On success this finishes with -1 (Android's RESULT_OK). On failure it shows the mapped
        // error and finishes with 0 (RESULT_CANCELED). life(this) ties the subscription to this
        // activity's lifecycle.
        HttpClient.postJson("/open/common/exchange/material")
            .add("materialId", mReloading!!.materialId)
            .add("useType", "integral")
            .add("functionId", 1014L)
            .add("materialCategory", mReloading!!.materialCategoryType)
            .toObservableResponse<String>()
            .life(this)
            .subscribe({
                finishWithResult(-1)
            }, {
                showToast(ErrorMapper.map(it))
                finishWithResult(0)
            })
    }

    // Only an agreement recheck reloads the page, and these orders never ask for one.
    override fun reloadPage() {
    }

    fun handleLoginRequired() {
        toLogin()
    }

    fun toLogin() {
        AccountConvertHelper.convert(this) {}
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
        // Shows the price exactly as the bean holds it, with no formatting.
        mBinding.startPay.text = "支付${mPriceBean!!.price}元，设为来电秀"
        mBinding.groupPay.setVisibleOrGone(false)
        mBinding.videoPlayer.setTXVodPlayer(VodPlayerWrapper(this))
        mBinding.videoPlayer.setLoop(true)
        mBinding.videoPlayer.setThumb(mReloading!!.materialCoverImage)
        // Loops the video with the cover image shown until playback starts.
        mBinding.videoPlayer.prepare(mReloading!!.userReloadingVideoUrl)
        updatePayTypeSelection()
        // Posting defers the animation until the button is laid out, and payAnimator is kept so
        // onDestroy can cancel it.
        mBinding.startPay.post { payAnimator = mBinding.startPay.startViewAnimation() }
    }

    fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    override fun onResume() {
        super.onResume()
        mBinding.videoPlayer.resume()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        mBinding.videoPlayer.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.videoPlayer.release()
        // Cancels the looping animation and destroys the presenter after the player is released,
        // so neither outlives the activity.
        payAnimator?.cancel()
        payAnimator = null
        (presenterMap[OrderPayPresenter::class.java.name] as OrderPayPresenter<*>?)?.destroy()
    }

    /**
     * payType is only ever set to 1 or 2, so exactly one row is marked selected.
     */
    fun updatePayTypeSelection() {
        mBinding.wxPayLayout.isSelected = payType == 1
        mBinding.aliPayLayout.isSelected = payType == 2
    }
}
