/*
 * Shows a looping preview of a wallpaper video with the current time and date, lets the user
 * choose between two payment types, and starts a paid order through OrderPayPresenter. Both
 * ARouter-injected beans must be present: onCreate checks them once, and every later `!!` relies
 * on that check. After payment, refresh() posts an exchange request for the material and finishes
 * with -1 (RESULT_OK) on success or 0 (RESULT_CANCELED) on error. Video playback follows onResume,
 * onPause and onDestroy, which also cancels the pay-button animation and destroys the presenter.
 */
package com.elvivan.module.auth.activity

import anim.startViewAnimation
import aop.SingleClick
import app.error.map.ErrorMapper
import dagger.hilt.android.AndroidEntryPoint
import api.ext.HttpClient.postJson
import api.ext.toObservableResponse
import account.AccountConvertHelper
import app.switchconfig.SwitchConfigManager
import app.switchconfig.UserInfoManager
import mvp.BasePresenter
import app.pay.api.OrderPayPresenter
import app.pay.api.WebPageController
import vodplayer.VodPlayerWrapper
import toast.ToastUtils2

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.module.auth.R
import com.elvivan.module.auth.bean.IntegralInfoBean
import com.elvivan.module.auth.databinding.ActivitySetWallPagerPayBinding
import com.rxjava.rxlife.life

import java.math.BigDecimal

