/*
 * Bottom sheet that shows a package's agreement rule texts and a start button that stays disabled
 * during a countdown. setPackageData stores the rule texts and countdown length, but the texts
 * reach the views only after onCreate binds the layout, so onCreate applies them again. onShow
 * starts a timer that relabels the button each tick and enables it at the end. Tapping the button
 * dismisses the sheet and then calls the listener set through setOnStartNextStepClickListener.
 */
package com.elvivan.lib_vip.widget.dialog

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import anim.startViewAnimation
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.bean.GoodsListBean
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import com.elvivan.lib_vip.databinding.XpopupPaymentAgreementDescBinding
import com.lxj.xpopup.core.BottomPopupView

class PaymentAgreementDescXPopup(context: Context) : BottomPopupView(context) {
    // 套餐信息
    private var vipPackageBean: GoodsListBean? = null

    // 底部文本信息
    private var ruleInfo: RulePopWindowInfoBean? = null

    // 开始下一步点击事件监听
    private var startNextStepListener: (() -> Unit)? = null

    // 开始下一步CountDownTimer
    private val mStartNextCountDownTimer by lazy {
        // The timer is built on first access, so it captures countdownSeconds at that moment; a
        // value set after the first onShow does not change its length. With the default of 3 it
        // runs 3000 ms and ticks every 1000 ms.
        CountDownTimer(
            null,
            countdownSeconds * 1000L,
            1000L
        ).apply {
            setListener(object : CountDownTimer.TimerListener {
                @SuppressLint("SetTextI18n")
                override fun onTick(l: Long) {
                    // Remaining milliseconds become whole seconds, e.g. 2000 gives a 2s suffix; a
                    // null binding skips the update.
                    this@PaymentAgreementDescXPopup.binding?.startNextStep?.text =
                        "立即开始试用${l / 1000}s"
                }

                override fun onFinish() {
                    this@PaymentAgreementDescXPopup.binding?.startNextStep?.apply {
                        text = "立即开始试用"
                        isEnabled = true
                    }
                }
            })
        }
    }

    // 倒计时时间，默认3秒
    private var countdownSeconds = 3

    private var binding: XpopupPaymentAgreementDescBinding? = null

    // 配置套餐信息
    fun setPackageData(
        vipPackageBean: GoodsListBean,
        ruleInfo: RulePopWindowInfoBean?,
        countdownSeconds: Int
    ) {
        this.vipPackageBean = vipPackageBean
        // This must be set before the first onShow, because the lazy timer reads it only once.
        this.countdownSeconds = countdownSeconds
        this.ruleInfo = ruleInfo
        // Before onCreate the binding is null and this call does nothing; onCreate repeats it.
        refreshRuleTexts()
    }

    override fun getImplLayoutId(): Int = R.layout.xpopup_payment_agreement_desc

    override fun getMaxWidth(): Int = 0

    override fun getMaxHeight(): Int = 0

    override fun onShow() {
        binding?.apply {
            // A countdown of 0 leaves the button enabled and starts no timer.
            startNextStep.isEnabled = countdownSeconds == 0
            if (countdownSeconds != 0) {
                mStartNextCountDownTimer.start()
            }
        }
    }

    // 刷新底部文本
    fun refreshRuleTexts() {
        binding?.apply {
            // A null ruleInfo leaves the views' current texts unchanged.
            ruleInfo?.let { ruleInfo ->
                currentDate.text = ruleInfo.currentDate
                startDesc.text = ruleInfo.startDesc
                step1Desc.text = ruleInfo.step1Desc
                step2Desc.text = ruleInfo.step2Desc
                firstDeductTime.text = ruleInfo.firstDeductTime
                endDesc.text = ruleInfo.endDesc
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = XpopupPaymentAgreementDescBinding.bind(popupImplView).apply {
            close.setOnClickListener {
                // 关闭按钮
                dismiss()
            }
            startNextStep.apply {
                // Posted so the animation starts after the button is laid out; the returned set is
                // kept so onDestroy can cancel it.
                post {
                    startNextAnimator = startViewAnimation()
                }
                setOnClickListener {
                    // The listener runs only after the dismiss finishes.
                    dismissWith {
                        startNextStepListener?.invoke()
                    }
                }
            }
        }
        refreshRuleTexts()
    }

    private var startNextAnimator: AnimatorSet? = null

    // 点击开始下一步事件监听
    fun setOnStartNextStepClickListener(listener: (() -> Unit)? = null) {
        startNextStepListener = listener
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the listener and cancels the animator so neither outlives the popup.
        setOnStartNextStepClickListener(null)
        startNextAnimator?.cancel()
    }
}