@AndroidEntryPoint
@Route(path = "/auth/SetWallPagerPayActivity")
class SetWallPagerPayActivity :
    Hilt_SetWallPagerPayActivity<ActivitySetWallPagerPayBinding, SetWallPagerPayActivity>(),
    WebPageController {

    /**
     * Injected from the "data" extra; it supplies the material id, category, cover image and video
     * URL.
     */
    @Autowired(name = "data")
    @JvmField
    var mReloading: ReloadingBean? = null

    /**
     * Its price is shown on the pay button and is sent with its id to either pay request.
     */
    @Autowired(name = "integral")
    @JvmField
    var mPriceBean: IntegralInfoBean? = null

    /**
     * It is assigned only after the pay button has been laid out, so it can still be null when
     * onDestroy runs.
     */
    private var payAnimator: AnimatorSet? = null

    /**
     * A value of 1 selects the wx layout and 2 selects the ali layout; the default of 1 makes the
     * wx option selected when the screen opens.
     */
    private var payType = 1

    override fun createPresenters(): MutableList<BasePresenter<SetWallPagerPayActivity>> {
        // onClick and onDestroy find this single presenter in presenterMap by its class name.
        return arrayListOf(OrderPayPresenter<SetWallPagerPayActivity>())
    }

    // 兑换素材
    override fun refresh() {
        // The request sends the material id and category with useType "integral"; the `!!` calls
        // rely on onCreate having already rejected a null mReloading.
        postJson("/open/common/exchange/material")
            .add("materialId", mReloading!!.materialId)
            .add("useType", "integral")
            .add("functionId", 1017L)
            .add("materialCategory", mReloading!!.materialCategoryType)
            .toObservableResponse<String>()
            .life(this)
            .subscribe(
                { finishWithResult(-1) },
                {
                    // The mapped error message is shown before the screen closes with 0, so the
                    // caller sees a canceled result.
                    showToast(ErrorMapper.map(it))
                    finishWithResult(0)
                }
            )
    }

    // Only an agreement recheck reloads the page, and these orders never ask for one.
    override fun reloadPage() {
    }

    fun navigateToLogin() {
        startLogin()
    }

    fun startLogin() {
        AccountConvertHelper.convert(this) {
        }
    }

    override fun hasTitleBar(): Boolean {
        return !super.hasTitleBar()
    }

    @SingleClick
    override fun onClick(v: View) {
        when (v.id) {
            R.id.page_finish -> {
                finishWithResult(0)
            }

            R.id.wx_pay_layout -> {
                payType = 1
                updatePayTypeSelection()
            }

            R.id.ali_pay_layout -> {
                payType = 2
                updatePayTypeSelection()
            }

            R.id.start_pay -> {
                // A tourist is sent to login instead of paying, and the chosen payType is kept.
                if (UserInfoManager.isTourist) {
                    navigateToLogin()
                } else {
                    // Any payType other than 1 goes to the Alipay branch; if the presenter lookup
                    // returns null, the safe call does nothing.
                    if (payType == 1) {
                        val presenter =
                            presenterMap[OrderPayPresenter::class.java.name] as OrderPayPresenter<*>?
                        presenter?.requestWeChatPay(
                            mPriceBean!!.price,
                            mPriceBean!!.id,
                            BigDecimal(0),
                            "integral"
                        )
                    } else {
                        val presenter =
                            presenterMap[OrderPayPresenter::class.java.name] as OrderPayPresenter<*>?
                        presenter?.requestAlIPay(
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

    @SuppressLint("SetTextI18n")
    fun initView() {
        setOnClickListeners(
            mBinding.pageFinish,
            mBinding.wxPayLayout,
            mBinding.aliPayLayout,
            mBinding.startPay,
            mBinding.setWallPager
        )

        // For a price of 9.9 the button reads "支付9.9元，设为壁纸".
        mBinding.startPay.text = "支付${mPriceBean!!.price}元，设为壁纸"

        mBinding.videoPlayer.setTXVodPlayer(VodPlayerWrapper(this))
        mBinding.videoPlayer.setRenderMode(true)
        mBinding.videoPlayer.setLoop(true)
        mBinding.videoPlayer.setThumb(mReloading!!.materialCoverImage)
        mBinding.videoPlayer.prepare(mReloading!!.userReloadingVideoUrl)

        // The time is read once, so the time and date labels show the same instant.
        val nowDate = TimeUtils.getNowMills()

        mBinding.mobileTime.text = TimeUtils.millis2String(nowDate, "HH:mm")
        mBinding.mobileDate.text =
            TimeUtils.millis2String(
                nowDate,
                "MM月dd日"
            ) + "  " + TimeUtils.getChineseWeek(nowDate)

        // Applies the default payType to the two layouts before the user taps either one.
        updatePayTypeSelection()

        // 开启支付按钮动画
        mBinding.startPay.post { payAnimator = mBinding.startPay.startViewAnimation() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_SECURE is added only when both recording switches are off.
        if (!SwitchConfigManager.isScreenRecordingOn && !SwitchConfigManager.isKolScreenRecordingOn) {
            // 为窗口添加安全标记，防止截屏录屏
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        // The early return stops ImmersionBar setup and initView, which would otherwise
        // dereference the missing beans.
        if (mReloading == null || mPriceBean == null) {
            ToastUtils2.show("数据异常")
            finish()
            return
        }

        ImmersionBar.setTitleBar(this, mBinding.pageFinish)

        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(false)
            init()
        }

        initView()
    }

    override fun onResume() {
        super.onResume()
        mBinding.videoPlayer.resume()
    }

    override fun onPause() {
        super.onPause()
        mBinding.videoPlayer.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released before the animator is cancelled and the presenter is destroyed.
        mBinding.videoPlayer.release()
        payAnimator?.cancel()
        payAnimator = null

        (presenterMap[OrderPayPresenter::class.java.name] as OrderPayPresenter<*>?)?.destroy()
    }

    fun finishWithResult(resultCode: Int) {
        // The result is set before finish() so that the caller receives this code.
        setResult(resultCode)
        finish()
    }

    /**
     * 更新支付方式选择状态
     */
    fun updatePayTypeSelection() {
        // Both flags come from payType, so one layout is selected for 1 or 2 and neither is
        // selected for any other value.
        mBinding.wxPayLayout.isSelected = payType == 1
        mBinding.aliPayLayout.isSelected = payType == 2
    }
}
